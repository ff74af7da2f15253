/*
 * Holds one player-list entry. The server pushes game mode, latency, display name and the
 * health-display fields through the setters, while textures are pulled lazily. The first call to
 * any texture getter sends one asynchronous request to the skin manager, and its callback fills
 * the skin, cape and elytra fields later. Until then the skin getter falls back to the default
 * skin for the profile's id, and the cape and elytra getters return null. The formatted name reads
 * the current world's scoreboard on every call, so it follows team changes without storing them.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import dev.xdark.clientapi.network.NetworkPlayerInfo;

/**
 * A player of the server's player list: profile, game mode, latency and display name, the skin,
 * cape and elytra textures (fetched on first use) and the health the player list shows.
 */
public class PlayerTextureHolder implements NetworkPlayerInfo {
    private final GameProfile gameProfile;
    private GameType gameMode;
    private int responseTime;
    private TextComponent2 displayName;
    /**
     * Set before the request goes out and never cleared, so each holder asks the skin manager at
     * most once, whatever the callback ends up delivering.
     */
    private boolean texturesLoaded;
    private NamespacedId skinTexture;
    private NamespacedId capeTexture;
    private NamespacedId elytraTexture;
    private int lastHealth;
    private int displayHealth;
    private long lastHealthTime;
    private long healthBlinkTime;
    private long renderVisibilityId;

    public PlayerTextureHolder(GameProfile gameProfile) {
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() {
        return this.gameProfile;
    }

    public GameType getTeam() {
        return this.gameMode;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public int getResponseTime() {
        return this.responseTime;
    }

    public void setResponseTime(int responseTime) {
        this.responseTime = responseTime;
    }

    public TextComponent2 getRawDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(TextComponent2 displayName) {
        this.displayName = displayName;
    }

    /** The name the player list shows: the display name the server set, else the team-formatted name. */
    public String getFormattedDisplayName() {
        // When no world is loaded, findPlayerData returns null and the plain profile name is
        // formatted with no team.
        return this.displayName != null ? this.displayName.getFormattedText()
                : ScorePlayerTeam.formatTeamName(this.findPlayerData(), this.gameProfile.getName());
    }

    /** The scoreboard team the player belongs to in the current world. */
    public Team findPlayerData() {
        ClientWorld world = GameClient.getInstance().world;
        return world == null ? null : world.getScoreboard().getPlayerTeam(this.gameProfile.getName());
    }

    public boolean hasLocationSkin() {
        return this.getSkinTexture() != null;
    }

    public String getSkinType() {
        return DefaultSkins.getSkinModel(this.gameProfile.getId());
    }

    public NamespacedId getSkinTexture() {
        // The field stays null until the callback runs, so calls made before the skin arrives get
        // the default skin for the profile's id.
        this.loadTextures();
        return this.skinTexture == null ? DefaultSkins.getSkinTexture(this.gameProfile.getId()) : this.skinTexture;
    }

    public NamespacedId getCapeTexture() {
        this.loadTextures();
        return this.capeTexture;
    }

    public NamespacedId getElytraTexture() {
        this.loadTextures();
        return this.elytraTexture;
    }

    /** Asks the skin manager for the profile's textures once; they arrive through the callback. */
    private void loadTextures() {
        // Only the check-and-set is locked, so two threads racing here still send a single
        // request; the request itself runs outside the lock.
        synchronized (this) {
            if (this.texturesLoaded) {
                return;
            }
            this.texturesLoaded = true;
        }
        // Texture types other than skin and cape are ignored by the callback.
        GameClient.getInstance().getSkinManager().loadProfileTextures(this.gameProfile, (type, location, texture) -> {
            if (type == MinecraftProfileTexture.Type.SKIN) {
                this.skinTexture = location;
            } else if (type == MinecraftProfileTexture.Type.CAPE) {
                // The cape's texture also dresses the elytra.
                this.capeTexture = location;
                this.elytraTexture = location;
            }
        }, true);
    }

    public int getLastHealth() {
        return this.lastHealth;
    }

    public void setLastHealth(int lastHealth) {
        this.lastHealth = lastHealth;
    }

    public int getDisplayHealth() {
        return this.displayHealth;
    }

    public void setDisplayHealth(int displayHealth) {
        this.displayHealth = displayHealth;
    }

    public long getLastHealthTime() {
        return this.lastHealthTime;
    }

    public void setLastHealthTime(long lastHealthTime) {
        this.lastHealthTime = lastHealthTime;
    }

    public long getHealthBlinkTime() {
        return this.healthBlinkTime;
    }

    public void setHealthBlinkTime(long healthBlinkTime) {
        this.healthBlinkTime = healthBlinkTime;
    }

    public long getRenderVisibilityId() {
        return this.renderVisibilityId;
    }

    public void setRenderVisibilityId(long renderVisibilityId) {
        this.renderVisibilityId = renderVisibilityId;
    }
}
