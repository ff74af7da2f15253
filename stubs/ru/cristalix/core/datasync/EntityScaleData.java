// Replaces cristalix core's EntityScaleData; written from this project's callers.
package ru.cristalix.core.datasync;

/**
 * An entity's model scale per axis, as the server syncs it. A scale of 1 on every axis is the
 * normal size and needs no scaling.
 */
public final class EntityScaleData {
	private final double x;
	private final double y;
	private final double z;

	public EntityScaleData(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public boolean shouldApply() {
		return x != 1.0D || y != 1.0D || z != 1.0D;
	}

	@Override
	public String toString() {
		return "EntityScaleData{x=" + x + ", y=" + y + ", z=" + z + "}";
	}
}
