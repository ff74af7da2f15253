/*
 * Drives the local player's block breaking, block and item use, entity attacks and inventory
 * clicks, and mirrors each action to the server through the NetworkConnection. Most public entry
 * points first fire a client API event on its bus, and a cancelled event or a non-null result
 * short-circuits the default handling. Block breaking is spread over startDestroyBlock,
 * continueDestroyBlock and resetBlockRemoving, which share the position, held item, progress,
 * sound timer and hit delay fields. The game type decides which branch runs and which abilities
 * are applied, and syncSelectedSlot sends the hotbar slot before the actions that depend on it.
 */
package unnamed;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.event.block.BlockLeftClick;
import dev.xdark.clientapi.event.block.BlockRightClick;
import dev.xdark.clientapi.event.entity.EntityLeftClick;
import dev.xdark.clientapi.event.entity.EntityRightClick;
import dev.xdark.clientapi.event.input.RightClick;
import dev.xdark.clientapi.event.inventory.WindowClick;
import dev.xdark.clientapi.game.PlayerController;
import dev.xdark.clientapi.inventory.ClickType;
import dev.xdark.clientapi.item.ItemStack;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.math.RayTraceResult;
import dev.xdark.clientapi.math.Vec3d;
import dev.xdark.clientapi.util.EnumFacing;
import dev.xdark.clientapi.util.EnumHand;
import dev.xdark.clientapi.world.GameMode;
import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class ClientInteractionManager implements PlayerController {
   private final GameClient client;
   private final NetworkConnection connection;
   /**
    * Block being broken in survival. It starts at (-1,-1,-1), and its y is set to -1 after a local
    * removal so that isSameBlockBeingHit stops matching it.
    */
   private BlockVector currentBreakingPos;
   /**
    * Main-hand stack captured when breaking began; it is compared with the current stack to detect
    * a tool switch.
    */
   private ItemStack2 prevHeldItem;
   /**
    * Accumulated break progress: the player's hardness step is added on each call until the
    * completion threshold is reached.
    */
   private MutableFloat breakProgress;
   /**
    * Counts continueDestroyBlock calls to pace hit sounds; it is reset whenever a block is started
    * or finished.
    */
   private float stepSoundTimer;
   /**
    * Number of continueDestroyBlock calls to skip; it is set to 5 after creative hits and after
    * finished survival breaks.
    */
   private MutableInt blockHitDelay;
   private boolean isHittingBlock;
   private GameType gameType;
   /**
    * Last hotbar slot sent to the server. It starts at 0, so an initial selection of slot 0 is
    * never sent.
    */
   private int lastSelectedSlot;
   // true while a block or item interaction is being handled
   private boolean interacting;
   /**
    * Block target and entity target of the latest interaction, exposed through getters and never
    * cleared.
    */
   private BlockVector lastInteractPos;
   private Entity2 lastInteractEntity;

   public ClientInteractionManager(GameClient client, NetworkConnection connection) {
      if(this.breakProgress == null) {
         this.breakProgress = new MutableFloat(0.0F);
      }

      if(this.blockHitDelay == null) {
         this.blockHitDelay = new MutableInt(0);
      }

      this.currentBreakingPos = new BlockVector(-1, -1, -1);
      this.prevHeldItem = ItemStack2.EMPTY;
      this.gameType = GameType.SURVIVAL;
      this.client = client;
      this.connection = connection;
   }

   /**
    * Used by creative breaking. When the world's canPlayerBreak check returns false, the block is
    * removed locally through rightClickBlock; otherwise nothing happens.
    */
   public static void attemptBlockBreak(GameClient client, ClientInteractionManager manager, BlockVector pos, Direction facing) {
      if(!client.world.canPlayerBreak(client.player, pos, facing)) {
         manager.rightClickBlock(pos);
      }

   }

   public void updatePlayerAbilities(EntityPlayer2 player) {
      this.gameType.applyAbilities(player.capabilities);
   }

   public boolean isSpectator() {
      return this.gameType == GameType.SPECTATOR;
   }

   public void setGameType(GameType gameType) {
      this.gameType = gameType;
      // Abilities are applied at once, so client.player must already be set when this is called.
      this.gameType.applyAbilities(this.client.player.capabilities);
   }

   public void resetYaw(EntityPlayer2 player) {
      player.rotationYaw = -180.0F;
   }

   public boolean shouldDrawHUD() {
      return this.gameType.hasSurvivalInventory();
   }

   /**
    * Removes the block at pos on the client side only and returns whether the world accepted the
    * removal. Spectators, players without edit rights and without a suitable held item, creative
    * players holding a sword, non-creative players on command or structure blocks, and air all
    * return false before anything changes.
    */
   public boolean rightClickBlock(BlockVector pos) {
      if(this.gameType.hasLimitedInteractions()) {
         if(this.gameType == GameType.SPECTATOR) {
            return false;
         }

         if(!this.client.player.isAllowEdit()) {
            ItemStack2 heldItem = ((ClientPlayer)this.client.player).getHeldItemMainhand();
            if(heldItem.isEmpty()) {
               return false;
            }

            if(!heldItem.canPlaceOn(this.client.world.getBlockState(pos).getOwnerBlock())) {
               return false;
            }
         }
      }

      if(this.gameType.isCreative() && !((ClientPlayer)this.client.player).getHeldItemMainhand().isEmpty() && ((ClientPlayer)this.client.player).getHeldItemMainhand().getItem() instanceof ItemSword2) {
         return false;
      } else {
         World2 world = this.client.world;
         MutableBlockState state = world.getBlockState(pos);
         Block2 block = state.getOwnerBlock();
         if(block instanceof CommandBlock || block instanceof StructureBlock) {
            if(!this.client.player.isCreative()) {
               return false;
            }
         }

         if(state.getMaterial() == BlockMaterial.AIR) {
            return false;
         } else {
            // The event is played with the state id captured before removal, and onBlockBroken
            // only runs when setBlockState reports a change.
            world.playEvent(2001, pos, BaseBlock.getStateId(state));
            block.onBlockHarvested(world, pos, state, this.client.player);
            boolean removed = world.setBlockState(pos, ChunkColumn.AIR_STATE, 11);
            if(removed) {
               block.onBlockBroken(world, pos, state);
            }

            // Keeps x and z but moves y to -1, so the stored position no longer equals the broken
            // block.
            this.currentBreakingPos = new BlockVector(this.currentBreakingPos.x, -1, this.currentBreakingPos.z);
            // Outside creative the held tool takes wear; if that empties the stack, the main hand
            // is cleared explicitly.
            if(!this.gameType.isCreative()) {
               ItemStack2 heldItem = ((ClientPlayer)this.client.player).getHeldItemMainhand();
               if(!heldItem.isEmpty()) {
                  heldItem.onBlockDestroyed(world, state, pos, this.client.player);
                  if(heldItem.isEmpty()) {
                     this.client.player.setHeldItem(Hand.MAIN_HAND, ItemStack2.EMPTY);
                  }
               }
            }

            return removed;
         }
      }
   }

   /**
    * Starts a dig. The interacting flag is set on entry and cleared on every return path, so
    * isInteracting reads true only while this runs. A cancelled BlockLeftClick event counts as
    * handled and returns true without sending anything.
    */
   public boolean startDestroyBlock(BlockVector pos, Direction facing) {
      this.interacting = true;
      this.lastInteractPos = pos;
      if(this.fireBlockLeftClick(pos, facing)) {
         this.interacting = false;
         return true;
      }

      // Same limited-interaction checks as rightClickBlock: spectators fail, and without edit
      // rights the held item must be allowed on the target block.
      if(this.gameType.hasLimitedInteractions()) {
         if(this.gameType == GameType.SPECTATOR) {
            this.interacting = false;
            return false;
         }

         if(!this.client.player.isAllowEdit()) {
            ItemStack2 heldItem = ((ClientPlayer)this.client.player).getHeldItemMainhand();
            if(heldItem.isEmpty()) {
               this.interacting = false;
               return false;
            }

            if(!heldItem.canPlaceOn(this.client.world.getBlockState(pos).getOwnerBlock())) {
               this.interacting = false;
               return false;
            }
         }
      }

      // A position outside the world border fails before any packet is sent.
      if(!this.client.world.getWorldBorder().containsChunk(pos)) {
         this.interacting = false;
         return false;
      } else {
         // Creative breaks on the first hit, then waits five continueDestroyBlock calls before the
         // next one.
         if(this.gameType.isCreative()) {
            this.connection.send(new PlayerDiggingPacket(DiggingAction.START_DESTROY_BLOCK, pos, facing));
            attemptBlockBreak(this.client, this, pos, facing);
            this.blockHitDelay.set(5);
         } else if(!this.isHittingBlock || !this.isSameBlockBeingHit(pos)) {
            if(this.isHittingBlock) {
               this.connection.send(new PlayerDiggingPacket(DiggingAction.ABORT_DESTROY_BLOCK, this.currentBreakingPos, facing));
            }

            MutableBlockState state = this.client.world.getBlockState(pos);
            this.connection.send(new PlayerDiggingPacket(DiggingAction.START_DESTROY_BLOCK, pos, facing));
            boolean notAir = state.getMaterial() != BlockMaterial.AIR;
            // onBlockClicked only fires when no progress is carried over.
            if(notAir && this.breakProgress.get() == 0.0F) {
               state.getOwnerBlock().onBlockClicked(this.client.world, pos.x, pos.y, pos.z, this.client.player);
            }

            // A hardness step of at least 1.0 finishes in one hit, so the block is removed
            // immediately instead of being tracked.
            if(notAir && state.getPlayerHardnessAt(this.client.player, this.client.player.world, pos) >= 1.0F) {
               this.rightClickBlock(pos);
            } else {
               this.isHittingBlock = true;
               this.currentBreakingPos = pos;
               this.prevHeldItem = ((ClientPlayer)this.client.player).getHeldItemMainhand();
               this.breakProgress.set(0.0F);
               this.stepSoundTimer = 0.0F;
               // Progress 0 gives (int)(0 * 10) - 1 = -1, the same value resetBlockRemoving sends
               // to clear the display.
               this.client.world.sendBlockBreakProgress(this.client.player.getEntityId(), this.currentBreakingPos, (int)(this.breakProgress.get() * 10.0F) - 1);
            }
         }

         this.interacting = false;
         return true;
      }
   }

   /**
    * Aborts an unfinished survival dig: tells the server, drops the progress, clears the crack
    * display with -1 and resets the attack cooldown. Does nothing when no block is being hit.
    */
   public void resetBlockRemoving() {
      if(this.isHittingBlock) {
         this.connection.send(new PlayerDiggingPacket(DiggingAction.ABORT_DESTROY_BLOCK, this.currentBreakingPos, Direction.DOWN));
         this.isHittingBlock = false;
         this.breakProgress.set(0.0F);
         this.client.world.sendBlockBreakProgress(this.client.player.getEntityId(), this.currentBreakingPos, -1);
         this.client.player.resetCooldown();
      }

   }

   /**
    * Called repeatedly while digging continues. The checks run in this order: a pending hit delay,
    * then a creative rebreak, then progress on the tracked block, and otherwise a fresh
    * startDestroyBlock.
    */
   public boolean continueDestroyBlock(BlockVector pos, Direction facing) {
      this.interacting = true;
      this.lastInteractPos = pos;
      this.syncSelectedSlot();
      // A call with a pending delay only counts it down. From 5, five calls are swallowed (5 down
      // to 0) and the sixth proceeds.
      if(this.blockHitDelay.get() > 0) {
         int remaining = this.blockHitDelay.get() - 1;
         this.blockHitDelay.set(remaining);
         this.interacting = false;
         return true;
      } else if(this.gameType.isCreative() && this.client.world.getWorldBorder().containsChunk(pos)) {
         this.blockHitDelay.set(5);
         this.connection.send(new PlayerDiggingPacket(DiggingAction.START_DESTROY_BLOCK, pos, facing));
         attemptBlockBreak(this.client, this, pos, facing);
         this.interacting = false;
         return true;
      } else if(this.isSameBlockBeingHit(pos)) {
         MutableBlockState state = this.client.world.getBlockState(pos);
         Block2 block = state.getOwnerBlock();
         // The block vanished under the player, so tracking stops and false is returned.
         if(state.getMaterial() == BlockMaterial.AIR) {
            this.isHittingBlock = false;
            this.interacting = false;
            return false;
         } else {
            // Progress grows by the hardness step on each call. A step of 0.25 reports crack
            // stages 1, 4 and 6 after the first three calls, via (int)(progress * 10) - 1.
            float progress = this.breakProgress.get() + state.getPlayerHardnessAt(this.client.player, this.client.player.world, pos);
            this.breakProgress.set(progress);
            // The hit sound plays only when the timer is an exact multiple of 4, so its spacing
            // depends on the increment that follows.
            if(this.stepSoundTimer % 4.0F == 0.0F) {
               BlockSoundType soundType = block.getSoundType();
               this.client.getSoundHandler().play(new SimpleSoundInstance(soundType.getHitSoundEvent(), SoundCategory.NEUTRAL, (soundType.getVolume() + MathHelper2.toFloat(MathHelper2.scramble(-1725244507) ^ MathHelper2.scramble(~MathHelper2.scramble(1498752090)))) / 8.0F, soundType.getPitch() * 0.5F, pos));
            }

            this.stepSoundTimer += MathHelper2.toFloat(MathHelper2.scramble(-1765694449) ^ MathHelper2.scramble(~MathHelper2.scramble(1455315952)));
            // At the threshold the server gets STOP_DESTROY_BLOCK and the block is removed
            // locally. All dig state then resets, with a five-call delay before the next dig.
            if(this.breakProgress.get() >= MathHelper2.toFloat(MathHelper2.scramble(-1852566030) ^ MathHelper2.scramble(~MathHelper2.scramble(1374415373)))) {
               this.isHittingBlock = false;
               this.connection.send(new PlayerDiggingPacket(DiggingAction.STOP_DESTROY_BLOCK, pos, facing));
               this.rightClickBlock(pos);
               this.breakProgress.set(0.0F);
               this.stepSoundTimer = 0.0F;
               this.blockHitDelay.set(5);
            }

            this.client.world.sendBlockBreakProgress(this.client.player.getEntityId(), this.currentBreakingPos, (int)(this.breakProgress.get() * 10.0F) - 1);
            this.interacting = false;
            return true;
         }
      } else {
         // A different block or a different held item restarts the dig through startDestroyBlock.
         boolean result = this.startDestroyBlock(pos, facing);
         this.interacting = false;
         return result;
      }
   }

   public float getBlockReachDistance() {
      return this.gameType.isCreative()?MathHelper2.toFloat(MathHelper2.scramble(-1528463722) ^ MathHelper2.scramble(~MathHelper2.scramble(465207657))):MathHelper2.toFloat(MathHelper2.scramble(-1908843219) ^ MathHelper2.scramble(~MathHelper2.scramble(827761362)));
   }

   /**
    * Runs each tick: sends any pending slot change, then has the packet sink process its queue
    * while connected, or flush it otherwise.
    */
   public void tick() {
      this.syncSelectedSlot();
      PacketSink sink = this.connection.getSink();
      if(sink.isConnected()) {
         sink.processQueue();
      } else {
         sink.flushQueue();
      }

   }

   /**
    * Two empty hands match. Two non-empty stacks match on item, equal tags, and metadata unless
    * the item ignores metadata. An empty and a non-empty stack never match. The position must also
    * equal currentBreakingPos.
    */
   private boolean isSameBlockBeingHit(BlockVector pos) {
      ItemStack2 heldItem = ((ClientPlayer)this.client.player).getHeldItemMainhand();
      boolean sameItem = this.prevHeldItem.isEmpty() && heldItem.isEmpty();
      if(!this.prevHeldItem.isEmpty() && !heldItem.isEmpty()) {
         sameItem = heldItem.getItem() == this.prevHeldItem.getItem() && ItemStack2.areTagsEqual(heldItem, this.prevHeldItem) && (heldItem.ignoresMetadata() || heldItem.getMetadata() == this.prevHeldItem.getMetadata());
      }

      return sameItem && pos.equals(this.currentBreakingPos);
   }

   /**
    * Sends HeldItemSlotPacket only when the inventory's current slot differs from the last one
    * sent.
    */
   private void syncSelectedSlot() {
      int slot = this.client.player.inventory.currentItem;
      if(slot != this.lastSelectedSlot) {
         this.lastSelectedSlot = slot;
         this.connection.send(new HeldItemSlotPacket(slot));
      }

   }

   /**
    * Handles use on a block; a non-null result from the BlockRightClick event is returned as is.
    */
   public ActionResultType processRightClickBlock(ClientPlayer player, ClientWorld world, BlockVector pos, Direction facing, Vec3 hitVec, Hand hand) {
      this.interacting = true;
      this.lastInteractPos = pos;
      this.syncSelectedSlot();
      ActionResultType eventResult = this.fireBlockRightClick(player, world, pos, facing, hitVec, hand);
      if(eventResult != null) {
         this.interacting = false;
         return eventResult;
      } else {
         ItemStack2 heldItem = player.getHeldItem(hand);
         // Hit point relative to the block's corner: hitVec (10.5, 64.2, -3.25) on block (10, 64,
         // -4) gives 0.5, 0.2, 0.75.
         float hitX = (float)(hitVec.x - pos.x);
         float hitY = (float)(hitVec.y - pos.y);
         float hitZ = (float)(hitVec.z - pos.z);
         boolean blockActivated = false;
         if(!this.client.world.getWorldBorder().containsChunk(pos)) {
            this.interacting = false;
            return ActionResultType.FAIL;
         } else {
            // Spectators skip local activation and placement but still send the place packet and
            // get SUCCESS.
            if(this.gameType != GameType.SPECTATOR) {
               MutableBlockState state = world.getBlockState(pos);
               // A sneaking player only activates the block when both hands are empty.
               if((!player.isSneaking() || ((ClientPlayer)player).getHeldItemMainhand().isEmpty() && player.getHeldItemOffhand().isEmpty()) && state.getOwnerBlock().onBlockActivated(world, pos.x, pos.y, pos.z, state, player, hand, facing, hitX, hitY, hitZ)) {
                  blockActivated = true;
               }

               // A block item whose placeBlock check fails returns FAIL before the packet is sent.
               if(!blockActivated && heldItem.getItem() instanceof BlockItemWrapper && !((BlockItemWrapper)heldItem.getItem()).placeBlock(world, pos, facing, player, heldItem)) {
                  this.interacting = false;
                  return ActionResultType.FAIL;
               }
            }

            this.connection.send(new BlockPlacePacket(pos, facing, hand, hitX, hitY, hitZ));
            if(blockActivated || this.gameType == GameType.SPECTATOR) {
               this.interacting = false;
               return ActionResultType.SUCCESS;
            } else if(heldItem.isEmpty()) {
               this.interacting = false;
               return ActionResultType.PASS;
            } else if(player.getCooldownTracker().isCoolingDown(heldItem.getItem())) {
               this.interacting = false;
               return ActionResultType.PASS;
            } else {
               BaseItem item = heldItem.getItem();
               // Non-creative players cannot use command block or structure block items.
               if(item instanceof BlockItemWrapper && !player.isCreative()) {
                  Block2 block = ((BlockItemWrapper)item).getPlacedBlock();
                  if(block instanceof CommandBlock || block instanceof StructureBlock) {
                     this.interacting = false;
                     return ActionResultType.FAIL;
                  }
               }

               // In creative the stack's metadata and count are restored after use, so using an
               // item there neither damages nor consumes it.
               if(this.gameType.isCreative()) {
                  int metadata = heldItem.getMetadata();
                  int count = heldItem.getCount();
                  ActionResultType result = heldItem.onItemUse(player, world, pos, hand, facing, hitX, hitY, hitZ);
                  heldItem.setItemDamage(metadata);
                  heldItem.setCount(count);
                  this.interacting = false;
                  return result;
               } else {
                  ActionResultType result = heldItem.onItemUse(player, world, pos, hand, facing, hitX, hitY, hitZ);
                  this.interacting = false;
                  return result;
               }
            }
         }
      }
   }

   /**
    * Uses the held item without a block target. The UseItemPacket goes out before the cooldown
    * check, so the server also hears about uses that end in PASS locally.
    */
   public ActionResultType processRightClick(EntityPlayer2 player, World2 world, Hand hand) {
      this.interacting = true;
      ActionResultType eventResult = this.fireRightClick(player, world, hand);
      if(eventResult != null) {
         this.interacting = false;
         return eventResult;
      } else if(this.gameType == GameType.SPECTATOR) {
         this.interacting = false;
         return ActionResultType.PASS;
      } else {
         this.syncSelectedSlot();
         this.connection.send(new UseItemPacket(hand));
         ItemStack2 heldItem = player.getHeldItem(hand);
         if(player.getCooldownTracker().isCoolingDown(heldItem.getItem())) {
            this.interacting = false;
            return ActionResultType.PASS;
         } else {
            int count = heldItem.getCount();
            ActionResult useResult = heldItem.use(world, player, hand);
            ItemStack2 resultStack = (ItemStack2)useResult.getRawValue();
            // The hand is updated when use returned a different stack or changed the count of the
            // same stack.
            if(resultStack != heldItem || resultStack.getCount() != count) {
               player.setHeldItem(hand, resultStack);
            }

            ActionResultType resultType = useResult.getResultType();
            this.interacting = false;
            return resultType;
         }
      }
   }

   public ClientPlayer createPlayer(World2 world, StatTracker stats, RecipeBook flags) {
      return new ClientPlayer(this.client, world, this.connection, stats, flags);
   }

   /**
    * A cancelled EntityLeftClick event skips both the packet and the attack. Spectators send the
    * packet but do not attack locally.
    */
   public void attackEntity(EntityPlayer2 player, Entity2 target) {
      this.syncSelectedSlot();
      if(!this.fireEntityLeftClick(player, target)) {
         this.connection.send(new UseEntityPacket(target));
         if(this.gameType != GameType.SPECTATOR) {
            player.attackTargetEntityWithCurrentItem(target);
            player.resetCooldown();
         }

      }
   }

   /**
    * Unlike the block handlers, this method and interactWithEntityAt do not touch the interacting
    * flag.
    */
   public ActionResultType interactWithEntity(EntityPlayer2 player, Entity2 target, Hand hand) {
      this.lastInteractEntity = target;
      this.syncSelectedSlot();
      ActionResultType eventResult = this.fireEntityRightClick(player, target, null, hand);
      if(eventResult != null) {
         return eventResult;
      } else {
         this.connection.send(new UseEntityPacket(target, hand));
         return this.gameType == GameType.SPECTATOR?ActionResultType.PASS:player.interactOn(target, hand);
      }
   }

   public ActionResultType interactWithEntityAt(EntityPlayer2 player, Entity2 target, HitResult hitResult, Hand hand) {
      this.lastInteractEntity = target;
      this.syncSelectedSlot();
      ActionResultType eventResult = this.fireEntityRightClick(player, target, hitResult, hand);
      if(eventResult != null) {
         return eventResult;
      } else {
         // The hit point is sent relative to the target's position.
         Vec3 relativeHit = new Vec3(hitResult.hitVec.x - target.posX, hitResult.hitVec.y - target.posY, hitResult.hitVec.z - target.posZ);
         this.connection.send(new UseEntityPacket(target, hand, relativeHit));
         return this.gameType == GameType.SPECTATOR?ActionResultType.PASS:target.interactAt(player, relativeHit, hand);
      }
   }

   /**
    * handleWindowClick may cancel the click through the Mixin callback, whose setReturnValue also
    * marks it cancelled. Otherwise the transaction id is taken before slotClick changes the
    * container, and the packet carries the stack that slotClick returned.
    */
   public ItemStack2 performWindowClick(int windowId, int slotId, int mouseButton, InventoryClickType clickType, EntityPlayer2 player) {
      CallbackInfoReturnable callback = new CallbackInfoReturnable("windowClick", true);
      this.handleWindowClick(windowId, slotId, mouseButton, clickType, player, callback);
      if(callback.isCancelled()) {
         return (ItemStack2)callback.getReturnValue();
      } else {
         short transactionId = player.openContainer.nextTransactionId();
         ItemStack2 clickedStack = player.openContainer.slotClick(slotId, mouseButton, clickType, player);
         this.connection.send(new ClickWindowPacket(windowId, slotId, mouseButton, clickType, clickedStack, transactionId));
         return clickedStack;
      }
   }

   public void sendButtonClick(int windowId, Recipe recipe, boolean makeAll, EntityPlayer2 player) {
      this.connection.send(new PlaceRecipePacket(windowId, recipe, makeAll));
   }

   public void sendRecipeSelection(int windowId, int buttonId) {
      this.connection.send(new ClickWindowButtonPacket(windowId, buttonId));
   }

   /**
    * Creative slot updates are only sent in creative mode.
    */
   public void sendCreativeSetSlot(ItemStack2 stack, int slotId) {
      if(this.gameType.isCreative()) {
         this.connection.send(new CreativeSlotPacket(slotId, stack));
      }

   }

   public void dropCreativeItem(ItemStack2 stack) {
      if(this.gameType.isCreative() && !stack.isEmpty()) {
         // A drop is sent as slot -1, and empty stacks are ignored.
         this.connection.send(new CreativeSlotPacket(-1, stack));
      }

   }

   public void releaseUsingItem(EntityPlayer2 player) {
      this.syncSelectedSlot();
      this.connection.send(new PlayerDiggingPacket(DiggingAction.RELEASE_USE_ITEM, BlockVector.ORIGIN, Direction.DOWN));
      player.stopUsingItem();
   }

   public boolean hasSurvivalInventory() {
      return this.gameType.hasSurvivalInventory();
   }

   public boolean isSurvival() {
      return !this.gameType.isCreative();
   }

   public boolean isCreative() {
      return this.gameType.isCreative();
   }

   public boolean extendedReach() {
      return this.gameType.isCreative();
   }

   public boolean isRidingCustomMount() {
      return this.client.player.isRiding() && this.client.player.getRidingEntity() instanceof TameableHorse;
   }

   public boolean isSpectatorGameType() {
      return this.gameType == GameType.SPECTATOR;
   }

   public GameType getGameType() {
      return this.gameType;
   }

   public boolean isHittingBlock() {
      return this.isHittingBlock;
   }

   /**
    * The buffer starts at 5 bytes, the most a VarInt-encoded int can take.
    */
   public void pickItem(int slot) {
      ByteBuf buf = Unpooled.buffer(5);
      NetUtil.writeVarInt(slot, buf);
      this.connection.send(new CustomPayloadPacket("MC|PickItem", buf));
   }

   public boolean isInteracting() {
      return this.interacting;
   }

   public BlockVector getLastInteractPos() {
      return this.lastInteractPos;
   }

   public Entity2 getLastInteractEntity() {
      return this.lastInteractEntity;
   }

   /**
    * A cancelled WindowClick event cancels the click and resets an open container screen.
    * Otherwise, for an in-range slot in the open window, a stack tag with CancelClick cancels the
    * click, and either CancelClick or SilentClick resets the screen state. A click with
    * SilentClick alone still goes through.
    */
   private void handleWindowClick(int windowId, int slotId, int mouseButton, InventoryClickType clickType, EntityPlayer2 player, CallbackInfoReturnable callback) {
      WindowClick event = (WindowClick)WindowClickEvent.BUS.fire(new WindowClickEvent(windowId, slotId, mouseButton, (ClickType)Adapters.adapt(clickType)));
      if(event.isCancelled()) {
         callback.setReturnValue(ItemStack2.EMPTY);
         BaseScreen screen = this.client.currentScreen;
         if(screen instanceof AbstractContainerScreen) {
            ((ContainerHolder)screen).resetState();
         }
      } else {
         if(slotId >= 0) {
            GameClient gameClient = this.client;
            Container container = gameClient.player.openContainer;
            // Slot ids past the container's size leave the click untouched.
            if(container.slots.size() <= slotId) {
               return;
            }

            if(windowId == container.windowId) {
               ItemStack2 stack = container.getSlot(slotId).getSlotStack();
               if(stack == null) {
                  return;
               }

               NBTTagCompound tag = stack.getTagCompound();
               if(tag != null) {
                  boolean cancelClick = tag.hasKey("CancelClick");
                  boolean silentClick = tag.hasKey("SilentClick");
                  if(cancelClick || silentClick) {
                     if(cancelClick) {
                        callback.setReturnValue(ItemStack2.EMPTY);
                     }

                     BaseScreen screen = gameClient.currentScreen;
                     if(screen instanceof AbstractContainerScreen) {
                        ((ContainerHolder)screen).resetState();
                     }
                  }
               }
            }
         }

      }
   }

   public GameMode getGameMode() {
      return (GameMode)Adapters.adapt(this.gameType);
   }

   /**
    * Adapts client API types to internal types and back around performWindowClick, always acting
    * as client.player.
    */
   public ItemStack windowClick(int windowId, int slotId, int mouseButton, ClickType type) {
      return (ItemStack)Adapters.adapt(this.performWindowClick(windowId, slotId, mouseButton, (InventoryClickType)Adapters.adapt(type), this.client.player));
   }

   /**
    * These helpers fire client API events with adapted arguments. The right-click ones return the
    * adapted result, which callers treat as carry on when it is null; the left-click ones return
    * whether the event was cancelled.
    */
   private ActionResultType fireEntityRightClick(EntityPlayer2 player, Entity2 target, HitResult hitResult, Hand hand) {
      EntityRightClick event = (EntityRightClick)EntityRightClickEvent.BUS.fire(new EntityRightClickEvent((Entity)Adapters.adapt(target), (RayTraceResult)Adapters.adapt(hitResult), (EnumHand)Adapters.adapt(hand)));
      return (ActionResultType)Adapters.adapt(event.getResult());
   }

   private ActionResultType fireBlockRightClick(ClientPlayer player, ClientWorld world, BlockVector pos, Direction facing, Vec3 hitVec, Hand hand) {
      BlockRightClick event = (BlockRightClick)BlockRightClickEvent.BUS.fire(new BlockRightClickEvent((BlockPos)Adapters.adapt(pos), (EnumFacing)Adapters.adapt(facing), (Vec3d)Adapters.adapt(hitVec), (EnumHand)Adapters.adapt(hand)));
      return (ActionResultType)Adapters.adapt(event.getResult());
   }

   private boolean fireBlockLeftClick(BlockVector pos, Direction facing) {
      BlockLeftClick event = (BlockLeftClick)BlockLeftClickEvent.BUS.fire(new BlockLeftClickEvent((BlockPos)Adapters.adapt(pos), (EnumFacing)Adapters.adapt(facing)));
      return event.isCancelled();
   }

   private boolean fireEntityLeftClick(EntityPlayer2 player, Entity2 target) {
      EntityLeftClick event = (EntityLeftClick)EntityLeftClickEvent.BUS.fire(new EntityLeftClickEvent((Entity)Adapters.adapt(target)));
      return event.isCancelled();
   }

   private ActionResultType fireRightClick(EntityPlayer2 player, World2 world, Hand hand) {
      RightClick event = (RightClick)RightClickEvent.BUS.fire(new RightClickEvent((EnumHand)Adapters.adapt(hand)));
      return (ActionResultType)Adapters.adapt(event.getResult());
   }
}
