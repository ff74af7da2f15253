/*
 * A report entry for the fast render setting. call returns getStatus, which reads the setting
 * again on every call.
 */
package unnamed;

/**
 * Report detail: "Yes" when Config.isFastRender() returns true, otherwise "No".
 */
class FastRenderCallable implements ReportDetail {

    final GameClient client;

    FastRenderCallable(GameClient client) {
        this.client = client;
    }

    public String getStatus() {
        return Config.isFastRender() ? "Yes" : "No";
    }

    @Override
    public Object call() {
        return getStatus();
    }
}
