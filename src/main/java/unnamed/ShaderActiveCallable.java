/*
 * Report detail answering "Yes" while client.particles reports an active shader, otherwise "No",
 * read on each call.
 */
package unnamed;

class ShaderActiveCallable implements ReportDetail {

    final GameClient client;

    ShaderActiveCallable(GameClient client) {
        this.client = client;
    }

    public String getStatus() {
        return client.particles.isShaderActive() ? "Yes" : "No";
    }

    @Override
    public Object call() {
        return getStatus();
    }
}
