/*
 * render reads the facing from the block metadata, converts the 16-step rotation to degrees, and
 * passes these with the type, owner and animation progress to renderSkull. renderSkull picks the
 * model and texture, moves and turns the matrix for a floor or wall skull, and draws the model.
 * With a destroy stage, the break texture replaces the skull texture and the skeleton head model
 * is always used; player heads get their texture from playerSkin.
 */
package unnamed;

import java.util.Map;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

/**
 * Mob heads: on the floor (rotated in 16 steps) or on a wall, with the model of their kind; player
 * heads show their owner's skin.
 */
public class SkullRenderer extends BlockEntityRenderer2 {
    /**
     * Indexed by skull type; slot 3 stays null because player heads take their texture from the
     * owner's profile.
     */
    private static final NamespacedId[] TEXTURES_BY_TYPE = {
        new NamespacedId("textures/entity/skeleton/skeleton.png"),
        new NamespacedId("textures/entity/skeleton/wither_skeleton.png"),
        new NamespacedId("textures/entity/zombie/zombie.png"),
        null,
        new NamespacedId("textures/entity/creeper/creeper.png"),
        new NamespacedId("textures/entity/enderdragon/dragon.png")
    };
    public HeadModel2 skeletonHeadModel;
    public HeadModel2 humanoidHeadModel;
    public DragonHeadModelBase dragonHeadModel;

    public SkullRenderer(GameClient client) {
        super(client);
        this.skeletonHeadModel = new HeadModel2(client, 0, 0, 64, 32);
        this.humanoidHeadModel = new HatModel(client);
        this.dragonHeadModel = new DragonHeadModelBase(client);
    }

    @Override
    public void render(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        SkullTileEntity skull = (SkullTileEntity) tileEntity;
        float animation = skull.getAnimationProgress(partialTicks);
        // Metadata 1 is a floor skull, 2..5 a wall skull facing that way.
        Direction facing = Direction.byIndex(skull.getBlockMetadata() & 7);
        // Each step is 22.5 degrees, so a stored rotation of 4 gives 90.
        float rotation = (float) (skull.getRotation() * 360) / 16.0F;
        this.renderSkull(skull, (float) x, (float) y, (float) z, facing, rotation, skull.getSkullType(), skull.getOwner(), destroyStage, animation);
    }

    public void renderSkull(SkullTileEntity skull, float x, float y, float z, Direction facing, float rotation, int skullType, GameProfile profile, int destroyStage, float animation) {
        ModelBase model = this.skeletonHeadModel;
        // The scale set here is pushed under the first matrix mode and popped in that same mode
        // after drawing, and the other mode is selected again both times.
        if (destroyStage >= 0) {
            this.bindTexture(destroyStages[destroyStage]);
            GlStateManager.matrixMode(5890);
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 2.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.matrixMode(5888);
        } else {
            // A type outside the table draws as type 0.
            int type = skullType >= 0 && skullType < TEXTURES_BY_TYPE.length ? skullType : 0;
            // Types 2 and 3 use the humanoid head, type 5 the dragon head, and the rest the
            // skeleton head.
            if (type == 2 || type == 3) {
                model = this.humanoidHeadModel;
            } else if (type == 5) {
                model = this.dragonHeadModel;
            }
            this.bindTexture(type == 3 ? this.playerSkin(profile) : TEXTURES_BY_TYPE[type]);
        }
        GlStateManager.pushMatrix();
        GlStateManager.disableCull();
        // A null facing is drawn like a floor skull, centred in the block and keeping its stored
        // rotation.
        if (facing == Direction.UP || facing == null) {
            GlStateManager.translate(x + 0.5F, y, z + 0.5F);
        } else {
            // On a wall: pushed against the block behind, turned to face away from it.
            switch (facing) {
                case NORTH:
                    GlStateManager.translate(x + 0.5F, y + 0.25F, z + 0.74F);
                    // Wall skulls drop the stored rotation and use a fixed yaw per facing.
                    rotation = 0.0F;
                    break;
                case SOUTH:
                    GlStateManager.translate(x + 0.5F, y + 0.25F, z + 0.26F);
                    rotation = 180.0F;
                    break;
                case WEST:
                    GlStateManager.translate(x + 0.74F, y + 0.25F, z + 0.5F);
                    rotation = 270.0F;
                    break;
                default:
                    GlStateManager.translate(x + 0.26F, y + 0.25F, z + 0.5F);
                    rotation = 90.0F;
                    break;
            }
        }
        GlStateManager.enableRescaleNormal();
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        GlStateManager.enableAlpha();
        // The animation progress goes in the first float and the rotation in the yaw slot; no
        // entity is passed.
        model.renderBody(null, animation, 0.0F, 0.0F, rotation, 0.0F, 0.0625F);
        GlStateManager.popMatrix();
        if (destroyStage >= 0) {
            GlStateManager.matrixMode(5890);
            GlStateManager.popMatrix();
            GlStateManager.matrixMode(5888);
        }
    }

    /** The owner's skin once known, the default skin until then. */
    private NamespacedId playerSkin(GameProfile profile) {
        if (profile == null) {
            return DefaultSkins.getDefaultTexture();
        }
        SkinManagerImpl skins = this.client.getSkinManager();
        // Only the SKIN entry of this map is used.
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = skins.loadSkinFromCache(profile);
        MinecraftProfileTexture skin = textures.get(MinecraftProfileTexture.Type.SKIN);
        if (skin != null) {
            return skins.loadTexture(skin, MinecraftProfileTexture.Type.SKIN);
        }
        // With no skin entry, the default is chosen by the profile's id when there is one, and
        // otherwise the single default texture is used.
        return profile.getId() != null ? DefaultSkins.getSkinTexture(profile.getId()) : DefaultSkins.getDefaultTexture();
    }
}
