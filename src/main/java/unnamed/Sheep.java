/*
 * Defines a breedable mob whose wool colour and sheared flag share one synced byte: the low four
 * bits hold the dye metadata and bit 16 marks shearing. A per-colour tint table is built at class
 * load. An eating animation runs for 40 ticks after status byte 10; updateLeashState counts it
 * down, and the two animation getters read it.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

public final class Sheep extends BreedableAnimal {

    private static final EntityDataParameter<Byte> DATA_WOOL = DataManager.assignId(Sheep.class, EntityDataSerializers.BYTE);
    private static final Map<EnumDyeColor, float[]> COLOR_TINTS = new EnumMap<>(EnumDyeColor.class);

    static {
        // Each colour's tint is its RGB scaled to 75%; a new array is built for every colour.
        for (EnumDyeColor color : EnumDyeColor.VALUES) {
            COLOR_TINTS.put(color, computeTint(color));
        }
        // Replaces the computed white entry with fixed values, after the loop so it is not
        // overwritten.
        COLOR_TINTS.put(EnumDyeColor.WHITE, new float[]{0.9019608f, 0.9019608f, 0.9019608f});
    }

    private int eatAnimTicks;


    private static float[] computeTint(EnumDyeColor color) {
        float[] ci = color.getRgb();
        return new float[]{ci[0] * 0.75f, ci[1] * 0.75f, ci[2] * 0.75f};
    }

    /**
     * Returns the precomputed tint.
     *
     * @param color Color.
     * @return Tint.
     */
    public static float[] getTint(EnumDyeColor color) {
        return COLOR_TINTS.get(color);
    }

    public Sheep(World2 world) {
        super(world);
        setSize(0.9f, 1.3f);
    }

    @Override
    public void updateLeashState() {
        // Counts down by one per update and never below 0, before the parent update.
        eatAnimTicks = Math.max(0, eatAnimTicks - 1);
        super.updateLeashState();
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23000000417232513);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        dataManager.register(DATA_WOOL, (byte) 0);
    }

    @Override
    public void handleStatusUpdate(byte b0) {
        if (b0 == 10) {
            eatAnimTicks = 40;
        } else {
            super.handleStatusUpdate(b0);
        }
    }

    public float getEatAnimation(float f) {
        // Returns 0 when idle and 1 from tick 36 down to 4. It ramps over the first four ticks and
        // the last four: at 38 with partial 0.5 it gives 0.625, and at 2 with partial 0.5 it gives
        // 0.375.
        if (eatAnimTicks <= 0) {
            return 0.0f;
        } else if (eatAnimTicks >= 4 && eatAnimTicks <= 36) {
            return 1.0f;
        } else {
            return eatAnimTicks < 4 ? (eatAnimTicks - f) / 4.0f : -(eatAnimTicks - 40 - f) / 4.0f;
        }
    }

    public float getHeadEatAngle(float f) {
        if (eatAnimTicks > 4 && eatAnimTicks <= 36) {
            // Between ticks 36 and 5 the angle swings sinusoidally by up to 0.2199115 around the
            // base angle. On the outer ticks it holds the base angle, and when idle it returns the
            // pitch converted to radians.
            float f1 = (eatAnimTicks - 4 - f) / 32.0f;
            return 0.62831855F + 0.2199115F * MathHelper.sin(f1 * 28.7F);
        } else {
            return eatAnimTicks > 0 ? 0.62831855F : rotationPitch * 0.017453292F;
        }
    }

    @Override
    public boolean processInteract(EntityPlayer2 entityhuman, Hand enumhand) {
        ItemStack2 itemstack = entityhuman.getHeldItem(enumhand);
        // Damages the shears by 1 only for an unsheared adult; this method does not shear, and the
        // parent is consulted in every case.
        if (itemstack.getItem() == Items.SHEARS && !isSheared() && !isChild()) {
            itemstack.damageItem(1, entityhuman);
        }
        return super.processInteract(entityhuman, enumhand);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        setSheared(nbt.getBoolean("Sheared"));
        setColor(EnumDyeColor.byMetadata(nbt.getByte("Color")));
    }

    @Override
    protected SoundEvent2 getAmbientSound() {
        return SoundEvents.SHEEP_AMBIENT;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.SHEEP_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.SHEEP_DEATH;
    }

    @Override
    protected void playStepSound(int i, int j, int k, Block2 block) {
    }

    public EnumDyeColor getColor() {
        // Only the low four bits form the colour.
        return EnumDyeColor.byMetadata(dataManager.get2(DATA_WOOL) & 15);
    }

    public void setColor(EnumDyeColor color) {
        byte b = dataManager.get2(DATA_WOOL);
        // Keeps the upper bits (mask 240) and replaces the low four: byte 0x13 (sheared, colour 3)
        // set to colour 14 becomes 0x1E.
        dataManager.set(DATA_WOOL, (byte) (b & 240 | color.getMetadata() & 15));
    }

    public boolean isSheared() {
        // Bit 16 is the sheared flag, independent of the colour bits.
        return (dataManager.get2(DATA_WOOL) & 16) != 0;
    }

    public void setSheared(boolean sheared) {
        byte b0 = dataManager.get2(DATA_WOOL);
        if (sheared) {
            dataManager.set(DATA_WOOL, (byte) (b0 | 16));
        } else {
            // -17 is every bit except 16, so only the sheared flag is cleared.
            dataManager.set(DATA_WOOL, (byte) (b0 & -17));
        }
    }

    public static EnumDyeColor randomColor(Random random) {
        // One roll in 0..99 gives black, gray and silver 5% each and brown 3%. The remaining 82%
        // is white, except for a 1-in-500 second roll that gives pink.
        int i = random.nextInt(100);
        if (i < 5) {
            return EnumDyeColor.BLACK;
        } else if (i < 10) {
            return EnumDyeColor.GRAY;
        } else if (i < 15) {
            return EnumDyeColor.SILVER;
        } else if (i < 18) {
            return EnumDyeColor.BROWN;
        } else {
            return random.nextInt(500) == 0 ? EnumDyeColor.PINK : EnumDyeColor.WHITE;
        }
    }

    @Override
    public float getEyeHeight() {
        // At the constructor's height of 1.3 the eye sits at 1.235.
        return 0.95f * height.get();
    }
}
