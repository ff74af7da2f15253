/*
 * Undead horse with fixed health and speed, a random jump strength and zombie-horse sounds. Its
 * processInteract sends horse food to the superclass in every case and refuses any other
 * interaction while untamed. For a tame adult it routes sneaking, chests, item interactions and
 * empty-handed clicks to onPlayerInteraction, the stack itself or copyEntityState.
 */
package unnamed;

/**
 * Zombie となる Horse を表します。
 * 
 */
public final class ZombieHorse extends TameableHorse {

    /**
     * 指定したコンテキストに Zombie Horse を作成します。
     * 
     * @param world_ エンティティーを作成するコンテキスト
     */
    public ZombieHorse(World2 world_) {
        super(world_);
    }

    /**
     * エンティティーに関する初期パラメータを設定します。
     * 
     */
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        // Max health is 15, and the speed is the float 0.2 widened to double.
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(15.0D);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
        // Jump strength is rolled separately for each entity.
        getEntityAttribute(JUMP_STRENGTH).setBaseValue(randomJumpStrength());
    }

    /**
     * このエンティティーの特分な {@link MobType} タイプを取得します。Undead を返します。
     * 
     * @return {@code UNDEAD}
     */
    @Override
    public MobType getMonsterType() {
        return MobType.UNDEAD;
    }

    /**
     * ランダムに流れる効果音を取得します。
     * 
     * @return ランダムな効果音
     */
    @Override
    protected SoundEvent2 getAmbientSound() {
        // The superclass result is discarded, and only the zombie horse sound is returned; the
        // hurt and death sounds below work the same way.
        super.getAmbientSound();
        return SoundEvents.ZOMBIE_HORSE_AMBIENT;
    }

    /**
     * 損傷した時、または無敵でない場合に流す効果音を取得します。
     * 
     * @return 流す効果音
     */
    @Override
    protected SoundEvent2 getHurtSound() {
        super.getHurtSound();
        return SoundEvents.ZOMBIE_HORSE_HURT;
    }

    /**
     * 死亡した時に流す効果音を取得します。
     * 
     * @param source_ 死亡した理由となった {@link DamageSource2}
     * @return 流す効果音
     */
    @Override
    protected SoundEvent2 getDeathSound(DamageSource2 source_) {
        super.getDeathSound(source_);
        return SoundEvents.ZOMBIE_HORSE_DEATH;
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
        boolean stackNotEmpty = !stack.isEmpty();

        // Horse food is checked before taming, so an untamed horse can still be fed through the
        // superclass.
        if (stackNotEmpty && stack.getItem() == Items.HORSE_FOOD) {
            return super.processInteract(player_, hand_);
        } else if (!isTame()) {
            // An untamed horse rejects every other interaction.
            return false;
        } else if (isChild()) {
            return super.processInteract(player_, hand_);
        } else if (player_.isSneaking()) {
            // Sneaking calls onPlayerInteraction even when the player holds an item.
            onPlayerInteraction(player_);
            return true;
        } else if (isBeingRidden()) {
            return super.processInteract(player_, hand_);
        } else {
            if (stackNotEmpty) {
                if (!isChested() && stack.getItem() == Items.CHEST) {
                    // A chest offered to a horse without one calls onPlayerInteraction, and the
                    // chest is not shrunk in this method.
                    onPlayerInteraction(player_);
                    return true;
                }

                if (stack.interactWithEntity(player_, this, hand_)) {
                    return true;
                }
            }

            // Reached with an empty hand, or with an item that did not interact; the interaction
            // is always reported as handled.
            copyEntityState(player_);
            return true;
        }
    }
}
