package unnamed;

/**
 * Report detail: "Yes" while the player is flying, otherwise "No".
 */
class IsFlyingCallable implements ReportDetail {
    final GameClient client;

    IsFlyingCallable(GameClient client) {
        this.client = client;
    }

    public String getStatus() {
        return client.player.capabilities.flying ? "Yes" : "No";
    }

    @Override
    public Object call() {
        return getStatus();
    }
}
