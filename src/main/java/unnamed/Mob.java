/*
 * Base for AI-driven living entities. It holds two hand and four armor slots with per-slot drop
 * chances, a synced byte of flags for disabled AI and left-handedness, and leash state. The
 * constructor builds the look, move and body-rotation helpers. Each tick onUpdate advances a talk
 * counter that randomly plays the living sound, and being hurt resets it. Despawning goes through
 * updateDespawnTimer: when Config allows it and the mob is eligible, tryDespawn bumps the timer
 * and despawnEntity applies distance checks. Equipment is read and written by slot type, saved
 * fields are restored by readEntityFromNBT, and adapters bridge the clientapi Entity and ItemStack
 * types.
 */
package unnamed;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.entity.EntityLiving;
import dev.xdark.clientapi.item.ItemStack;

import java.util.Arrays;
import java.util.UUID;

public abstract class Mob extends EntityLivingBase2 implements EntityLiving {
    /**
     * Synced flag byte: bit value 1 marks disabled AI and bit value 2 marks left-handedness, set
     * by setNoAI and setLeftHanded.
     */
    public static final EntityDataParameter<Byte> FLAGS = DataManager.assignId(Mob.class, EntityDataSerializers.BYTE);
    /**
     * Base experience. When it is above zero, getExperiencePoints adds a bonus for each equipped
     * item.
     */
    protected int experienceValue;
    protected MoveHelper moveControl;
    /**
     * Indexed by EquipmentSlot.getIndex() for hand slots. Entries default to 0.085 and can be
     * replaced by setEquipmentDropChance or from NBT.
     */
    protected float[] handDropChances = new float[2];
    /**
     * Four armor entries indexed by the armor slot's getIndex(). Like the hand chances, they
     * default to 0.085.
     */
    protected float[] armorDropChances = new float[4];
    /**
     * Counter raised every onUpdate. Once positive, it is the chance out of 1000 of playing the
     * living sound that tick, and it is reset to minus the talk interval.
     */
    public int talkTicks;
    /**
     * Fixed-size lists whose empty positions hold ItemStack2.EMPTY rather than null, so readers
     * can call isEmpty without null checks.
     */
    public final FilledList<ItemStack2> handItems = FilledList.filled(2, ItemStack2.EMPTY);
    public final FilledList<ItemStack2> armorItems = FilledList.filled(4, ItemStack2.EMPTY);
    private final LookHelper lookHelper;
    /**
     * Despite its name, this holds a BodyRotationHelper. modifyMoveSpeed updates it on every call.
     */
    private final BodyRotationHelper pathNavigator;
    private EntityLivingBase2 owner;
    private boolean persistenceRequired;
    private boolean canPickUpLoot2;
    private boolean leashed;
    private Entity2 leashHolder;
    /**
     * Last UUID seen by getTeam, compared by reference so its string form is rebuilt only when
     * getUniqueID returns a different object.
     */
    private UUID cachedUuid;
    private String cachedUuidString;

    public Mob(World2 worldIn) {
        super(worldIn);
        this.cachedUuid = null;
        this.cachedUuidString = null;
        this.lookHelper = new LookHelper(this);
        this.moveControl = new MoveHelper(this);
        // createNavigator runs from this constructor, so a subclass override executes before that
        // subclass's own field initialisers have run.
        this.pathNavigator = this.createNavigator();
        Arrays.fill(this.armorDropChances, 0.085F);
        Arrays.fill(this.handDropChances, 0.085F);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Sets the base follow range to 16 for every mob. Subclasses can change it after calling
        // super.
        this.getAttributeMap().getAttributeInstance(Attributes.FOLLOW_RANGE).setBaseValue(16.0D);
    }

    protected BodyRotationHelper createNavigator() {
        return new BodyRotationHelper(this);
    }

    public LookHelper getLookControl() {
        return this.lookHelper;
    }

    public EntityLivingBase2 getOwner() {
        return this.owner;
    }

    public void setOwner(EntityLivingBase2 entityLiving) {
        this.owner = entityLiving;
    }

    public boolean canTargetClass(Class<? extends EntityLivingBase2> entityClass) {
        // Any entity class except ChargedBlaster may be targeted.
        return entityClass != ChargedBlaster.class;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Registers FLAGS with every bit clear: AI enabled and right-handed.
        this.dataManager.register2(FLAGS, Byte.valueOf((byte) 0));
    }

    public int getTalkInterval() {
        // Ticks of silence forced after each sound. resetTalkInterval sets talkTicks to the
        // negative of this, so the default of 80 starts the counter at -80.
        return 80;
    }

    public void playLivingSound() {
        SoundEvent2 soundevent = this.getLivingSound();
        // getLivingSound returns null in this class, so a mob stays silent unless a subclass
        // supplies a sound.
        if (soundevent != null) {
            this.playSound(soundevent, this.getSoundVolume(), this.getSoundPitch());
        }

    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The post-increment compares the old value. After a reset to -80, nextInt(1000), which is
        // never negative, cannot be below it until the counter reaches 1, and from then on the
        // chance grows by one in a thousand per tick.
        if (this.isEntityAlive() && this.random.nextInt(1000) < this.talkTicks++) {
            this.resetTalkInterval();
            this.playLivingSound();
        }

    }

    @Override
    protected void onHurt(DamageSource2 damageSourceIn) {
        // Reset before super.onHurt so no ambient sound follows right after a hit.
        this.resetTalkInterval();
        super.onHurt(damageSourceIn);
    }

    private void resetTalkInterval() {
        this.talkTicks = -this.getTalkInterval();
    }

    /**
     * Adds 1 to 3 experience for each non-empty item whose drop chance is at most 1. For example,
     * base 5 with two such armor pieces gives 7 to 11. A base of zero or less is returned
     * unchanged with no bonus.
     */
    @Override
    protected int getExperiencePoints(EntityPlayer2 player) {
        if (this.experienceValue > 0) {
            int i = this.experienceValue;
            int j;

            for (j = 0; j < this.armorItems.size(); ++j) {
                if (!((ItemStack2) this.armorItems.get(j)).isEmpty() && this.armorDropChances[j] <= 1.0F) {
                    i += 1 + this.random.nextInt(3);
                }
            }

            for (j = 0; j < this.handItems.size(); ++j) {
                if (!((ItemStack2) this.handItems.get(j)).isEmpty() && this.handDropChances[j] <= 1.0F) {
                    i += 1 + this.random.nextInt(3);
                }
            }

            return i;
        } else {
            return this.experienceValue;
        }
    }

    public void spawnExplosionParticle() {
        // Spawns 20 particles spread across the box from -width to +width on x and z and from 0 to
        // height on y. Each start point is pulled back by ten times its small Gaussian velocity.
        for (int i = 0; i < 20; ++i) {
            double d0 = this.random.nextGaussian() * 0.02D;
            double d1 = this.random.nextGaussian() * 0.02D;
            double d2 = this.random.nextGaussian() * 0.02D;
            this.world.spawnParticle(EnumParticleTypes.EXPLOSION_NORMAL, this.posX + (double) (this.random.nextFloat() * this.width.get() * 2.0F) - (double) this.width.get() - d0 * 10.0D, this.posY + (double) (this.random.nextFloat() * this.height.get()) - d1 * 10.0D, this.posZ + (double) (this.random.nextFloat() * this.width.get() * 2.0F) - (double) this.width.get() - d2 * 10.0D, d0, d1, d2, new int[0]);
        }

    }

    @Override
    public void handleStatusUpdate(byte id) {
        // Status id 20 is handled here by spawning the particles. Every other id is passed to the
        // superclass.
        if (id == 20) {
            this.spawnExplosionParticle();
        } else {
            super.handleStatusUpdate(id);
        }

    }

    @Override
    public void updateDespawnTimer() {
        // When Config.isDespawnEnabled() is true and the mob passes isDespawnEligible, the custom
        // tryDespawn path replaces the inherited timer update.
        if (Config.isDespawnEnabled() && this.isDespawnEligible()) {
            this.tryDespawn();
        } else {
            super.updateDespawnTimer();
        }
    }

    @Override
    protected float modifyMoveSpeed(float offset, float value) {
        // Updates the body-rotation helper as a side effect and returns value unchanged, so the
        // speed is never altered here.
        this.pathNavigator.updateRenderAngles();
        return value;
    }

    protected SoundEvent2 getLivingSound() {
        return null;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        // CanPickUpLoot is applied only when the key is present with the byte type, so older data
        // keeps the current setting.
        if (compound.hasKey("CanPickUpLoot", 1)) {
            this.setCanPickUpLoot(compound.getBoolean("CanPickUpLoot"));
        }

        this.persistenceRequired = compound.getBoolean("PersistenceRequired");
        ListTag ListTag;
        int i;
        if (compound.hasKey("ArmorItems", 9)) {
            ListTag = compound.getTagList("ArmorItems", 10);

            // Reads exactly armorItems.size() entries, whatever the stored list length.
            for (i = 0; i < this.armorItems.size(); ++i) {
                this.armorItems.set(i, new ItemStack2(ListTag.getCompoundTagAt(i)));
            }
        }

        if (compound.hasKey("HandItems", 9)) {
            ListTag = compound.getTagList("HandItems", 10);

            for (i = 0; i < this.handItems.size(); ++i) {
                this.handItems.set(i, new ItemStack2(ListTag.getCompoundTagAt(i)));
            }
        }

        if (compound.hasKey("ArmorDropChances", 9)) {
            ListTag = compound.getTagList("ArmorDropChances", 5);

            // Loops over the stored list's length, so the list must have no more entries than the
            // four-element array, or the indexed write would go past its end.
            for (i = 0; i < ListTag.tagCount(); ++i) {
                this.armorDropChances[i] = ListTag.getFloatAt(i);
            }
        }

        if (compound.hasKey("HandDropChances", 9)) {
            ListTag = compound.getTagList("HandDropChances", 5);

            for (i = 0; i < ListTag.tagCount(); ++i) {
                this.handDropChances[i] = ListTag.getFloatAt(i);
            }
        }

        this.leashed = compound.getBoolean("Leashed");
        // These flags are written through the synced FLAGS byte, so the values read here reach the
        // data manager and not just local fields.
        this.setLeftHanded(compound.getBoolean("LeftHanded"));
        this.setNoAI(compound.getBoolean("NoAI"));
    }

    public void setMoveForward(float forward) {
        this.moveForward.set(forward);
    }

    public void setMoveVertical(float vertical) {
        this.moveVertical.set(vertical);
    }

    public void setMoveStrafing(float strafe) {
        this.moveStrafing.set(strafe);
    }

    @Override
    public void setAIMoveSpeed(float moveSpeed) {
        // The AI speed also becomes the forward input, so speed and forward motion stay linked.
        super.setAIMoveSpeed(moveSpeed);
        this.setMoveForward(moveSpeed);
    }

    @Override
    public void updateLeashState() {
        super.updateLeashState();
    }

    public boolean isValidItem(ItemStack2 stack) {
        return true;
    }

    public boolean canDespawn() {
        return true;
    }

    public void despawnEntity() {
        // A persistent mob only has its timer cleared and is never removed here.
        if (this.persistenceRequired) {
            this.despawnTimer = 0;
        } else {
            Entity2 entity = this.world.getClosestPlayer(this, -1.0D);
            if (entity != null) {
                double d0 = entity.posX - this.posX;
                double d1 = entity.posY - this.posY;
                double d2 = entity.posZ - this.posZ;
                // Squared distance to the nearest player. 16384 is 128 squared and 1024 is 32
                // squared, so the checks below are at 128 and 32 units.
                double d3 = d0 * d0 + d1 * d1 + d2 * d2;
                // Beyond 128 units a despawnable mob is removed at once. The next test still runs,
                // and with its extra condition it can only repeat the removal.
                if (this.canDespawn() && d3 > 16384.0D) {
                    this.setDead();
                }

                // Between 32 and 128 units, once the timer is past 600, each call has a 1 in 800
                // chance of removal. Within 32 units the timer is reset instead.
                if (this.despawnTimer > 600 && this.random.nextInt(800) == 0 && d3 > 1024.0D && this.canDespawn()) {
                    this.setDead();
                } else if (d3 < 1024.0D) {
                    this.despawnTimer = 0;
                }
            }

        }
    }

    public int getVerticalFaceSpeed() {
        return 40;
    }

    public int getHorizontalFaceSpeed() {
        return 10;
    }

    /**
     * Yaw is atan2(dz, dx) in degrees minus 90, so a target straight along +z gives atan2(1, 0) =
     * 90 and yaw 0. Pitch is negative when the target's eye height, or the middle of its box for
     * non-living targets, is above this mob's eyes.
     */
    public void rotateTowards(Entity2 target, float maxYawIncrease, float maxPitchIncrease) {
        double d0 = target.posX - this.posX;
        double d1 = target.posZ - this.posZ;
        double d2;
        if (target instanceof EntityLivingBase2) {
            EntityLivingBase2 entitylivingbase = (EntityLivingBase2) target;
            d2 = entitylivingbase.posY + (double) entitylivingbase.getEyeHeight() - (this.posY + (double) this.getEyeHeight());
        } else {
            d2 = (target.getBoundingBox().minY + target.getBoundingBox().maxY) / 2.0D - (this.posY + (double) this.getEyeHeight());
        }

        double d3 = MathHelper.sqrt(d0 * d0 + d1 * d1);
        float f = (float) (MathHelper.atan2(d1, d0) * 57.29577951308232D) - 90.0F;
        float f1 = (float) -(MathHelper.atan2(d2, d3) * 57.29577951308232D);
        this.rotationPitch = this.rotateLimited(this.rotationPitch, f1, maxPitchIncrease);
        this.rotationYaw = this.rotateLimited(this.rotationYaw, f, maxYawIncrease);
    }

    /**
     * Moves current toward target by the wrapped difference clamped to plus or minus maxIncrease.
     * For example, current 0, target 30 and max 10 give 10.
     */
    private float rotateLimited(float current, float target, float maxIncrease) {
        float f = MathHelper.wrapDegrees(target - current);
        if (f > maxIncrease) {
            f = maxIncrease;
        }

        if (f < -maxIncrease) {
            f = -maxIncrease;
        }

        return current + f;
    }

    public boolean isNotColliding() {
        // True only when the box touches no liquid, overlaps no other entity, and is unobstructed.
        return !this.world.containsAnyLiquid(this.getBoundingBox()) && this.world.checkNoEntityCollision(this.getBoundingBox(), this) && this.world.isBoxUnobstructed(this.getBoundingBox(), this);
    }

    public float getSpeedFactor() {
        return 1.0F;
    }

    public int getPickupRange() {
        return 4;
    }

    @Override
    public int getHealthScore() {
        // A mob without an owner always scores 3. Otherwise the score is the health above a third
        // of max health, truncated to int, minus 4 for each difficulty step below id 3, floored at
        // 0, plus 3. For example, health 20 of 20 at id 2 gives 13 - 4 + 3 = 12.
        if (this.getOwner() == null) {
            return 3;
        } else {
            int i = (int) (this.getHealth() - this.getMaxHealth() * 0.33F);
            i -= (3 - this.world.getDifficulty().getId()) * 4;
            if (i < 0) {
                i = 0;
            }

            return i + 3;
        }
    }

    @Override
    public Iterable<ItemStack2> getHeldEquipment() {
        return this.handItems;
    }

    @Override
    public Iterable<ItemStack2> getArmorInventoryList() {
        return this.armorItems;
    }

    @Override
    public ItemStack2 getItemStackFromSlot(EquipmentSlot slotIn) {
        // Slot types other than HAND and ARMOR read as ItemStack2.EMPTY.
        switch (slotIn.getType()) {
            case HAND:
                return (ItemStack2) this.handItems.get(slotIn.getIndex());
            case ARMOR:
                return (ItemStack2) this.armorItems.get(slotIn.getIndex());
            default:
                return ItemStack2.EMPTY;
        }
    }

    @Override
    public void setItemStackToSlot(EquipmentSlot slotIn, ItemStack2 stack) {
        // Other slot types are silently ignored.
        switch (slotIn.getType()) {
            case HAND:
                this.handItems.set(slotIn.getIndex(), stack);
                break;
            case ARMOR:
                this.armorItems.set(slotIn.getIndex(), stack);
        }

    }

    /**
     * Runs with chance 0.15 times the clamped difficulty. The tier starts at 0 or 1, and each of
     * three 9.5% rolls adds one, giving 0 to 4, which matches the tiers getArmorItemForSlot knows.
     */
    protected void addRandomArmor(LocalDifficulty difficulty) {
        if (this.random.nextFloat() < 0.15F * difficulty.getClampedDifficulty()) {
            int i = this.random.nextInt(2);
            float f = this.world.getDifficulty() == Difficulty.HARD ? 0.1F : 0.25F;
            if (this.random.nextFloat() < 0.095F) {
                ++i;
            }

            if (this.random.nextFloat() < 0.095F) {
                ++i;
            }

            if (this.random.nextFloat() < 0.095F) {
                ++i;
            }

            boolean flag = true;
            EquipmentSlot[] slots = EquipmentSlot.values();
            int slotCount = slots.length;

            for (int slotIndex = 0; slotIndex < slotCount; ++slotIndex) {
                EquipmentSlot equipmentslottype = slots[slotIndex];
                if (equipmentslottype.getType() == HandArmorSlotType.ARMOR) {
                    ItemStack2 itemstack = this.getItemStackFromSlot(equipmentslottype);
                    // The first armor slot visited is always considered. Each later slot can end
                    // the loop with chance f, which is 0.1 on HARD and 0.25 otherwise, so fuller
                    // sets are likelier on HARD.
                    if (!flag && this.random.nextFloat() < f) {
                        break;
                    }

                    flag = false;
                    // Slots that are already filled keep their item, but they still count toward
                    // stopping the loop.
                    if (itemstack.isEmpty()) {
                        BaseItem item = getArmorItemForSlot(equipmentslottype, i);
                        if (item != null) {
                            this.setItemStackToSlot(equipmentslottype, new ItemStack2(item));
                        }
                    }
                }
            }
        }

    }

    public static EquipmentSlot getSlotForItem(ItemStack2 stack) {
        // Pumpkins and skulls go on the head. Armor items name their own slot, the elytra goes on
        // the chest, shields go in the off hand, and everything else goes in the main hand.
        if (stack.getItem() != BaseItem.getItemFromBlock(Blocks.PUMPKIN) && stack.getItem() != Items.SKULL) {
            if (stack.getItem() instanceof ArmorItem) {
                return ((ArmorItem) stack.getItem()).getEquipmentSlot();
            } else if (stack.getItem() == Items.ELYTRA) {
                return EquipmentSlot.CHEST;
            } else {
                return (stack.getItem() == Items.SHIELD ? 1 : 0) != 0 ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            }
        } else {
            return EquipmentSlot.HEAD;
        }
    }

    /**
     * Tiers outside 0 to 4 return null: each case falls into the next, finds no tier match, and
     * finally reaches default.
     */
    public static BaseItem getArmorItemForSlot(EquipmentSlot slotIn, int tier) {
        switch (slotIn) {
            case HEAD:
                if (tier == 0) {
                    return Items.HEAD_ITEM_0;
                } else if (tier == 1) {
                    return Items.HEAD_ITEM_1;
                } else if (tier == 2) {
                    return Items.HEAD_ITEM_2;
                } else if (tier == 3) {
                    return Items.HEAD_ITEM_3;
                } else if (tier == 4) {
                    return Items.HEAD_ITEM_4;
                }
            case CHEST:
                if (tier == 0) {
                    return Items.CHEST_ITEM_0;
                } else if (tier == 1) {
                    return Items.CHEST_ITEM_1;
                } else if (tier == 2) {
                    return Items.CHEST_ITEM_2;
                } else if (tier == 3) {
                    return Items.CHEST_ITEM_3;
                } else if (tier == 4) {
                    return Items.CHEST_ITEM_4;
                }
            case LEGS:
                if (tier == 0) {
                    return Items.LEGS_ITEM_0;
                } else if (tier == 1) {
                    return Items.LEGS_ITEM_1;
                } else if (tier == 2) {
                    return Items.LEGS_ITEM_2;
                } else if (tier == 3) {
                    return Items.LEGS_ITEM_3;
                } else if (tier == 4) {
                    return Items.LEGS_ITEM_4;
                }
            case FEET:
                if (tier == 0) {
                    return Items.FEET_ITEM_0;
                } else if (tier == 1) {
                    return Items.FEET_ITEM_1;
                } else if (tier == 2) {
                    return Items.FEET_ITEM_2;
                } else if (tier == 3) {
                    return Items.FEET_ITEM_3;
                } else if (tier == 4) {
                    return Items.FEET_ITEM_4;
                }
            default:
                return null;
        }
    }

    protected void enchantEquipment(LocalDifficulty difficulty) {
        float f = difficulty.getClampedDifficulty();
        // The main-hand item is enchanted with chance 0.25 times f. Its level is 5 plus f times a
        // random 0 to 17, truncated, so f = 1 gives 5 to 22.
        if (!this.getHeldItemMainhand().isEmpty() && this.random.nextFloat() < 0.25F * f) {
            this.setItemStackToSlot(EquipmentSlot.MAINHAND, EnchantmentHelper.buildEnchantedItem(this.random, this.getHeldItemMainhand(), (int) (5.0F + f * (float) this.random.nextInt(18)), false));
        }

        EquipmentSlot[] slots = EquipmentSlot.values();
        int slotCount = slots.length;

        for (int slotIndex = 0; slotIndex < slotCount; ++slotIndex) {
            EquipmentSlot equipmentslottype = slots[slotIndex];
            if (equipmentslottype.getType() == HandArmorSlotType.ARMOR) {
                ItemStack2 itemstack = this.getItemStackFromSlot(equipmentslottype);
                // Each non-empty armor piece has twice the main hand's chance, 0.5 times f, of
                // being enchanted at the same level range.
                if (!itemstack.isEmpty() && this.random.nextFloat() < 0.5F * f) {
                    this.setItemStackToSlot(equipmentslottype, EnchantmentHelper.buildEnchantedItem(this.random, itemstack, (int) (5.0F + f * (float) this.random.nextInt(18)), false));
                }
            }
        }

    }

    public boolean canBeSteered() {
        return false;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public void setEquipmentDropChance(EquipmentSlot slotIn, float chance) {
        switch (slotIn.getType()) {
            case HAND:
                this.handDropChances[slotIn.getIndex()] = chance;
                break;
            case ARMOR:
                this.armorDropChances[slotIn.getIndex()] = chance;
        }

    }

    public boolean canPickUpLoot() {
        return this.canPickUpLoot2;
    }

    public void setCanPickUpLoot(boolean canPickup) {
        this.canPickUpLoot2 = canPickup;
    }

    public boolean isPersistenceRequired() {
        return this.persistenceRequired;
    }

    @Override
    protected boolean processInteract(EntityPlayer2 player, Hand hand) {
        // A player who holds this mob's leash unleashes it, and the lead is dropped unless that
        // player is in creative mode.
        if (this.getLeashed() && this.getLeashingEntity() == player) {
            this.unleash(true, !player.capabilities.isCreativeMode);
            return true;
        } else {
            ItemStack2 itemstack = player.getHeldItem(hand);
            // Leashing uses up one lead from the stack in the interacting hand.
            if (itemstack.getItem() == Items.LEAD && this.canBeLeashedBy(player)) {
                this.leashTo(player, true);
                itemstack.shrink(1);
                return true;
            } else {
                // Subclasses get the first chance through processInteractExtra before the
                // superclass handles the interaction.
                return this.processInteractExtra(player, hand) ? true : super.processInteract(player, hand);
            }
        }
    }

    protected boolean processInteractExtra(EntityPlayer2 player, Hand hand) {
        return false;
    }

    public void unleash(boolean sendPacket, boolean dropLead) {
        // Only clears the leash fields; nothing happens if the mob is not leashed.
        if (this.leashed) {
            this.leashed = false;
            this.leashHolder = null;
        }

    }

    public boolean canBeLeashedBy(EntityPlayer2 player) {
        // A mob that is already leashed, or any SpawnableMob, cannot be leashed.
        return !this.getLeashed() && !(this instanceof SpawnableMob);
    }

    public boolean getLeashed() {
        return this.leashed;
    }

    public Entity2 getLeashingEntity() {
        return this.leashHolder;
    }

    public void leashTo(Entity2 leashHolder, boolean sendAttachNotification) {
        this.leashed = true;
        this.leashHolder = leashHolder;
        // A mob that becomes leashed is taken off anything it is riding.
        if (this.isRiding()) {
            this.dismountRidingEntity();
        }

    }

    @Override
    public boolean attackEntityAsMob(Entity2 entityIn, boolean flag) {
        boolean flag1 = super.attackEntityAsMob(entityIn, flag);
        // Any successful attack breaks the leash.
        if (flag1 && this.getLeashed()) {
            this.unleash(true, true);
        }

        return flag1;
    }

    @Override
    public boolean replaceItemInInventory(int inventorySlot, ItemStack2 itemStackIn) {
        EquipmentSlot equipmentslottype;
        // Slots 98 and 99 map to the main and off hand. 100 plus an armor slot's index maps to
        // that armor slot, and any other number is rejected.
        if (inventorySlot == 98) {
            equipmentslottype = EquipmentSlot.MAINHAND;
        } else if (inventorySlot == 99) {
            equipmentslottype = EquipmentSlot.OFFHAND;
        } else if (inventorySlot == 100 + EquipmentSlot.HEAD.getIndex()) {
            equipmentslottype = EquipmentSlot.HEAD;
        } else if (inventorySlot == 100 + EquipmentSlot.CHEST.getIndex()) {
            equipmentslottype = EquipmentSlot.CHEST;
        } else if (inventorySlot == 100 + EquipmentSlot.LEGS.getIndex()) {
            equipmentslottype = EquipmentSlot.LEGS;
        } else {
            if (inventorySlot != 100 + EquipmentSlot.FEET.getIndex()) {
                return false;
            }

            equipmentslottype = EquipmentSlot.FEET;
        }

        // An empty stack is always accepted, clearing the slot. The head slot takes any item,
        // while other slots need a matching item, with the two hands interchangeable.
        if (!itemStackIn.isEmpty() && !isValidSlotForItem(equipmentslottype, itemStackIn) && equipmentslottype != EquipmentSlot.HEAD) {
            return false;
        } else {
            this.setItemStackToSlot(equipmentslottype, itemStackIn);
            return true;
        }
    }

    @Override
    public boolean canBeRidden() {
        // canBeSteered is false here, so the mob cannot be ridden unless a subclass overrides it.
        return this.canBeSteered() && super.canBeRidden();
    }

    public static boolean isValidSlotForItem(EquipmentSlot slotIn, ItemStack2 stack) {
        EquipmentSlot equipmentslottype = getSlotForItem(stack);
        // The main and off hand count as the same slot, so a shield can go in the main hand and a
        // sword in the off hand.
        return equipmentslottype == slotIn || equipmentslottype == EquipmentSlot.MAINHAND && slotIn == EquipmentSlot.OFFHAND || equipmentslottype == EquipmentSlot.OFFHAND && slotIn == EquipmentSlot.MAINHAND;
    }

    @Override
    public boolean canBreakBlocks() {
        return false;
    }

    public void setNoAI(boolean disable) {
        byte b0 = (Byte) this.dataManager.get2(FLAGS);
        // -2 masks off only the lowest bit. For example, flags 3 with disable false give 3 & -2 =
        // 2, keeping left-handedness.
        this.dataManager.set2(FLAGS, Byte.valueOf(disable ? (byte) (b0 | 1) : (byte) (b0 & -2)));
    }

    public void setLeftHanded(boolean leftHanded) {
        byte b0 = (Byte) this.dataManager.get2(FLAGS);
        // -3 clears only the bit with value 2 and leaves the AI bit as it was.
        this.dataManager.set2(FLAGS, Byte.valueOf(leftHanded ? (byte) (b0 | 2) : (byte) (b0 & -3)));
    }

    public boolean isAIDisabled() {
        return ((Byte) this.dataManager.get2(FLAGS) & 1) != 0;
    }

    public boolean isLeftHanded() {
        return ((Byte) this.dataManager.get2(FLAGS) & 2) != 0;
    }

    @Override
    public HandSide getPrimaryHand() {
        return this.isLeftHanded() ? HandSide.LEFT : HandSide.RIGHT;
    }

    private boolean isDespawnEligible() {
        // Children, mobs hurt recently, mobs younger than 20 ticks, and worlds without exactly one
        // player are never eligible.
        if (this.isChild()) {
            return false;
        } else if (this.hurtTime > 0) {
            return false;
        } else if (this.ticksExisted < 20) {
            return false;
        } else {
            World2 world = this.getWorld();
            if (world == null) {
                return false;
            } else if (world.playerEntities.size() != 1) {
                return false;
            } else {
                Entity2 nearestEntity = (Entity2) world.playerEntities.get(0);
                // Horizontal distance outside a 16-unit box around the single player. Inside the
                // box each axis counts as 0, so a mob 20 units away on x only counts 4.
                double dx = Math.max(Math.abs(this.posX - nearestEntity.posX) - 16.0D, 0.0D);
                double dz = Math.max(Math.abs(this.posZ - nearestEntity.posZ) - 16.0D, 0.0D);
                double distanceSquared = dx * dx + dz * dz;
                return !this.isWithinRange(distanceSquared);
            }
        }
    }

    private void tryDespawn() {
        ++this.despawnTimer;
        // Monsters in light brighter than 0.5 add 3 to the timer per call instead of 1, reaching
        // despawnEntity's 600-tick threshold sooner.
        if (this instanceof AbstractMonster) {
            float brightness = this.getBrightness();
            if (brightness > 0.5F) {
                this.despawnTimer += 2;
            }
        }

        this.despawnEntity();
    }

    @Override
    public Team getTeam() {
        UUID uuid = this.getUniqueID();
        // A reference comparison, not equals: a new but equal UUID object still rebuilds the
        // string, which is harmless.
        if (this.cachedUuid != uuid) {
            this.cachedUuid = uuid;
            this.cachedUuidString = uuid.toString();
        }

        // Teams are looked up by the mob's UUID string on the world scoreboard.
        return this.world.getScoreboard().getTeam(this.cachedUuidString);
    }

    public boolean canEquipItem(ItemStack stack) {
        // The adapt calls convert between the clientapi interface types and this package's classes
        // before delegating.
        return this.isValidItem((ItemStack2) Adapters.adapt(stack));
    }

    public void faceEntity(Entity entity, float maxYawIncrease, float maxPitchIncrease) {
        this.rotateTowards((Entity2) Adapters.adapt(entity), maxYawIncrease, maxPitchIncrease);
    }

    public Entity getLeashHolder() {
        return (Entity) Adapters.adapt(this.leashHolder);
    }

   }
