package unnamed;

/**
 * Report detail giving GameSettings.playerCount as a decimal string, read when called.
 */
class PlayerCountCallable implements ReportDetail {

    final GameClient client;

    PlayerCountCallable(GameClient client) {
        this.client = client;
    }

    public String getPlayerCount() {
        return Integer.toString(GameSettings.playerCount);
    }

    @Override
    public Object call() {
        return getPlayerCount();
    }
}
