package unnamed;

/**
 * Report detail whose value is the session's user name, read at each call.
 */
class PlayerNameCallable implements ReportDetail {

    final GameClient client;

    PlayerNameCallable(GameClient client) {
        this.client = client;
    }

    public String getPlayerName() {
        return client.session.getUsername();
    }

    @Override
    public Object call() {
        return getPlayerName();
    }
}
