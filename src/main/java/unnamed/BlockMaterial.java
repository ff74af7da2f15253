/*
 * Defines the shared block materials as static singletons, each built from a map color entry and
 * then configured by chained setters that return the same instance. Many descriptive constants are
 * aliases of those singletons, so several names point at one object, and a later change through
 * the public flag setters shows under every alias. Queries combine the stored flags with
 * overridable behavior: isOpaque reads both the not-opaque flag and blocksMovement, which
 * subclasses can change. The client API methods at the end map the internal color entry and push
 * mode onto the API's MapColor and PushReaction types.
 */
package unnamed;

import dev.xdark.clientapi.block.material.MapColor;
import dev.xdark.clientapi.block.material.Material;
import dev.xdark.clientapi.block.material.PushReaction;

public class BlockMaterial implements Material {
    /**
     * AIR and MATERIAL_35 are separate EmptyMaterial instances with the same color, so a reference
     * comparison (==) between them is false even though neither sets a flag.
     */
    public static final BlockMaterial AIR = new EmptyMaterial(MapColorEntry.NONE);
    public static final BlockMaterial BOULDER = new BlockMaterial(MapColorEntry.GRASS);
    public static final BlockMaterial CLAY = new BlockMaterial(MapColorEntry.COLOR_10);
    /**
     * Setters run left to right on the new instance before it is stored, so MATERIAL_3 reaches its
     * field with the collision flag already set.
     */
    public static final BlockMaterial MATERIAL_3 = new BlockMaterial(MapColorEntry.COLOR_13).setHasCollision();
    public static final BlockMaterial MATERIAL_4 = new BlockMaterial(MapColorEntry.COLOR_11).setRequiresTool();
    public static final BlockMaterial MATERIAL_5 = new BlockMaterial(MapColorEntry.COLOR_6).setRequiresTool();
    public static final BlockMaterial MATERIAL_6 = new BlockMaterial(MapColorEntry.COLOR_6).setRequiresTool().setBlockOnPush();
    /**
     * A chain that set the push mode twice would keep the last value, since both push setters
     * overwrite the same pushReaction field.
     */
    public static final BlockMaterial MATERIAL_7 = (new FluidMaterial(MapColorEntry.COLOR_12)).setDestroyOnPush();
    public static final BlockMaterial MATERIAL_8 = (new FluidMaterial(MapColorEntry.COLOR_4)).setDestroyOnPush();
    public static final BlockMaterial MATERIAL_9 = (new BlockMaterial(MapColorEntry.COLOR_7)).setHasCollision().setNotOpaque().setDestroyOnPush();
    public static final BlockMaterial MATERIAL_10 = (new NonSolidMaterial(MapColorEntry.COLOR_7)).setDestroyOnPush();
    public static final BlockMaterial MATERIAL_11 = (new NonSolidMaterial(MapColorEntry.COLOR_7)).setHasCollision().setDestroyOnPush().setReplaceable();
    public static final BlockMaterial MATERIAL_12 = new BlockMaterial(MapColorEntry.COLOR_18);
    public static final BlockMaterial MATERIAL_13 = (new BlockMaterial(MapColorEntry.COLOR_3)).setHasCollision();
    public static final BlockMaterial MATERIAL_14 = (new EmptyMaterial(MapColorEntry.NONE)).setDestroyOnPush();
    public static final BlockMaterial MATERIAL_15 = new BlockMaterial(MapColorEntry.COLOR_2);
    public static final BlockMaterial MATERIAL_16 = (new NonSolidMaterial(MapColorEntry.NONE)).setDestroyOnPush();
    public static final BlockMaterial MATERIAL_17 = (new NonSolidMaterial(MapColorEntry.COLOR_3)).setHasCollision();
    public static final BlockMaterial MATERIAL_18 = (new BlockMaterial(MapColorEntry.NONE)).setNotOpaque();
    public static final BlockMaterial MATERIAL_19 = new BlockMaterial(MapColorEntry.NONE);
    public static final BlockMaterial MATERIAL_20 = (new BlockMaterial(MapColorEntry.COLOR_4)).setHasCollision().setNotOpaque();
    public static final BlockMaterial MATERIAL_21 = (new BlockMaterial(MapColorEntry.COLOR_7)).setDestroyOnPush();
    public static final BlockMaterial MATERIAL_22 = (new BlockMaterial(MapColorEntry.COLOR_5)).setNotOpaque();
    public static final BlockMaterial MATERIAL_23 = new BlockMaterial(MapColorEntry.COLOR_5);
    /**
     * Worked chain: MATERIAL_24 ends replaceable, not opaque, tool required and DESTROY on push,
     * on top of whatever NonSolidMaterial overrides.
     */
    public static final BlockMaterial MATERIAL_24 = (new NonSolidMaterial(MapColorEntry.COLOR_8)).setReplaceable().setNotOpaque().setRequiresTool().setDestroyOnPush();
    public static final BlockMaterial MATERIAL_25 = (new BlockMaterial(MapColorEntry.COLOR_8)).setRequiresTool();
    public static final BlockMaterial MATERIAL_26 = (new BlockMaterial(MapColorEntry.COLOR_7)).setNotOpaque().setDestroyOnPush();
    public static final BlockMaterial MATERIAL_27 = new BlockMaterial(MapColorEntry.COLOR_9);
    /**
     * MATERIAL_21, MATERIAL_28 and MATERIAL_29 are built the same way but are three distinct
     * objects; of them only MATERIAL_28 has an alias, GOURD.
     */
    public static final BlockMaterial MATERIAL_28 = (new BlockMaterial(MapColorEntry.COLOR_7)).setDestroyOnPush();
    public static final BlockMaterial MATERIAL_29 = (new BlockMaterial(MapColorEntry.COLOR_7)).setDestroyOnPush();
    public static final BlockMaterial MATERIAL_30 = (new BlockingMaterial(MapColorEntry.NONE)).setBlockOnPush();
    public static final BlockMaterial MATERIAL_31 = (new BlockMaterial(MapColorEntry.NONE)).setDestroyOnPush();
    /**
     * MATERIAL_32 is the only constant built from NonMovingMaterial, so with blocksMovement false
     * its isOpaque is false although setNotOpaque is never called.
     */
    public static final BlockMaterial MATERIAL_32 = new NonMovingMaterial(MapColorEntry.COLOR_3).setRequiresTool().setDestroyOnPush();
    public static final BlockMaterial MATERIAL_33 = (new BlockMaterial(MapColorEntry.COLOR_11)).setBlockOnPush();
    public static final BlockMaterial MATERIAL_34 = (new BlockMaterial(MapColorEntry.NONE)).setRequiresTool().setBlockOnPush();
    public static final BlockMaterial MATERIAL_35 = new EmptyMaterial(MapColorEntry.NONE);
    /**
     * Named materials, told apart by their map colors and flags.
     */
    public static final BlockMaterial ORGANIC = BOULDER;
    /**
     * Aliases copy the reference during class initialization: ORGANIC and GRASS are the very
     * object in BOULDER, and each alias must be declared after the field it copies.
     */
    public static final BlockMaterial GRASS = BOULDER;
    public static final BlockMaterial WOOD = MATERIAL_3;
    public static final BlockMaterial NOTE_BLOCK = MATERIAL_3;
    public static final BlockMaterial ROCK = MATERIAL_4;
    public static final BlockMaterial STONE = MATERIAL_4;
    public static final BlockMaterial REDSTONE_ORE = MATERIAL_4;
    public static final BlockMaterial ITEM_DROP_BLOCK = MATERIAL_4;
    public static final BlockMaterial IRON = MATERIAL_5;
    public static final BlockMaterial METAL = MATERIAL_5;
    public static final BlockMaterial WATER = MATERIAL_7;
    public static final BlockMaterial LAVA = MATERIAL_8;
    public static final BlockMaterial LEAVES = MATERIAL_9;
    public static final BlockMaterial PLANTS = MATERIAL_10;
    public static final BlockMaterial VINE = MATERIAL_11;
    public static final BlockMaterial CLOTH = MATERIAL_13;
    public static final BlockMaterial WOOL = MATERIAL_13;
    public static final BlockMaterial FIRE = MATERIAL_14;
    public static final BlockMaterial SAND = MATERIAL_15;
    public static final BlockMaterial CIRCUITS = MATERIAL_16;
    public static final BlockMaterial REDSTONE_WIRE = MATERIAL_16;
    public static final BlockMaterial GLASS = MATERIAL_18;
    public static final BlockMaterial TNT = MATERIAL_20;
    public static final BlockMaterial ICE = MATERIAL_22;
    public static final BlockMaterial PACKED_ICE = MATERIAL_23;
    public static final BlockMaterial SNOW_LAYER = MATERIAL_24;
    public static final BlockMaterial SNOW = MATERIAL_25;
    public static final BlockMaterial CACTUS = MATERIAL_26;
    public static final BlockMaterial GOURD = MATERIAL_28;
    public static final BlockMaterial PORTAL = MATERIAL_30;
    public static final BlockMaterial CAKE = MATERIAL_31;
    public static final BlockMaterial WEB = MATERIAL_32;
    public static final BlockMaterial PISTON = MATERIAL_33;
    public static final BlockMaterial BARRIER = MATERIAL_34;
    public static final BlockMaterial AIR_SPACE = MATERIAL_35;
    public static final BlockMaterial STRUCTURE = MATERIAL_35;
    public static final BlockMaterial LIQUID = MATERIAL_7;
    public static final BlockMaterial FOLIAGE = MATERIAL_11;
    public static final BlockMaterial DECORATIONS = MATERIAL_16;
    public static final BlockMaterial DECORATION = MATERIAL_3;
    public static final BlockMaterial BANNER = MATERIAL_3;
    public static final BlockMaterial PANE = MATERIAL_18;
    public static final BlockMaterial COLORED = MATERIAL_4;
    public static final BlockMaterial DRIPPING = MATERIAL_4;
    public static final BlockMaterial PLAIN = MATERIAL_4;
    public static final BlockMaterial SLIME = MATERIAL_27;
    public static final BlockMaterial SLOWING = MATERIAL_15;
    public static final BlockMaterial SNOW_SUPPORT = MATERIAL_9;

    /**
     * Collision flag, false unless setHasCollision or setCollision turns it on; read back through
     * hasCollisionFlag.
     */
    private boolean hasCollision;
    private boolean canBeReplaced;
    /**
     * Stored inverted: true means not opaque, so the default false leaves opacity to
     * blocksMovement.
     */
    private boolean notOpaque;
    private final MapColorEntry mapColor;
    /**
     * Also inverted and starting true, so a material needs no tool until setRequiresTool clears
     * it; isToolRequired negates it back.
     */
    private boolean toolNotRequired = true;
    private PushMode pushReaction = PushMode.NORMAL;

    public BlockMaterial(MapColorEntry mapColor) {
        this.mapColor = mapColor;
    }

    /**
     * Subclasses such as NonMovingMaterial override these fixed answers rather than storing flags.
     */
    public boolean isLiquid() {
        return false;
    }

    public boolean isSolid() {
        return true;
    }

    public boolean blocksLight() {
        return true;
    }

    public boolean blocksMovement() {
        return true;
    }

    public BlockMaterial setNotOpaque() {
        this.notOpaque = true;
        return this;
    }

    public BlockMaterial setRequiresTool() {
        this.toolNotRequired = false;
        return this;
    }

    public BlockMaterial setHasCollision() {
        this.hasCollision = true;
        return this;
    }

    public boolean hasCollisionFlag() {
        return hasCollision;
    }

    public BlockMaterial setReplaceable() {
        this.canBeReplaced = true;
        return this;
    }

    public boolean isReplaceable() {
        return this.canBeReplaced;
    }

    public boolean isOpaque() {
        // Opaque only when the not-opaque flag is clear and blocksMovement is true: ROCK gives
        // true, GLASS gives false through its flag, and WEB gives false through NonMovingMaterial.
        return !this.notOpaque && this.blocksMovement();
    }

    public boolean isToolNotRequired() {
        return this.toolNotRequired;
    }

    public PushMode getPushReactionMode() {
        return this.pushReaction;
    }

    /**
     * Protected, so code outside subclasses and this package changes the mode only through
     * setPushReactionMode.
     */
    protected BlockMaterial setDestroyOnPush() {
        this.pushReaction = PushMode.DESTROY;
        return this;
    }

    protected BlockMaterial setBlockOnPush() {
        this.pushReaction = PushMode.BLOCK;
        return this;
    }

    public MapColorEntry getMapColorEntry() {
        return this.mapColor;
    }

    /**
     * These plain setters mutate the shared singleton, so setting a flag on STONE also changes
     * ROCK, REDSTONE_ORE and every other alias of MATERIAL_4.
     */
    public void setCollision(boolean aBoolean) {
        this.hasCollision = aBoolean;
    }

    public void setNotOpaqueFlag(boolean aBoolean) {
        this.notOpaque = aBoolean;
    }

    public void setReplaceableFlag(boolean b) {
        this.canBeReplaced = b;
    }

    public void setToolNotRequiredFlag(boolean b) {
        this.toolNotRequired = b;
    }

    public void setPushReactionMode(PushMode pushReactionMode) {
        this.pushReaction = pushReactionMode;
    }

    @Override
    public boolean isToolRequired() {
        // Negates the inverted flag, so a material that never called setRequiresTool answers
        // false.
        return !isToolNotRequired();
    }

    @Override
    public MapColor getMapColor() {
        // MapColorEntry itself implements MapColor, so the stored entry is returned as is.
        return this.getMapColorEntry();
    }

    @Override
    public PushReaction getPushReaction() {
        // The stored mode goes through Adapters.adapt and is cast to the API type; a result of any
        // other type would make the cast throw ClassCastException.
        return (PushReaction) Adapters.adapt(pushReaction);
    }
}
