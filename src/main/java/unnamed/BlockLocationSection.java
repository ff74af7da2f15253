/*
 * Crash-report detail for one block position: call and describe both return CrashReportCategory's
 * coordinate text for the stored x, y and z.
 */
package unnamed;

class BlockLocationSection implements ReportDetail {
	final int posX;
	final int posY;
	final int posZ;
	final ChunkColumn owner;

	BlockLocationSection(ChunkColumn owner, int posX, int posY, int posZ) {
		this.owner = owner;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
	}

	public String describe() {
		return CrashReportCategory.getCoordinateInfo(posX, posY, posZ);
	}

	@Override
	public Object call() {
		return describe();
	}
}
