/*
 * Static conversions used wherever client code meets the mod API. Client-to-API methods return
 * their argument, typed as the API interface; a few need a cast, checked at run time.
 * API-to-client methods cast back. Null passes through unchanged, except in the requireNonNull
 * methods, which throw NullPointerException with the parameter name, and the reload-listener
 * adapter.
 */
package unnamed;

import dev.xdark.clientapi.attribute.Attribute;
import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.block.material.PushReaction;
import dev.xdark.clientapi.block.properties.Property;
import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.entity.DataParameter;
import dev.xdark.clientapi.entity.DataSerializer;
import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.entity.EntityLivingBase;
import dev.xdark.clientapi.entity.EntityPlayer;
import dev.xdark.clientapi.gui.ChatOverlay;
import dev.xdark.clientapi.gui.TextField;
import dev.xdark.clientapi.inventory.ClickType;
import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.item.ItemStack;
import dev.xdark.clientapi.math.AxisAlignedBB;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.math.RayTraceResult;
import dev.xdark.clientapi.math.Rotations;
import dev.xdark.clientapi.math.Vec3d;
import dev.xdark.clientapi.math.Vec3i;
import dev.xdark.clientapi.network.NetworkPlayerInfo;
import dev.xdark.clientapi.renderer.block.model.BlockFaceUV;
import dev.xdark.clientapi.resource.ResourceLocation;
import dev.xdark.clientapi.resource.ResourceManager;
import dev.xdark.clientapi.resource.ResourceManagerReloadListener;
import dev.xdark.clientapi.sound.SoundEvent;
import dev.xdark.clientapi.text.Style;
import dev.xdark.clientapi.text.Text;
import dev.xdark.clientapi.text.TextFormatting;
import dev.xdark.clientapi.tile.TileEntity;
import dev.xdark.clientapi.util.EnumFacing;
import dev.xdark.clientapi.util.EnumHand;
import dev.xdark.clientapi.world.GameMode;
import dev.xdark.clientapi.world.World;
import dev.xdark.clientapi.world.chunk.Chunk;
import dev.xdark.clientapi.world.chunk.ExtendedBlockStorage;

import java.util.Objects;

/**
 * Converts between the client's objects and the mod API's. The client's classes implement their
 * API types, so the way out is the object itself; the way back is a cast, which throws
 * ClassCastException for an API object that the client did not make. Where a mod may bring its
 * own object (a rotation, a reload listener, a chat overlay), it is converted or wrapped.
 */
public final class Adapters {
    /**
     * Static methods only; no instance is made.
     */
    private Adapters() {
    }

    /* Client to API */

    public static Item adapt(BaseItem item) {
        // A widening return: BaseItem is already an Item, so the same object, or null, comes back.
        return item;
    }

    public static Block adapt(Block2 block) {
        return block;
    }

    public static Vec3d adapt(Vec3 vec) {
        return vec;
    }

    public static Vec3i adapt(BlockPos2 pos) {
        return pos;
    }

    public static BlockPos adapt(BlockVector pos) {
        return pos;
    }

    public static dev.xdark.clientapi.biome.Biome adapt(Biome biome) {
        return biome;
    }

    public static TextFormatting adapt(ChatFormatting formatting) {
        return formatting;
    }

    public static ChatOverlay adapt(ChatHistory history) {
        // Unlike the plain adapts, this cast is checked at run time and throws ClassCastException
        // if the history is not a ChatOverlay.
        return (ChatOverlay) history;
    }

    public static Chunk adapt(ChunkColumn column) {
        return column;
    }

    public static GameMode adapt(GameType gameType) {
        return gameType;
    }

    public static EnumHand adapt(Hand hand) {
        return hand;
    }

    public static Style adapt(ComponentStyle style) {
        return style;
    }

    public static EnumFacing adapt(Direction facing) {
        return facing;
    }

    public static Entity adapt(Entity2 entity) {
        return entity;
    }

    public static Attribute adapt(GameAttribute attribute) {
        return attribute;
    }

    public static RayTraceResult adapt(HitResult result) {
        return result;
    }

    public static RayTraceResult.Type adapt(HitResultType type) {
        return type;
    }

    public static ClickType adapt(InventoryClickType type) {
        return type;
    }

    public static ItemStack adapt(ItemStack2 stack) {
        return stack;
    }

    public static BlockState adapt(MutableBlockState state) {
        return state;
    }

    public static PushReaction adapt(PushMode mode) {
        return mode;
    }

    public static SoundEvent adapt(SoundEvent2 sound) {
        return sound;
    }

    public static Text adapt(TextComponent2 component) {
        return component;
    }

    public static TextField adapt(TextInputBox field) {
        return (TextField) field;
    }

    public static TileEntity adapt(TileEntity2 tileEntity) {
        // A run-time checked cast, the same as for text fields and player infos.
        return (TileEntity) tileEntity;
    }

    public static dev.xdark.clientapi.util.ActionResult toActionResult(ActionResultType type) {
        return type;
    }

    public static dev.xdark.clientapi.particle.Particle wrap(Particle particle) {
        return particle;
    }

    public static ExtendedBlockStorage[] check(ChunkSection[] sections) {
        // Java arrays are covariant, so the client's own array is returned. A mod's writes land in
        // it, and storing an ExtendedBlockStorage that is not a ChunkSection throws
        // ArrayStoreException.
        return sections;
    }

    public static BlockState check(MutableBlockState state) {
        return state;
    }

    public static DataParameter check(EntityDataParameter<?> parameter) {
        return parameter;
    }

    public static DataSerializer check(EntityDataSerializer<?> serializer) {
        return serializer;
    }

    /**
     * The same as adapt for blocks, under another name.
     */
    public static Block convert(Block2 block) {
        return block;
    }

    public static Rotations convert(EntityRotation2 rotation) {
        return rotation;
    }

    public static ResourceLocation convert(NamespacedId location) {
        return location;
    }

    public static NetworkPlayerInfo convert(PlayerTextureHolder info) {
        return (NetworkPlayerInfo) info;
    }

    public static Property convert(StateProperty<?> property) {
        return property;
    }

    public static EnumFacing requireNonNull(Direction facing) {
        // Unlike adapt, a null facing throws NullPointerException with the message "facing".
        return Objects.requireNonNull(facing, "facing");
    }

    public static EnumFacing.Axis requireNonNull(Axis axis) {
        return Objects.requireNonNull(axis, "axis");
    }

    public static BlockFaceUV requireNonNull(ModelFaceUV uv) {
        // Checks for null first, then casts, so a null uv fails with the message "uv" rather than
        // passing through.
        return (BlockFaceUV) Objects.requireNonNull(uv, "uv");
    }

    /* API to client */

    public static ActionResultType adapt(dev.xdark.clientapi.util.ActionResult result) {
        // The inverse of toActionResult; only ActionResultType constants pass, and any other API
        // result throws ClassCastException.
        return (ActionResultType) result;
    }

    public static Entity2 adapt(Entity entity) {
        return (Entity2) entity;
    }

    public static EntityLivingBase2 adapt(EntityLivingBase entity) {
        return (EntityLivingBase2) entity;
    }

    public static EntityPlayer2 adapt(EntityPlayer player) {
        return (EntityPlayer2) player;
    }

    public static ChatHistory adapt(ChatOverlay overlay) {
        // An adapter stands for the overlay it wraps.
        while (overlay instanceof ChatOverlayAdapter) {
            overlay = ((ChatOverlayAdapter) overlay).getDelegate();
        }
        return (ChatHistory) overlay;
    }

    public static TextInputBox adapt(TextField field) {
        return (TextInputBox) field;
    }

    public static InventoryClickType adapt(ClickType type) {
        return (InventoryClickType) type;
    }

    public static ItemStack2 adapt(ItemStack stack) {
        return (ItemStack2) stack;
    }

    public static BlockVector adapt(BlockPos pos) {
        return (BlockVector) pos;
    }

    /**
     * The same cast as adapt for BlockPos, under another name.
     */
    public static BlockVector check(BlockPos pos) {
        return (BlockVector) pos;
    }

    public static BlockPos2 adapt(Vec3i pos) {
        return (BlockPos2) pos;
    }

    public static ComponentStyle adapt(Style style) {
        return (ComponentStyle) style;
    }

    public static TextComponent2 adapt(Text text) {
        return (TextComponent2) text;
    }

    public static Direction adapt(EnumFacing facing) {
        return (Direction) facing;
    }

    public static Rotation2 adapt(dev.xdark.clientapi.util.Rotation rotation) {
        return (Rotation2) rotation;
    }

    public static World2 adapt(World world) {
        return (World2) world;
    }

    public static EntityDataParameter fromDataParameter(DataParameter parameter) {
        return (EntityDataParameter) parameter;
    }

    public static AxisAlignedBB2 toInternal(AxisAlignedBB box) {
        return (AxisAlignedBB2) box;
    }

    public static EntityRotation2 convert(Rotations rotation) {
        // A mod may build its own rotation; the client keeps only its own, normalized form.
        if (rotation == null || rotation instanceof EntityRotation2) {
            return (EntityRotation2) rotation;
        }
        return new EntityRotation2(rotation.getX(), rotation.getY(), rotation.getZ());
    }

    public static PlayerTextureHolder convert(NetworkPlayerInfo info) {
        return (PlayerTextureHolder) info;
    }

    /**
     * A mod's reload listener, called with the client's manager on every reload. The same
     * listener always gives an equal wrapper, so it can be removed the way it was added.
     */
    public static ResourceReloadListener adapt(ResourceManagerReloadListener listener) {
        // A listener that already is a client listener is returned unwrapped. A null listener
        // throws NullPointerException with the message "listener".
        if (listener instanceof ResourceReloadListener) {
            return (ResourceReloadListener) listener;
        }
        return new ReloadListenerAdapter(Objects.requireNonNull(listener, "listener"));
    }

    /**
     * Equality and hash come from the delegate's, so two wrappers of one listener match in a hash
     * set or a remove.
     */
    private static final class ReloadListenerAdapter implements ResourceReloadListener {
        private final ResourceManagerReloadListener delegate;

        ReloadListenerAdapter(ResourceManagerReloadListener delegate) {
            this.delegate = delegate;
        }

        public void onResourceManagerReload(GameResourceManager resourceManager) {
            // The client's manager reaches the mod by cast.
            this.delegate.onResourceManagerReload((ResourceManager) resourceManager);
        }

        @Override
        public boolean equals(Object that) {
            return that instanceof ReloadListenerAdapter && ((ReloadListenerAdapter) that).delegate.equals(this.delegate);
        }

        @Override
        public int hashCode() {
            return this.delegate.hashCode();
        }
    }
}
