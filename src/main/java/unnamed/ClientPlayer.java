/*
 * Client-side player entity that turns local input into movement state and network packets, and
 * opens the screens the game asks for. Each tick onLivingUpdate reads MovementInput and works out
 * the portal overlay, sprinting, flight toggling, elytra start and horse-jump charge before the
 * superclass runs physics. onUpdate then sends vehicle packets or calls sendMovementPackets, which
 * compares against the last values sent. move feeds the real displacement into tryAutoJump, which
 * arms autoJumpCooldown; the next onLivingUpdate then holds jump for one tick. Sprinting, jumping
 * and chat pass through event buses whose handlers can change or cancel them.
 */
package unnamed;

import dev.xdark.clientapi.entity.EntityPlayerSP;
import dev.xdark.clientapi.event.chat.ChatSend;
import dev.xdark.clientapi.event.entity.PlayerJump;
import dev.xdark.clientapi.event.entity.PlayerSprint;
import dev.xdark.clientapi.inventory.ContainerLocalMenu;
import dev.xdark.feder.RecyclableArrayList;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.cristalix.core.datasync.EntityScaleData;

/**
 * Local player with its own network connection, stats and recipe book. Most actions are sent to
 * the server as packets instead of being applied here.
 */
public final class ClientPlayer extends ClientPlayerBase implements EntityPlayerSP {

   /**
    * Every outbound packet from this class goes through this connection.
    */
   public final NetworkConnection connection;
   private final StatTracker statTracker;
   private final RecipeBook recipeBook;

   /**
    * Set from status ids 24 to 28 in handleStatusUpdate and checked by hasPermission.
    */
   private int permissionLevel = 0;
   /**
    * The lastSent fields and last flags hold what the server was last told. sendMovementPackets
    * sends only the differences, and copyStateFrom moves them to a new instance.
    */
   private double lastSentX;
   private double lastSentY;
   private double lastSentZ;
   private float lastSentYaw;
   private float lastSentPitch;
   private boolean lastOnGround;
   private boolean lastSneaking;
   private boolean lastSprinting;
   /**
    * Counts ticks since the last position packet. At 20 a position is sent even if the player has
    * not moved.
    */
   private int positionUpdateTicks;
   /**
    * False until the first updateHealth, so the starting health is not treated as damage.
    */
   private boolean healthInitialized;
   private String serverBrand;
   public final MovementInput movementInput;
   protected GameClient minecraft;
   /**
    * Double-tap sprint window. Pressing forward once sets it to 7, and it counts down one per
    * tick.
    */
   protected IntCounter sprintCooldown;
   /**
    * Ticks left of auto-sprint. setSprinting sets it to 600 and tickSprintBoost counts it down.
    */
   public IntCounter sprintBoostTimer;
   /**
    * Camera values eased toward the real rotation in updateRenderState. The prev values keep the
    * previous step for interpolation.
    */
   public float smoothYaw;
   public float smoothPitch;
   public float prevSmoothYaw;
   public float prevSmoothPitch;
   /**
    * Horse jump charge counter. Positive while jump is held, set to -10 on release and then counts
    * back up to 0.
    */
   private IntCounter horseJumpTicks;
   private MutableFloat horseJumpPower;
   /**
    * Portal or nausea overlay strength, held between 0 and 1.
    */
   public float timeInPortal;
   public float prevTimeInPortal;
   /**
    * Local copy of the item-use state. setActiveHand and resetActiveHand keep it, and data sync
    * from the server updates it.
    */
   private boolean handActive;
   private Hand activeHand;
   /**
    * True only in ticks where a ridden boat received at least one held direction key.
    */
   private boolean rowingBoat;
   /**
    * Refreshed from GameSettings.autoJump each time sendMovementPackets runs for the view entity.
    */
   private boolean autoJumpEnabled = true;
   /**
    * Set to 1 by tryAutoJump. While it is above zero, onLivingUpdate forces the jump key on.
    */
   private IntCounter autoJumpCooldown;
   /**
    * Elytra state at the end of the last onLivingUpdate, used to play the elytra sound only when
    * flight starts.
    */
   private boolean wasElytraFlying;

   /**
    * The profile comes from the connection. Counters are created only when still null, so any made
    * earlier are kept.
    */
   public ClientPlayer(GameClient minecraft, World2 world, NetworkConnection routing, StatTracker inventory, RecipeBook recipes) {
      super(minecraft, world, routing.getProfile());
      if (this.sprintCooldown == null) {
         this.sprintCooldown = new IntCounter(0);
      }

      if (this.sprintBoostTimer == null) {
         this.sprintBoostTimer = new IntCounter(0);
      }

      if (this.horseJumpTicks == null) {
         this.horseJumpTicks = new IntCounter(0);
      }

      if (this.horseJumpPower == null) {
         this.horseJumpPower = new MutableFloat(0.0F);
      }

      if (this.autoJumpCooldown == null) {
         this.autoJumpCooldown = new IntCounter(0);
      }

      this.autoJumpEnabled = true;
      this.connection = routing;
      this.statTracker = inventory;
      this.recipeBook = recipes;
      this.minecraft = minecraft;
      this.ticksExisted = 0;
      // Movement input is read from the keyboard bindings in the client's game settings.
      this.movementInput = new KeyboardMovementInput(minecraft.gameSettings);
   }

   /**
    * Damage is never applied from a source here. Health loss reaches the client through
    * updateHealth.
    */
   @Override
   public boolean attackEntityFrom(DamageSource2 source, float amount) {
      return false;
   }

   /**
    * Left empty, so no fall handling runs locally.
    */
   @Override
   public void fall(float distance) {
   }

   /**
    * Does nothing extra if the superclass refuses the mount. Otherwise it starts the minecart
    * riding sound, or lines up body, previous and head yaw with a boat so the view starts facing
    * the boat's heading.
    */
   @Override
   public boolean startRiding(Entity2 entity, boolean force) {
      if (!super.startRiding(entity, force)) {
         return false;
      } else {
         if (entity instanceof Minecart) {
            this.minecraft.getSoundHandler().play(new RidingSound(this, (Minecart)entity));
         }

         if (entity instanceof BoatEntity) {
            this.prevRotationYaw = entity.rotationYaw;
            this.rotationYaw = entity.rotationYaw;
            this.setRotationYawHead(entity.rotationYaw);
         }

         return true;
      }
   }

   /**
    * Clears rowingBoat so isRowingBoat does not stay true after leaving the vehicle.
    */
   @Override
   public void dismountRidingEntity() {
      super.dismountRidingEntity();
      this.rowingBoat = false;
   }

   /**
    * partialTicks is ignored, so the look vector uses the current pitch and yaw with no
    * interpolation.
    */
   @Override
   public Vec3 getLook(float partialTicks) {
      return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
   }

   /**
    * While riding, sends look, steering from the render inputs set in updateRenderState, and a
    * vehicle move when the lowest ridden entity is not this player and lets passengers steer.
    * Otherwise sendMovementPackets runs.
    */
   @Override
   public void onUpdate() {
      super.onUpdate();
      if (this.isRiding()) {
         this.connection.sendPacket(new LookPacket(this.rotationYaw, this.rotationPitch, this.onGround.get()));
         MovementInput input = this.movementInput;
         this.connection.sendPacket(new SteerVehiclePacket(this.renderStrafe.get(), this.renderForward.get(), input.jumpKey.get(), input.sneakKey.get()));
         Entity2 ride = this.getLowestRidingEntity();
         if (ride != this && ride.canPassengerSteer()) {
            this.connection.sendPacket(new VehicleMovePacket(ride));
         }
      } else {
         this.sendMovementPackets();
      }
   }

   /**
    * Sends sprint and sneak changes first, then at most one movement packet chosen by what
    * changed. Position and look are sent together when both changed, then position only, then look
    * only, then only the ground flag. The matching lastSent fields are updated only for what was
    * sent.
    */
   private void sendMovementPackets() {
      boolean sprint = this.isSprinting();
      if (sprint != this.lastSprinting) {
         this.connection.sendPacket(new EntityActionPacket(this, sprint ? EntityAction.START_SPRINTING : EntityAction.STOP_SPRINTING));
         this.lastSprinting = sprint;
      }

      boolean sneak = this.isSneaking();
      if (sneak != this.lastSneaking) {
         this.connection.sendPacket(new EntityActionPacket(this, sneak ? EntityAction.START_SNEAKING : EntityAction.STOP_SNEAKING));
         this.lastSneaking = sneak;
      }

      // Movement is sent only while this player is the camera entity.
      if (this.isCurrentViewEntity()) {
         AxisAlignedBB2 box = this.getBoundingBox();
         double deltaX = this.posX - this.lastSentX;
         double deltaY = box.minY - this.lastSentY;
         double deltaZ = this.posZ - this.lastSentZ;
         double diffYaw = (double)(this.rotationYaw - this.lastSentYaw);
         double diffPitch = (double)(this.rotationPitch - this.lastSentPitch);
         ++this.positionUpdateTicks;
         // Compares squared distance, so the threshold is 0.03 blocks. For example dx 0.02, dz
         // 0.02 gives 0.0008, below 0.0009, so nothing is sent until positionUpdateTicks reaches
         // 20.
         boolean positionChanged = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ > 9.0E-4D || this.positionUpdateTicks >= 20;
         boolean lookChanged = diffYaw != 0.0D || diffPitch != 0.0D;
         boolean onGround = this.onGround.get();
         if (this.isRiding()) {
            // While riding, motionX and motionZ go in the position slots with Y as -999.
            // positionChanged is then cleared, so lastSent stays unchanged and the tick counter
            // keeps rising.
            this.connection.sendPacket(new PositionLookPacket(this.motionX.get(), -999.0D, this.motionZ.get(), this.rotationYaw, this.rotationPitch, onGround));
            positionChanged = false;
         } else if (positionChanged && lookChanged) {
            this.connection.sendPacket(new PositionLookPacket(this.posX, box.minY, this.posZ, this.rotationYaw, this.rotationPitch, onGround));
         } else if (positionChanged) {
            this.connection.sendPacket(new PositionPacket(this.posX, box.minY, this.posZ, onGround));
         } else if (lookChanged) {
            this.connection.sendPacket(new LookPacket(this.rotationYaw, this.rotationPitch, onGround));
         } else if (this.lastOnGround != onGround) {
            this.connection.sendPacket(new MovementPacket(onGround));
         }

         if (positionChanged) {
            this.lastSentX = this.posX;
            this.lastSentY = box.minY;
            this.lastSentZ = this.posZ;
            this.positionUpdateTicks = 0;
         }

         if (lookChanged) {
            this.lastSentYaw = this.rotationYaw;
            this.lastSentPitch = this.rotationPitch;
         }

         this.lastOnGround = onGround;
         // Auto-jump follows the setting only from this point, so the setting is picked up only
         // while this player is the camera entity.
         this.autoJumpEnabled = GameSettings.autoJump;
      }
   }

   /**
    * The server performs the drop. A digging packet with the origin position and the down face
    * carries the request, and null is returned because no entity is made here.
    */
   @Override
   public DroppedItemEntity dropItem(boolean dropAll) {
      DiggingAction action = dropAll ? DiggingAction.DROP_ALL_ITEMS : DiggingAction.DROP_ITEM;
      this.connection.sendPacket(new PlayerDiggingPacket(action, BlockVector.ORIGIN, Direction.DOWN));
      return null;
   }

   /**
    * Always EMPTY, because dropping is handled by the server.
    */
   @Override
   public ItemStack2 getDroppedItem(DroppedItemEntity drop) {
      return ItemStack2.EMPTY;
   }

   @Override
   public void swingArm(Hand hand) {
      // Plays the swing locally, then tells the server which hand swung.
      super.swingArm(hand);
      this.connection.sendPacket(new SwingArmPacket(hand));
   }

   @Override
   public void performRespawn() {
      // Only asks for a respawn. The new state comes back from the server.
      this.connection.sendPacket(new ClientActionPacket(ClientActionType.PERFORM_RESPAWN));
   }

   /**
    * Subtracts the amount from current health unless the source is one the player is immune to.
    */
   protected void applyDamage(DamageSource2 source, float damage) {
      if (!this.isInvulnerableTo(source)) {
         this.setHealth(this.getHealth() - damage);
      }
   }

   @Override
   public void closeScreen() {
      // Tells the server which window closed before the local cleanup in resetOpenScreen.
      this.connection.sendPacket(new CloseWindowPacket(this.openContainer.windowId));
      this.resetOpenScreen();
   }

   /**
    * Clears the cursor stack, closes the container through the superclass and removes the screen.
    * It sends no packet itself.
    */
   public void resetOpenScreen() {
      this.playerInventory.setItemStack(ItemStack2.EMPTY);
      super.closeScreen();
      this.minecraft.displayGuiScreen((BaseScreen)null);
   }

   /**
    * The first call only stores the value. After that a rise or equal value is stored directly,
    * and a rise sets half the hurt resistance. A drop records lastDamage, sets full resistance,
    * subtracts through applyDamage and starts a 10-tick hurt animation. Example: health 20 and new
    * value 14 gives a change of 6, so 20 minus 6 leaves 14.
    */
   public void updateHealth(float newHealth) {
      if (this.healthInitialized) {
         float oldHealth = this.getHealth();
         float healthChange = oldHealth - newHealth;
         if (healthChange <= 0.0F) {
            this.setHealth(newHealth);
            if (healthChange < 0.0F) {
               this.hurtResistantTime = this.maxHurtResistantTime / 2;
            }
         } else {
            this.lastDamage = healthChange;
            this.setHealth(this.getHealth());
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.applyDamage(DamageSource2.GENERIC, healthChange);
            this.hurtTime = 10;
            this.maxHurtTime = this.hurtTime;
         }
      } else {
         this.setHealth(newHealth);
         this.healthInitialized = true;
      }

   }

   @Override
   public void sendPlayerAbilities() {
      this.connection.sendPacket(new PlayerAbilitiesPacket(this.capabilities));
   }

   @Override
   public boolean isUser() {
      return true;
   }

   protected void sendHorseJump() {
      // Power goes out as a whole percentage. Example: power 0.9 times 100 floors to 90.
      this.connection.sendPacket(new EntityActionPacket(this, EntityAction.START_RIDING_JUMP, MathHelper.floor(this.getHorseJumpPower() * 100.0F)));
   }

   public void openInventory() {
      this.connection.sendPacket(new EntityActionPacket(this, EntityAction.OPEN_INVENTORY));
   }

   public void setServerBrand(String brand) {
      this.serverBrand = brand;
   }

   public String getServerBrand() {
      return this.serverBrand;
   }

   public StatTracker getInventory() {
      return this.statTracker;
   }

   public RecipeBook getRecipeBook() {
      return this.recipeBook;
   }

   /**
    * Only a marked recipe is unmarked and reported, so showing it again sends nothing.
    */
   public void onRecipeDisplayed(Recipe type) {
      if (this.recipeBook.isMarked(type)) {
         this.recipeBook.unmark(type);
         this.connection.sendPacket(new RecipeBookDataPacket(type));
      }

   }

   public int getPermissionLevel() {
      return this.permissionLevel;
   }

   public void setPermissionLevel(int value) {
      this.permissionLevel = value;
   }

   /**
    * actionBar true puts the text in the overlay above the hotbar. false prints it to chat.
    */
   @Override
   public void sendMessage(TextComponent component, boolean actionBar) {
      if (actionBar) {
         this.minecraft.ingameGui.setOverlayMessageText(component, false);
      } else {
         this.minecraft.ingameGui.getChatGui().printChatMessage(component);
      }

   }

   @Override
   protected boolean pushOutOfBlocks(double x, double y, double z) {
      // The second argument makes the callback cancellable. handlePushOutOfBlocks can cancel it by
      // setting a return value, which then becomes the result.
      CallbackInfoReturnable ci = new CallbackInfoReturnable("pushOutOfBlocks", true);
      this.handlePushOutOfBlocks(x, y, z, ci);
      if (ci.isCancelled()) {
         return ci.getReturnValueZ();
      } else if (this.noClip.get()) {
         return false;
      } else {
         // fracX and fracZ are the offsets inside the block, each in 0 to 1. They give the
         // distance to the west or north face directly, and one minus them gives the distance to
         // the east or south face.
         int blockX = MathHelper.floor(x);
         int blockY = MathHelper.floor(y);
         int blockZ = MathHelper.floor(z);
         double fracX = x - (double)blockX;
         double fracZ = z - (double)blockZ;
         // Nothing happens when the block column at the point is already open space two blocks
         // high.
         if (this.isOpenSpace(blockX, blockY, blockZ)) {
            return false;
         } else {
            // Picks the nearest open neighbour column in the order west, east, north, south. A
            // later side wins only with a strictly smaller distance. Example: x 10.2 gives fracX
            // 0.2; with both west and east open, west wins at 0.2 against 0.8.
            int direction = -1;
            double dist = 9999.0D;
            if (this.isOpenSpace(blockX - 1, blockY, blockZ) && fracX < dist) {
               dist = fracX;
               direction = 0;
            }

            if (this.isOpenSpace(blockX + 1, blockY, blockZ) && 1.0D - fracX < dist) {
               dist = 1.0D - fracX;
               direction = 1;
            }

            if (this.isOpenSpace(blockX, blockY, blockZ - 1) && fracZ < dist) {
               dist = fracZ;
               direction = 4;
            }

            if (this.isOpenSpace(blockX, blockY, blockZ + 1) && 1.0D - fracZ < dist) {
               direction = 5;
            }

            // The chosen direction sets a fixed velocity on one axis from a NumberDecoder value. 0
            // and 1 set motionX, 4 and 5 set motionZ, and -1 changes nothing.
            if (direction == 0) {
               double push = NumberDecoder.decodeDouble(NumberDecoder.decode(-5304599130186961310L) ^ NumberDecoder.decode(~NumberDecoder.decode(-710406194700496483L)));
               this.motionX.set(push);
            }

            if (direction == 1) {
               double push = NumberDecoder.decodeDouble(NumberDecoder.decode(2672637938481389689L) ^ NumberDecoder.decode(~NumberDecoder.decode(-1922623155699605626L)));
               this.motionX.set(push);
            }

            if (direction == 4) {
               double push = NumberDecoder.decodeDouble(NumberDecoder.decode(3519891901325143877L) ^ NumberDecoder.decode(~NumberDecoder.decode(8115290191167328442L)));
               this.motionZ.set(push);
            }

            if (direction == 5) {
               double push = NumberDecoder.decodeDouble(NumberDecoder.decode(7677326478407400568L) ^ NumberDecoder.decode(~NumberDecoder.decode(-6139196119985192057L)));
               this.motionZ.set(push);
            }

            // The result is false in every case that reaches here. The effect is only the velocity
            // change.
            return false;
         }
      }
   }

   /**
    * Returns isOpenSpace for the position, so true means the two blocks at and above pos are not
    * normal cubes.
    */
   private boolean collidesAt(BlockPos2 pos) {
      return this.isOpenSpace(pos.x, pos.y, pos.z);
   }

   /**
    * True when both the block and the one above it are not full normal cubes, giving a two-high
    * gap.
    */
   private boolean isOpenSpace(int x, int y, int z) {
      return !this.world.getBlockState(x, y, z).isNormalCube() && !this.world.getBlockState(x, y + 1, z).isNormalCube();
   }

   /**
    * Stores the three experience values exactly as given, without checking that they agree.
    */
   public void setXPStats(float currentXP, int level, int total) {
      this.experience = currentXP;
      this.experienceLevel = level;
      this.experienceTotal = total;
   }

   @Override
   public void sendMessage(TextComponent2 component) {
      this.minecraft.ingameGui.getChatGui().printChatMessage(component);
   }

   @Override
   public boolean hasPermission(int permNode, String additional) {
      // Ignores the additional string. Level 2 allows nodes 0, 1 and 2.
      return permNode <= this.getPermissionLevel();
   }

   @Override
   public void handleStatusUpdate(byte id) {
      // Status ids 24 to 28 set permission levels 0 to 4. For example, 26 gives level 2. 22 turns
      // reduced debug info on and 23 off. All other ids go to the superclass.
      if (id >= 24 && id <= 28) {
         this.setPermissionLevel(id - 24);
      } else if (id == 22 || id == 23) {
         this.setReducedDebug(id == 22);
      } else {
         super.handleStatusUpdate(id);
      }

   }

   @Override
   public BlockPos2 getPosition() {
      // Each coordinate is moved by half a block before the block position is built.
      return new BlockPos2(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D);
   }

   @Override
   public void playSound(SoundEvent2 sound, float volume, float pitch) {
      // Plays through the world at the player's position using the player's sound category.
      this.world.playSound(this.posX, this.posY, this.posZ, sound, this.getSoundCategory(), volume, pitch, false);
   }

   @Override
   public boolean canBreakBlocks() {
      return true;
   }

   @Override
   public void setActiveHand(Hand hand) {
      // Ignored when the hand holds nothing or a hand is already in use. Otherwise it records
      // which hand so getActiveHand answers from the field.
      if (!this.getHeldItem(hand).isEmpty() && !this.isHandActive()) {
         super.setActiveHand(hand);
         this.handActive = true;
         this.activeHand = hand;
      }

   }

   @Override
   public boolean isHandActive() {
      return this.handActive;
   }

   @Override
   public void resetActiveHand() {
      // Clears the flag but keeps activeHand, so getActiveHand still returns the last hand used.
      super.resetActiveHand();
      this.handActive = false;
   }

   @Override
   public Hand getActiveHand() {
      return this.activeHand;
   }

   @Override
   public void notifyDataManagerChange(EntityDataParameter<?> key) {
      super.notifyDataManagerChange(key);
      // Bit 1 of HAND_STATE means in use and bit 2 means off hand. Example: 3 is off hand in use,
      // 1 is main hand in use. The local state changes only when it differs from the synced value.
      if (HAND_STATE.equals(key)) {
         boolean nowActive = (this.dataManager.get2(HAND_STATE) & 1) > 0;
         Hand hand = (this.dataManager.get2(HAND_STATE) & 2) > 0 ? Hand.OFF_HAND : Hand.MAIN_HAND;
         if (nowActive && !this.handActive) {
            this.setActiveHand(hand);
         } else if (!nowActive && this.handActive) {
            this.resetActiveHand();
         }
      }

      // The elytra sound starts only on the update where flight begins, compared with
      // wasElytraFlying from the last tick.
      if (FLAGS.equals(key) && this.isElytraFlying() && !this.wasElytraFlying) {
         this.minecraft.getSoundHandler().play(new ElytraSound(this));
      }

   }

   public boolean isRidingHorse() {
      Entity2 ride = this.getRidingEntity();
      // True only while riding a Cooldown entity whose cooldown is active.
      return this.isRiding() && ride instanceof Cooldown && ((Cooldown)ride).isCooldownActive();
   }

   public float getHorseJumpPower() {
      return this.horseJumpPower.get();
   }

   @Override
   public void openSignEditor(SignTileEntity te) {
      this.minecraft.displayGuiScreen(new SignEditGui(te));
   }

   @Override
   public void openSuggestions(CommandBlockLogic logic) {
      this.minecraft.displayGuiScreen(new CommandBlockScreen(this.minecraft, logic));
   }

   @Override
   public void openCommandBlock(CommandBlockTileEntity te) {
      this.minecraft.displayGuiScreen(new CommandBlockScreen(this.minecraft, te));
   }

   @Override
   public void openStructureBlock(StructureBlockEntity te) {
      this.minecraft.displayGuiScreen(new StructureGui(this.minecraft, te));
   }

   @Override
   public void openBook(ItemStack2 stack, Hand hand) {
      // Only written books open a reader. Any other item does nothing.
      if (stack.getItem() == Items.WRITTEN_BOOK) {
         this.minecraft.displayGuiScreen(new ReadBookGui(this, stack, true));
      }

   }

   @Override
   public void displayGUIChest(ItemInventory chest) {
      // Inventories that are not a ContainerProvider get "minecraft:container", which falls
      // through to the chest screen.
      String id = chest instanceof ContainerProvider ? ((ContainerProvider)chest).getGuiId() : "minecraft:container";
      if ("minecraft:chest".equals(id)) {
         this.minecraft.displayGuiScreen(new ChestGui(this, this.playerInventory, chest));
      } else if ("minecraft:hopper".equals(id)) {
         this.minecraft.displayGuiScreen(new GuiHopper(this, this.playerInventory, chest));
      } else if ("minecraft:furnace".equals(id)) {
         this.minecraft.displayGuiScreen(new FurnaceScreen(this.playerInventory, chest));
      } else if ("minecraft:brewing_stand".equals(id)) {
         this.minecraft.displayGuiScreen(new BrewingStandGui(this.playerInventory, chest));
      } else if ("minecraft:beacon".equals(id)) {
         this.minecraft.displayGuiScreen(new BeaconGui(this.playerInventory, chest));
      } else if (!"minecraft:dispenser".equals(id) && !"minecraft:dropper".equals(id)) {
         if ("minecraft:shulker_box".equals(id)) {
            this.minecraft.displayGuiScreen(new ShulkerBoxScreen(this, this.playerInventory, chest));
         } else {
            this.minecraft.displayGuiScreen(new ChestGui(this, this.playerInventory, chest));
         }
      } else {
         this.minecraft.displayGuiScreen(new DispenserGui(this.playerInventory, chest));
      }

   }

   @Override
   public void displayGUIHorse(TameableHorse horse, ItemInventory chest) {
      this.minecraft.displayGuiScreen(new HorseInventoryScreen(this, this.playerInventory, chest, horse));
   }

   @Override
   public void displayGui(ContainerProvider virtual) {
      // Ids other than the three matched here open no screen.
      String id = virtual.getGuiId();
      if ("minecraft:crafting_table".equals(id)) {
         this.minecraft.displayGuiScreen(new CraftingTableGui(this.playerInventory, this.world));
      } else if ("minecraft:enchanting_table".equals(id)) {
         // The book model is taken from the enchanting table renderer registered with the block
         // entity dispatcher.
         this.minecraft.displayGuiScreen(new GuiEnchantment(this.playerInventory, this.world, virtual, ((EnchantingTableRenderer)this.minecraft.blockEntityDispatcher.renderers.get(EnchantingTableTileEntity.class)).bookModel));
      } else if ("minecraft:anvil".equals(id)) {
         this.minecraft.displayGuiScreen(new AnvilGui(this.minecraft, this, this.playerInventory, this.world));
      }

   }

   @Override
   public void displayMerchant(Merchant merchant) {
      this.minecraft.displayGuiScreen(new MerchantGui(this.playerInventory, merchant, this.world));
   }

   @Override
   public void onCriticalHit(Entity2 entity) {
      // Adds a particle emitter on the hit entity. The enchantment critical below uses the magic
      // variant.
      this.minecraft.particleManager.addEmitter(entity, EnumParticleTypes.CRIT);
   }

   @Override
   public void onEnchantmentCritical(Entity2 entity) {
      this.minecraft.particleManager.addEmitter(entity, EnumParticleTypes.CRIT_MAGIC);
   }

   @Override
   public boolean isSneaking() {
      // sneakSuppressed overrides the held key, so sneaking can be off while the key is down.
      return this.movementInput.sneakKey.get() && !this.sneakSuppressed;
   }

   @Override
   public void updateRenderState() {
      super.updateRenderState();
      // Copies the input axes and jump into the render fields, which onUpdate sends in the steer
      // packet while riding.
      if (this.isCurrentViewEntity()) {
         MovementInput input = this.movementInput;
         float strafe = input.strafeAxis.get();
         this.renderStrafe.set(strafe);
         float forward = input.forwardAxis.get();
         this.renderForward.set(forward);
         boolean jump = input.jumpKey.get();
         this.renderJump.set(jump);
         this.setMoveInput(strafe, forward);
         this.setJumping(jump);
         this.prevSmoothYaw = this.smoothYaw;
         this.prevSmoothPitch = this.smoothPitch;
         // Each call moves halfway toward the real rotation. Example: smoothYaw 0 toward yaw 90
         // gives 45, then 67.5, then 78.75.
         this.smoothPitch = (float)((double)this.smoothPitch + (double)(this.rotationPitch - this.smoothPitch) * 0.5D);
         this.smoothYaw = (float)((double)this.smoothYaw + (double)(this.rotationYaw - this.smoothYaw) * 0.5D);
      }

   }

   public boolean isCurrentViewEntity() {
      return this.minecraft.getRenderViewEntity() == this;
   }

   /**
    * Order matters. Input is sampled before and after input.update() to detect presses, and every
    * input change here comes before super.onLivingUpdate, which runs movement with them.
    */
   @Override
   public void onLivingUpdate() {
      this.tickSprintBoost();
      if (this.sprintCooldown.get() > 0) {
         int newCooldown = this.sprintCooldown.get() - 1;
         this.sprintCooldown.set(newCooldown);
      }

      this.prevTimeInPortal = this.timeInPortal;
      // inPortal is cleared at the end of this branch, so the portal must set it again each tick.
      // At 0.0125 per tick the overlay reaches 1 after 80 ticks.
      if (this.inPortal) {
         if (this.minecraft.currentScreen != null && !this.canOpenScreen(this.minecraft.currentScreen)) {
            if (this.minecraft.currentScreen instanceof AbstractContainerScreen) {
               this.closeScreen();
            }

            this.minecraft.displayGuiScreen((BaseScreen)null);
         }

         if (this.timeInPortal == 0.0F) {
            // The trigger sound plays only on the first tick in the portal, while the overlay is
            // still 0.
            this.minecraft.getSoundHandler().play(SimpleSoundInstance.createQuietMaster(SoundEvents.PORTAL_TRIGGER, this.random.nextFloat() * 0.4F + NumberDecoder.decodeFloat(NumberDecoder.decode(995143864) ^ NumberDecoder.decode(~NumberDecoder.decode(-68975734)))));
         }

         this.timeInPortal += 0.0125F;
         if (this.timeInPortal >= 1.0F) {
            this.timeInPortal = 1.0F;
         }

         this.inPortal = false;
      } else if (this.isPotionActive(Potion.NAUSEA) && this.getActivePotionEffect(Potion.NAUSEA).getDuration() > 60) {
         this.timeInPortal += 0.006666667F;
         if (this.timeInPortal > 1.0F) {
            this.timeInPortal = 1.0F;
         }
      } else {
         if (this.timeInPortal > 0.0F) {
            this.timeInPortal -= 0.05F;
         }

         if (this.timeInPortal < 0.0F) {
            this.timeInPortal = 0.0F;
         }
      }

      if (this.stepCooldown > 0) {
         --this.stepCooldown;
      }

      MovementInput input = this.movementInput;
      // Taken before input.update(), so each was value is last tick's state and a press shows as
      // false then true.
      boolean wasJumpDown = input.jumpKey.get();
      boolean wasSneakDown = input.sneakKey.get();
      boolean wasWalking = input.forwardAxis.get() >= NumberDecoder.decodeFloat(NumberDecoder.decode(449186441) ^ NumberDecoder.decode(~NumberDecoder.decode(-629851717)));
      input.update();
      // Using an item on foot scales both axes by a decoded factor and clears the double-tap
      // sprint window.
      if (this.isHandActive() && !this.isRiding()) {
         float newStrafe = input.strafeAxis.get() * NumberDecoder.decodeFloat(NumberDecoder.decode(887563312) ^ NumberDecoder.decode(~NumberDecoder.decode(-179038462)));
         input.strafeAxis.set(newStrafe);
         float newForward = input.forwardAxis.get() * NumberDecoder.decodeFloat(NumberDecoder.decode(1254104292) ^ NumberDecoder.decode(~NumberDecoder.decode(-1955385386)));
         input.forwardAxis.set(newForward);
         this.sprintCooldown.set(0);
      }

      boolean autoJumping = false;
      int autoCooldown = this.autoJumpCooldown.get();
      // A pending auto-jump holds jump this tick. autoJumping stops that press from counting
      // toward the flight toggle.
      if (autoCooldown > 0) {
         autoCooldown--;
         this.autoJumpCooldown.set(autoCooldown);
         autoJumping = true;
         input.jumpKey.set(true);
      }

      AxisAlignedBB2 aabb = this.getBoundingBox();
      // Four push checks at the corners of the box, each offset from the centre by the width times
      // a decoded factor and at a decoded height above the feet.
      this.pushOutOfBlocks(this.posX - (double)this.width.get() * NumberDecoder.decodeDouble(NumberDecoder.decode(2916315395715993700L) ^ NumberDecoder.decode(~NumberDecoder.decode(-1706498124769523203L))), aabb.minY + NumberDecoder.decodeDouble(NumberDecoder.decode(-4100929959884770220L) ^ NumberDecoder.decode(~NumberDecoder.decode(507057457243114411L))), this.posZ + (double)this.width.get() * NumberDecoder.decodeDouble(NumberDecoder.decode(6097787715539938442L) ^ NumberDecoder.decode(~NumberDecoder.decode(-7730947698900716269L))));
      this.pushOutOfBlocks(this.posX - (double)this.width.get() * NumberDecoder.decodeDouble(NumberDecoder.decode(-7009965068721514176L) ^ NumberDecoder.decode(~NumberDecoder.decode(6817887369462317273L))), aabb.minY + NumberDecoder.decodeDouble(NumberDecoder.decode(774743264905955843L) ^ NumberDecoder.decode(~NumberDecoder.decode(-3828183812263152132L))), this.posZ - (double)this.width.get() * NumberDecoder.decodeDouble(NumberDecoder.decode(-82317655166105196L) ^ NumberDecoder.decode(~NumberDecoder.decode(4535710996606308365L))));
      this.pushOutOfBlocks(this.posX + (double)this.width.get() * NumberDecoder.decodeDouble(NumberDecoder.decode(-6079212265963981383L) ^ NumberDecoder.decode(~NumberDecoder.decode(7749522048981756960L))), aabb.minY + NumberDecoder.decodeDouble(NumberDecoder.decode(4534535130317463229L) ^ NumberDecoder.decode(~NumberDecoder.decode(-75971499220672190L))), this.posZ - (double)this.width.get() * NumberDecoder.decodeDouble(NumberDecoder.decode(-4389251068347012032L) ^ NumberDecoder.decode(~NumberDecoder.decode(234089259675792857L))));
      this.pushOutOfBlocks(this.posX + (double)this.width.get() * NumberDecoder.decodeDouble(NumberDecoder.decode(-590711539582953312L) ^ NumberDecoder.decode(~NumberDecoder.decode(4027563206065422649L))), aabb.minY + NumberDecoder.decodeDouble(NumberDecoder.decode(3726085333713314311L) ^ NumberDecoder.decode(~NumberDecoder.decode(-888817568469901832L))), this.posZ + (double)this.width.get() * NumberDecoder.decodeDouble(NumberDecoder.decode(-6499657815082684124L) ^ NumberDecoder.decode(~NumberDecoder.decode(7342286033129449661L))));
      // True when the food level is above a decoded threshold, or whenever flying is allowed.
      boolean hasEnoughFood = !((float)this.getFoodStats().getFoodLevel() > NumberDecoder.decodeFloat(NumberDecoder.decode(769893780) ^ NumberDecoder.decode(~NumberDecoder.decode(-1831052693)))) && !this.capabilities.allowFlying ? false : true;
      // Double-tap forward. A fresh press on the ground with no open window and the sprint key up
      // opens a 7-tick window. A second fresh press while it is open, or the sprint key held,
      // starts sprinting.
      if (this.onGround.get() && !wasSneakDown && !wasWalking && input.forwardAxis.get() >= NumberDecoder.decodeFloat(NumberDecoder.decode(-246917702) ^ NumberDecoder.decode(~NumberDecoder.decode(838559368))) && !this.isSprinting() && hasEnoughFood && !this.isHandActive() && !this.isPotionActive(Potion.SLOWNESS)) {
         if (this.sprintCooldown.get() <= 0 && !this.minecraft.gameSettings.sprintKey.isKeyDown()) {
            this.sprintCooldown.set(7);
         } else {
            this.setSprinting(true);
         }
      }

      // Holding the sprint key starts sprinting whenever the forward, food, item and slowness
      // conditions hold, on or off the ground.
      if (!this.isSprinting() && input.forwardAxis.get() >= NumberDecoder.decodeFloat(NumberDecoder.decode(-240140868) ^ NumberDecoder.decode(~NumberDecoder.decode(823955086))) && hasEnoughFood && !this.isHandActive() && !this.isPotionActive(Potion.SLOWNESS) && this.minecraft.gameSettings.sprintKey.isKeyDown()) {
         this.setSprinting(true);
      }

      // Sprint ends when forward input drops below the threshold, on a horizontal collision, or
      // when food runs out.
      if (this.isSprinting() && (input.forwardAxis.get() < NumberDecoder.decodeFloat(NumberDecoder.decode(-1997720340) ^ NumberDecoder.decode(~NumberDecoder.decode(1214121950))) || this.collidedHorizontally.get() || !hasEnoughFood)) {
         this.setSprinting(false);
      }

      // Creative mode turns flying on and reports it. Otherwise a fresh jump press sets
      // flyToggleTimer to 7, and a second one while it is non-zero toggles flying and resets it.
      if (this.capabilities.allowFlying) {
         if (this.minecraft.playerController.isCreative()) {
            if (!this.capabilities.flying) {
               this.capabilities.flying = true;
               this.sendPlayerAbilities();
            }
         } else if (!wasJumpDown && input.jumpKey.get() && !autoJumping) {
            if (this.flyToggleTimer == 0) {
               this.flyToggleTimer = 7;
            } else {
               this.capabilities.flying = !this.capabilities.flying;
               this.sendPlayerAbilities();
               this.flyToggleTimer = 0;
            }
         }
      }

      // A fresh jump press in the air while falling asks the server to start elytra flight, if a
      // usable elytra is worn on the chest.
      if (input.jumpKey.get() && !wasJumpDown && !this.onGround.get() && this.motionY.get() < 0.0D && !this.isElytraFlying() && !this.capabilities.flying) {
         ItemStack2 stack = this.getItemStackFromSlot(EquipmentSlot.CHEST);
         if (stack.getItem() == Items.ELYTRA && ElytraItem.isUsable(stack)) {
            this.connection.sendPacket(new EntityActionPacket(this, EntityAction.START_FALL_FLYING));
         }
      }

      this.wasElytraFlying = this.isElytraFlying();
      // While flying, sneak slows the horizontal input and lowers motionY by fly speed times a
      // factor. Jump raises it the same way, so both held together cancel out.
      if (this.capabilities.flying && this.isCurrentViewEntity()) {
         if (input.sneakKey.get()) {
            float newStrafe = (float)(input.strafeAxis.get() / NumberDecoder.decodeDouble(NumberDecoder.decode(-1379178781869075916L) ^ NumberDecoder.decode(~NumberDecoder.decode(3238335489114955512L))));
            input.strafeAxis.set(newStrafe);
            float newForward = (float)(input.forwardAxis.get() / NumberDecoder.decodeDouble(NumberDecoder.decode(8785067138983066262L) ^ NumberDecoder.decode(~NumberDecoder.decode(-5060329882693257638L))));
            input.forwardAxis.set(newForward);
            double newY = this.motionY.get() - this.capabilities.getFlySpeed() * NumberDecoder.decodeFloat(NumberDecoder.decode(391683488) ^ NumberDecoder.decode(~NumberDecoder.decode(-1461231009)));
            this.motionY.set(newY);
         }

         if (input.jumpKey.get()) {
            double newY = this.motionY.get() + this.capabilities.getFlySpeed() * NumberDecoder.decodeFloat(NumberDecoder.decode(1581789327) ^ NumberDecoder.decode(~NumberDecoder.decode(-503853200)));
            this.motionY.set(newY);
         }
      }

      // Releasing jump sets the counter to -10, applies a cooldown from the power and sends the
      // jump. The counter then climbs back to 0 and clears the power there. A fresh press resets
      // both. Holding raises the counter, and power grows with it below 10 ticks and uses a
      // decaying formula after that.
      if (this.isRidingHorse()) {
         Cooldown horse = (Cooldown)this.getRidingEntity();
         int ticks;
         if (this.horseJumpTicks.get() < 0) {
            ticks = this.horseJumpTicks.get() + 1;
            this.horseJumpTicks.set(ticks);
            if (this.horseJumpTicks.get() == 0) {
               this.horseJumpPower.set(0.0F);
            }
         }

         if (wasJumpDown && !input.jumpKey.get()) {
            this.horseJumpTicks.set(-10);
            horse.setCooldown(MathHelper.floor(this.getHorseJumpPower() * NumberDecoder.decodeFloat(NumberDecoder.decode(-809312267) ^ NumberDecoder.decode(~NumberDecoder.decode(1928667146)))));
            this.sendHorseJump();
         } else if (!wasJumpDown && input.jumpKey.get()) {
            this.horseJumpTicks.set(0);
            this.horseJumpPower.set(0.0F);
         } else if (wasJumpDown) {
            ticks = this.horseJumpTicks.get() + 1;
            this.horseJumpTicks.set(ticks);
            float jumpPower;
            if (this.horseJumpTicks.get() < 10) {
               jumpPower = (float)this.horseJumpTicks.get() * NumberDecoder.decodeFloat(NumberDecoder.decode(1589154428) ^ NumberDecoder.decode(~NumberDecoder.decode(-1668570802)));
               this.horseJumpPower.set(jumpPower);
            } else {
               jumpPower = NumberDecoder.decodeFloat(NumberDecoder.decode(-25871181) ^ NumberDecoder.decode(~NumberDecoder.decode(1053167489))) + NumberDecoder.decodeFloat(NumberDecoder.decode(1460350468) ^ NumberDecoder.decode(~NumberDecoder.decode(-386608645))) / ((float)(this.horseJumpTicks.get() - 9)) * NumberDecoder.decodeFloat(NumberDecoder.decode(570968535) ^ NumberDecoder.decode(~NumberDecoder.decode(-532972827)));
               this.horseJumpPower.set(jumpPower);
            }
         }
      } else {
         // Power is zero whenever no horse is being ridden.
         this.horseJumpPower.set(0.0F);
      }

      super.onLivingUpdate();
      // Landing while flying outside creative turns flying off and tells the server.
      if (this.onGround.get() && this.capabilities.flying && !this.minecraft.playerController.isCreative()) {
         this.capabilities.flying = false;
         this.sendPlayerAbilities();
      }

   }

   @Override
   public void updateRidingState() {
      super.updateRidingState();
      // This is reset every tick. It is set again only while an BoatEntity is ridden and any
      // direction key is held.
      this.rowingBoat = false;
      if (this.getRidingEntity() instanceof BoatEntity) {
         ((BoatEntity)this.getRidingEntity()).setInputs(this.movementInput.backKey.get(), this.movementInput.forwardKey.get(), this.movementInput.leftKey.get(), this.movementInput.rightKey.get());
         this.rowingBoat |= this.movementInput.backKey.get() || this.movementInput.forwardKey.get() || this.movementInput.leftKey.get() || this.movementInput.rightKey.get();
      }

   }

   public boolean isRowingBoat() {
      return this.rowingBoat;
   }

   @Override
   public PotionEffect removeActivePotionEffect(Potion2 potion) {
      // Removing nausea clears both overlay values at once, so the overlay vanishes instead of
      // fading out.
      if (potion == Potion.NAUSEA) {
         this.prevTimeInPortal = 0.0F;
         this.timeInPortal = 0.0F;
      }

      return super.removeActivePotionEffect(potion);
   }

   @Override
   public void move(PistonPushReaction moverType, double x, double y, double z) {
      // The displacement is measured after the superclass move, so tryAutoJump sees the movement
      // left after collisions.
      double prevX = this.posX;
      double prevZ = this.posZ;
      super.move(moverType, x, y, z);
      this.tryAutoJump((float)(this.posX - prevX), (float)(this.posZ - prevZ));
   }

   public boolean isAutoJumpEnabled() {
      return this.autoJumpEnabled;
   }

   // Arms a one-tick jump when a step no higher than the jump height lies in the movement direction.
   protected void tryAutoJump(float dx, float dz) {
      // Only on the ground, with auto-jump on, no pending jump, and not sneaking or riding.
      if (this.isAutoJumpEnabled() && this.autoJumpCooldown.get() <= 0 && this.onGround.get() && !this.isSneaking() && !this.isRiding()) {
         Vec2f vec2f = this.movementInput.getMovement();
         // Needs direction input, so being pushed with no keys held never triggers a jump.
         if (vec2f.first != 0.0F || vec2f.second != 0.0F) {
            Vec3 prev = new Vec3(this.posX, this.getBoundingBox().minY, this.posZ);
            Vec3 current = new Vec3(this.posX + (double)dx, this.getBoundingBox().minY, this.posZ + (double)dz);
            Vec3 delta = new Vec3((double)dx, 0.0D, (double)dz);
            float f = this.getAIMoveSpeed();
            double horizontalMag = delta.lengthSquared();
            // When the real movement is almost zero, for example when blocked by a wall, the
            // direction comes from the input rotated by yaw and scaled by move speed. 0.017453292
            // converts degrees to radians.
            if ((float)horizontalMag <= 0.001F) {
               float yawRadians = this.rotationYaw * 0.017453292F;
               float motionX = f * vec2f.first;
               float motionZ = f * vec2f.second;
               float sin = MathHelper.sin(yawRadians);
               float cos = MathHelper.cos(yawRadians);
               delta = new Vec3((double)(motionX * cos - motionZ * sin), delta.y, (double)(motionZ * cos + motionX * sin));
               horizontalMag = delta.lengthSquared();
               if ((float)horizontalMag <= 0.001F) {
                  return;
               }
            }

            float invLength = (float)MathHelper.invSqrt((double)((float)horizontalMag));
            delta = delta.scale((double)invLength);
            Vec3 look = this.getLookVec();
            double dot = look.x * delta.x + look.z * delta.z;
            // Continues unless the movement points clearly against the look direction, with a dot
            // product below -0.15.
            if ((float)dot >= -0.15F) {
               int blockX = MathHelper.floor(this.posX);
               int blockY = MathHelper.floor(this.getBoundingBox().maxY);
               int blockZ = MathHelper.floor(this.posZ);
               // The block at head height and the one above must have no collision box, so there
               // is room to rise.
               if (this.world.getBlockState(blockX, blockY, blockZ).getCollisionBoundingBox(this.world, blockX, blockY, blockZ) == null) {
                  ++blockY;
                  if (this.world.getBlockState(blockX, blockY, blockZ).getCollisionBoundingBox(this.world, blockX, blockY, blockZ) == null) {
                     // Base height 1.2 plus 0.75 per jump boost level. Example: amplifier 0 gives
                     // 1.95.
                     float maxJump = 1.2F;
                     if (this.isPotionActive(Potion.JUMP_BOOST)) {
                        maxJump += (float)(this.getActivePotionEffect(Potion.JUMP_BOOST).getAmplifier() + 1) * 0.75F;
                     }

                     // Looks ahead by at least seven times move speed, or the real step length if
                     // that is longer.
                     Vec3 adjustedCurrent = current.add(delta.scale((double)Math.max(7.0F * f, 1.0F / invLength)));
                     float w = this.width.get();
                     float boxHeight = this.height.get();
                     // The collision search covers from the start point to the look-ahead point at
                     // full height, widened by the player width on X and Z.
                     AxisAlignedBB2 searchBox = new AxisAlignedBB2(prev, adjustedCurrent.add(0.0D, (double)boxHeight, 0.0D)).grow((double)w, 0.0D, (double)w);
                     Vec3 prevStepHeight = prev.add(0.0D, 0.5099999904632568D, 0.0D);
                     Vec3 currentStepHeight = adjustedCurrent.add(0.0D, 0.5099999904632568D, 0.0D);
                     // adjustedDelta is the direction plus one up, scaled by half the width. The
                     // two probe lines at 0.51 height are shifted back and down, and forward and
                     // up, by that amount.
                     Vec3 adjustedDelta = delta.add(0.0D, 1.0D, 0.0D).scale((double)(w * 0.5F));
                     Vec3 lineA = prevStepHeight.subtract(adjustedDelta);
                     Vec3 lineB = currentStepHeight.subtract(adjustedDelta);
                     Vec3 lineC = prevStepHeight.add(adjustedDelta);
                     Vec3 lineD = currentStepHeight.add(adjustedDelta);
                     // The list is recycled on every path after this line, including the early
                     // returns inside the loop.
                     RecyclableArrayList possibleRamps = this.world.getCollisionBoxes(this, searchBox);
                     // Float.MIN_VALUE is a marker meaning no blocking box was found.
                     float maxY = Float.MIN_VALUE;

                     for(int i = 0; i < possibleRamps.size(); ++i) {
                        AxisAlignedBB2 possibleRamp = (AxisAlignedBB2)possibleRamps.get(i);
                        // Only the first box crossed by either probe line is examined, because the
                        // loop breaks after it.
                        if (possibleRamp.intersectsLine(lineA, lineB) || possibleRamp.intersectsLine(lineC, lineD)) {
                           maxY = (float)possibleRamp.maxY;
                           Vec3 corner = possibleRamp.getMinCorner();
                           int j = MathHelper.floor(corner.x);
                           int k = MathHelper.floor(corner.y);
                           int l = MathHelper.floor(corner.z);

                           // Checks the blocks stacked above the box's min corner. Any top more
                           // than maxJump above the feet cancels. From the second step on, each
                           // further block above the head must also be free.
                           for(int m = 1; (float)m < maxJump; ++m) {
                              AxisAlignedBB2 blockBox;
                              if ((blockBox = this.world.getBlockState(j, k + m, l).getCollisionBoundsRaw(this.world, j, k + m, l)) != null) {
                                 maxY = (float)blockBox.maxY + (float)(k + m);
                                 if (maxY - this.getBoundingBox().minY > maxJump) {
                                    possibleRamps.recycle();
                                    return;
                                 }
                              }

                              if (m > 1) {
                                 ++blockY;
                                 if (this.world.getBlockState(blockX, blockY, blockZ).getCollisionBoundingBox(this.world, blockX, blockY, blockZ) != null) {
                                    possibleRamps.recycle();
                                    return;
                                 }
                              }
                           }
                           break;
                        }
                     }

                     possibleRamps.recycle();
                     if (maxY != Float.MIN_VALUE) {
                        float dY = (float)((double)maxY - this.getBoundingBox().minY);
                        // A jump is armed only for a rise above 0.5 and up to maxJump. Example: a
                        // full block one above the feet gives a rise of 1.0 and arms it, while a
                        // rise of 0.5 does not.
                        if (dY > 0.5F && dY <= maxJump) {
                           this.autoJumpCooldown.set(1);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Returns the open container. displayContainerMenu uses it to write the window id.
    */
   private Container getStatFileWriter() {
      return this.openContainer;
   }

   /**
    * Carries the last-sent state to a new instance, so the next sendMovementPackets compares
    * against what was already sent.
    */
   public void copyStateFrom(ClientPlayer other) {
      this.lastSentX = other.lastSentX;
      this.lastSentY = other.lastSentY;
      this.lastSentZ = other.lastSentZ;
      this.lastSentYaw = other.lastSentYaw;
      this.lastSentPitch = other.lastSentPitch;
      this.lastOnGround = other.lastOnGround;
      this.lastSneaking = other.lastSneaking;
      this.lastSprinting = other.lastSprinting;
      this.positionUpdateTicks = other.positionUpdateTicks;
   }

   @Override
   public void setSprinting(boolean sprinting) {
      // Listeners can replace the requested value, and the result from the event is what gets
      // applied.
      PlayerSprint event = (PlayerSprint)SprintEvent.BUS.fire(new SprintEvent((EntityPlayerSP)Checks.adapt(this), sprinting));
      boolean newSprint = event.isSprinting();
      super.setSprinting(newSprint);
      // With autoSprint on, starting a sprint runs 600 ticks of boost. Stopping, or autoSprint
      // off, sets the timer to 0.
      int boostTicks = ConstantFlags.autoSprint && newSprint ? 600 : 0;
      this.sprintBoostTimer.set(boostTicks);
   }

   protected void tickSprintBoost() {
      // When the timer reaches zero, sprint is switched off through setSprinting, which also sets
      // the timer to 0.
      if (ConstantFlags.autoSprint) {
         int ticks = this.sprintBoostTimer.get();
         if (ticks > 0) {
            ticks--;
            this.sprintBoostTimer.set(ticks);
            if (ticks == 0) {
               this.setSprinting(false);
            }
         }
      }

   }

   private boolean canOpenScreen(BaseScreen screen) {
      return true;
   }

   // Scaled entities are not pushed out of blocks.
   private void handlePushOutOfBlocks(double x, double y, double z, CallbackInfoReturnable ci) {
      if (!this.noClip.get()) {
         EntityScaleData data = (EntityScaleData)this.getDataSync().get(DataSyncKeys.SCALE);
         // setReturnValue also cancels the callback, so pushOutOfBlocks returns false at once.
         if (data.shouldApply()) {
            ci.setReturnValue(false);
         }
      }

   }

   public void sendChatMessage(String message) {
      // Listeners may cancel the message or replace its text. A null or empty result sends
      // nothing. Otherwise disallowed characters are filtered out and whitespace is trimmed before
      // sending.
      ChatSend event = (ChatSend)ChatEvent.BUS.fire(new ChatEvent(message));
      if (!event.isCancelled()) {
         message = event.getMessage();
         if (message != null && !message.isEmpty()) {
            String sanitized = ChatCharacters.filterAllowedCharacters(message);
            this.connection.sendPacket(new ChatPacket(StringUtil.trimWhitespace(sanitized)));
         }
      }
   }

   @Override
   public void jump() {
      // A cancelled event stops the jump completely.
      PlayerJump event = (PlayerJump)JumpEvent.BUS.fire(new JumpEvent((EntityPlayerSP)Checks.adapt(this)));
      if (!event.isCancelled()) {
         super.jump();
      }

   }

   public int displayContainerMenu(ContainerLocalMenu menu) {
      // Opens the menu through the chest path. It then takes a window id from WindowIds, writes it
      // onto the container open at that point and returns it.
      this.displayGUIChest((ItemInventory)Checks.adapt(menu));
      int windowId = WindowIds.get();
      this.getStatFileWriter().windowId = windowId;
      return windowId;
   }
}
