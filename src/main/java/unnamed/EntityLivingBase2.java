/*
 * Models a living entity on the client: health, hand state, potion colour and arrow count live in
 * the data manager, while attributes, potion effects, arm swing, hurt and death timers and
 * movement are kept locally. The constructor registers attributes before setting health, because
 * getMaxHealth reads the MAX_HEALTH attribute. Each tick, onUpdate runs the parent update, then
 * updateActiveHand and onLivingUpdate (server interpolation, jumping, travel), then turns the
 * body; onEntityUpdate counts down the hurt, revenge and air timers and updates potion effects.
 * Many hooks come as chains of defaults that each call the next, so a subclass may override any
 * name in a chain.
 */
package unnamed;

import ru.cristalix.core.datasync.EntityScaleData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Base of entities that live: health, attributes, potion effects, equipment, hands, arm swing,
 * hurt and death animation, head and body rotation, and walking/jumping movement.
 */
public abstract class EntityLivingBase2 extends Entity2 implements dev.xdark.clientapi.entity.EntityLivingBase {
    /** Bit 1: a hand is active; bit 2: the off hand is the active one. */
    protected static final EntityDataParameter<Byte> HAND_STATE = DataManager.assignId(EntityLivingBase2.class, EntityDataSerializers.BYTE);
    /**
     * Synced through the data manager; setHealth always clamps it to between 0 and the current max
     * health.
     */
    private static final EntityDataParameter<Float> HEALTH = DataManager.assignId(EntityLivingBase2.class, EntityDataSerializers.FLOAT);
    /**
     * A packed RGB colour read in updatePotionEffects; a value of 0 or below shows no swirl
     * particles.
     */
    private static final EntityDataParameter<Integer> POTION_EFFECTS = DataManager.assignId(EntityLivingBase2.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Boolean> HIDE_PARTICLES = DataManager.assignId(EntityLivingBase2.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Integer> ARROW_COUNT_IN_ENTITY = DataManager.assignId(EntityLivingBase2.class, EntityDataSerializers.VARINT);

    /**
     * Created on first request in getAttributeMap rather than by an initializer, so a call made at
     * any point of construction finds a map.
     */
    private AttributeMapBase attributeMap;
    /**
     * One effect per potion: adding a second effect of the same potion combines it into the stored
     * one instead of replacing it.
     */
    private final Map<Potion2, PotionEffect> activePotionsMap = new HashMap<>();
    public boolean isSwingInProgress;
    public Hand swingingHand;
    /**
     * Ticks into the current swing; swingArm sets it to -1 so the next updateArmSwingProgress
     * brings it to 0.
     */
    public int swingProgressInt;
    public int arrowHitTimer;
    public int hurtTime;
    public int maxHurtTime;
    public float attackedAtYaw;
    public int deathTime;
    public float prevSwingProgress;
    public float swingProgress;
    public float prevLimbSwingAmount;
    public float limbSwingAmount;
    public float limbSwing;
    /**
     * attackEntityFrom sets hurtResistantTime to this; while more than half of it (over 10 ticks)
     * remains, only damage above lastDamage gets through.
     */
    public int maxHurtResistantTime = 20;
    public float prevCameraPitch;
    public float cameraPitch;
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public float rotationYawHead;
    public float prevRotationYawHead;
    /**
     * The friction travel uses while airborne, in place of the ground speed.
     */
    public final MutableFloat jumpMovementFactor = new MutableFloat(0.02F);
    protected EntityPlayer2 attackingPlayer;
    /**
     * Set to 100 when a player hits; onEntityUpdate counts it down and clears attackingPlayer once
     * it reaches 0.
     */
    protected int recentlyHit;
    protected boolean dead;
    public int idleTime;
    public int entityAge;
    public int despawnTimer;
    protected float lastDamage;
    protected boolean isJumping;
    public final MutableFloat moveStrafing = new MutableFloat(0.0F);
    public final MutableFloat moveVertical = new MutableFloat(0.0F);
    public final MutableFloat moveForward = new MutableFloat(0.0F);
    protected float randomYawVelocity;
    /**
     * Steps left in the current interpolation; each onLivingUpdate moves 1/n of the way to the
     * target and then decrements it.
     */
    public int newPosRotationIncrements;
    /** When set, the next ambient sound waits a full talk interval again. */
    public boolean resetTalkInterval;
    public double interpolationX;
    public double interpolationY;
    public double interpolationZ;
    public double interpolationYaw;
    public double interpolationPitch;
    public int interpolationSteps;
    private EntityLivingBase2 revengeTarget;
    /**
     * The ticksExisted value when the revenge target was set; the target is dropped more than 100
     * ticks later.
     */
    private int revengeTimer;
    private EntityLivingBase2 lastAttackedEntity;
    /**
     * Ground speed returned by getAIMoveSpeed and scaled into the walking friction by travel.
     */
    private float landMovementFactor;
    /**
     * Jump cooldown: set to 10 after a jump, counted down in onLivingUpdate, and reset to 0 when
     * the jump input is released.
     */
    private int jumpTicks;
    private float absorptionAmount;
    /**
     * Compared by identity with the held stack in updateActiveHand, so it must be the same object
     * the hand holds.
     */
    protected ItemStack2 activeItemStack = ItemStack2.EMPTY;
    protected int activeItemStackUseCount;

    public EntityLivingBase2(World2 world) {
        super(world);
        // Attributes must exist before setHealth, which clamps against MAX_HEALTH; with this order
        // health starts at max health.
        this.applyEntityAttributes();
        this.setHealth(this.getMaxHealth());
        this.preventEntitySpawning = true;
        // Starting yaw is a random value from 0 up to 2π, and the head starts facing the same way.
        this.rotationYaw = (float) (Math.random() * (Math.PI * 2.0D));
        this.rotationYawHead = this.rotationYaw;
        this.stepHeight.set(0.6F);
    }

    @Override
    protected void entityInit() {
        // Registers this class's synced values with their defaults (no hand active, no potion
        // colour, no arrows, health 1) before the parent's.
        this.dataManager.register2(HAND_STATE, (byte) 0);
        this.dataManager.register2(POTION_EFFECTS, 0);
        this.dataManager.register2(HIDE_PARTICLES, false);
        this.dataManager.register2(ARROW_COUNT_IN_ENTITY, 0);
        this.dataManager.register2(HEALTH, 1.0F);
        this.dataManager.register2(DataParameters.SPECIAL, false);
        this.dataManager.register2(DataParameters.SCALE, new EntityScaleData(1.0D, 1.0D, 1.0D));
        super.entityInit();
    }

    /** Registers the attributes every living entity has; subclasses add theirs after super. */
    protected void applyEntityAttributes() {
        this.getAttributeMap().registerAttribute(Attributes.MAX_HEALTH);
        this.getAttributeMap().registerAttribute(Attributes.KNOCKBACK_RESISTANCE);
        this.getAttributeMap().registerAttribute(Attributes.MOVEMENT_SPEED);
        this.getAttributeMap().registerAttribute(Attributes.ARMOR);
        this.getAttributeMap().registerAttribute(Attributes.ARMOR_TOUGHNESS);
        // Mobs set these two without registering them; others never read them.
        this.getAttributeMap().registerAttribute(Attributes.FOLLOW_RANGE);
        this.getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE);
        // Runs after the base set, so a subclass sees the common attributes already registered.
        this.registerAttributes();
    }

    /** Second hook for attributes, run at the end of applyEntityAttributes. */
    protected void registerAttributes() {
    }

    public AttributeMapBase getAttributeMap() {
        if (this.attributeMap == null) {
            this.attributeMap = new AttributeMapBase();
        }
        return this.attributeMap;
    }

    public AttributeInstance getEntityAttribute(GameAttribute attribute) {
        return this.getAttributeMap().getAttributeInstance(attribute);
    }

    public AttributeInstance getAttribute(GameAttribute attribute) {
        return this.getEntityAttribute(attribute);
    }

    public AttributeInstance getAttributeInstance(GameAttribute attribute) {
        return this.getEntityAttribute(attribute);
    }

    public int getTotalArmorValue() {
        AttributeInstance armor = this.getEntityAttribute(Attributes.ARMOR);
        // Floors the attribute value, so an armor of 7.9 counts as 7; an entity with no ARMOR
        // instance has 0.
        return armor == null ? 0 : MathHelper.floor(armor.getValue());
    }

    public final float getHealth() {
        return this.dataManager.get2(HEALTH);
    }

    public void setHealth(float health) {
        // With max health 20, setting 25 stores 20 and setting -3 stores 0.
        this.dataManager.set2(HEALTH, MathHelper.clamp(health, 0.0F, this.getMaxHealth()));
    }

    public final float getMaxHealth() {
        return (float) this.getEntityAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public void heal(float amount) {
        float health = this.getHealth();
        // An entity at 0 health is not brought back by healing.
        if (health > 0.0F) {
            this.setHealth(health + amount);
        }
    }

    public float getAbsorptionAmount() {
        return this.absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        // Negative amounts are stored as 0, so absorption never goes below zero.
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    @Override
    public boolean isEntityAlive() {
        // Both the removal flag and health count; an entity at 0 health still in the world is not
        // alive.
        return !this.isDead && this.getHealth() > 0.0F;
    }

    public final int getArrowCountInEntity() {
        return this.dataManager.get2(ARROW_COUNT_IN_ENTITY);
    }

    public final void setArrowCountInEntity(int count) {
        this.dataManager.set2(ARROW_COUNT_IN_ENTITY, count);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        // A live view of the map's values: removing through it changes the map but skips
        // onFinishedPotionEffect.
        return this.activePotionsMap.values();
    }

    public Map<Potion2, PotionEffect> getActivePotionMap() {
        return this.activePotionsMap;
    }

    public boolean isPotionActive(Potion2 potion) {
        return this.activePotionsMap.containsKey(potion);
    }

    public PotionEffect getActivePotionEffect(Potion2 potion) {
        return this.activePotionsMap.get(potion);
    }

    /**
     * The gate used when adding effects; the default accepts every effect.
     */
    public boolean isPotionApplicable(PotionEffect effect) {
        return true;
    }

    // Adding an effect passes two hooks; a mob that overrides either with nothing is immune.

    public void addPotionEffect(PotionEffect effect) {
        this.onHitEntity(effect);
    }

    public void onHitEntity(PotionEffect effect) {
        this.onStruckByLightning(effect);
    }

    public void onStruckByLightning(PotionEffect effect) {
        if (!this.isPotionApplicable(effect)) {
            return;
        }
        // The given effect object itself is stored when the potion is new; otherwise the stored
        // effect absorbs it through combine.
        PotionEffect current = this.activePotionsMap.get(effect.getPotion());
        if (current == null) {
            this.activePotionsMap.put(effect.getPotion(), effect);
            // A new effect applies its potion's attribute modifiers at its amplifier.
            this.onNewPotionEffect(effect);
        } else {
            current.combine(effect);
            this.onChangedPotionEffect(current, true);
        }
    }

    public PotionEffect removeActivePotionEffect(Potion2 potion) {
        // Removes without running onFinishedPotionEffect, so the effect's attribute modifiers
        // stay; removePotionEffect adds that step.
        return this.activePotionsMap.remove(potion);
    }

    public void removePotionEffect(Potion2 potion) {
        PotionEffect effect = this.removeActivePotionEffect(potion);
        if (effect != null) {
            this.onFinishedPotionEffect(effect);
        }
    }

    public void clearActivePotions() {
        // Removes each effect through the iterator before calling its finish hook, the way a
        // HashMap allows deletion while iterating.
        Iterator<PotionEffect> it = this.activePotionsMap.values().iterator();
        while (it.hasNext()) {
            PotionEffect effect = it.next();
            it.remove();
            this.onFinishedPotionEffect(effect);
        }
    }

    protected void onNewPotionEffect(PotionEffect effect) {
        effect.getPotion().applyAttributesModifiersToEntity(this, this.getAttributeMap(), effect.getAmplifier());
    }

    protected void onChangedPotionEffect(PotionEffect effect, boolean reapply) {
        if (reapply) {
            Potion2 potion = effect.getPotion();
            // Removes the modifiers and applies them again so the combined effect's modifiers are
            // present once, not stacked.
            potion.removeAttributesModifiersFromEntity(this, this.getAttributeMap(), effect.getAmplifier());
            potion.applyAttributesModifiersToEntity(this, this.getAttributeMap(), effect.getAmplifier());
        }
    }

    protected void onFinishedPotionEffect(PotionEffect effect) {
        effect.getPotion().removeAttributesModifiersFromEntity(this, this.getAttributeMap(), effect.getAmplifier());
    }

    /** Counts every effect down by a tick and drops those that ran out. */
    protected void updatePotionEffects() {
        Iterator<PotionEffect> it = this.activePotionsMap.values().iterator();
        while (it.hasNext()) {
            PotionEffect effect = it.next();
            // onUpdate returning false means the effect has run out; it is removed and its
            // attribute modifiers taken away.
            if (!effect.onUpdate(this)) {
                it.remove();
                this.onFinishedPotionEffect(effect);
            }
        }
        // The server syncs the mixed colour of the effects; the client shows it as swirls.
        int color = this.dataManager.get2(POTION_EFFECTS);
        // Swirls spawn on about one tick in 15 when the synced flag hides particles and one in 2
        // otherwise, and never while invisible.
        if (color > 0 && !this.isInvisible() && this.rand.nextInt(this.dataManager.get2(HIDE_PARTICLES) ? 15 : 2) == 0) {
            // The colour is split into channels from 0 to 1: for 0xFF8000 that is red 1.0, green
            // about 0.502 and blue 0.0; the spawn point lies within half the width around the
            // centre and within the height.
            this.world.spawnParticle(this.dataManager.get2(HIDE_PARTICLES) ? EnumParticleTypes.SPELL_MOB_AMBIENT : EnumParticleTypes.SPELL_MOB,
                    this.posX + (this.rand.nextDouble() - 0.5D) * this.width.get(), this.posY + this.rand.nextDouble() * this.height.get(),
                    this.posZ + (this.rand.nextDouble() - 0.5D) * this.width.get(),
                    (color >> 16 & 255) / 255.0D, (color >> 8 & 255) / 255.0D, (color & 255) / 255.0D);
        }
    }

    public abstract Iterable<ItemStack2> getArmorInventoryList();

    public abstract ItemStack2 getItemStackFromSlot(EquipmentSlot slot);

    public abstract void setItemStackToSlot(EquipmentSlot slot, ItemStack2 stack);

    /**
     * Builds a fresh list on each call, main hand first, then off hand.
     */
    public Iterable<ItemStack2> getHeldEquipment() {
        List<ItemStack2> list = new ArrayList<>(2);
        list.add(this.getHeldItemMainhand());
        list.add(this.getHeldItemOffhand());
        return list;
    }

    public Iterable<ItemStack2> getEquipmentAndArmor() {
        // Held items come first, then armor in the order getArmorInventoryList yields it; 6 is
        // only the starting capacity.
        List<ItemStack2> list = new ArrayList<>(6);
        for (ItemStack2 stack : this.getHeldEquipment()) {
            list.add(stack);
        }
        for (ItemStack2 stack : this.getArmorInventoryList()) {
            list.add(stack);
        }
        return list;
    }

    public static EquipmentSlot getSlotForStack(ItemStack2 stack) {
        // The slot comes from Mob.getSlotForItem, so both static helpers follow its choices.
        return Mob.getSlotForItem(stack);
    }

    public static boolean canEquipInSlot(EquipmentSlot slot, ItemStack2 stack) {
        // True only when the stack's own slot is the one asked for.
        return getSlotForStack(stack) == slot;
    }

    public ItemStack2 getHeldItemMainhand() {
        return this.getItemStackFromSlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack2 getHeldItemOffhand() {
        return this.getItemStackFromSlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack2 getOffhandItem() {
        return this.getHeldItemOffhand();
    }

    public ItemStack2 getHeldItem(Hand hand) {
        if (hand == Hand.MAIN_HAND) {
            return this.getItemStackFromSlot(EquipmentSlot.MAINHAND);
        } else if (hand == Hand.OFF_HAND) {
            return this.getItemStackFromSlot(EquipmentSlot.OFFHAND);
        }
        // Any other value, null included, ends here with an IllegalArgumentException.
        throw new IllegalArgumentException("Invalid hand " + hand);
    }

    public void setHeldItem(Hand hand, ItemStack2 stack) {
        if (hand == Hand.MAIN_HAND) {
            this.setItemStackToSlot(EquipmentSlot.MAINHAND, stack);
        } else if (hand == Hand.OFF_HAND) {
            this.setItemStackToSlot(EquipmentSlot.OFFHAND, stack);
        } else {
            throw new IllegalArgumentException("Invalid hand " + hand);
        }
    }

    /** Puts a stack into an inventory slot by number; false when the entity has no such slot. */
    public boolean replaceItemInInventory(int slot, ItemStack2 stack) {
        return this.setInventorySlot(slot, stack);
    }

    public boolean setInventorySlot(int slot, ItemStack2 stack) {
        // Both slot methods end in setSlotContents, so overriding that one serves all three names.
        return this.setSlotContents(slot, stack);
    }

    public boolean setSlotContents(int slot, ItemStack2 stack) {
        // The default has no numbered slots and refuses every stack.
        return false;
    }

    public boolean canUseItem(ItemStack2 stack) {
        return true;
    }

    protected void playEquipSound(ItemStack2 stack) {
        // Equipping an empty stack plays nothing.
        if (!stack.isEmpty()) {
            this.playSound(SoundEvents.ITEM_ARMOR_EQUIP_GENERIC, 1.0F, 1.0F);
        }
    }

    public HandSide getPrimaryHand() {
        // All hand-side accessors below return this, so overriding it changes them all.
        return HandSide.RIGHT;
    }

    public HandSide getMainHand() {
        return this.getPrimaryHand();
    }

    /** The side the model holds its main item on; the primary hand unless a subclass mirrors it. */
    public HandSide getHandSide() {
        return this.getPrimaryHand();
    }

    public HandSide owner2() {
        return this.getPrimaryHand();
    }

    public boolean isHandActive() {
        // Bit 1 of the synced byte: 1 or 3 means a hand is in use, 0 or 2 means none.
        return (this.dataManager.get2(HAND_STATE) & 1) > 0;
    }

    public Hand getActiveHand() {
        // Bit 2 picks the hand: a byte of 3 gives the off hand, 1 the main hand; the bit is read
        // even when no hand is active.
        return (this.dataManager.get2(HAND_STATE) & 2) > 0 ? Hand.OFF_HAND : Hand.MAIN_HAND;
    }

    public ItemStack2 getActiveItemStack() {
        return this.activeItemStack;
    }

    public int getItemInUseCount() {
        return this.activeItemStackUseCount;
    }

    public int getItemInUseMaxCount() {
        // Ticks of use so far: with a 32-tick use duration and 20 ticks left this is 12; it is 0
        // while no hand is active.
        return this.isHandActive() ? this.activeItemStack.getMaxItemUseDuration() - this.getItemInUseCount() : 0;
    }

    /**
     * Changes only local state, not HAND_STATE; an empty stack, or a hand already marked active in
     * the synced byte, leaves everything as it was.
     */
    public void setActiveHand(Hand hand) {
        ItemStack2 stack = this.getHeldItem(hand);
        if (!stack.isEmpty() && !this.isHandActive()) {
            this.activeItemStack = stack;
            this.activeItemStackUseCount = stack.getMaxItemUseDuration();
        }
    }

    public void resetActiveHand() {
        this.activeItemStack = ItemStack2.EMPTY;
        this.activeItemStackUseCount = 0;
    }

    public void stopUsingItem() {
        this.resetActiveHand();
    }

    @Override
    public void notifyDataManagerChange(EntityDataParameter<?> key) {
        super.notifyDataManagerChange(key);
        // Only on the client world: when the synced byte turns a hand on and no stack is tracked,
        // the held stack is picked up with its full use time; when it turns off, the tracked stack
        // is cleared.
        if (HAND_STATE.equals(key) && this.world.isRemote) {
            if (this.isHandActive() && this.activeItemStack.isEmpty()) {
                this.activeItemStack = this.getHeldItem(this.getActiveHand());
                if (!this.activeItemStack.isEmpty()) {
                    this.activeItemStackUseCount = this.activeItemStack.getMaxItemUseDuration();
                }
            } else if (!this.isHandActive() && !this.activeItemStack.isEmpty()) {
                this.activeItemStack = ItemStack2.EMPTY;
                this.activeItemStackUseCount = 0;
            }
        }
    }

    protected void updateActiveHand() {
        if (this.isHandActive()) {
            ItemStack2 stack = this.getHeldItem(this.getActiveHand());
            // Compared by reference: if the hand now holds a different stack object, even an equal
            // one, use stops.
            if (stack == this.activeItemStack) {
                // The count stops at 0 rather than going negative.
                if (this.activeItemStackUseCount > 0) {
                    --this.activeItemStackUseCount;
                }
            } else {
                this.resetActiveHand();
            }
        }
    }

    public void swingArm(Hand hand) {
        // A new swing starts unless one is running and less than half done; with an end of 6, a
        // swing at tick 2 is ignored and one at tick 3 restarts it.
        if (!this.isSwingInProgress || this.swingProgressInt >= this.getArmSwingAnimationEnd() / 2 || this.swingProgressInt < 0) {
            this.swingProgressInt = -1;
            this.isSwingInProgress = true;
            this.swingingHand = hand;
        }
    }

    private int getArmSwingAnimationEnd() {
        if (this.isPotionActive(Potion.HASTE)) {
            // Haste shortens and mining fatigue lengthens the 6-tick swing: haste with amplifier 0
            // gives 5, fatigue with amplifier 1 gives 6 + 2 × 2 = 10; haste is checked first and
            // wins when both are active.
            return 6 - (1 + this.getActivePotionEffect(Potion.HASTE).getAmplifier());
        }
        return this.isPotionActive(Potion.MINING_FATIGUE) ? 6 + (1 + this.getActivePotionEffect(Potion.MINING_FATIGUE).getAmplifier()) * 2 : 6;
    }

    public void updateArmSwingProgress() {
        // With an end of 6 the counter runs -1, 0, 1 … 5, giving progress 0 to 5/6; reaching 6
        // resets it to 0 and ends the swing.
        int end = this.getArmSwingAnimationEnd();
        if (this.isSwingInProgress) {
            ++this.swingProgressInt;
            if (this.swingProgressInt >= end) {
                this.swingProgressInt = 0;
                this.isSwingInProgress = false;
            }
        } else {
            this.swingProgressInt = 0;
        }
        this.swingProgress = (float) this.swingProgressInt / (float) end;
    }

    public float getSwingProgress(float partialTicks) {
        float delta = this.swingProgress - this.prevSwingProgress;
        // A negative delta means the swing wrapped back to 0; adding 1 keeps the motion forward,
        // so prev 0.833 and current 0 give delta 0.167 and 0.917 at half a tick.
        if (delta < 0.0F) {
            ++delta;
        }
        return this.prevSwingProgress + delta * partialTicks;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        // An invulnerable source or an entity already at 0 health takes nothing and the call
        // reports false.
        if (this.isEntityInvulnerable(source) || this.getHealth() <= 0.0F) {
            return false;
        }
        if (source.isFire() && this.isPotionActive(Potion.FIRE_RESISTANCE)) {
            return false;
        }
        this.idleTime = 0;
        boolean hurt = true;
        // Within the first half of the invulnerability window only the increase counts: a hit of
        // 4, then a hit of 6 within 10 ticks, deals 2 more and records 6; a hit of 3 there is
        // refused.
        if ((float) this.hurtResistantTime > (float) this.maxHurtResistantTime / 2.0F) {
            if (amount <= this.lastDamage) {
                return false;
            }
            this.damageEntity(source, amount - this.lastDamage);
            this.lastDamage = amount;
            // A topped-up hit starts no new hurt animation, skips onHurt and plays no hurt sound.
            hurt = false;
        } else {
            this.lastDamage = amount;
            // A fresh hit opens a 20-tick window and a 10-tick hurt animation.
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.damageEntity(source, amount);
            this.maxHurtTime = 10;
            this.hurtTime = this.maxHurtTime;
        }
        this.attackedAtYaw = 0.0F;
        Entity2 attacker = source.getTrueSource();
        // Any living attacker becomes the revenge target; a player attacker also starts the
        // 100-tick recentlyHit count.
        if (attacker instanceof EntityLivingBase2) {
            this.setRevengeTarget((EntityLivingBase2) attacker);
        }
        if (attacker instanceof EntityPlayer2) {
            this.recentlyHit = 100;
            this.attackingPlayer = (EntityPlayer2) attacker;
        }
        if (hurt) {
            this.onHurt(source);
        }
        // The death check runs for topped-up hits as well, so a small extra hit can still kill.
        if (this.getHealth() <= 0.0F) {
            SoundEvent2 death = this.getDeathSound();
            if (death != null) {
                this.playSound(death, this.getSoundVolume(), this.getSoundPitch());
            }
            this.onDeath(source);
        } else if (hurt) {
            this.playHurtSound(source);
        }
        return true;
    }

    @Override
    public void damageEntity(DamageSource2 source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return;
        }
        // Absorption soaks damage first: 5 damage against 3 absorption leaves 0 absorption and
        // takes 2 health; 2 against 6 leaves 4 absorption and health unchanged.
        float absorbed = Math.min(amount, this.getAbsorptionAmount());
        this.setAbsorptionAmount(this.getAbsorptionAmount() - absorbed);
        amount -= absorbed;
        if (amount != 0.0F) {
            this.setHealth(this.getHealth() - amount);
        }
    }

    /** Called once per hit that starts a new hurt animation. */
    protected void onHurt(DamageSource2 source) {
    }

    protected void playHurtSound(DamageSource2 source) {
        SoundEvent2 sound = this.getHurtSound(source);
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
        }
    }

    public void onDeath(DamageSource2 cause) {
        // Only sets the flag; a second call changes nothing.
        if (!this.dead) {
            this.dead = true;
        }
    }

    protected void onDeathUpdate() {
        // Runs each tick while health is 0 or less; the entity is removed when deathTime reaches
        // exactly 20, so only once.
        ++this.deathTime;
        if (this.deathTime == 20) {
            this.setDead();
        }
    }

    @Override
    public void performHurtAnimation() {
        this.maxHurtTime = 10;
        this.hurtTime = this.maxHurtTime;
        this.attackedAtYaw = 0.0F;
    }

    @Override
    public void handleStatusUpdate(byte id) {
        // These ids all play the hurt animation with a sound pitch between 0.8 and 1.2, without
        // changing health here.
        if (id == 2 || id == 33 || id == 36 || id == 37) {
            this.limbSwingAmount = 1.5F;
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.maxHurtTime = 10;
            this.hurtTime = this.maxHurtTime;
            this.attackedAtYaw = 0.0F;
            SoundEvent2 sound = this.getHurtSound(DamageSource2.GENERIC);
            if (sound != null) {
                this.playSound(sound, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
            }
            // hurtResistantTime was just set to its maximum, so this zero-damage call falls into
            // the topped-up branch and returns false unless an earlier check returns first or
            // lastDamage is negative; it still clears idleTime.
            this.attackEntityFrom(DamageSource2.GENERIC, 0.0F);
        } else if (id == 3) {
            SoundEvent2 sound = this.getDeathSound();
            if (sound != null) {
                this.playSound(sound, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
            }
            // Health drops to 0 so the following onEntityUpdate ticks run onDeathUpdate and the
            // entity is removed after 20 of them.
            this.setHealth(0.0F);
            this.onDeath(DamageSource2.GENERIC);
        } else {
            super.handleStatusUpdate(id);
        }
    }

    public EntityLivingBase2 getRevengeTarget() {
        return this.revengeTarget;
    }

    public void setRevengeTarget(EntityLivingBase2 target) {
        this.revengeTarget = target;
        // Stamps the time even for a null target; onEntityUpdate drops a target that is dead or
        // older than 100 ticks.
        this.revengeTimer = this.ticksExisted;
    }

    public EntityLivingBase2 getLastAttackedEntity() {
        return this.lastAttackedEntity;
    }

    public void setLastAttackedEntity(Entity2 entity) {
        // A non-living entity is stored as null.
        this.lastAttackedEntity = entity instanceof EntityLivingBase2 ? (EntityLivingBase2) entity : null;
    }

    /** A melee hit on the entity; the server deals the damage, the client only remembers the target. */
    public boolean attackEntityAsMob(Entity2 entity, boolean critical) {
        this.setLastAttackedEntity(entity);
        // Always reports false; only the last attacked entity changes.
        return false;
    }

    public boolean canBeAttacked(Entity2 attacker) {
        return true;
    }

    public boolean canAttackEntity(Entity2 entity) {
        return true;
    }

    /** A player right-clicked this entity; true when something happened. */
    protected boolean processInteract(EntityPlayer2 player, Hand hand) {
        return false;
    }

    @Override
    public boolean processInitialInteract(EntityPlayer2 player, Hand hand) {
        return this.processInteract(player, hand);
    }

    /** Whether the player may hit this entity with the hand. */
    protected boolean canAttackEntity(EntityPlayer2 player, Hand hand) {
        return true;
    }

    // The creature type and sound category go by several names; each default asks the next,
    // so overriding any one of them takes effect.

    public MobType getMobType() {
        return this.getCreatureAttribute2();
    }

    public MobType getCreatureAttribute2() {
        return this.getCreatureAttribute5();
    }

    public MobType getCreatureAttribute5() {
        return this.getMonsterType();
    }

    public MobType getMonsterType() {
        return MobType.UNDEFINED;
    }

    public SoundCategory getCreatureAttribute() {
        return SoundCategory.NEUTRAL;
    }

    @Override
    public SoundCategory getSoundCategory() {
        // The sound category comes from getCreatureAttribute, NEUTRAL unless overridden.
        return this.getCreatureAttribute();
    }

    public Random getRNG() {
        return this.rand;
    }

    /** Shows item particles for a tool or armor piece that broke. */
    public void renderBrokenItemStack(ItemStack2 stack) {
        for (int i = 0; i < 5; ++i) {
            // Five particles start 0.3 below eye height, with sideways speed between -0.05 and
            // 0.05 and upward speed from 0.1 up to 0.2; the item id goes in as the particle's
            // extra argument.
            double vx = ((double) this.rand.nextFloat() - 0.5D) * 0.1D;
            double vy = Math.random() * 0.1D + 0.1D;
            this.world.spawnParticle(EnumParticleTypes.ITEM_CRACK, this.posX, this.posY + this.getEyeHeight() - 0.3D, this.posZ,
                    vx, vy, 0.0D, BaseItem.getIdFromItem(stack.getItem()));
        }
    }

    public boolean isPlayerSleeping() {
        return false;
    }

    /** A jukebox nearby started or stopped; parrots perch and dance. */
    public void setRecordPlaying(BlockVector pos, boolean playing) {
        // Converts the block vector to a position and hands it to setPerch, which does nothing by
        // default.
        this.setPerch(new BlockPos2(pos.getX(), pos.getY(), pos.getZ()), playing);
    }

    public void setPerch(BlockPos2 pos, boolean playing) {
    }

    public String getDisplayNameForRendering() {
        return this.getDisplayName().getFormattedText();
    }

    public boolean isChild() {
        return false;
    }

    public boolean isOnLadder() {
        return false;
    }

    public boolean isImmuneToExplosions() {
        return false;
    }

    public boolean canBreakBlocks() {
        return true;
    }

    /** The experience a player gets for killing this entity. */
    protected int getExperiencePoints(EntityPlayer2 player) {
        return 0;
    }

    public int getMaxSpawnedInChunk() {
        return 4;
    }

    /** The fall distance a mob may take while chasing (3 plus what its health allows). */
    public int getHealthScore() {
        return 3;
    }

    public boolean canBeLeashed() {
        return true;
    }

    public boolean canBeLeashedTo(EntityPlayer2 player) {
        // Defers to canBeLeashed, so overriding that one also covers this.
        return this.canBeLeashed();
    }

    public boolean canBeRidden() {
        return true;
    }

    public boolean canBeRiddenBy(EntityPlayer2 player) {
        return false;
    }

    public UUID getOwnerId() {
        return null;
    }

    public Entity2 getOwnerEntity() {
        return null;
    }

    /** A sheared mob that turns into another (a mooshroom into a cow) goes away; the server spawns the new one. */
    public void shear() {
        this.setDead();
    }

    /** Whether the entity is close enough (squared distance) to a player to stay loaded. */
    public boolean isWithinRange(double distanceSq) {
        // Uses the render-range test on the squared distance.
        return this.isInRangeToRender(distanceSq);
    }

    /** Whether nothing solid is between this entity's eyes and the other's. */
    public boolean canEntityBeSeen(Entity2 entity) {
        // The ray runs from eye height to eye height; a null hit result means no block was in the
        // way.
        return this.world.rayTraceBlocks(new Vec3(this.posX, this.posY + this.getEyeHeight(), this.posZ),
                new Vec3(entity.posX, entity.posY + entity.getEyeHeight(), entity.posZ), false) == null;
    }

    /** Runs the thorns-like enchantments of both sides after one hit the other. */
    protected void applyEnchantments(EntityLivingBase2 attacker, Entity2 target) {
        // The target's post-hurt enchantments run only for a living target; the attacker's
        // post-attack ones always run.
        if (target instanceof EntityLivingBase2) {
            EnchantmentHelper.applyPostHurtEnchantments((EntityLivingBase2) target, attacker);
        }
        EnchantmentHelper.applyPostAttackEnchantments(attacker, target);
    }

    public boolean isBusy() {
        return false;
    }

    public boolean canMate() {
        // A child can never mate; every adult can unless this is overridden.
        return !this.isChild();
    }

    public boolean isFlapping() {
        return false;
    }

    protected boolean canFly() {
        return false;
    }

    public float distanceTo(Entity2 entity) {
        return this.getDistance(entity);
    }

    /** Sets the steering input: strafe and forward. */
    public void setMoveInput(float strafe, float forward) {
        // Vertical input is left as it was.
        this.moveStrafing.set(strafe);
        this.moveForward.set(forward);
    }

    /** Walk input that a mob handles itself (a parrot flies); the default leaves it to travel. */
    public void handleTravel(float strafe, float forward) {
    }

    /** The block under the entity became another block. */
    protected void onBlockChanged(int x, int y, int z, Block2 block) {
    }

    /** Restarts the entity's idle animation. */
    public void resetAnimation() {
    }

    /** Counts the entity's age timer up by a tick. */
    public void tickTimer() {
    }

    /** One tick of the entity's own behaviour (mobs look around, count timers). */
    public void updateLeashState() {
    }

    /** Counts the despawn timer; mobs far from players are removed. */
    public void updateDespawnTimer() {
        // Runs only from onLivingUpdate while movement isn't blocked, so the timer stops counting
        // for a dead entity.
        ++this.despawnTimer;
    }

    /** Lets a mob change its walk speed; the body rotation follows the walk. */
    protected float modifyMoveSpeed(float offset, float value) {
        return value;
    }

    /** The interaction of a player clicking a point of this entity. */
    public ActionResultType applyPlayerInteraction(EntityPlayer2 player, Vec3 hit, Hand hand) {
        return ActionResultType.PASS;
    }

    @Override
    public ActionResultType interactAt(EntityPlayer2 player, Vec3 hit, Hand hand) {
        return this.applyPlayerInteraction(player, hit, hand);
    }

    /** Jumping while in water or lava swims upward. */
    protected void applySquishMotion() {
        // Each tick the jump is held in water or lava adds about 0.04 to the upward motion.
        this.motionY.add(0.03999999910593033D);
    }

    /** Air left after a tick under water. */
    protected int modifyDamage(int air) {
        // onEntityUpdate feeds the current air through this each tick under water, so the default
        // loses 1 air per tick.
        return air - 1;
    }

    // Fall damage passes two hooks before it is dealt; a mob that overrides either with nothing
    // takes none.

    @Override
    public void fall(float distance, float damageMultiplier) {
        super.fall(distance, damageMultiplier);
        // The parent's fall handling runs first; the damage itself comes through this chain.
        this.doNothingFall(distance, damageMultiplier);
    }

    public void doNothingFall(float distance, float damageMultiplier) {
        this.setDirectionLock(distance, damageMultiplier);
    }

    public void setDirectionLock(float distance, float damageMultiplier) {
        PotionEffect jump = this.getActivePotionEffect(Potion.JUMP_BOOST);
        float boost = jump == null ? 0.0F : (float) (jump.getAmplifier() + 1);
        // Jump boost lowers the damage: a fall of 6 with no boost and multiplier 1 gives ceil(3) =
        // 3; with boost amplifier 1 it gives 1; a fall of 3 or less gives none.
        int damage = MathHelper.ceil((distance - 3.0F - boost) * damageMultiplier);
        if (damage > 0) {
            // More than 4 damage plays the big fall sound, 1 to 4 the small one.
            this.playSound(damage > 4 ? SoundEvents.ENTITY_GENERIC_BIG_FALL : SoundEvents.ENTITY_GENERIC_SMALL_FALL, 1.0F, 1.0F);
            // The hook runs before attackEntityFrom, so it sees the entity before the fall damage
            // lands.
            this.causeFallDamage(DamageSource2.FALL);
            this.attackEntityFrom(DamageSource2.FALL, (float) damage);
        }
    }

    /** Called when a fall hurts, before the damage is dealt. */
    public void causeFallDamage(DamageSource2 source) {
    }

    /** The fall distance a mob accepts when it chooses where to go. */
    protected float getMaxFallHeight() {
        return 3.0F;
    }

    // Sound hooks go by several names; each default asks the next, so overriding any one works.

    protected SoundEvent2 getAmbientSound() {
        return this.getAmbientSound2();
    }

    protected SoundEvent2 getAmbientSound2() {
        return null;
    }

    protected SoundEvent2 getStepSound() {
        return this.getStepSound2();
    }

    SoundEvent2 getStepSound2() {
        return null;
    }

    protected void playStepSound(int x, int y, int z, Block2 block) {
        // Steps play at volume 0.15 and pitch 1, and only when a step sound is given.
        SoundEvent2 sound = this.getStepSound();
        if (sound != null) {
            this.playSound(sound, 0.15F, 1.0F);
        }
    }

    /** Equipment a freshly spawned mob gets for the difficulty; the server normally decides it. */
    protected void setEquipmentBasedOnDifficulty(LocalDifficulty difficulty) {
        this.setEquipmentDefaults(difficulty);
    }

    protected void setEquipmentDefaults(LocalDifficulty difficulty) {
    }

    public boolean canDespawn2() {
        // Each despawn hook defers to the next, ending in true.
        return this.canDespawn3();
    }

    protected boolean canDespawn3() {
        return this.canDespawn4();
    }

    protected boolean canDespawn4() {
        return true;
    }

    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return this.getHurtSound();
    }

    protected SoundEvent2 getHurtSound() {
        // Health is rounded up for the lookup, so 4.2 asks for 5; with no specific sound the
        // generic hurt sound is used.
        SoundEvent2 sound = this.getHurtSoundForHealth(MathHelper.ceil(this.getHealth()));
        return sound != null ? sound : SoundEvents.ENTITY_GENERIC_HURT;
    }

    protected SoundEvent2 getHurtSoundForHealth(int health) {
        return null;
    }

    protected SoundEvent2 getDeathSound() {
        // Passes no cause; the default ignores the cause anyway.
        return this.getDeathSound(null);
    }

    protected SoundEvent2 getDeathSound(DamageSource2 cause) {
        return SoundEvents.ENTITY_GENERIC_DEATH;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    protected float getSoundPitch() {
        // Children sound higher: pitch between 1.3 and 1.7 instead of 0.8 to 1.2.
        return this.isChild() ? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.5F : (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
    }

    public void setRotationYawHead(float yaw) {
        this.rotationYawHead = yaw;
    }

    public float getRotationYawHead() {
        return this.rotationYawHead;
    }

    public void setRenderYawOffset(float offset) {
        this.renderYawOffset = offset;
    }

    @Override
    public float getEyeHeight() {
        return this.adjustEyeHeight(this.getBaseEyeHeight());
    }

    protected float getBaseEyeHeight() {
        // An entity 1.8 tall has its eyes at 1.53 before adjustEyeHeight runs.
        return this.height.get() * 0.85F;
    }

    /** Lets a mob move its eyes from the base height (a flapping parrot, for instance). */
    protected float adjustEyeHeight(float eyeHeight) {
        return eyeHeight;
    }

    public void setJumping(boolean jumping) {
        this.isJumping = jumping;
    }

    protected float getJumpPower() {
        return 0.42F;
    }

    public void jump() {
        // The base jump gives 0.42 upward; jump boost amplifier 0 adds 0.1 for 0.52.
        this.motionY.set(this.getJumpPower());
        if (this.isPotionActive(Potion.JUMP_BOOST)) {
            this.motionY.add((this.getActivePotionEffect(Potion.JUMP_BOOST).getAmplifier() + 1) * 0.1F);
        }
        if (this.isSprinting()) {
            // Degrees to radians; a sprinting jump adds a 0.2 push in the facing direction.
            float yaw = this.rotationYaw * 0.017453292F;
            this.motionX.add(-MathHelper.sin(yaw) * 0.2F);
            this.motionZ.add(MathHelper.cos(yaw) * 0.2F);
        }
    }

    public float getAIMoveSpeed() {
        return this.landMovementFactor;
    }

    public void setAIMoveSpeed(float speed) {
        this.landMovementFactor = speed;
    }

    /** Whether the entity may not move or turn on its own (dead, or asleep for players). */
    protected boolean isMovementBlocked() {
        // Dead entities get their input cleared in onLivingUpdate.
        return this.getHealth() <= 0.0F;
    }

    /** Turns the strafe/up/forward input into motion relative to the facing. */
    public void moveRelative(float strafe, float up, float forward, float friction) {
        float f = strafe * strafe + up * up + forward * forward;
        // Inputs shorter than 0.01 add nothing; longer ones are scaled so the total is friction
        // when their length exceeds 1, so moving diagonally is not faster: input (1, 0, 1) with
        // friction 0.1 becomes about 0.0707 on each axis.
        if (f >= 1.0E-4F) {
            f = MathHelper.sqrt(f);
            if (f < 1.0F) {
                f = 1.0F;
            }
            f = friction / f;
            strafe *= f;
            up *= f;
            forward *= f;
            float sin = MathHelper.sin(this.rotationYaw * 0.017453292F);
            float cos = MathHelper.cos(this.rotationYaw * 0.017453292F);
            // The input rotates by yaw: at yaw 0, sin is 0 and cos 1, so forward adds to Z and
            // strafe to X.
            this.motionX.add(strafe * cos - forward * sin);
            this.motionY.add(up);
            this.motionZ.add(forward * cos + strafe * sin);
        }
    }

    public void travel(float strafe, float vertical, float forward) {
        // In water the entity moves with friction 0.02, keeps 80% of its motion, sinks 0.02 a tick
        // and returns before the land branch, so no limb swing update runs.
        if (this.isInWater() && !this.hasNoGravity()) {
            this.moveRelative(strafe, vertical, forward, 0.02F);
            this.travel(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
            this.motionX.set(this.motionX.get() * 0.8D);
            this.motionY.set(this.motionY.get() * 0.8D - 0.02D);
            this.motionZ.set(this.motionZ.get() * 0.8D);
            return;
        }
        float slipperiness = this.onGround.get() ? 0.546F : 0.91F;
        // On ground 0.546 cubed is about 0.16277, so the factor is close to 1 and the friction is
        // roughly the ground speed; airborne it is jumpMovementFactor, 0.02 by default.
        float friction = this.onGround.get() ? this.getAIMoveSpeed() * (0.16277136F / (slipperiness * slipperiness * slipperiness)) : this.jumpMovementFactor.get();
        this.moveRelative(strafe, vertical, forward, friction);
        if (this.isOnLadder()) {
            // On a ladder horizontal motion stays within ±0.15, fall distance resets and descent
            // is capped at 0.15 per tick.
            this.motionX.set(MathHelper.clamp(this.motionX.get(), -0.15D, 0.15D));
            this.motionZ.set(MathHelper.clamp(this.motionZ.get(), -0.15D, 0.15D));
            this.fallDistance = 0.0F;
            if (this.motionY.get() < -0.15D) {
                this.motionY.set(-0.15D);
            }
        }
        this.travel(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        // Pushing into something while on a ladder climbs at 0.2 per tick.
        if (this.isOnLadder() && this.collidedHorizontally.get()) {
            this.motionY.set(0.2D);
        }
        if (this.isPotionActive(Potion.LEVITATION)) {
            // Levitation eases vertical motion 20% of the way toward 0.05 × (amplifier + 1) each
            // tick, 0.05 for amplifier 0, in place of gravity.
            this.motionY.add((0.05D * (this.getActivePotionEffect(Potion.LEVITATION).getAmplifier() + 1) - this.motionY.get()) * 0.2D);
        } else if (!this.hasNoGravity()) {
            this.motionY.set(this.motionY.get() - 0.08D);
        }
        // Gravity 0.08 is applied before the 0.98 air drag; horizontal motion keeps the
        // slipperiness share, 0.546 on ground or 0.91 in air.
        this.motionY.set(this.motionY.get() * 0.9800000190734863D);
        this.motionX.set(this.motionX.get() * slipperiness);
        this.motionZ.set(this.motionZ.get() * slipperiness);
        this.updateLimbSwing();
    }

    /** The move step of {@link #travel(float, float, float)}; flying mobs hook in here. */
    public void travel(PistonPushReaction type, double x, double y, double z) {
        // Every movement of travel goes through here, so an override sees the final motion.
        this.move(type, x, y, z);
    }

    /** Runs after a move that a subclass made by itself: the position follows the box. */
    public void afterMove() {
        this.resetPositionToBB();
    }

    protected void updateLimbSwing() {
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        // Speed is four times the horizontal distance moved, capped at 1: moving 0.1 gives 0.4,
        // and from rest limbSwingAmount rises by 40% of that, to 0.16.
        float speed = MathHelper.sqrt((float) (dx * dx + dz * dz)) * 4.0F;
        if (speed > 1.0F) {
            speed = 1.0F;
        }
        this.limbSwingAmount += (speed - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }

    @Override
    public void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        // The target and step count are only stored; onLivingUpdate walks there over the steps,
        // and 0 steps leaves the entity in place.
        this.interpolationX = x;
        this.interpolationY = y;
        this.interpolationZ = z;
        this.interpolationYaw = yaw;
        this.interpolationPitch = pitch;
        this.newPosRotationIncrements = steps;
        this.interpolationSteps = steps;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The active item is checked before movement so use stops as soon as the held stack
        // changes.
        this.updateActiveHand();
        this.onLivingUpdate();
        // The prev values are taken after onLivingUpdate but before the body is turned, so
        // rendering blends from the old body yaw.
        this.prevRenderYawOffset = this.renderYawOffset;
        this.prevRotationYawHead = this.rotationYawHead;
        this.prevSwingProgress = this.swingProgress;
        this.prevCameraPitch = this.cameraPitch;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float distance = (float) (dx * dx + dz * dz);
        float moveYaw = this.renderYawOffset;
        // Moves under 0.05 blocks a tick (0.0025 squared) keep the current body yaw; otherwise
        // atan2 gives the walking angle, minus 90 to match yaw, so walking toward +Z gives 0.
        if (distance > 0.0025F) {
            moveYaw = (float) (MathHelper.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
        }
        // While the arm swings the body faces the look direction instead of the walk.
        if (this.swingProgress > 0.0F) {
            moveYaw = this.rotationYaw;
        }
        this.getEyeHeightSwim(moveYaw, this.modifyMoveSpeed(0.0F, distance));
    }

    /** Turns the body toward the walking direction, keeping the head within 75 degrees of it. */
    protected float getEyeHeightSwim(float moveYaw, float distance) {
        // The body closes 30% of the gap each tick: a 50 degree gap closes by 15; if the look yaw
        // is then more than 75 degrees from the body, the body is set exactly 75 degrees off it.
        this.renderYawOffset += MathHelper.wrapDegrees(moveYaw - this.renderYawOffset) * 0.3F;
        float headDelta = MathHelper.wrapDegrees(this.rotationYaw - this.renderYawOffset);
        if (headDelta < -75.0F) {
            this.renderYawOffset = this.rotationYaw + 75.0F;
        } else if (headDelta >= 75.0F) {
            this.renderYawOffset = this.rotationYaw - 75.0F;
        }
        return distance;
    }

    @Override
    public void onEntityUpdate() {
        // Saved before the parent update so a swing interpolates from last tick's value.
        this.prevSwingProgress = this.swingProgress;
        super.onEntityUpdate();
        if (this.getHealth() <= 0.0F) {
            this.onDeathUpdate();
        }
        if (this.recentlyHit > 0) {
            --this.recentlyHit;
        } else {
            this.attackingPlayer = null;
        }
        if (this.hurtTime > 0) {
            --this.hurtTime;
        }
        if (this.hurtResistantTime > 0) {
            --this.hurtResistantTime;
        }
        // The target is dropped once it is dead or the stamp is more than 100 ticks old, that is
        // on the 101st tick.
        if (this.revengeTarget != null && (!this.revengeTarget.isEntityAlive() || this.ticksExisted - this.revengeTimer > 100)) {
            this.revengeTarget = null;
        }
        // A living entity in water that can't breathe there loses air through modifyDamage;
        // anywhere else air is put back to 300.
        if (this.isEntityAlive() && this.isInWater() && !this.canBreatheUnderwater()) {
            this.setAir(this.modifyDamage(this.getAir()));
        } else if (this.getAir() != 300) {
            this.setAir(300);
        }
        // Potion effects count down last, after the timers above.
        this.updatePotionEffects();
    }

    /** Per-tick movement: follows the server's interpolation and applies the input. */
    public void onLivingUpdate() {
        if (this.jumpTicks > 0) {
            --this.jumpTicks;
        }
        if (this.newPosRotationIncrements > 0) {
            // Each step covers 1/n of what is left: going from X 0 to 9 in 3 steps gives 3, 6,
            // then 9.
            double x = this.posX + (this.interpolationX - this.posX) / this.newPosRotationIncrements;
            double y = this.posY + (this.interpolationY - this.posY) / this.newPosRotationIncrements;
            double z = this.posZ + (this.interpolationZ - this.posZ) / this.newPosRotationIncrements;
            // Yaw takes the short way round: from 350 to 10 it turns +20, not -340.
            double yaw = MathHelper.wrapDegrees(this.interpolationYaw - this.rotationYaw);
            this.rotationYaw = (float) (this.rotationYaw + yaw / this.newPosRotationIncrements);
            this.rotationPitch = (float) (this.rotationPitch + (this.interpolationPitch - this.rotationPitch) / this.newPosRotationIncrements);
            --this.newPosRotationIncrements;
            this.setPosition(x, y, z);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }
        // Motion below 0.003 on an axis is zeroed so the entity doesn't drift slowly forever.
        if (Math.abs(this.motionX.get()) < 0.003D) {
            this.motionX.set(0.0D);
        }
        if (Math.abs(this.motionY.get()) < 0.003D) {
            this.motionY.set(0.0D);
        }
        if (Math.abs(this.motionZ.get()) < 0.003D) {
            this.motionZ.set(0.0D);
        }
        // A blocked entity has its input cleared before travel runs; otherwise the per-tick hooks
        // run.
        if (this.isMovementBlocked()) {
            this.isJumping = false;
            this.moveStrafing.set(0.0F);
            this.moveForward.set(0.0F);
            this.randomYawVelocity = 0.0F;
        } else {
            this.tickTimer();
            this.updateDespawnTimer();
            this.updateLeashState();
        }
        // Holding jump on the ground jumps every 10 ticks; releasing it clears the cooldown so the
        // next press jumps at once.
        if (this.isJumping) {
            if (this.isInWater() || this.isInLava()) {
                this.applySquishMotion();
            } else if (this.onGround.get() && this.jumpTicks == 0) {
                this.jump();
                this.jumpTicks = 10;
            }
        } else {
            this.jumpTicks = 0;
        }
        // Strafe and forward input fade by 2% each tick; vertical input is passed on unchanged.
        this.moveStrafing.set(this.moveStrafing.get() * 0.98F);
        this.moveForward.set(this.moveForward.get() * 0.98F);
        this.randomYawVelocity *= 0.9F;
        this.travel(this.moveStrafing.get(), this.moveVertical.get(), this.moveForward.get());
    }

    /** The same per-tick movement under the name some mobs override. */
    public void livingTick() {
        // Forwards to onLivingUpdate, so overriding either name reaches the same per-tick
        // movement.
        this.onLivingUpdate();
    }

    @Override
    public boolean canBeCollidedWith() {
        // A removed entity no longer collides, even though its health may be above 0.
        return !this.isDead;
    }

    @Override
    public boolean canBePushed() {
        // Dead entities and entities on a ladder can't be pushed.
        return this.isEntityAlive() && !this.isOnLadder();
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    public boolean getAlwaysRenderNameTagForRender() {
        return this.hasCustomName();
    }

    /** Whether the given viewer can't see this entity: invisible and not on the viewer's team. */
    public boolean isInvisibleToPlayer(EntityPlayer2 player) {
        if (!this.isInvisible()) {
            return false;
        }
        Team team = this.getTeam();
        // Invisible to everyone except a player on the same team whose team allows seeing
        // invisible teammates; a null player never sees it.
        return player == null || team == null || player.getTeam() != team || !team.isSeeFriendlyInvisibles();
    }

    public UUID getPersistentID() {
        return this.getUniqueID();
    }

    protected void readEntityFromNBT(NBTTagCompound compound) {
        this.setAbsorptionAmount(compound.getFloat("AbsorptionAmount"));
        // Health is read only when the key passes this type check, so a missing value keeps the
        // current health; setHealth still clamps what is read to max health.
        if (compound.hasKey("Health", 99)) {
            this.setHealth(compound.getFloat("Health"));
        }
        // Timers are stored as shorts and widened to int here.
        this.hurtTime = compound.getShort("HurtTime");
        this.deathTime = compound.getShort("DeathTime");
    }
}
