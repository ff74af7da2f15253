package unnamed;

/**
 * Crash report detail giving the world's dimension type name.
 */
class ProviderNameReport implements CrashReportDetail {

    final World2 provider;

    ProviderNameReport(World2 world) {
        this.provider = world;
    }

    public String describe() {
        return provider.dimensionType.getName();
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
