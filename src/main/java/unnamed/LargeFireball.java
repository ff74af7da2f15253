package unnamed;

/**
 * The big fireball a blaster shoots: it burns while flying and explodes on impact (the
 * explosion comes from the server).
 */
public class LargeFireball extends AbstractFireball {
    public int explosionPower = 1;

    public LargeFireball(World2 world) {
        super(world);
    }

    public LargeFireball(World2 world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world, x, y, z, accelX, accelY, accelZ);
    }

    public LargeFireball(World2 world, EntityLivingBase2 shooter, double accelX, double accelY, double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
    }

    @Override
    protected void onImpact(HitResult result) {
        this.setDead();
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        if (compound.hasKey("ExplosionPower", 99)) {
            this.explosionPower = compound.getInteger("ExplosionPower");
        }
    }
}
