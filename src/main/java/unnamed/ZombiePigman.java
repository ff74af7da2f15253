/*
 * A pigman keeps an anger countdown. A player's hit sets the countdown, each update lowers it, and
 * a saved compound can restore it. isAngry reports whether any count remains.
 */
package unnamed;

/**
 * A zombie pigman: a fire-immune zombie that turns angry at whoever attacks it.
 */
public class ZombiePigman extends Zombie {
    private int angerLevel;

    public ZombiePigman(World2 world) {
        super(world);
        this.fireImmune = true;
    }

    public boolean isAngry() {
        return this.angerLevel > 0;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        if (source.getTrueSource() instanceof EntityPlayer2) {
            // nextInt(400) gives 0 to 399, so the countdown becomes 400 to 799. It replaces any
            // count left rather than adding to it. Damage whose true source is not a player leaves
            // the countdown as it was.
            this.angerLevel = 400 + this.rand.nextInt(400);
        }
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public void onUpdate() {
        // The count stops at zero, so isAngry turns false once the set number of updates have
        // passed.
        if (this.angerLevel > 0) {
            --this.angerLevel;
        }
        super.onUpdate();
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        this.angerLevel = compound.getShort("Anger");
    }
}
