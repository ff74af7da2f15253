/*
 * Keeps an in-love countdown for an ageable animal. Feeding it wheat at age zero sets the count to
 * 600, and each updateLeashState call lowers it by one. A nonzero age clears the count, and so
 * does damage from a source the animal is not invulnerable to. While the count runs, every tenth
 * step spawns a heart particle, and status byte 18 spawns a burst of seven. canMateWith pairs two
 * distinct instances of the same concrete class only when both are in love; wheat given to a child
 * changes its age instead.
 */
package unnamed;

import java.util.Random;

public abstract class BreedableAnimal extends AgeableEntity implements RangedAttacker {

    protected Block2 breedItem = Blocks.AIR;
    /**
     * Remaining love count; positive means in love. It is set to 600 by setInLove and cleared by
     * resetInLove, by a nonzero age or by damage.
     */
    private int inLoveTime;

    public BreedableAnimal(World2 world) {
        super(world);
    }

    @Override
    public void updateLeashState() {
        super.updateLeashState();

        // A nonzero age cancels love at once, so only animals at age zero stay in love.
        if (getAge() != 0) {
            inLoveTime = 0;
        }

        if (inLoveTime > 0) {
            --inLoveTime;

            // Fires when the already decremented count is a multiple of 10. From 600 the count
            // steps through 590, 580 and so on down to 0, which gives 60 hearts over a full count.
            if (inLoveTime % 10 == 0) {
                double dx = rand.nextGaussian() * 0.02D;
                double dy = rand.nextGaussian() * 0.02D;
                double dz = rand.nextGaussian() * 0.02D;
                // The particle lands anywhere within one width either side of the centre in x and
                // z, and between 0.5 and 0.5 plus height above posY.
                world.spawnParticle(EnumParticleTypes.HEART, posX + rand.nextFloat() * width.get() * 2.0F - width.get(), posY + 0.5D + rand.nextFloat() * height.get(), posZ + rand.nextFloat() * width.get() * 2.0F - width.get(), dx, dy, dz);
            }
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        // Invulnerable sources leave the love count untouched.
        if (!isEntityInvulnerable(source)) {
            inLoveTime = 0;
        }

        return false;
    }

    @Override
    public double getYOffset() {
        return 0.14D;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        inLoveTime = compound.getInteger("InLove");
    }

    @Override
    public int getTalkInterval() {
        return 120;
    }

    @Override
    public boolean canDespawn() {
        return false;
    }

    @Override
    protected int getExperiencePoints(EntityPlayer2 player) {
        // nextInt(3) yields 0 to 2, so the reward is 1 to 3.
        return 1 + world.rand.nextInt(3);
    }

    public boolean isBreedingItem(ItemStack2 stack) {
        return stack.getItem() == Items.WHEAT;
    }

    @Override
    public boolean processInteract(EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);

        if (!stack.isEmpty()) {
            // Needs age zero and no running count, so feeding again while in love neither restarts
            // the count nor consumes the item in this branch.
            if (isBreedingItem(stack) && getAge() == 0 && inLoveTime <= 0) {
                consumeItemFromStack(player, stack);
                setInLove(player);
                return true;
            }

            if (isChild() && isBreedingItem(stack)) {
                consumeItemFromStack(player, stack);
                // Passes addAge a tenth of the negated age divided by 20 with integer division;
                // for age -24000 this gives 24000 / 20 = 1200, then 1200 * 0.1F = 120.
                addAge((int) (-getAge() / 20 * 0.1F), true);
                return true;
            }
        }

        return super.processInteract(player, hand);
    }

    protected void consumeItemFromStack(EntityPlayer2 player, ItemStack2 stack) {
        // Creative players keep their stack; everyone else loses one item.
        if (!player.capabilities.isCreativeMode) {
            stack.shrink(1);
        }
    }

    public void setInLove(EntityPlayer2 player) {
        inLoveTime = 600;
    }

    public boolean isInLove() {
        return inLoveTime > 0;
    }

    public void resetInLove() {
        inLoveTime = 0;
    }

    /**
     * An animal never pairs with itself. An exact class match is required, so a subclass instance
     * cannot pair with an instance of its parent class.
     */
    public boolean canMateWith(BreedableAnimal other) {
        if (other == this) {
            return false;
        } else if (other.getClass() != this.getClass()) {
            return false;
        } else {
            return this.isInLove() && other.isInLove();
        }
    }

    @Override
    public void handleStatusUpdate(byte status) {
        if (status == 18) {
            // Local copies feed the same particle placement formula as updateLeashState, repeated
            // seven times.
            Random rand = this.rand;
            World2 world = this.world;
            double posX = this.posX;
            double posY = this.posY;
            double posZ = this.posZ;
            float w = this.width.get();
            float h = this.height.get();

            for (int i = 0; i < 7; ++i) {
                double dx = rand.nextGaussian() * 0.02D;
                double dy = rand.nextGaussian() * 0.02D;
                double dz = rand.nextGaussian() * 0.02D;
                world.spawnParticle(EnumParticleTypes.HEART, posX + rand.nextFloat() * w * 2.0F - w, posY + 0.5D + rand.nextFloat() * h, posZ + rand.nextFloat() * w * 2.0F - w, dx, dy, dz);
            }
        } else {
            super.handleStatusUpdate(status);
        }
    }

}
