/*
 * Fuel-driven cart: coal handed over by a player adds fuel, and each update spends one unit. A
 * synced powered flag follows whether fuel remains; it chooses between the lit and unlit furnace
 * tile and enables smoke. Every interaction aims the push vector from the player toward the cart,
 * and running out of fuel zeroes it.
 */
package unnamed;

public final class FurnaceMinecart extends Minecart {

    private static final EntityDataParameter<Boolean> powered = DataManager.assignId(FurnaceMinecart.class, EntityDataSerializers.BOOLEAN);
    private int fuel;
    /**
     * Horizontal push components, set on interaction and zeroed whenever fuel is used up.
     */
    public double pushX;
    public double pushZ;

    public FurnaceMinecart(World2 world) {
        super(world);
    }

    public FurnaceMinecart(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.FURNACE;
    }

    @Override
    protected void initDataWatcher() {
        super.initDataWatcher();
        dataManager.register2(powered, false);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Fuel never drops below zero here; at zero the push is also cleared on every update.
        if (fuel > 0) {
            --fuel;
        }

        if (fuel <= 0) {
            pushX = 0.0D;
            pushZ = 0.0D;
        }

        // Powered is recomputed from fuel on each update and written to the synced flag.
        setPowered(fuel > 0);

        // Smoke appears on roughly one update in four while powered, 0.8 above posY.
        if (isPowered() && rand.nextInt(4) == 0) {
            world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, posX, posY + 0.8D, posZ, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public boolean processInitialInteract(EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);

        // Coal is accepted only while the new total stays at or below 32000. At 28400 one more
        // piece reaches 32000; at 28401 it is refused and nothing is consumed.
        if (stack.getItem() == Items.COAL && fuel + 3600 <= 32000) {
            if (!player.capabilities.isCreativeMode) {
                stack.shrink(1);
            }

            fuel += 3600;
        }

        // Push is set even when no coal was accepted; a player at x=10 and a cart at x=12 give
        // pushX=2.
        pushX = posX - player.posX;
        pushZ = posZ - player.posZ;
        return true;
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        pushX = compound.getDouble("PushX");
        pushZ = compound.getDouble("PushZ");
        fuel = compound.getShort("Fuel");
    }

    protected boolean isPowered() {
        return dataManager.get2(powered);
    }

    protected void setPowered(boolean value) {
        dataManager.set2(powered, value);
    }

    @Override
    public MutableBlockState getDefaultDisplayTile() {
        return (isPowered() ? Blocks.LIT_FURNACE : Blocks.FURNACE).getDefaultState()
            .withPropertyValue(BlockFurnace.FACING, Direction.NORTH);
    }


}
