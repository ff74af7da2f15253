/*
 * Holds the state every player entity shares and answers queries on it, while the local player
 * fills the empty hooks (screens, messages, render input, respawn). Synced values live in four
 * data-manager entries registered by entityInit (absorption, score, skin-layer bits, main hand)
 * and in a map of cristalix sync objects seeded by the constructor. Each tick, onUpdate moves the
 * sleep, swing and elytra counters around the superclass update. onLivingUpdate runs the render
 * and riding hooks and sets the move speed before the superclass movement step, then eases
 * cameraYaw after it. Equipment, drops and the open container all go through the one
 * InventoryPlayer.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import ru.cristalix.core.datasync.EntityScaleData;
import ru.cristalix.core.datasync.EntitySleepData;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Base of every player entity: profile, inventory and open container, abilities, food,
 * experience, attack cooldown, sleeping and elytra state, and the screens a player can open
 * (which do nothing here; the local player opens them).
 */
public abstract class EntityPlayer2 extends EntityLivingBase2 implements ExtendedPlayer, dev.xdark.clientapi.entity.EntityPlayer {
    /**
     * The four player entries take their ids in the order these assignments run, and entityInit
     * gives each its default, so their order here must not change.
     */
    private static final EntityDataParameter<Float> ABSORPTION = DataManager.assignId(EntityPlayer2.class, EntityDataSerializers.FLOAT);
    /** Registered so the later player entries keep their ids; nothing reads the score here. */
    private static final EntityDataParameter<Integer> PLAYER_SCORE = DataManager.assignId(EntityPlayer2.class, EntityDataSerializers.VARINT);
    /** Skin layers shown, one bit per {@link SkinLayer} in declaration order. */
    protected static final EntityDataParameter<Byte> PLAYER_MODEL_FLAG = DataManager.assignId(EntityPlayer2.class, EntityDataSerializers.BYTE);
    /**
     * Read as left hand when the byte is 0 and as right hand for any other value; registered as 1,
     * so a player is right-handed until the server says otherwise.
     */
    protected static final EntityDataParameter<Byte> MAIN_HAND = DataManager.assignId(EntityPlayer2.class, EntityDataSerializers.BYTE);

    public final InventoryPlayer inventory;
    /** The same inventory under the name the containers use. */
    public final InventoryPlayer playerInventory;
    /**
     * Starts as the player's own inventory container, and closeScreen puts openContainer back to
     * it.
     */
    public Container inventoryContainer;
    public Container openContainer;
    public final PlayerAbilities capabilities = new PlayerAbilities();
    private final GameProfile gameProfile;
    private final FoodStats foodStats = new FoodStats();
    private final CooldownTracker cooldownTracker = new CooldownTracker();
    /**
     * Keys are compared by identity, so only the very key object used to store a value, such as
     * DataSyncKeys.SCALE, finds it again.
     */
    private final Map<DataKey<?>, Object> dataSync = new IdentityHashMap<>();
    /**
     * The default handler answers false for every call until setHandler replaces it.
     */
    private Handler handler = (player, x, y, z, partialTicks) -> false;
    /** The player's own settings that placed blocks take on (the colour of a shulker box). */
    public final Profile profile = new Profile();
    public FishingHook fishEntity;
    public Hand hand;
    /**
     * Set to cameraYaw at the start of each onLivingUpdate, before cameraYaw moves, so it always
     * holds the previous tick's value.
     */
    public float prevCameraYaw;
    public float cameraYaw;
    public double renderOffsetX;
    public double renderOffsetY;
    public double renderOffsetZ;
    public final MutableFloat renderStrafe = new MutableFloat(0.0F);
    public final MutableFloat renderForward = new MutableFloat(0.0F);
    public final MutableBoolean renderJump = new MutableBoolean(false);
    public final ModifiableDouble verticalMotion = new ModifiableDouble(0.0D);
    public int experienceLevel;
    public int experienceTotal;
    public float experience;
    protected int xpSeed;
    /**
     * Counted down by one each onLivingUpdate until it reaches 0; nothing here raises it.
     */
    public int flyToggleTimer;
    public int stepCooldown;
    public boolean sneakSuppressed;
    public boolean inPortal;
    public boolean dead;
    private boolean reducedDebug;
    protected boolean sleeping;
    /**
     * Stays between 0 and 110: it climbs to at most 100 while sleeping and runs on to 110 after
     * waking, then drops back to 0.
     */
    private int sleepTimer;
    public BlockPos2 bedLocation;
    /** The way the bed the player sleeps in faces; null while awake. */
    public Direction bedDirection;
    private int ticksElytraFlying;
    /**
     * Raised once per onUpdate and set to 0 by resetCooldown; getCooledAttackStrength divides it
     * by the cooldown period.
     */
    protected int ticksSinceLastSwing;

    public EntityPlayer2(World2 world, GameProfile profile) {
        super(world);
        // The profile's id becomes the entity id, and getUniqueID reads it from the profile again
        // whenever the profile and its id are not null.
        this.entityUniqueID = profile.getId();
        this.gameProfile = profile;
        this.inventory = new InventoryPlayer(this);
        this.playerInventory = this.inventory;
        this.inventoryContainer = new ContainerPlayer(this.inventory);
        this.openContainer = this.inventoryContainer;
        // The player starts at the middle of the block column at x 0, z 0, at height 64, facing
        // yaw 0 and pitch 0, until a real position arrives.
        this.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        // until the server syncs them: normal size, the client's own sleeping
        this.dataSync.put(DataSyncKeys.SCALE, new EntityScaleData(1.0D, 1.0D, 1.0D));
        this.dataSync.put(DataSyncKeys.SLEEP, new EntitySleepData(false));
    }

    /**
     * Every entry must be registered here before get2 or set2 can read or write it; the defaults
     * are no absorption, score 0, no skin layers shown and the right hand.
     */
    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(ABSORPTION, 0.0F);
        this.dataManager.register2(PLAYER_SCORE, 0);
        this.dataManager.register2(PLAYER_MODEL_FLAG, (byte) 0);
        this.dataManager.register2(MAIN_HAND, (byte) 1);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // The movement speed constant is the float 0.1 widened to a double, so the value matches
        // one stored as a float.
        this.getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0D);
        this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.10000000149011612D);
        this.getAttributeMap().registerAttribute(Attributes.ATTACK_SPEED);
        this.getAttributeMap().registerAttribute(Attributes.LUCK);
    }

    public abstract boolean isSpectator();

    public abstract boolean isCreative();

    /** Whether this is the player the client controls. */
    public boolean isUser() {
        return false;
    }

    public GameProfile getGameProfile() {
        return this.gameProfile;
    }

    // The profile is set after the superclass constructors, which may already ask for these.

    @Override
    public String getName() {
        return this.gameProfile == null ? super.getName() : this.gameProfile.getName();
    }

    @Override
    public UUID getUniqueID() {
        return this.gameProfile == null || this.gameProfile.getId() == null ? super.getUniqueID() : this.gameProfile.getId();
    }

    @Override
    public TextComponent2 getDisplayName() {
        // The plain name goes through ScorePlayerTeam.formatTeamName with the team that getTeam
        // finds on the world's scoreboard under that name.
        return new TextComponent(ScorePlayerTeam.formatTeamName(this.getTeam(), this.getName()));
    }

    @Override
    public Team getTeam() {
        return this.getScoreboard().getPlayerTeam(this.getName());
    }

    public Scoreboard getScoreboard() {
        return this.world.getScoreboard();
    }

    /** The synced cristalix values of this player (scale, sleep), by key. */
    public Map<DataKey<?>, Object> getDataSync() {
        return this.dataSync;
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean isWearing(SkinLayer layer) {
        // Bit test on the synced byte: for a layer with ordinal 2 the mask is 4, so a flag byte of
        // 5 (binary 101) shows it and a byte of 3 does not.
        int mask = 1 << layer.ordinal();
        return (this.dataManager.get2(PLAYER_MODEL_FLAG) & mask) == mask;
    }

    @Override
    public HandSide getPrimaryHand() {
        return this.dataManager.get2(MAIN_HAND) == 0 ? HandSide.LEFT : HandSide.RIGHT;
    }

    public void setPrimaryHand(HandSide side) {
        this.dataManager.set2(MAIN_HAND, (byte) (side == HandSide.LEFT ? 0 : 1));
    }

    @Override
    public Iterable<ItemStack2> getArmorInventoryList() {
        return this.inventory.armorInventory;
    }

    /**
     * The main hand is the selected hotbar item, the off hand is the single off-hand slot, and
     * armour slots index the armour list; any other slot type yields ItemStack2.EMPTY.
     */
    @Override
    public ItemStack2 getItemStackFromSlot(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) {
            return this.inventory.getCurrentItem();
        } else if (slot == EquipmentSlot.OFFHAND) {
            return this.inventory.offHandInventory.get(0);
        }
        return slot.getSlotType() == HandArmorSlotType.ARMOR ? this.inventory.armorInventory.get(slot.getIndex()) : ItemStack2.EMPTY;
    }

    @Override
    public void setItemStackToSlot(EquipmentSlot slot, ItemStack2 stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            this.playEquipSound(stack);
            this.inventory.mainInventory.set(this.inventory.currentItem, stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            this.playEquipSound(stack);
            this.inventory.offHandInventory.set(0, stack);
        } else if (slot.getSlotType() == HandArmorSlotType.ARMOR) {
            this.playEquipSound(stack);
            this.inventory.armorInventory.set(slot.getIndex(), stack);
        }
    }

    public boolean addItemStackToInventory(ItemStack2 stack) {
        return this.inventory.addItemStackToInventory(stack);
    }

    /** Drops the held item (a whole stack or one of it); the local player overrides this. */
    public DroppedItemEntity dropItem(boolean dropAll) {
        // An empty hand drops nothing and returns null. Otherwise decrStackSizeRaw splits the
        // stack off the selected slot: with 16 held, dropAll takes all 16, else it takes 1 and
        // leaves 15.
        ItemStack2 held = this.inventory.getCurrentItem();
        if (held.isEmpty()) {
            return null;
        }
        return this.dropItem(this.inventory.decrStackSizeRaw(this.inventory.currentItem, dropAll ? held.getCount() : 1), false);
    }

    public DroppedItemEntity dropItem(ItemStack2 stack, boolean traceItem) {
        // The drop starts 0.3 below the eye height, so it falls from just under the head.
        return this.dropItem(stack, this.getEyeHeight() - 0.3F);
    }

    public ItemStack2 getDroppedItem(DroppedItemEntity drop) {
        return drop.getItem();
    }

    public void closeScreen() {
        this.openContainer = this.inventoryContainer;
    }

    public boolean canPlayerEdit(BlockPos2 pos, Direction facing, ItemStack2 stack) {
        // Without edit rights (adventure mode) nothing may be placed or changed.
        return this.capabilities.allowEdit;
    }

    public boolean isAllowEdit() {
        return this.capabilities.allowEdit;
    }

    /**
     * Both creative mode and permission level 2 are needed; since canCommandSenderUseCommand
     * answers false here, this stays false unless a subclass overrides it.
     */
    public boolean canUseCommandBlock() {
        return this.capabilities.isCreativeMode && this.hasPermission(2, "");
    }

    public boolean canEditStructure() {
        return this.canUseCommandBlock();
    }

    public boolean canCommandSenderUseCommand(int permLevel, String command) {
        return false;
    }

    public boolean hasPermission(int permLevel, String command) {
        return this.canCommandSenderUseCommand(permLevel, command);
    }

    public void displayGUIChest(ItemInventory chest) {
    }

    public void displayGUIHorse(TameableHorse horse, ItemInventory chest) {
    }

    public void displayGui(ContainerProvider gui) {
    }

    public void displayMerchant(Merchant merchant) {
    }

    public void openBook(ItemStack2 stack, Hand hand) {
    }

    public void openCommandBlock(CommandBlockTileEntity te) {
    }

    public void openSignEditor(SignTileEntity te) {
    }

    public void openStructureBlock(StructureBlockEntity te) {
    }

    public void openSuggestions(CommandBlockLogic provider) {
    }

    public void sendMessage(TextComponent2 component) {
    }

    public void sendMessage(TextComponent component) {
        // The cast chooses the TextComponent2 overload; without it the call would pick this same
        // method again and never return.
        this.sendMessage((TextComponent2) component);
    }

    /** A message for the chat, or for the action bar above the hotbar. */
    public void sendMessage(TextComponent component, boolean actionBar) {
        // Here both chat and action-bar messages take the plain sendMessage path, whatever the
        // flag is.
        this.sendMessage(component);
    }

    /** Asks the server to respawn the player after death. */
    public void performRespawn() {
    }

    public void fall(float distance) {
        this.fall(distance, 1.0F);
    }

    /** Pushes the player out of a full block it is stuck in; true when it was pushed. */
    protected boolean pushOutOfBlocks(double x, double y, double z) {
        // A player with noClip set is never pushed. The coordinates are floored to a block, so x
        // -0.5 checks block -1. Only a normal cube pushes, and the push sets motionY to 0.1 rather
        // than adding to it.
        if (this.noClip.get()) {
            return false;
        }
        MutableBlockState state = this.world.getBlockState(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
        if (!state.isNormalCube()) {
            return false;
        }
        this.motionY.set(0.1D);
        return true;
    }

    /** Copies the steering input for rendering; the local player fills it from the keys. */
    public void updateRenderState() {
    }

    /** Leaves a vehicle that went away; the local player also steers it. */
    public void updateRidingState() {
        // Only a vehicle already marked dead makes the player dismount; a null vehicle means the
        // player is not riding.
        Entity2 vehicle = this.getRidingEntity();
        if (vehicle != null && vehicle.isDead) {
            this.dismountRidingEntity();
        }
    }

    public void sendPlayerAbilities() {
    }

    public void onCriticalHit(Entity2 entity) {
    }

    public void onEnchantmentCritical(Entity2 entity) {
    }

    /**
     * Ticks a full swing takes, 20 divided by the attack speed: speed 4 gives 5 ticks, speed 1.6
     * gives 12.5.
     */
    public float getCooldownPeriod() {
        return (float) (1.0D / this.getEntityAttribute(Attributes.ATTACK_SPEED).getValue() * 20.0D);
    }

    public float getCooledAttackStrength(float partialTicks) {
        // With a period of 12.5, 5 ticks since the swing plus 0.5 partial gives 0.44; from 12.5
        // ticks on the value is clamped to 1.
        return MathHelper.clamp(((float) this.ticksSinceLastSwing + partialTicks) / this.getCooldownPeriod(), 0.0F, 1.0F);
    }

    public void resetCooldown() {
        this.ticksSinceLastSwing = 0;
    }

    public CooldownTracker getCooldownTracker() {
        return this.cooldownTracker;
    }

    /** The client's side of a melee attack: the swing resets the cooldown; the server deals the damage. */
    public void attackTargetEntityWithCurrentItem(Entity2 target) {
        // The target is recorded as the last one attacked only when it accepts item attacks and
        // hitByEntity answers false; the cooldown resets in every case.
        if (target.canBeAttackedWithItem() && !target.hitByEntity(this)) {
            this.setLastAttackedEntity(target);
        }
        this.resetCooldown();
    }

    /**
     * Spectators always pass. The entity's own interaction runs first; only when it declines is
     * the held item tried, and only on a living entity with a non-empty stack.
     */
    public ActionResultType interactOn(Entity2 entity, Hand hand) {
        if (this.isSpectator()) {
            return ActionResultType.PASS;
        }
        if (entity.processInitialInteract(this, hand)) {
            return ActionResultType.SUCCESS;
        }
        ItemStack2 stack = this.getHeldItem(hand);
        if (!stack.isEmpty() && entity instanceof EntityLivingBase2
                && stack.interactWithEntity(this, (EntityLivingBase2) entity, hand)) {
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    /**
     * The checks run in order: a source this player is immune to, then invulnerable abilities
     * against sources that cannot harm in creative, then a zero amount, each returning false
     * before the superclass sees the damage.
     */
    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        if (this.capabilities.invulnerable && !source.canHarmInCreative()) {
            return false;
        }
        return amount != 0.0F && super.attackEntityFrom(source, amount);
    }

    /** The player's absorption hearts are synced, unlike a mob's. */
    @Override
    public float getAbsorptionAmount() {
        return this.dataManager.get2(ABSORPTION);
    }

    @Override
    public void setAbsorptionAmount(float amount) {
        // Negative amounts are stored as 0, so absorption never goes below zero.
        this.dataManager.set2(ABSORPTION, Math.max(0.0F, amount));
    }

    public FoodStats getFoodStats() {
        return this.foodStats;
    }

    public boolean canEat(boolean ignoreHunger) {
        // An invulnerable player can never eat, even when ignoreHunger is true.
        return (ignoreHunger || this.foodStats.needFood()) && !this.capabilities.invulnerable;
    }

    /**
     * Points the next level needs, in three bands: level 0 needs 7 and level 14 needs 35; level 15
     * needs 37 and level 29 needs 107; level 30 needs 112 and level 31 needs 121.
     */
    public int xpBarCap() {
        if (this.experienceLevel >= 30) {
            return 112 + (this.experienceLevel - 30) * 9;
        }
        return this.experienceLevel >= 15 ? 37 + (this.experienceLevel - 15) * 5 : 7 + this.experienceLevel * 2;
    }

    public int getXpSeed() {
        return this.xpSeed;
    }

    public void setXpSeed(int seed) {
        this.xpSeed = seed;
    }

    public boolean isPlayerSleeping() {
        return this.sleeping;
    }

    public int getSleepTimer() {
        return this.sleepTimer;
    }

    /** The yaw the body lies at in the bed: the bed's facing as degrees. */
    public float getBedOrientationInDegrees() {
        // With no bed facing, or a facing outside the four listed, the yaw is 0, the same as for
        // WEST.
        if (this.bedDirection != null) {
            switch (this.bedDirection) {
                case SOUTH:
                    return 90.0F;
                case WEST:
                    return 0.0F;
                case NORTH:
                    return 270.0F;
                case EAST:
                    return 180.0F;
                default:
                    break;
            }
        }
        return 0.0F;
    }

    /** Gliding with an elytra: bit 7 of the synced entity flags. */
    public boolean isElytraFlying() {
        return this.getEntityFlag(7);
    }

    public int getTicksElytraFlying() {
        return this.ticksElytraFlying;
    }

    public boolean hasReducedDebug() {
        return this.reducedDebug;
    }

    public void setReducedDebug(boolean reducedDebug) {
        this.reducedDebug = reducedDebug;
    }

    public boolean isInsideOfMaterial(BlockMaterial material) {
        // Only the single block at eye height is checked, so a player standing in water with the
        // head above it is not inside the material.
        double eyeY = this.posY + this.getEyeHeight();
        BlockPos2 pos = new BlockPos2(this.posX, eyeY, this.posZ);
        return this.world.getBlockState(pos).getMaterial() == material;
    }

    public boolean isEntityInsideOpaqueBlock() {
        // With noClip set or while sleeping the player never counts as inside a block, whatever is
        // at eye height.
        if (this.noClip.get() || this.isPlayerSleeping()) {
            return false;
        }
        BlockPos2 pos = new BlockPos2(this.posX, this.posY + this.getEyeHeight(), this.posZ);
        return this.world.getBlockState(pos).isNormalCube();
    }

    public boolean getAlwaysRenderNameTag() {
        return true;
    }

    @Override
    protected boolean isMovementBlocked() {
        return this.getHealth() <= 0.0F || this.isPlayerSleeping();
    }

    /**
     * noClip follows spectator mode each tick before super.onUpdate, so the superclass update
     * already sees it, and a spectator is never on the ground.
     */
    @Override
    public void onUpdate() {
        this.noClip.set(this.isSpectator());
        if (this.isSpectator()) {
            this.onGround.set(false);
        }
        // Sleeping counts the timer up to 100 and holds it there. After waking it runs on from
        // where it stopped to 110 and then resets: waking at 100 takes 10 more ticks, waking at 40
        // takes 70.
        if (this.sleeping) {
            ++this.sleepTimer;
            if (this.sleepTimer > 100) {
                this.sleepTimer = 100;
            }
        } else if (this.sleepTimer > 0) {
            ++this.sleepTimer;
            if (this.sleepTimer >= 110) {
                this.sleepTimer = 0;
            }
        }
        super.onUpdate();
        ++this.ticksSinceLastSwing;
        this.cooldownTracker.advanceTick();
        // The elytra tick count grows only while flag 7 stays set and goes back to 0 on the first
        // tick without it.
        if (this.isElytraFlying()) {
            ++this.ticksElytraFlying;
        } else {
            this.ticksElytraFlying = 0;
        }
    }

    /**
     * The render and riding hooks and the AI move speed from the MOVEMENT_SPEED attribute are set
     * before super.onLivingUpdate, so that movement step uses this tick's values.
     */
    @Override
    public void onLivingUpdate() {
        if (this.flyToggleTimer > 0) {
            --this.flyToggleTimer;
        }
        this.updateRenderState();
        this.updateRidingState();
        this.prevCameraYaw = this.cameraYaw;
        this.setAIMoveSpeed((float) this.getEntityAttribute(Attributes.MOVEMENT_SPEED).getValue());
        super.onLivingUpdate();
        // Sprinting gives a larger air-control factor, 0.026 against 0.02, and it is set after
        // super.onLivingUpdate.
        this.jumpMovementFactor.set(this.isSprinting() ? 0.025999999F : 0.02F);
        // Horizontal speed is capped at 0.1 and counts as 0 when airborne or dead. cameraYaw then
        // moves 40% of the way toward it: from 0 at full speed it goes to 0.04 and then 0.064.
        float speed = MathHelper.sqrt((float) (this.motionX.get() * this.motionX.get() + this.motionZ.get() * this.motionZ.get()));
        if (speed > 0.1F) {
            speed = 0.1F;
        }
        if (!this.onGround.get() || this.getHealth() <= 0.0F) {
            speed = 0.0F;
        }
        this.cameraYaw += (speed - this.cameraYaw) * 0.4F;
    }

    /**
     * Sleeping gives 0.2. Sneaking, or a height of exactly 1.65, gives 1.62 minus 0.08, or 1.54.
     * Otherwise an elytra glide or a height of exactly 0.6 gives 0.4, and anything else gives
     * 1.62. The heights are compared as exact floats.
     */
    @Override
    public float getEyeHeight() {
        float eye = 1.62F;
        if (this.isPlayerSleeping()) {
            eye = 0.2F;
        } else if (!this.isSneaking() && this.height.get() != 1.65F) {
            if (this.isElytraFlying() || this.height.get() == 0.6F) {
                eye = 0.4F;
            }
        } else {
            eye -= 0.08F;
        }
        return eye;
    }

    @Override
    public double getYOffset() {
        return -0.35D;
    }

    @Override
    public boolean isInRangeToRender(double distanceSq) {
        // Spectators are never rendered, at any distance.
        return !this.isSpectator() && super.isInRangeToRender(distanceSq);
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        // Only the ON_FIRE source, compared by identity, gets the burning hurt sound; every other
        // source gets the plain one.
        return source == DamageSource2.ON_FIRE ? SoundEvents.ENTITY_PLAYER_HURT_ON_FIRE : SoundEvents.ENTITY_PLAYER_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.ENTITY_PLAYER_DEATH;
    }

    @Override
    public SoundCategory getSoundCategory() {
        return SoundCategory.PLAYERS;
    }

    /** Per-player choices that carry over to what the player places. */
    public static final class Profile {
        /** The dye colour a shulker box this player places gets; purple, the box's own, until changed. */
        public EnumDyeColor dyeColor = EnumDyeColor.PURPLE;
    }

    /** The player's hunger: food level, saturation and exhaustion, as the server's health packet sets them. */
    public static final class FoodStats {
        /**
         * The food level starts full at 20, the same cap that addStats keeps and needFood tests
         * against.
         */
        private int foodLevel = 20;
        private float saturationLevel = 5.0F;

        public void addStats(int food, float saturationModifier) {
            this.foodLevel = Math.min(food + this.foodLevel, 20);
            // Saturation never ends above the new food level: with level 16 and saturation 5,
            // adding food 4 at modifier 0.6 gives level 20 and saturation 5 + 4.8 = 9.8.
            this.saturationLevel = Math.min(this.saturationLevel + (float) food * saturationModifier * 2.0F, (float) this.foodLevel);
        }

        public int getFoodLevel() {
            return this.foodLevel;
        }

        /**
         * The setters store what they are given with no clamping, unlike addStats.
         */
        public void setFoodLevel(int level) {
            this.foodLevel = level;
        }

        public float getSaturationLevel() {
            return this.saturationLevel;
        }

        public void setFoodSaturationLevel(float level) {
            this.saturationLevel = level;
        }

        public boolean needFood() {
            return this.foodLevel < 20;
        }
    }
}
