/*
 * Arrow that, while not in the ground, spawns one motionless SPELL_INSTANT particle at its
 * position each tick after the superclass tick. On hitting a living entity it first runs the
 * superclass hit, then adds a GLOWING effect lasting duration at amplifier 0. Picking it up yields
 * a spectral arrow item.
 */
package unnamed;

/**
 * The spectral arrow: an arrow that trails glowing particles and makes what it hits glow.
 */
public class SpectralArrow extends AbstractArrow {
    /**
     * Stays 200 unless a loaded compound has a Duration key, which replaces it.
     */
    private int duration = 200;

    public SpectralArrow(World2 world) {
        super(world);
    }

    public SpectralArrow(World2 world, EntityLivingBase2 shooter) {
        super(world, shooter);
    }

    public SpectralArrow(World2 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.inGround) {
            this.world.spawnParticle(EnumParticleTypes.SPELL_INSTANT, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    protected ItemStack2 getArrowStack() {
        return new ItemStack2(Items.SPECTRAL_ARROW);
    }

    @Override
    protected void arrowHit(EntityLivingBase2 living) {
        super.arrowHit(living);
        living.addPotionEffect(new PotionEffect(Potion.GLOWING, this.duration, 0));
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        if (compound.hasKey("Duration")) {
            this.duration = compound.getInteger("Duration");
        }
    }
}
