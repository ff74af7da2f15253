/*
 * Receives WorldBorder's change notifications. Each WorldBorder setter for centre, size, size
 * lerp, warning time and warning distance calls the matching method on every registered listener,
 * in registration order.
 */
package unnamed;

public interface WorldBorderListener {
	void onSizeChanged(WorldBorder border, double newSize);

	void onSizeLerpStarted(WorldBorder border, double fromSize, double toSize,
			long time);

	void onCenterChanged(WorldBorder border, double x, double z);

	void onWarningTimeChanged(WorldBorder border, int warningTime);

	void onWarningDistanceChanged(WorldBorder border, int warningDistance);

	void onDamagePerBlockChanged(WorldBorder border, double damagePerBlock);

	void onSafeZoneChanged(WorldBorder border, double safeZone);
}
