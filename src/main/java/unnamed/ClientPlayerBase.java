/*
 * Client-side player base that looks up its network player info on the client connection and
 * derives skin, cape, elytra and model type from it. When no info exists, skin and model fall back
 * to DefaultSkins by UUID. findPlayerInfo caches the info it finds, while isSpectator and
 * isCreative query the connection afresh on each call. The class also computes the field-of-view
 * multiplier from flight, movement speed and bow draw, and exposes the same data as client API
 * types via Adapters.convert.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import dev.xdark.clientapi.entity.AbstractClientPlayer;
import dev.xdark.clientapi.network.NetworkPlayerInfo;
import dev.xdark.clientapi.resource.ResourceLocation;

public abstract class ClientPlayerBase extends EntityPlayer2 implements AbstractClientPlayer {
    protected final GameClient client;
    /**
     * Holds only a non-null lookup result, so a missing entry is looked up again on every call
     * until it appears or setCachedInfo sets it.
     */
    private PlayerTextureHolder playerInfoCache;
    public float capeX;
    public float capeY;
    public float capeZ;
    public ShoulderRidingMob leftShoulder;
    public ShoulderRidingMob rightShoulder;

    public ClientPlayerBase(GameClient client, World2 world, GameProfile profile) {
        super(world, profile);
        this.client = client;
    }

    @Override
    public boolean isSpectator() {
        PlayerTextureHolder info = this.client.getConnection().getPlayerInfo(this.getGameProfile().getId());
        return info != null && info.getTeam() == GameType.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        PlayerTextureHolder info = this.client.getConnection().getPlayerInfo(this.getGameProfile().getId());
        return info != null && info.getTeam() == GameType.CREATIVE;
    }

    public boolean hasPlayerInfo() {
        return this.findPlayerInfo() != null;
    }

    public PlayerTextureHolder findPlayerInfo() {
        PlayerTextureHolder info = this.playerInfoCache;
        if (info == null) {
            info = this.client.getConnection().getPlayerInfo(this.getUniqueID());
            this.playerInfoCache = info;
        }

        return info;
    }

    public void setCachedInfo(PlayerTextureHolder info) {
        this.playerInfoCache = info;
    }

    public boolean hasSkin() {
        PlayerTextureHolder info = this.findPlayerInfo();
        return info != null && info.hasLocationSkin();
    }

    public NamespacedId getSkinTexture() {
        PlayerTextureHolder info = this.findPlayerInfo();
        return info == null ? DefaultSkins.getSkinTexture(this.getUniqueID()) : info.getSkinTexture();
    }

    public NamespacedId getCapeTexture() {
        // When CollectionUtil reports capes disabled, there is no cape texture, whatever the
        // player info holds.
        if (!CollectionUtil.areCapesEnabled()) {
            return null;
        } else {
            PlayerTextureHolder info = this.findPlayerInfo();
            return info == null ? null : info.getCapeTexture();
        }
    }

    public boolean isInfoLoaded() {
        return this.findPlayerInfo() != null;
    }

    public NamespacedId getElytraTexture() {
        PlayerTextureHolder info = this.findPlayerInfo();
        return info == null ? null : info.getElytraTexture();
    }

    public String getSkinType() {
        PlayerTextureHolder info = this.findPlayerInfo();
        return info == null ? DefaultSkins.getSkinModel(this.getUniqueID()) : info.getSkinType();
    }

    public float getFovModifier() {
        float fov = 1.0F;
        if (this.capabilities.flying) {
            fov *= 1.1F;
        }

        // Scales by the average of 1 and movement speed over walk speed; speed 0.1 with walk speed
        // 0.1 gives (1 + 1) / 2 = 1, which leaves 1.1 while flying.
        fov = (float)((double)fov * ((this.getEntityAttribute(Attributes.MOVEMENT_SPEED).getValue() / (double)this.capabilities.getWalkSpeed() + 1.0D) / 2.0D));
        // A zero walk speed makes the division infinite or NaN, so the multiplier is reset to 1.
        if (this.capabilities.getWalkSpeed() == 0.0F || Float.isNaN(fov) || Float.isInfinite(fov)) {
            fov = 1.0F;
        }

        if (this.isHandActive() && this.getActiveItemStack().getItem() instanceof BowItem) {
            // The draw ratio is the use count over 20, squared below full draw and capped at 1
            // above it; a count of 10 gives 0.25, which shrinks the multiplier by 0.25 * 0.15 =
            // 3.75%.
            float useRatio = (float)this.getItemInUseMaxCount() / 20.0F;
            if (useRatio > 1.0F) {
                useRatio = 1.0F;
            } else {
                useRatio *= useRatio;
            }

            fov *= 1.0F - useRatio * 0.15F;
        }

        return fov;
    }

    public boolean hasElytraCape() {
        // True whenever a cape texture is available, so it goes through the same capes-enabled and
        // player-info checks as getCapeTexture.
        return this.getCapeTexture() != null;
    }

    public NetworkPlayerInfo getPlayerInfo() {
        return (NetworkPlayerInfo) Adapters.convert(this.findPlayerInfo());
    }

    public void setPlayerInfo(NetworkPlayerInfo info) {
        this.setCachedInfo((PlayerTextureHolder) Adapters.convert(info));
    }

    public ResourceLocation getLocationSkin() {
        return (ResourceLocation) Adapters.convert(this.getSkinTexture());
    }

    public ResourceLocation getLocationCape() {
        return (ResourceLocation) Adapters.convert(this.getCapeTexture());
    }

    public ResourceLocation getLocationElytra() {
        return (ResourceLocation) Adapters.convert(this.getElytraTexture());
    }


}
