/*
 * Tracks whether a living entity is a child through one synced boolean and shrinks its collision
 * box to half size while that flag is set. setAge writes the flag and the local age field, then
 * resizes. onDataChanged repeats the resize when the flag arrives through data sync. setSize only
 * records base dimensions, and scaleSize multiplies them, so each resize starts from the stored
 * base. addAge moves the age toward zero and can add the change to forcedAge, while happyTicks
 * drives a short particle burst in updateLeashState.
 */
package unnamed;

public abstract class AgeableEntity extends BaseLivingEntity {
    /**
     * Synced child flag, where true means child. It is registered as false in entityInit.
     */
    private static final EntityDataParameter<Boolean> childKey = DataManager.<Boolean>assignId(AgeableEntity.class, EntityDataSerializers.BOOLEAN);
    protected int age;
    protected int forcedAge;
    protected int happyTicks;
    /**
     * Starts at -1 so that setSize can detect its first call with a positive width.
     */
    private float baseWidth = -1.0F;
    private float baseHeight;

    public AgeableEntity(World2 worldIn) {
        super(worldIn);
    }

    @Override
    public boolean processInteract(EntityPlayer2 player, Hand hand) {
        // Reports the interaction as handled only when the held item is a spawn egg. No other
        // effect happens here.
        return player.getHeldItem(hand).getItem() == Items.SPAWN_EGG;
    }

    protected boolean isEntityOfClass(ItemStack2 stack, Class<? extends Entity2> clazz) {
        if (stack.getItem() != Items.SPAWN_EGG) {
            return false;
        } else {
            // Looks up the class registered for the egg's entity type. An unregistered type gives
            // null and therefore false.
            Class<?> oclass = (Class<?>) ClassRegistry.entityClasses.get(SpawnEggItem.getEntityType(stack));
            return oclass != null && clazz == oclass;
        }
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(childKey, Boolean.valueOf(false));
    }

    // Only the child flag is synced, so this yields -1 for children and 1 otherwise.
    public int getAge() {
        return this.dataManager.get2(childKey).booleanValue() ? -1 : 1;
    }

    /**
     * Trace for a child: getAge is -1 and ticks is 1, so i is 19, which is over zero and is cut to
     * 0. onBecomeAdult fires because j < 0, k is 1, and setAge(0) clears the child flag. For an
     * adult with ticks -1, i is -19 and the entity becomes a child.
     */
    public void addAge(int ticks, boolean updateForcedAge) {
        int i = this.getAge();
        int j = i;
        // Each unit of ticks is worth 20 age points.
        i = i + ticks * 20;

        if (i > 0) {
            i = 0;

            if (j < 0) {
                this.onBecomeAdult();
            }
        }

        int k = i - j;
        this.setAge(i);

        if (updateForcedAge) {
            // The actual change k, after the cut to 0, is added to forcedAge.
            this.forcedAge += k;

            if (this.happyTicks == 0) {
                // Starts a 40-tick particle burst unless one is already running.
                this.happyTicks = 40;
            }
        }

        if (this.getAge() == 0) {
            this.setAge(this.forcedAge);
        }
    }

    public void ageBy(int seconds) {
        this.addAge(seconds, false);
    }

    public void setAge(int age) {
        // Only the sign is synced: a negative age means child, and 0 or more means adult.
        this.dataManager.set2(childKey, Boolean.valueOf(age < 0));
        this.age = age;
        // isChild reads the flag written just above, so the size matches the new age.
        this.setChildSize(this.isChild());
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        // setAge runs before forcedAge is loaded, so the resize uses the saved Age only.
        this.setAge(compound.getInteger("Age"));
        this.forcedAge = compound.getInteger("ForcedAge");
    }

    @Override
    public void onDataChanged(EntityDataParameter<?> key) {
        if (childKey.equals(key)) {
            this.setChildSize(this.isChild());
        }

        super.onDataChanged(key);
    }

    @Override
    public void updateLeashState() {
        super.updateLeashState();

        if (this.happyTicks > 0) {
            // Over 40 ticks this fires on every fourth tick, giving 10 particles. Each is spread
            // within plus or minus width horizontally, and from 0.5 to 0.5 plus height above posY.
            if (this.happyTicks % 4 == 0) {
                this.world.spawnParticle(EnumParticleTypes.VILLAGER_HAPPY, this.posX + (double) (this.rand.nextFloat() * this.width.get() * 2.0F) - (double) this.width.get(), this.posY + 0.5D + (double) (this.rand.nextFloat() * this.height.get()), this.posZ + (double) (this.rand.nextFloat() * this.width.get() * 2.0F) - (double) this.width.get(), 0.0D, 0.0D, 0.0D, new int[0]);
            }

            --this.happyTicks;
        }
    }

    protected void onBecomeAdult() {
    }

    @Override
    public boolean isChild() {
        return this.getAge() < 0;
    }

    public void setChildSize(boolean isChild) {
        this.scaleSize(isChild ? 0.5F : 1.0F);
    }

    @Override
    public final void setSize(float width, float height) {
        // True once an earlier call has stored a positive base width.
        boolean flag = this.baseWidth > 0.0F;
        this.baseWidth = width;
        this.baseHeight = height;

        // The first call applies the base size at full scale.
        if (!flag) {
            // Later calls only store the new base. It takes effect at the next scaleSize, for
            // example through setChildSize.
            this.scaleSize(1.0F);
        }
    }

    protected final void scaleSize(float scale) {
        // Example: a base of 0.9 by 1.4 at scale 0.5 gives 0.45 by 0.7.
        super.setSize(this.baseWidth * scale, this.baseHeight * scale);
    }
}
