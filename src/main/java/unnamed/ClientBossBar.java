/*
 * Client-side boss bar built from a network packet and changed by later packets, with health
 * changes animated. setProgress snapshots the value currently shown, and getProgress blends from
 * that snapshot to the new target over 100 units of GameClient.getSystemTime().
 */
package unnamed;

public class ClientBossBar extends BossInfo {
    protected float targetPercent;
    protected long changeTime;

    public ClientBossBar(BossBarPacket packet) {
        super(packet.getBossId(), packet.getName(), packet.getColor(), packet.getStyle());
        this.targetPercent = packet.getHealth();
        this.progress = packet.getHealth();
        this.changeTime = GameClient.getSystemTime();
        this.setDarkenSky(packet.isDarkenSky());
        this.setPlayMusic(packet.isPlayMusic());
        this.setCreateFog(packet.isCreateFog());
    }

    @Override
    public void setProgress(float health) {
        // Reads the interpolated value first, so a change during an animation starts from what is
        // on screen instead of jumping.
        this.progress = this.getProgress();
        this.targetPercent = health;
        this.changeTime = GameClient.getSystemTime();
    }

    @Override
    public float getProgress() {
        long elapsed = GameClient.getSystemTime() - this.changeTime;
        // Example: progress 0.2, target 0.8 and 50 elapsed give a ratio of 0.5 and a shown value
        // of 0.5; from 100 elapsed onward it stays at 0.8.
        float ratio = MathHelper.clamp((float)elapsed / 100.0F, 0.0F, 1.0F);
        return this.progress + (this.targetPercent - this.progress) * ratio;
    }

    public void update(BossBarPacket packet) {
        switch(packet.getAction()) {
            case UPDATE_NAME:
                this.setTitle(packet.getName());
                break;
            case UPDATE_PCT:
                this.setProgress(packet.getHealth());
                break;
            case UPDATE_STYLE:
                this.setColor(packet.getColor());
                this.setStyle(packet.getStyle());
                break;
            case UPDATE_PROPERTIES:
                this.setDarkenSky(packet.isDarkenSky());
                this.setPlayMusic(packet.isPlayMusic());
        }

    }
}
