/*
 * Crash-report detail giving the name of the dimension type reported by the world's provider.
 */
package unnamed;

class ProviderNameReport implements ReportDetail {

    final World2 provider;

    ProviderNameReport(World2 world) {
        this.provider = world;
    }

    public String describe() {
        return provider.provider.getDimensionType().getName();
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
