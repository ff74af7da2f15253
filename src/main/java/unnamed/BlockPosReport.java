/*
 * Crash-report detail that renders a stored block coordinate through
 * CrashReportCategory.getCoordinateInfo. call() delegates to describe().
 */
package unnamed;

class BlockPosReport implements ReportDetail {

    final int blockX;
    final int blockY;
    final int blockZ;

    final World2 world;

    BlockPosReport(World2 world, int x, int y, int z) {
        this.world = world;
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
    }

    public String describe() {
        // A fresh BlockVector is built from the three ints on each call.
        return CrashReportCategory.getCoordinateInfo(new BlockVector(this.blockX, this.blockY, this.blockZ));
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
