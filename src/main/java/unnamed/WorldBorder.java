/*
 * Models a square border centred on (centerX, centerZ) whose side length can animate from one size
 * to a target over wall-clock time. Each edge getter derives its bound from the centre and the
 * current size, clamped to ±maxWorldSize. The containment and distance checks are built on those
 * bounds. While a lerp is running, getSize interpolates, and once it has finished it commits the
 * target through setSize. The setters for centre, size, lerp and warnings update their field and
 * then notify every registered listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WorldBorder {
	private final List<WorldBorderListener> listeners = new ArrayList<>();
	private double centerX;
	private double centerZ;
	/**
	 * Half of this default is 3.0E7, which is beyond the default maxWorldSize of 29999984, so by
	 * default the edges clamp to ±29999984.
	 */
	private double size = 6.0E7D;
	/**
	 * Starting equal to size makes the initial state STATIONARY.
	 */
	private double targetSize = this.size;
	private long lerpEndTime;
	private long lerpStartTime;
	private int maxWorldSize = 29999984;
	private final double damagePerBlock;
	private final double safeZone;
	private int warningTime;
	private int warningDistance;

	public WorldBorder() {
		this.damagePerBlock = 0.2D;
		this.safeZone = 5.0D;
		this.warningTime = 15;
		this.warningDistance = 5;
	}

	public final boolean containsBlock(int x, int z) {
		// A block spans x to x+1, so it counts when any part of it lies between the edges. With
		// minX = -10.5, block -11 passes because -10 > -10.5.
		return x + 1 > this.getMinX() && x < this.getMaxX()
				&& z + 1 > this.getMinZ() && z < this.getMaxZ();
	}

	public final boolean containsChunk(BlockVector pos) {
		// The position's x and z are passed through unchanged as block coordinates.
		return containsBlock(pos.x, pos.z);
	}

	public final boolean intersects(ChunkPos chunk) {
		return chunk.getMaxX() > getMinX() && chunk.getMinX() < getMaxX()
				&& chunk.getMaxZ() > getMinZ() && chunk.getMinZ() < getMaxZ();
	}

	public final boolean intersectsBox(AxisAlignedBB2 box) {
		return (box.maxX > getMinX() && box.minX < getMaxX()
				&& box.maxZ > getMinZ() && box.minZ < getMaxZ());
	}

	public final double distanceToEdge(Entity2 entity) {
		return getDistanceToEdgeAt(entity.posX, entity.posZ);
	}

	public final double getDistanceToEdgeAt(double x, double z) {
		double distZMin = z - getMinZ();
		double distZMax = getMaxZ() - z;

		// The result is the nearest of the four edge distances and is negative when the point is
		// outside on any side.
		return Math.min(Math.min(Math.min(x - getMinX(), getMaxX() - x),
				distZMin), distZMax);
	}

	public final TrendState getState() {
		double targetSize = this.targetSize;
		double size = this.size;
		return targetSize < size ? TrendState.SHRINKING
				: targetSize > size ? TrendState.GROWING
						: TrendState.STATIONARY;
	}

	public final double getMinX() {
		double minX = getCenterX() - getSize() / 2.0D;
		if (minX < -this.maxWorldSize) {
			minX = -this.maxWorldSize;
		}
		return minX;
	}

	public final double getMinZ() {
		double minZ = getCenterZ() - getSize() / 2.0D;
		if (minZ < -this.maxWorldSize) {
			minZ = -this.maxWorldSize;
		}
		return minZ;
	}

	public final double getMaxX() {
		double maxX = getCenterX() + getSize() / 2.0D;
		if (maxX > this.maxWorldSize) {
			maxX = this.maxWorldSize;
		}
		return maxX;
	}

	public final double getMaxZ() {
		double maxZ = getCenterZ() + getSize() / 2.0D;
		if (maxZ > this.maxWorldSize) {
			maxZ = this.maxWorldSize;
		}
		return maxZ;
	}

	public double getCenterX() {
		return this.centerX;
	}

	public double getCenterZ() {
		return this.centerZ;
	}

	public final void setCenter(double x, double z) {
		this.centerX = x;
		this.centerZ = z;

		for (WorldBorderListener listener : getListeners()) {
			listener.onCenterChanged(this, x, z);
		}
	}

	public final double getSize() {
		// Any edge or containment query can end up here, so once a lerp is over, a read can
		// trigger setSize and its onSizeChanged callbacks.
		if (getState() != TrendState.STATIONARY) {
			return computeLerpedSize();
		}

		return this.size;
	}

	private double computeLerpedSize() {
		// While a lerp runs, the size field holds the start value. Shrinking 100 to 50 over 10000
		// ms, at 2500 ms the ratio is 0.25 and the size is 87.5.
		double ratio = (float) (System.currentTimeMillis() - this.lerpStartTime)
				/ (this.lerpEndTime - this.lerpStartTime);

		if (ratio < 1.0D) {
			return this.size + (this.targetSize - this.size) * ratio;
		}

		// At or past the end time, the target becomes the new fixed size.
		setSize(this.targetSize);
		return this.size;
	}

	public final double getTargetSize() {
		return this.targetSize;
	}

	public final void setSize(double size) {
		this.size = size;
		this.targetSize = size;
		// Equal start and end times make getLerpSpeed report 0.
		this.lerpStartTime = (this.lerpEndTime = System.currentTimeMillis());

		for (WorldBorderListener listener : getListeners()) {
			listener.onSizeChanged(this, size);
		}
	}

	public final void lerpSize(double size, double targetSize, long time) {
		this.size = size;
		this.targetSize = targetSize;
		this.lerpStartTime = System.currentTimeMillis();
		// time is in milliseconds because it is added to System.currentTimeMillis().
		this.lerpEndTime = (this.lerpStartTime + time);

		for (WorldBorderListener listener : getListeners()) {
			listener.onSizeLerpStarted(this, size, targetSize, time);
		}
	}

	protected final List<WorldBorderListener> getListeners() {
		return this.listeners;
	}

	public final void addListener(WorldBorderListener listener) {
		this.listeners.add(listener);
	}

	public final void setMaxWorldSize(int maxWorldSize) {
		// No listener is notified; the new limit only takes effect in the next edge calculation.
		this.maxWorldSize = maxWorldSize;
	}

	public final int getMaxWorldSize() {
		return this.maxWorldSize;
	}

	public final double getSafeZone() {
		return this.safeZone;
	}

	public final double getDamagePerBlock() {
		return this.damagePerBlock;
	}

	public final double getLerpSpeed() {
		// Gives the rate in blocks per millisecond, so 50 blocks over 10000 ms is 0.005.
		return this.lerpEndTime == this.lerpStartTime ? 0.0D : Math
				.abs(this.size - this.targetSize)
				/ (this.lerpEndTime - this.lerpStartTime);
	}

	public final int getWarningTime() {
		return this.warningTime;
	}

	public final void setWarningTime(int warningTime) {
		this.warningTime = warningTime;

		for (WorldBorderListener listener : getListeners())
			listener.onWarningTimeChanged(this, warningTime);
	}

	public final int getWarningDistance() {
		return this.warningDistance;
	}

	public final void setWarningDistance(int warningDistance) {
		this.warningDistance = warningDistance;

		for (WorldBorderListener listener : getListeners())
			listener.onWarningDistanceChanged(this, warningDistance);
	}
}
