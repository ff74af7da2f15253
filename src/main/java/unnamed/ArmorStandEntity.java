/*
 * Models a posable stand whose size flags and six limb rotations live in synced data-manager
 * entries, with local copies kept for reads. Setters write both the local field and the data
 * manager, and onUpdate pulls data-manager values back into the fields. When the marker bit flips,
 * onUpdate resizes the stand and toggles noClip. Every size change funnels through setSize, which
 * scales the fixed 0.5 by 1.975 box by the marker and small bits. NBT loading restores equipment,
 * flags and pose, and the Rotations accessors convert through Adapters to the internal rotation
 * type.
 */
package unnamed;

import dev.xdark.clientapi.entity.EntityArmorStand;
import dev.xdark.clientapi.math.Rotations;

public final class ArmorStandEntity extends EntityLivingBase2 implements EntityArmorStand {
    /**
     * Default pose values: readPose falls back to these when a list is empty, and entityInit
     * registers them as the initial synced values.
     */
    private static final EntityRotation2 DEFAULT_HEAD_ROTATION = new EntityRotation2(0.0F, 0.0F, 0.0F);
    private static final EntityRotation2 DEFAULT_BODY_ROTATION = new EntityRotation2(0.0F, 0.0F, 0.0F);
    private static final EntityRotation2 DEFAULT_LEFT_ARM_ROTATION = new EntityRotation2(-10.0F, 0.0F, -10.0F);
    private static final EntityRotation2 DEFAULT_RIGHT_ARM_ROTATION = new EntityRotation2(-15.0F, 0.0F, 10.0F);
    private static final EntityRotation2 DEFAULT_LEFT_LEG_ROTATION = new EntityRotation2(-1.0F, 0.0F, -1.0F);
    private static final EntityRotation2 DEFAULT_RIGHT_LEG_ROTATION = new EntityRotation2(1.0F, 0.0F, 1.0F);
    /**
     * Bit set written through setFlag: 0x1 small, 0x4 show arms, 0x8 no base plate, 0x10 marker.
     */
    public static final EntityDataParameter<Byte> STATUS_FLAGS = DataManager.assignId(ArmorStandEntity.class, EntityDataSerializers.BYTE);
    /**
     * Each limb rotation is synced here and mirrored in the matching private field below.
     */
    public static final EntityDataParameter<EntityRotation2> HEAD_ROTATION = DataManager.assignId(ArmorStandEntity.class, EntityDataSerializers.ROTATIONS);
    public static final EntityDataParameter<EntityRotation2> BODY_ROTATION = DataManager.assignId(ArmorStandEntity.class, EntityDataSerializers.ROTATIONS);
    public static final EntityDataParameter<EntityRotation2> LEFT_ARM_ROTATION = DataManager.assignId(ArmorStandEntity.class, EntityDataSerializers.ROTATIONS);
    public static final EntityDataParameter<EntityRotation2> RIGHT_ARM_ROTATION = DataManager.assignId(ArmorStandEntity.class, EntityDataSerializers.ROTATIONS);
    public static final EntityDataParameter<EntityRotation2> LEFT_LEG_ROTATION = DataManager.assignId(ArmorStandEntity.class, EntityDataSerializers.ROTATIONS);
    public static final EntityDataParameter<EntityRotation2> RIGHT_LEG_ROTATION = DataManager.assignId(ArmorStandEntity.class, EntityDataSerializers.ROTATIONS);
    /**
     * Two hand slots, indexed by EquipmentSlot.getIndex() for HAND slots; both lists start filled
     * with ItemStack2.EMPTY.
     */
    private final FilledList<ItemStack2> handItems = FilledList.filled(2, ItemStack2.EMPTY);
    /**
     * Four armor slots, indexed the same way for ARMOR slots.
     */
    private final FilledList<ItemStack2> armorItems = FilledList.filled(4, ItemStack2.EMPTY);
    /**
     * World total time of the last status-32 update; it stays 0 until one arrives.
     */
    public long lastHitTime;
    /**
     * Marker bit as last handled by onUpdate; a mismatch with hasMarker() triggers the resize and
     * noClip update there.
     */
    private boolean wasMarker;
    /**
     * Local copies of the synced rotations, returned by the getters without a data-manager lookup.
     */
    private EntityRotation2 headRotation = DEFAULT_HEAD_ROTATION;
    private EntityRotation2 bodyRotation = DEFAULT_BODY_ROTATION;
    private EntityRotation2 leftArmRotation = DEFAULT_LEFT_ARM_ROTATION;
    private EntityRotation2 rightArmRotation = DEFAULT_RIGHT_ARM_ROTATION;
    private EntityRotation2 leftLegRotation = DEFAULT_LEFT_LEG_ROTATION;
    private EntityRotation2 rightLegRotation = DEFAULT_RIGHT_LEG_ROTATION;

    public ArmorStandEntity(World2 world) {
        super(world);
        // Copies the gravity flag into the noGravity holder; readEntityFromNBT repeats this after
        // loading.
        boolean noGravity = hasNoGravity();
        this.noGravity.set(noGravity);
        // Passes the full-size box; setSize scales it down for small or marker stands.
        this.setSize(0.5F, 1.975F);
    }

    public ArmorStandEntity(World2 world, double x, double y, double z) {
        this(world);
        setPosition(x, y, z);
    }

    @Override
    public void setSize(float width, float height) {
        // The position is captured before resizing and reapplied afterwards, so the entity keeps
        // its coordinates whatever super.setSize changes.
        double x = posX;
        double y = posY;
        double z = posZ;
        // Marker wins over small, so a small marker stand still gets scale 0. A small stand given
        // 0.5 by 1.975 ends up 0.25 by 0.9875.
        float scale = hasMarker() ? 0.0F : (isChild() ? 0.5F : 1.0F);
        super.setSize(width * scale, height * scale);
        setPosition(x, y, z);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // These registrations set the initial synced state: no flags set and the default pose.
        dataManager.register2(STATUS_FLAGS, (byte) 0);
        dataManager.register2(HEAD_ROTATION, DEFAULT_HEAD_ROTATION);
        dataManager.register2(BODY_ROTATION, DEFAULT_BODY_ROTATION);
        dataManager.register2(LEFT_ARM_ROTATION, DEFAULT_LEFT_ARM_ROTATION);
        dataManager.register2(RIGHT_ARM_ROTATION, DEFAULT_RIGHT_ARM_ROTATION);
        dataManager.register2(LEFT_LEG_ROTATION, DEFAULT_LEFT_LEG_ROTATION);
        dataManager.register2(RIGHT_LEG_ROTATION, DEFAULT_RIGHT_LEG_ROTATION);
    }

    @Override
    public Iterable<ItemStack2> getHeldEquipment() {
        return handItems;
    }

    @Override
    public Iterable<ItemStack2> getArmorInventoryList() {
        return armorItems;
    }

    @Override
    public ItemStack2 getItemStackFromSlot(EquipmentSlot slot) {
        // Slot types other than HAND and ARMOR fall through to the empty stack.
        switch (slot.getSlotType()) {
            case HAND -> {
                return handItems.get(slot.getIndex());
            }

            case ARMOR -> {
                return armorItems.get(slot.getIndex());
            }
        }
        return ItemStack2.EMPTY;
    }

    @Override
    public void setItemStackToSlot(EquipmentSlot slot, ItemStack2 stack) {
        switch (slot.getSlotType()) {
            case HAND -> {
                // The equip sound plays before the stack is stored; slot types other than HAND and
                // ARMOR are ignored with no sound.
                playEquipSound(stack);
                handItems.set(slot.getIndex(), stack);
            }

            case ARMOR -> {
                playEquipSound(stack);
                armorItems.set(slot.getIndex(), stack);
            }
        }
    }

    @Override
    public boolean replaceItemInInventory(int slotId, ItemStack2 stack) {
        // 98 and 99 are the hands, 100 + index the armor slots
        EquipmentSlot slot;
        if (slotId == 98) {
            slot = EquipmentSlot.MAINHAND;
        } else if (slotId == 99) {
            slot = EquipmentSlot.OFFHAND;
        } else if (slotId == (100 + EquipmentSlot.HEAD.getIndex())) {
            slot = EquipmentSlot.HEAD;
        } else if (slotId == (100 + EquipmentSlot.CHEST.getIndex())) {
            slot = EquipmentSlot.CHEST;
        } else if (slotId == (100 + EquipmentSlot.LEGS.getIndex())) {
            slot = EquipmentSlot.LEGS;
        } else {
            if (slotId != (100 + EquipmentSlot.FEET.getIndex())) {
                return false;
            }
            slot = EquipmentSlot.FEET;
        }
        // Empty stacks are accepted in any mapped slot, and the head slot accepts any stack. The
        // other slots need Mob.canEquipInSlot; a rejected stack leaves the slot unchanged and
        // returns false.
        if (stack.isEmpty() || Mob.canEquipInSlot(slot, stack) || slot == EquipmentSlot.HEAD) {
            setItemStackToSlot(slot, stack);
            return true;
        }
        return false;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        ListTag itemList;
        // Each list is read only when it is stored with the expected tag type; its entries are
        // read by position up to the fixed slot count.
        if (nbt.hasKey("ArmorItems", 9)) {
            itemList = nbt.getTagList("ArmorItems", 10);

            for (int i = 0; i < armorItems.size(); ++i) {
                armorItems.set(i, new ItemStack2(itemList.getCompoundTagAt(i)));
            }
        }

        if (nbt.hasKey("HandItems", 9)) {
            itemList = nbt.getTagList("HandItems", 10);

            for (int i = 0; i < handItems.size(); ++i) {
                handItems.set(i, new ItemStack2(itemList.getCompoundTagAt(i)));
            }
        }

        setInvisible(nbt.getBoolean("Invisible"));
        // setSmall and setMarker each resize the box, so after these lines the size reflects the
        // loaded flags.
        setSmall(nbt.getBoolean("Small"));
        setShowArms(nbt.getBoolean("ShowArms"));
        setNoBasePlate(nbt.getBoolean("NoBasePlate"));
        setMarker(nbt.getBoolean("Marker"));
        // Storing the inverse of the marker bit forces the next onUpdate to see a change and rerun
        // updateMarkerSize and the noClip update.
        wasMarker = !hasMarker();

        // Refreshed here because super.readEntityFromNBT runs after the constructor's copy.
        boolean noGravity = hasNoGravity();
        this.noGravity.set(noGravity);
        readPose(nbt.getCompoundTag("Pose"));
    }


    private void readPose(NBTTagCompound nbt) {
        // Each limb reads its own list from the pose compound. An empty list keeps the default for
        // that limb, so a partial pose overrides only the limbs it names.
        ListTag list = nbt.getTagList("Head", 5);
        setHeadRotation2(list.isEmpty() ? DEFAULT_HEAD_ROTATION : new EntityRotation2(list));
        list = nbt.getTagList("Body", 5);
        setBodyRotation2(list.isEmpty() ? DEFAULT_BODY_ROTATION : new EntityRotation2(list));
        list = nbt.getTagList("LeftArm", 5);
        setLeftArmRotation2(list.isEmpty() ? DEFAULT_LEFT_ARM_ROTATION : new EntityRotation2(list));
        list = nbt.getTagList("RightArm", 5);
        setRightArmRotation2(list.isEmpty() ? DEFAULT_RIGHT_ARM_ROTATION : new EntityRotation2(list));
        list = nbt.getTagList("LeftLeg", 5);
        setLeftLegRotation2(list.isEmpty() ? DEFAULT_LEFT_LEG_ROTATION : new EntityRotation2(list));
        list = nbt.getTagList("RightLeg", 5);
        setRightLegRotation2(list.isEmpty() ? DEFAULT_RIGHT_LEG_ROTATION : new EntityRotation2(list));
    }

    @Override
    public boolean canTriggerWalking() {
        return false;
    }

    @Override
    public ActionResultType applyPlayerInteraction(EntityPlayer2 player, Vec3 offset, Hand hand) {
        ItemStack2 held = player.getHeldItem(hand);

        // Returns SUCCESS unless the stand is a marker or the held item is
        // Items.IGNORED_HELD_ITEM; in those cases it returns PASS.
        return !hasMarker() && held.getItem() != Items.IGNORED_HELD_ITEM ? ActionResultType.SUCCESS : ActionResultType.PASS;
    }


    @Override
    public void handleStatusUpdate(byte id) {
        // Status id 32 plays the hurt sound at the stand's position at volume 0.3 and pitch 1.0,
        // then stamps lastHitTime; any other id goes to the superclass.
        if (id == 32) {
            world.playSound(posX, posY, posZ, SoundEvents.ARMOR_STAND_HURT, getCreatureAttribute(), 0.3F, 1.0F, false);
            lastHitTime = world.getTotalWorldTime();
        } else {
            super.handleStatusUpdate(id);
        }
    }

    @Override
    public boolean isInRangeToRender(double distance) {
        // The render range scales with box size, and the check compares distance against the
        // square of the range. With an average edge of 1.0, d0 becomes 4, then 256, so distance
        // must stay under 65536.
        double d0 = getEntityBoundingBox().getAverageEdgeLength() * 4D;

        // A zero or NaN edge length would otherwise give no range; the fallback of 4 gives the
        // same 256 range as a unit-sized box.
        if (Double.isNaN(d0) || d0 == 0.0D) {
            d0 = 4.0D;
        }

        d0 = d0 * 64.0D;
        return distance < d0 * d0;
    }

    @Override
    protected float getEyeHeightSwim(float f, float f1) {
        // Copies the current head yaw and pitch into their previous values and reports 0, ignoring
        // both arguments.
        prevRotationYawHead = rotationYawHead;
        prevRotationPitch = rotationPitch;
        return 0.0F;
    }

    @Override
    public float getEyeHeight() {
        // Small stands use half their height and others 90%. A full 1.975 stand gives 1.7775, and
        // a small 0.9875 stand about 0.494.
        return isChild() ? height.get() * 0.5F : height.get() * 0.9F;
    }

    @Override
    public double getYOffset() {
        // Marker stands sit with no offset; others use 0.1F widened to double, which is slightly
        // above 0.1.
        return hasMarker() ? 0.0D : (double) 0.1F;
    }

    @Override
    public void travel(float f, float f1, float f2) {
        // A stand with gravity disabled skips movement entirely.
        if (!hasNoGravity()) {
            super.travel(f, f1, f2);
        }
    }

    @Override
    public void setRenderYawOffset(float yaw) {
        // Head and body yaw, current and previous, all take the same value, so current and
        // previous match.
        rotationYawHead = yaw;
        prevRotationYawHead = yaw;
        renderYawOffset = yaw;
        prevRenderYawOffset = yaw;
    }

    @Override
    public void setRotationYawHead(float yaw) {
        // As in setRenderYawOffset, setting the head yaw also turns the body.
        rotationYawHead = yaw;
        prevRotationYawHead = yaw;
        renderYawOffset = yaw;
        prevRenderYawOffset = yaw;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Pulls each synced rotation into its local field when it differs, so values changed
        // through the data manager show up in the getters after the next update.
        EntityRotation2 headData = dataManager.get2(HEAD_ROTATION);
        if (!headRotation.equals(headData)) {
            headRotation = headData;
        }

        EntityRotation2 bodyData = dataManager.get2(BODY_ROTATION);
        if (!bodyRotation.equals(bodyData)) {
            bodyRotation = bodyData;
        }

        EntityRotation2 leftArmData = dataManager.get2(LEFT_ARM_ROTATION);
        if (!leftArmRotation.equals(leftArmData)) {
            leftArmRotation = leftArmData;
        }

        EntityRotation2 rightArmData = dataManager.get2(RIGHT_ARM_ROTATION);
        if (!rightArmRotation.equals(rightArmData)) {
            rightArmRotation = rightArmData;
        }

        EntityRotation2 leftLegData = dataManager.get2(LEFT_LEG_ROTATION);
        if (!leftLegRotation.equals(leftLegData)) {
            leftLegRotation = leftLegData;
        }

        EntityRotation2 rightLegData = dataManager.get2(RIGHT_LEG_ROTATION);
        if (!rightLegRotation.equals(rightLegData)) {
            rightLegRotation = rightLegData;
        }

        // Reacts only when the marker bit has changed since the last handled value. It resizes,
        // sets noClip to the opposite of the marker bit, then records the new value, so this runs
        // once per change.
        boolean hasMarker = hasMarker();
        if (wasMarker != hasMarker) {
            updateMarkerSize(hasMarker);
            noClip.set(!hasMarker);
            wasMarker = hasMarker;
        }
    }

    private void updateMarkerSize(boolean marker) {
        if (marker) {
            // The explicit 0 by 0 matches what setSize's marker scale would give anyway.
            setSize(0F, 0F);
        } else {
            setSize(0.5F, 1.975F);
        }
    }

    @Override
    public boolean isChild() {
        // Small stands count as children, which drives the half scale in setSize and the eye
        // height.
        return isSmall();
    }

    @Override
    public boolean isImmuneToExplosions() {
        // Explosion immunity follows invisibility, not the marker bit.
        return isInvisible();
    }

    @Override
    public PushMode getPushReaction() {
        // Marker stands ignore pushing; others keep the inherited reaction.
        return hasMarker() ? PushMode.IGNORE : super.getPushReaction();
    }

    public void setSmall(boolean small) {
        // Updates bit 0x1 and then resizes, since the size scale depends on it.
        dataManager.set2(STATUS_FLAGS, setFlag(dataManager.get2(STATUS_FLAGS), 0x1, small));
        setSize(0.5F, 1.975F);
    }

    public boolean isSmall() {
        return (dataManager.get2(STATUS_FLAGS) & 0x1) != 0;
    }

    public void setShowArms(boolean showArms) {
        dataManager.set2(STATUS_FLAGS, setFlag(dataManager.get2(STATUS_FLAGS), 0x4, showArms));
    }

    public boolean hasShowArms() {
        return (dataManager.get2(STATUS_FLAGS) & 0x4) != 0;
    }

    public void setNoBasePlate(boolean noBasePlate) {
        dataManager.set2(STATUS_FLAGS, setFlag(dataManager.get2(STATUS_FLAGS), 0x8, noBasePlate));
    }

    public boolean hasNoBasePlate() {
        return (dataManager.get2(STATUS_FLAGS) & 0x8) != 0;
    }

    public void setMarker(boolean marker) {
        // Updates bit 0x10 and resizes; onUpdate handles noClip separately once it sees the
        // change.
        dataManager.set2(STATUS_FLAGS, setFlag(dataManager.get2(STATUS_FLAGS), 0x10, marker));
        this.setSize(0.5F, 1.975F);
    }

    public boolean hasMarker() {
        return (dataManager.get2(STATUS_FLAGS) & 0x10) != 0;
    }

    /**
     * Sets or clears the mask bits and leaves the rest. Flags 0x05 with mask 0x4 cleared give
     * 0x01; with mask 0x10 set they give 0x15.
     */
    private static byte setFlag(byte flags, int mask, boolean set) {
        byte result;
        if (set) {
            result = (byte) (flags | mask);
        } else {
            result = (byte) (flags & ~mask);
        }
        return result;
    }

    public void setHeadRotation2(EntityRotation2 headRotation) {
        // Each setter updates the local copy and the synced value together, so getters see the
        // change before the next onUpdate.
        this.headRotation = headRotation;
        dataManager.set2(HEAD_ROTATION, headRotation);
    }

    public void setBodyRotation2(EntityRotation2 bodyRotation) {
        this.bodyRotation = bodyRotation;
        dataManager.set2(BODY_ROTATION, bodyRotation);
    }

    public void setLeftArmRotation2(EntityRotation2 leftArmRotation) {
        this.leftArmRotation = leftArmRotation;
        dataManager.set2(LEFT_ARM_ROTATION, leftArmRotation);
    }

    public void setRightArmRotation2(EntityRotation2 rightArmRotation) {
        this.rightArmRotation = rightArmRotation;
        dataManager.set2(RIGHT_ARM_ROTATION, rightArmRotation);
    }

    public void setLeftLegRotation2(EntityRotation2 leftLegRotation) {
        this.leftLegRotation = leftLegRotation;
        dataManager.set2(LEFT_LEG_ROTATION, leftLegRotation);
    }

    public void setRightLegRotation2(EntityRotation2 rightLegRotation) {
        this.rightLegRotation = rightLegRotation;
        dataManager.set2(RIGHT_LEG_ROTATION, rightLegRotation);
    }

    public EntityRotation2 getHeadRotation2() {
        return headRotation;
    }

    public EntityRotation2 getBodyRotation2() {
        return bodyRotation;
    }

    public EntityRotation2 getLeftArmRotation2() {
        return leftArmRotation;
    }

    public EntityRotation2 getRightArmRotation2() {
        return rightArmRotation;
    }

    public EntityRotation2 getLeftLegRotation2() {
        return leftLegRotation;
    }

    public EntityRotation2 getRightLegRotation2() {
        return rightLegRotation;
    }

    @Override
    public boolean canBeCollidedWith() {
        // Marker stands never collide, whatever the inherited result.
        return super.canBeCollidedWith() && !hasMarker();
    }

    @Override
    public HandSide getHandSide() {
        return HandSide.RIGHT;
    }

    @Override
    protected SoundEvent2 getHurtSoundForHealth(int health) {
        return SoundEvents.ARMOR_STAND_HURT_FOR_HEALTH;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.ARMOR_STAND_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.ARMOR_STAND_DEATH;
    }

    @Override
    public void notifyDataManagerChange(EntityDataParameter<?> key) {
        // Any status-flag change, including ones arriving through the data manager, resizes the
        // box before the superclass is notified.
        if (STATUS_FLAGS.equals(key)) {
            setSize(0.5F, 1.975F);
        }

        super.notifyDataManagerChange(key);
    }

    public void setHeadRotation(Rotations rotations) {
        // Setters taking Rotations convert through Adapters, cast the result to EntityRotation2
        // and delegate to the internal setters.
        setHeadRotation2((EntityRotation2) Adapters.convert(rotations));
    }

    public void setBodyRotation(Rotations rotations) {
        setBodyRotation2((EntityRotation2) Adapters.convert(rotations));
    }

    public void setLeftArmRotation(Rotations rotations) {
        setLeftArmRotation2((EntityRotation2) Adapters.convert(rotations));
    }

    public void setRightArmRotation(Rotations rotations) {
        setRightArmRotation2((EntityRotation2) Adapters.convert(rotations));
    }

    public void setLeftLegRotation(Rotations rotations) {
        setLeftLegRotation2((EntityRotation2) Adapters.convert(rotations));
    }

    public void setRightLegRotation(Rotations rotations) {
        setRightLegRotation2((EntityRotation2) Adapters.convert(rotations));
    }

    public Rotations getHeadRotation() {
        // Getters returning Rotations convert the cached local rotation, not the data-manager
        // value.
        return (Rotations) Adapters.convert(headRotation);
    }

    public Rotations getBodyRotation() {
        return (Rotations) Adapters.convert(bodyRotation);
    }

    public Rotations getLeftArmRotation() {
        return (Rotations) Adapters.convert(leftArmRotation);
    }

    public Rotations getRightArmRotation() {
        return (Rotations) Adapters.convert(rightArmRotation);
    }

    public Rotations getLeftLegRotation() {
        return (Rotations) Adapters.convert(leftLegRotation);
    }

    public Rotations getRightLegRotation() {
        return (Rotations) Adapters.convert(rightLegRotation);
    }
}
