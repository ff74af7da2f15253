/*
 * Defines a hostile undead mob: its attributes, synced child, variant and converting flags,
 * sounds, random equipment and NBT loading. The child flag lives in the data manager. Both
 * setChild and notifyDataManagerChange pass it to updateSizeForChild, which multiplies the stored
 * base width and height through setScaledSize. The constructor's setSize call stores the adult
 * bases and applies scale 1, so it has to run before any child resize. Being a child also changes
 * eye height, Y offset, experience and whether RIDING_BLOCKED_ITEM can be used.
 */
package unnamed;

import dev.xdark.feder.UUIDConversionUtil;

import java.util.UUID;

/**
 * Walking undead with a child form. Width and height are stored as base values and scaled, 0.5 for
 * a child and 1.0 otherwise.
 */
public class Zombie extends AbstractMonster {
    /**
     * Chance attribute bounded to 0..1 with a default of 0.
     */
    protected static final GameAttribute SPAWN_REINFORCEMENTS = (new RangedAttributeImpl((GameAttribute) null, "zombie.spawnReinforcements",
            0.0D, 0.0D, 1.0D)).setDescription("Spawn Reinforcements Chance");
    /**
     * Parsed once when the class loads, so every instance shares the same modifier ID and the same
     * BABY_SPEED_BOOST object.
     */
    private static final UUID BABY_SPEED_BOOST_ID = UUIDConversionUtil.fromString("B9766B59-9566-4402-BC1F-2EE2A276D836");
    private static final AttributeModifierImpl BABY_SPEED_BOOST = new AttributeModifierImpl(BABY_SPEED_BOOST_ID, "Baby speed boost",
            0.5, 1);
    /**
     * The three keys are assigned against Zombie.class and must be registered in entityInit before
     * get2 or set2 reads or writes them.
     */
    private static final EntityDataParameter<Boolean> IS_CHILD = DataManager.assignId(Zombie.class,
            EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Integer> DATA_VARIANT = DataManager.assignId(Zombie.class,
            EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Boolean> IS_CONVERTING = DataManager.assignId(Zombie.class,
            EntityDataSerializers.BOOLEAN);
    /**
     * Held only in this field, not in the data manager; readEntityFromNBT overwrites it from the
     * CanBreakDoors key on each load.
     */
    private boolean canBreakDoors;
    private float baseWidth = -1.0F;
    private float baseHeight;


    public Zombie(World2 world) {
        super(world);
        // Stores the adult bases through the final override below, which also applies them at
        // scale 1 because no positive bases exist yet.
        this.setSize(0.6F, 1.95F);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(35.0D);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(3.0D);
        this.getAttribute(Attributes.ARMOR).setBaseValue(2.0D);
        // Each instance gets its own random base chance in [0, 0.1).
        this.getAttributeMap().registerAttribute(SPAWN_REINFORCEMENTS).setBaseValue(this.rand.nextDouble() * 0.10000000149011612D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Every instance starts as a non-converting adult with variant 0; the flags change later
        // only through setChild, setConverting or the data manager.
        this.getDataManager().register2(IS_CHILD, Boolean.FALSE);
        this.getDataManager().register2(DATA_VARIANT, Integer.valueOf(0));
        this.getDataManager().register2(IS_CONVERTING, Boolean.FALSE);
    }

    public void setConverting(boolean converting) {
        this.getDataManager().set2(IS_CONVERTING, Boolean.valueOf(converting));
    }

    /**
     * Unboxes the stored Boolean, so it depends on entityInit having registered IS_CONVERTING
     * first.
     */
    public boolean isConverting() {
        return (this.getDataManager().get2(IS_CONVERTING));
    }

    public boolean getCanBreakDoors() {
        return canBreakDoors;
    }

    public void setCanBreakDoors(boolean canBreakDoors) {
        this.canBreakDoors = canBreakDoors;
    }

    @Override
    public boolean isChild() {
        return (this.getDataManager().get2(IS_CHILD));
    }

    @Override
    protected int getExperiencePoints(EntityPlayer2 player) {
        if (this.isChild()) {
            // Scales the stored experienceValue by 2.5 and truncates: 5 becomes 12.
            this.experienceValue = (int) ((float) this.experienceValue * 2.5F);
        }

        return super.getExperiencePoints(player);
    }

    public void setChild(boolean child) {
        this.getDataManager().set2(IS_CHILD, Boolean.valueOf(child));
        // Resizes at once; notifyDataManagerChange also resizes when IS_CHILD changes through the
        // data manager.
        if (child) {
            this.updateSizeForChild(true);
        } else {
            this.updateSizeForChild(false);
        }

    }

    @Override
    public void notifyDataManagerChange(EntityDataParameter<?> key) {
        // Covers IS_CHILD updates that do not come through setChild, so the size always follows
        // the flag.
        if (IS_CHILD.equals(key)) {
            this.updateSizeForChild(this.isChild());
        }

        super.notifyDataManagerChange(key);
    }


    @Override
    public void updateLeashState() {
        super.updateLeashState();
    }

    protected boolean isSunSensitive() {
        return true;
    }

    @Override
    public boolean attackFrom(DamageSource2 source, float amount) {
        // Returns false without calling super, so none of the superclass damage handling runs for
        // this entity.
        return false;
    }


    @Override
    protected SoundEvent2 getAmbientSound2() {
        return SoundEvents.UNDEAD_WALKER_AMBIENT;
    }


    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.UNDEAD_WALKER_HURT;
    }


    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.UNDEAD_WALKER_DEATH;
    }


    protected SoundEvent2 getSwimSound() {
        return SoundEvents.UNDEAD_WALKER_SWIM;
    }


    /**
     * Left empty, so walking over any block makes no step sound.
     */
    @Override
    protected void playStepSound(int x, int y, int z, Block2 blockIn) {
    }

    @Override
    public MobType getCreatureAttribute5() {
        return MobType.UNDEAD;
    }


    @Override
    protected void setEquipmentBasedOnDifficulty(LocalDifficulty difficulty) {
        // Super's equipment runs first, and the weapon roll below may then overwrite the MAINHAND
        // slot.
        super.setEquipmentBasedOnDifficulty(difficulty);

        // Weapon chance is 5% on HARD and 1% otherwise. Then one roll in three gives MAIN_WEAPON
        // and two give SECONDARY_WEAPON.
        if (this.rand.nextFloat() < (this.world.getDifficulty() == Difficulty.HARD ? 0.05F : 0.01F)) {
            int i = this.rand.nextInt(3);

            if (i == 0) {
                this.setItemStackToSlot(EquipmentSlot.MAINHAND, new ItemStack2(Items.MAIN_WEAPON));
            } else {
                this.setItemStackToSlot(EquipmentSlot.MAINHAND, new ItemStack2(Items.SECONDARY_WEAPON));
            }
        }

    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);

        // Only a true IsBaby changes the state; false or a missing key leaves it as it is.
        if (nbt.getBoolean("IsBaby")) {
            // setChild also resizes at once, so a loaded child gets its smaller size here.
            this.setChild(true);
        }

        // Read on every load, so the stored value always replaces the current flag.
        this.setCanBreakDoors(nbt.getBoolean("CanBreakDoors"));
    }


    @Override
    public float getEyeHeight() {
        float f = 1.74F;

        // The child check runs on each call, so eye height follows the synced flag without being
        // stored.
        if (this.isChild()) {
            // A child's eyes sit at 1.74 - 0.81 = 0.93.
            f = (float) ((double) f - 0.81D);
        }

        return f;
    }

    @Override
    public boolean canUseItem(ItemStack2 stack) {
        // RIDING_BLOCKED_ITEM is refused only by a child that is riding; every other case goes to
        // super.
        return stack.getItem() == Items.RIDING_BLOCKED_ITEM && this.isChild() && this.isRiding() ? false : super.canUseItem(stack);
    }

    public void updateSizeForChild(boolean child) {
        // A child scales both bases by 0.5 and an adult by 1.0, so switching back restores the
        // full 0.6 by 1.95 size.
        this.setScaledSize(child ? 0.5F : 1.0F);
    }

    @Override
    public final void setSize(float baseWidth, float baseHeight) {
        // baseWidth starts at -1, so the first call with positive bases applies scale 1. Later
        // calls only store the new bases, and they take effect at the next setScaledSize.
        boolean flag = this.baseWidth > 0.0F && this.baseHeight > 0.0F;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;

        if (!flag) {
            this.setScaledSize(1.0F);
        }

    }

    protected final void setScaledSize(float scale) {
        // The scale multiplies the stored bases: a child of 0.6 by 1.95 becomes 0.3 by 0.975.
        super.setSize(this.baseWidth * scale, this.baseHeight * scale);
    }

    @Override
    public double getYOffset() {
        // Depends only on the child flag: a child reports 0 and an adult -0.45.
        return this.isChild() ? 0.0D : -0.45D;
    }

    protected ItemStack2 getDefaultItemStack() {
        // Builds a new stack on each call: one DEFAULT_ITEM, with 2 as the constructor's third
        // argument.
        return new ItemStack2(Items.DEFAULT_ITEM, 1, 2);
    }


}
