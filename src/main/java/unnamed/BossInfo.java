/*
 * Holds the changeable state of one boss entry: title, progress, color, style and three flags for
 * sky, music and fog, all tied to a UUID fixed at construction. Subclasses read and write these
 * fields directly because they are protected. The three flag setters return this, so they can be
 * chained after the constructor, while the other setters return nothing.
 */
package unnamed;

import java.util.UUID;

public abstract class BossInfo {
	private final UUID uuid;
	protected TextComponent2 title;
	protected float progress;
	protected BossColor color;
	protected BossStyle style;
	protected boolean darkenSky;
	protected boolean playMusic;
	protected boolean createFog;

	public BossInfo(UUID uuid, TextComponent2 title, BossColor color, BossStyle style) {
		this.uuid = uuid;
		this.title = title;
		this.color = color;
		this.style = style;
		// Progress starts at 1 instead of the float default of 0; setProgress does not clamp, so
		// any float is stored as given.
		progress = 1;
	}

	public UUID getUuid() {
		return uuid;
	}

	public TextComponent2 getTitle() {
		return title;
	}

	public void setTitle(TextComponent2 title) {
		this.title = title;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public BossColor getColor() {
		return color;
	}

	public void setColor(BossColor color) {
		this.color = color;
	}

	public BossStyle getStyle() {
		return style;
	}

	public void setStyle(BossStyle style) {
		this.style = style;
	}

	public boolean isDarkenSky() {
		return darkenSky;
	}

	public BossInfo setDarkenSky(boolean darkenSky) {
		this.darkenSky = darkenSky;
		return this;
	}

	public boolean isPlayMusic() {
		return playMusic;
	}

	public BossInfo setPlayMusic(boolean playMusic) {
		this.playMusic = playMusic;
		return this;
	}

	public BossInfo setCreateFog(boolean createFog) {
		this.createFog = createFog;
		return this;
	}

	public boolean isCreateFog() {
		return createFog;
	}
}
