package unnamed;

/**
 * Report detail: "Yes" when GameSettings.enabled is set, otherwise "No".
 */
class HasCallable implements ReportDetail {

    final GameClient client;

    HasCallable(GameClient client) {
        this.client = client;
    }

    public String getStatus() {
        return GameSettings.enabled ? "Yes" : "No";
    }

    @Override
    public Object call() {
        return getStatus();
    }
}
