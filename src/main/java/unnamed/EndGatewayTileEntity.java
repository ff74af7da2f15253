/*
 * Tracks an end gateway's age and teleport cooldown and persists the age, an optional exit
 * position and the exact-teleport flag. tick advances the age and counts the cooldown down,
 * marking the block dirty only when the spawning or cooling state flips. Client event id 1
 * restarts a 40-tick cooldown, and the progress methods turn both counters into fractions from 0
 * to 1 for rendering.
 */
package unnamed;

public final class EndGatewayTileEntity extends EndPortalBase implements Tickable2 {

    private long age;
    private int teleportCooldown;
    private BlockVector exitPortal;
    private boolean exactTeleport;

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);

        compound.setLong("Age", age);
        if (exitPortal != null) {
            compound.setTag("ExitPortal", NbtUtils.writeBlockPos(exitPortal));
        }
        // Written only when true, so a false flag leaves no key in the tag.
        if (exactTeleport) {
            compound.setBoolean("ExactTeleport", exactTeleport);
        }
        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);

        age = compound.getLong("Age");
        // The exit position is read only when the key holds type 10; otherwise the current
        // exitPortal value is kept.
        if (compound.hasKeyOfType("ExitPortal", 10)) {
            exitPortal = NbtUtils.readBlockPos(compound.getCompound("ExitPortal"));
        }
        exactTeleport = compound.getBoolean("ExactTeleport");
    }

    @Override
    public double getMaxRenderDistanceSquared() {
        return 65536.0;
    }

    @Override
    public void tick() {
        // Both states are sampled before the counters change so a transition can be detected
        // afterwards.
        boolean spawning = isSpawning();
        boolean cooling = isCoolingDown();
        age += 1L;
        if (cooling) {
            teleportCooldown--;
        }
        // E.g. age going from 199 to 200 ends spawning and triggers markDirty once; later ticks
        // compare equal and skip it.
        if (spawning != isSpawning() || cooling != isCoolingDown()) {
            markDirty();
        }
    }

    public boolean isSpawning() {
        return age < 200L;
    }

    public boolean isCoolingDown() {
        return teleportCooldown > 0;
    }

    public float getSpawnProgress(float partialTicks) {
        // E.g. age 100 with partialTicks 0.5 gives 100.5 / 200, about 0.50; from age 200 on it
        // stays at 1.
        return MathHelper.clamp((age + partialTicks) / 200.0F, 0.0F, 1.0F);
    }

    public float getCooldownProgress(float partialTicks) {
        // Right after event id 1 the cooldown is 40, giving 0; the result reaches 1 as the
        // cooldown falls to 0.
        return 1.0F - MathHelper.clamp((teleportCooldown - partialTicks) / 40.0F, 0.0F, 1.0F);
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        // The update tag carries the full saved state, including age and exit portal.
        return writeToNBT(new NBTTagCompound());
    }

    @Override
    public boolean receiveClientEvent(int id, int type) {
        if (id == 1) {
            teleportCooldown = 40;
            return true;
        }
        return super.receiveClientEvent(id, type);
    }

    public void onEntityCollision(Entity2 entity) {}

    @Override
    public boolean shouldRenderSide(Direction side) {
        return getWorld().getBlockStateRaw(x, y, z).shouldSideBeRendered(world, x, y, z, side);
    }

    /**
     * Counts the Direction values that pass shouldRenderSide, from zero up to the number of
     * directions.
     */
    public int countVisibleSides() {
        int count = 0;
        Direction[] sides = Direction.values();
        for (Direction side : sides) {
            count += shouldRenderSide(side) ? 1 : 0;
        }
        return count;
    }
}
