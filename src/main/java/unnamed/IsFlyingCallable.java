package unnamed;

/**
 * Report detail: "Yes" while CollectionUtil.isActive() returns true, otherwise "No".
 */
class IsFlyingCallable implements ReportDetail {
    final GameClient client;

    IsFlyingCallable(GameClient client) {
        this.client = client;
    }

    public String getStatus() {
        return CollectionUtil.isActive() ? "Yes" : "No";
    }

    @Override
    public Object call() {
        return getStatus();
    }
}
