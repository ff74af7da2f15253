/*
 * Wolf whose health, begging flag and collar color live in synced entity data, and whose anger is
 * bit 2 of the inherited TAMEABLE_FLAGS. onUpdate advances the tail angle and the shake animation
 * each tick, keeping previous values so the render getters can interpolate with partialTicks. A
 * shake runs only after handleStatusUpdate receives status 8, and it resets once the animation
 * passes 2.0. Taming state sets max health and attack damage, and processInteract handles feeding,
 * dyeing and the taming item before deferring to the superclass.
 */
package unnamed;

/**
 * 一匹の狼を表します。
 * 
 */
public final class WolfEntity extends TameableEntity {

    /**
     * Registered with the current health in entityInit and read by the sound, feeding and
     * tail-curl logic.
     */
    private static final EntityDataParameter<Float> HEALTH_DATA =
            DataManager.assignId(WolfEntity.class, EntityDataSerializers.FLOAT);

    private static final EntityDataParameter<Boolean> BEGGING_DATA =
            DataManager.assignId(WolfEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Holds the dye metadata as an int and defaults to red in entityInit.
     */
    private static final EntityDataParameter<Integer> COLLAR_COLOR_DATA =
            DataManager.assignId(WolfEntity.class, EntityDataSerializers.VARINT);


    /**
     * Eases toward 1 while begging and toward 0 otherwise.
     */
    private float tailAngle;

    private float prevTailAngle;

    /**
     * このエンティティーが水にぬれた直後である場合は true、それ以外の場合は false。
     */
    private boolean shaking;

    /**
     * Set only by status 8 in handleStatusUpdate; the shake animation advances only while this is
     * true.
     */
    private boolean shakeStarted;

    /**
     * Grows by 0.05 per tick during a shake and returns to 0 once the shake ends.
     */
    private float shakeAnimation;

    /**
     * {@link #shakeAnimation} の古い値です。
     */
    private float prevShakeAnimation;


    /**
     * 指定したコンテキストの狼を作成します。
     * 
     * @param world_ エンティティーを作成するコンテキスト
     */
    public WolfEntity(World2 world_) {
        super(world_);
        // A width of 0.6 and a height of 0.85 give an eye height of 0.68 through getEyeHeight.
        setSize(0.6F, 0.85F);
        // setTamed(false) sets the max health base to 8 and the attack damage base to 4.
        setTamed(false);
    }

    /**
     * エンティティーに関する初期パラメータを設定します。
     * 
     */
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        // This is the float 0.3 widened to double.
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
        // Follows the same health rule as setTamed: 20 when tamed and 8 otherwise.
        if (isTamed()) {
            getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(20.0D);
        } else {
            getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0D);
        }

        // ATTACK_DAMAGE is registered here, and setTamed later looks it up with
        // getEntityAttribute.
        getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(2.0D);
    }

    /**
     * このエンティティーの飼い主を設定します。
     * 
     * @param owner_ 設定する飼い主の {@link Entity3}
     */
    @Override
    public void setOwner(EntityLivingBase2 owner_) {
        super.setOwner(owner_);
        // Clearing the owner clears anger, and an owner set on an untamed wolf makes it angry; a
        // tamed wolf keeps its current anger.
        if (owner_ == null) {
            setAngry(false);
        } else if (!isTamed()) {
            setAngry(true);
        }
    }

    /**
     * データー ウォッチャー クラスにオブジェクトを登録します。
     * 
     */
    @Override
    protected void entityInit() {
        super.entityInit();
        dataManager.register2(HEALTH_DATA, Float.valueOf(getHealth()));
        dataManager.register2(BEGGING_DATA, Boolean.valueOf(false));
        dataManager.register2(COLLAR_COLOR_DATA, Integer
                                         .valueOf(EnumDyeColor.RED.getMetadata()));
    }

    /**
     * ブロック上を歩くときの効果音を設定します。
     * 
     */
    @Override
    protected void playStepSound(int x_, int y_, int z_, Block2 block_) {}

    /**
     * ファイル (nbt) からデータを読み出します。
     * 
     * @param compound_ 読みだすタグ (compound)
     */
    @Override
    public void readEntityFromNBT(NBTTagCompound compound_) {
        super.readEntityFromNBT(compound_);
        setAngry(compound_.getBoolean("Angry"));
        // The color is applied only when the key is present; otherwise the red default stays.
        if (compound_.hasKey("CollarColor", 99)) {
            setCollarColor(EnumDyeColor.byMetadata(compound_.getByte("CollarColor")));
        }
    }

    /**
     * ランダムに流れる効果音を取得します。
     * 
     * @return ランダムな効果音
     */
    @Override
    protected SoundEvent2 getAmbientSound() {
        // An angry wolf always growls. Otherwise it barks two times in three. In the remaining
        // third, a tamed wolf whose synced health is below 10 whines, and any other wolf pants.
        return isAngry() ? SoundEvents.WOLF_GROWL
                : rand.nextInt(3) != 0 ? SoundEvents.WOLF_BARK
                        : isTamed()
                          && dataManager.get2(HEALTH_DATA).floatValue() < 10.0F
                                ? SoundEvents.WOLF_WHINE
                                : SoundEvents.WOLF_PANT;
    }

    /**
     * 死亡した時に流す効果音を取得します。
     * 
     * @param source_ 死亡した理由となった {@link DamageSource2}
     * @return 流す効果音
     */
    @Override
    protected SoundEvent2 getDeathSound(DamageSource2 source_) {
        return SoundEvents.WOLF_DEATH;
    }

    /**
     * 損傷した時、または無敵でない場合に流す効果音を取得します。
     * 
     * @return 流す効果音
     */
    @Override
    protected SoundEvent2 getHurtSound() {
        return SoundEvents.WOLF_HURT;
    }

    /**
     * 効果音の音量を取得します。
     * 
     * @return 効果音の音量
     */
    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    /**
     * このエンティティーのリードの状態を更新します。
     * 
     */
    @Override
    public void updateLeashState() {
        super.updateLeashState();
    }

    /**
     * 各ゲーム刻みで呼び出され、エンティティーを変更します。
     * 
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        // The previous value is saved before the update so that getTailAngle can interpolate
        // between ticks.
        prevTailAngle = tailAngle;

        if (isBegging()) {
            // Each tick closes 40% of the gap: starting from 0 while begging, the angle goes 0.4,
            // 0.64, 0.784.
            tailAngle += (1.0F - tailAngle) * 0.4F;
        } else {
            tailAngle += (0.0F - tailAngle) * 0.4F;
        }

        // Getting wet marks the wolf as shaking and zeroes the animation, but does not start it.
        if (isWet()) {
            shaking = true;
            shakeStarted = false;
            shakeAnimation = 0.0F;
            prevShakeAnimation = 0.0F;
        } else if ((shaking || shakeStarted) && shakeStarted) {
            prevShakeAnimation = shakeAnimation;
            shakeAnimation += 0.05F;

            // The test uses the previous value, so the reset happens on the tick after
            // shakeAnimation reaches about 2.0, roughly 41 ticks. Afterwards shakeAnimation is 0,
            // so the splash block below is skipped.
            if (prevShakeAnimation >= 2.0F) {
                shaking = false;
                shakeStarted = false;
                prevShakeAnimation = 0.0F;
                shakeAnimation = 0.0F;
            }

            // splashCount is sin((s−0.4)π)·7 truncated. At s=0.9 it is 7, and near s=1.4 it is 0.
            // Between 1.4 and 2.0 the value is negative, so the loop does not run.
            if (shakeAnimation > 0.4F) {
                // Splashes are spawned 0.8 above the entity's y position.
                float waterLevel = (float) getPositionVector().y;
                int splashCount =
                        (int) (MathHelper.sin((shakeAnimation - 0.4F) * (float) Math.PI) * 7.0F);

                for (int j = 0; j < splashCount; j++) {
                    // Offsets fall within ±half the width, which is ±0.3 at width 0.6.
                    float f1 =
                            (rand.nextFloat() * 2.0F - 1.0F)
                                    * width.get() * 0.5F;
                    float f2 =
                            (rand.nextFloat() * 2.0F - 1.0F)
                                    * width.get() * 0.5F;
                    world.spawnParticle(EnumParticleTypes.WATER_SPLASH,
                            posX + f1, waterLevel + 0.8F, posZ + f2, motionX.get(),
                            motionY.get(), motionZ.get(), new int[0]);
                }
            }
        }
    }

    /**
     * 狼が水気を振り払おうとしているかどうかを返します。
     * 
     * @return 水を振り払おうとしているかどうか
     */
    public boolean isShaking() {
        return shaking;
    }

    /**
     * 狼の水気を振り払う行動のアニメーションを取得します。
     * 
     * @param partialTicks_ 部分的な刻みを再生します
     * @return このアニメーションがどのような進捗をしているか
     */
    public float getShakeAnimation(float partialTicks_) {
        // Maps shake progress 0 to 2 onto 0.75 to 1.0; for example, a progress of 1 gives 0.75 +
        // 0.125 = 0.875.
        return 0.75F
                + (prevShakeAnimation
                        + (shakeAnimation - prevShakeAnimation)
                                * partialTicks_)
                / 2.0F * 0.25F;
    }

    /**
     * 本体の角度を取得します。
     * 
     * @param partialTicks_ 部分的な刻みを再生します
     * @param angle_ 進捗に加算するオフセット
     * @return 本体の角度
     */
    public float getBodyAngle(float partialTicks_, float angle_) {
        // angle_ shifts the phase, and dividing by 1.8 makes progress cover a shake value of 0 to
        // 1.8 before it is clamped to [0, 1].
        float progress = (prevShakeAnimation
                + (shakeAnimation - prevShakeAnimation)
                        * partialTicks_
                + angle_) / 1.8F;

        if (progress < 0.0F) {
            progress = 0.0F;
        } else if (progress > 1.0F) {
            progress = 1.0F;
        }

        // The first sine rises and falls once over the range, and the second oscillates 5.5 times,
        // so the result is at most 0.15π in size. At progress 0.5 it is 1 × sin(5.5π) × 0.15π =
        // −0.15π.
        return MathHelper.sin(progress * (float) Math.PI)
                * MathHelper.sin(progress * (float) Math.PI * 11.0F) * 0.15F * (float)Math.PI;
    }

    /**
     * 尻尾の角度を取得します。
     * 
     * @param partialTicks_ 部分的な刻みを再生します
     * @return 尻尾の角度
     */
    public float getTailAngle(float partialTicks_) {
        // The interpolated tail angle, which lies between 0 and 1, is scaled to at most 0.15π
        // radians.
        return (prevTailAngle + (tailAngle - prevTailAngle) * partialTicks_) * 0.15F * (float)Math.PI;
    }

    /**
     * 狼の目の高さを取得します。
     * 
     * @return 目の高さ
     */
    @Override
    public float getEyeHeight() {
        return height.get() * 0.8F;
    }

    /**
     * 上方向を向く速さを取得します。
     * 
     * @return 上方向を向く速さ
     */
    @Override
    public int getVerticalFaceSpeed() {
        // A sitting wolf uses a fixed vertical face speed of 20.
        return isSitting() ? 20 : super.getVerticalFaceSpeed();
    }

    /**
     * 損傷を与えます。
     * 
     * @param source_ 損傷を与える {@link DamageSource2}
     * @param amount_ 与える損傷量
     * @return 損傷を与えたかどうか
     */
    @Override
    public boolean attackEntityFrom(DamageSource2 source_, float amount_) {
        if (isInvulnerableTo(source_)) {
            return false;
        } else {
            Entity2 entity = source_.getTrueSource();

            // Damage whose true source is neither a player nor an arrow is changed to
            // (amount+1)/2: 7 becomes 4, and 0.5 becomes 0.75. With a null true source the amount
            // is unchanged.
            if (entity != null && !(entity instanceof EntityPlayer2)
                    && !(entity instanceof AbstractArrow)) {
                amount_ = (amount_ + 1.0F) / 2.0F;
            }

            return super.attackEntityFrom(source_, amount_);
        }
    }

    /**
     * 飼いならされているかどうかを設定します。
     * 
     * @param tamed_ 飼いならされているかどうか
     */
    @Override
    public void setTamed(boolean tamed_) {
        super.setTamed(tamed_);
        if (tamed_) {
            getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(20.0D);
        } else {
            getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0D);
        }

        // Attack damage is 4 whether tamed or not.
        getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(4.0D);
    }

    /**
     * プレイヤーがこのエンティティーに対して右クリックをします。
     * 
     * @param player_ 右クリックをする {@link Player}
     * @param hand_ クリックしたときに使用した手
     * @return このエンティティーが呼応したかどうか
     */
    @Override
    public boolean processInteract(EntityPlayer2 player_, Hand hand_) {
        ItemStack2 stack = player_.getHeldItem(hand_);

        if (isTamed()) {
            if (!stack.isEmpty()) {
                if (stack.getItem() instanceof FoodItem) {
                    FoodItem food = (FoodItem) stack.getItem();

                    // Feeding needs a favorite meat and synced health below 20, and it heals by
                    // the food's nutrition. Creative players keep the item.
                    if (food.isWolfsFavoriteMeat()
                            && dataManager.get2(HEALTH_DATA).floatValue() < 20.0F) {
                        if (!player_.capabilities.isCreativeMode) {
                            stack.shrink(1);
                        }

                        heal(food.getNutrition(stack));
                        return true;
                    }
                } else if (stack.getItem()
                        == Items.DYE) {
                    // The color comes from the stack metadata. A dye matching the current collar
                    // falls through to the superclass.
                    EnumDyeColor color = EnumDyeColor.byMetadata(stack.getMetadata());

                    if (color != getCollarColor()) {
                        setCollarColor(color);

                        if (!player_.capabilities.isCreativeMode)
                            stack.shrink(1);

                        return true;
                    }
                }
            }
        } else if (stack.getItem() == Items.TAMING_ITEM && !isAngry()) {
            if (!player_.capabilities.isCreativeMode) {
                stack.shrink(1);
            }

            return true;
        }

        // Every other case, including a tamed wolf approached with an empty hand, goes to the
        // superclass.
        return super.processInteract(player_, hand_);
    }

    /**
     * エンティティーの行動ステータスが変更された旨を警告します。
     * 
     * @param id_ イベントの生 {@code byte}
     */
    @Override
    public void handleStatusUpdate(byte id_) {
        // Status 8 starts a shake from zero; every other status goes to the superclass.
        if (id_ == 8) {
            shakeStarted = true;
            shakeAnimation = 0.0F;
            prevShakeAnimation = 0.0F;
        } else {
            super.handleStatusUpdate(id_);
        }
    }

    /**
     * 狼の尻尾のぐにゃり効果を取得します。
     * 
     * @return 狼の尻尾のぐにゃり効果
     */
    public float getTailCurl() {
        // Anger gives a fixed curl, and so does being untamed. For a tamed wolf the curl is (0.55
        // − missing health × 0.02)π: with a max of 20, health 20 gives 0.55π and health 10 gives
        // 0.35π.
        return isAngry() ? 1.5393804F
                : isTamed() ? (0.55F - (getMaxHealth() - dataManager.get2(HEALTH_DATA)
                        .floatValue()) * 0.02F) * (float)Math.PI : 0.62831855F;
    }

    /**
     * 指定した項目が繁殖用に使用できるかどうかを取得します。
     * 
     * @param stack_ 繁殖に使用したい項目
     * @return 繁殖に使用できるかどうか
     */
    @Override
    public boolean isBreedingItem(ItemStack2 stack_) {
        return stack_.getItem() instanceof FoodItem
                && ((FoodItem) stack_.getItem()).isWolfsFavoriteMeat();
    }

    /**
     * 生成されたモブの最大件数を取得します。
     * 
     * @return 生成されたモブの最大件数
     */
    @Override
    public int getMaxSpawnedInChunk() {
        return 8;
    }

    /**
     * このエンティティーが怒っているかどうかを取得します。
     * {@code TameableEntity.TAMEABLE_FLAGS} のビット 2 が立っている場合は true で、それ以外の場合は false となります。
     * 
     * @return 怒っているかどうか
     */
    public boolean isAngry() {
        return (dataManager.get2(TAMEABLE_FLAGS).byteValue() & 2) != 0;
    }

    /**
     * このエンティティーを、怒っている状態を映し出すように設定します。
     * 
     * @param angry_ 怒っているかどうか
     */
    public void setAngry(boolean angry_) {
        byte bval = dataManager.get2(TAMEABLE_FLAGS).byteValue();

        if (angry_) {
            dataManager.set2(TAMEABLE_FLAGS, Byte.valueOf((byte) (bval | 2)));
        } else {
            // −3 is the inverse of 2, so only the anger bit is cleared and the other flags are
            // kept.
            dataManager.set2(TAMEABLE_FLAGS, Byte.valueOf((byte) (bval & -3)));
        }
    }

    /**
     * 首輪の色を取得します。
     * 
     * @return 色
     */
    public EnumDyeColor getCollarColor() {
        // The & 15 keeps the low four bits, so the value stays within 0 to 15.
        return EnumDyeColor.byMetadata(dataManager.get2(COLLAR_COLOR_DATA).intValue() & 15);
    }

    /**
     * 首輪の色を設定します。
     * 
     * @param color_ 設定する色
     */
    public void setCollarColor(EnumDyeColor color_) {
        dataManager.set2(COLLAR_COLOR_DATA, Integer.valueOf(color_.getMetadata()));
    }

    /**
     * 狼が懇願の状態にあるかどうかを設定します。
     * 
     * @param begging_ 懇願の状態かどうか
     */
    public void setBegging(boolean begging_) {
        dataManager.set2(BEGGING_DATA, Boolean.valueOf(begging_));
    }

    /**
     * 指定した相手と交配できるかどうかを取得します。
     * 
     * @param other_ 交配の相手
     * @return 交配できるかどうか
     */
    @Override
    public boolean canMateWith(BreedableAnimal other_) {
        // Both wolves must be tamed and in love, and the other wolf must not be sitting. This
        // wolf's own sitting state is not checked.
        if (other_ == this) {
            return false;
        } else if (!isTamed()) {
            return false;
        } else if (!(other_ instanceof WolfEntity)) {
            return false;
        } else {
            WolfEntity wolf = (WolfEntity) other_;
            if (!wolf.isTamed()) {
                return false;
            } else if (wolf.isSitting()) {
                return false;
            } else {
                return isInLove() && wolf.isInLove();
            }
        }
    }

    /**
     * 狼が懇願の状態にあるかどうかを返します。
     * 
     * @return 懇願の状態かどうか
     */
    public boolean isBegging() {
        return dataManager.get2(BEGGING_DATA).booleanValue();
    }

    /**
     * 指定した {@code player_} がこのエンティティーをリードにつなぐことができるかどうかを返します。
     * 怒っている場合は false を返します。
     * 
     * @param player_ 検査するプレイヤー
     * @return 接続できるかどうか
     */
    @Override
    public boolean canBeLeashedTo(EntityPlayer2 player_) {
        // An angry wolf cannot be leashed, whatever the superclass allows.
        return !isAngry() && super.canBeLeashedTo(player_);
    }
}
