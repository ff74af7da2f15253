package unnamed;

/**
 * Report detail giving the number of players in the client's world as a decimal string, read when
 * called.
 */
class PlayerCountCallable implements ReportDetail {

    final GameClient client;

    PlayerCountCallable(GameClient client) {
        this.client = client;
    }

    public String getPlayerCount() {
        return Integer.toString(client.world.playerEntities.size());
    }

    @Override
    public Object call() {
        return getPlayerCount();
    }
}
