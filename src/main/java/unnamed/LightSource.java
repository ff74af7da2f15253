/*
 * Follows one entity's light from tick to tick. tick reads the level and the eye position, and
 * when the level or the eye's block changes it redraws around the old block and then around the
 * new one. update redraws only the last area. blockY starts at Integer.MIN_VALUE, which marks that
 * no block has been recorded yet.
 */
package unnamed;

/**
 * A light-emitting entity's light: its level and the position it shines from (the entity's eyes).
 * When either changes, the render chunks within reach of the old and new light are redrawn.
 */
public final class LightSource {
    /**
     * Entity light reaches 7.5 blocks (see EntityLighting.getNearbyLightStrength).
     */
    private static final int REACH = 8;

    private final Entity2 entity;
    private double x;
    private double y;
    private double z;
    private int blockX;
    private int blockY = Integer.MIN_VALUE;
    private int blockZ;
    private int level;
    private boolean submerged;

    public LightSource(Entity2 entity) {
        this.entity = entity;
    }

    public void tick(WorldRenderer renderer) {
        Entity2 entity = this.entity;
        int newLevel = EntityLighting.getEntityLightLevel(renderer.minecraft, entity);
        double ex = entity.posX;
        double ey = entity.posY + entity.getEyeHeight();
        double ez = entity.posZ;
        int bx = MathHelper.floor(ex);
        int by = MathHelper.floor(ey);
        int bz = MathHelper.floor(ez);
        // The exact position is stored every tick, even when nothing else changed, so getX, getY
        // and getZ track the entity continuously.
        this.x = ex;
        this.y = ey;
        this.z = ez;
        // Movement within one block at an unchanged level costs no redraw.
        if (newLevel == this.level && bx == this.blockX && by == this.blockY && bz == this.blockZ) {
            return;
        }
        // The old area is redrawn only if it was lit and recorded; on the first tick blockY is
        // still Integer.MIN_VALUE, so this step is skipped.
        if (this.level > 0 && this.blockY != Integer.MIN_VALUE) {
            markAround(renderer, this.blockX, this.blockY, this.blockZ);
        }
        this.blockX = bx;
        this.blockY = by;
        this.blockZ = bz;
        this.level = newLevel;
        World2 world = renderer.getWorld();
        // submerged is recomputed only when the level or block changes, and it is false while the
        // renderer has no world.
        this.submerged = world != null && world.getBlockStateRaw(bx, by, bz).getMaterialState() == BlockMaterial.WATER;
        if (newLevel > 0) {
            markAround(renderer, bx, by, bz);
        }
    }

    /**
     * Redraws the area the light last reached; called when the source goes away.
     */
    public void update(WorldRenderer renderer) {
        if (this.level > 0 && this.blockY != Integer.MIN_VALUE) {
            markAround(renderer, this.blockX, this.blockY, this.blockZ);
        }
    }

    private static void markAround(WorldRenderer renderer, int x, int y, int z) {
        // For example, a light at 10,64,-3 marks the region from 2,56,-11 to 18,72,5.
        renderer.onRegionChanged(x - REACH, y - REACH, z - REACH, x + REACH, y + REACH, z + REACH);
    }

    public int getLevel() {
        return this.level;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public boolean isSubmerged() {
        return this.submerged;
    }
}
