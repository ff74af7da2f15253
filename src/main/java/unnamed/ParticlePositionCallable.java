/*
 * Builds the crash report text for the position of a particle being added. It prints the
 * coordinates to two decimals, then the block information for their floored values. call simply
 * returns describe.
 */
package unnamed;

import java.util.Locale;

/**
 * Crash report detail: the exact position of the particle being added, then its block.
 */
class ParticlePositionCallable implements ReportDetail {
    final WorldRenderer owner;
    final double x;
    final double y;
    final double z;

    ParticlePositionCallable(WorldRenderer owner, double x, double y, double z) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String describe() {
        // Locale.ROOT keeps a dot as the decimal separator. For example, x = -0.456 prints as
        // "-0.46" and floors to block -1.
        return String.format(Locale.ROOT, "%.2f,%.2f,%.2f - %s", x, y, z, CrashReportCategory.getCoordinateInfo(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)));
    }

    @Override
    public Object call() {
        return describe();
    }
}
