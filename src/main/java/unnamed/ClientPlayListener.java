/*
 * Holds the per-connection view of the game: the world built at join, its dimension number,
 * whether the first placement since join or respawn has happened, and the last payload packet.
 * JoinGamePacket must come first, since almost every handler dereferences world. RespawnPacket
 * replaces the player and, on a dimension change, the world; the next position packet then
 * finishes loading again. Spawn handlers give each new entity the server's id with setEntityId, so
 * later packets find it, and the move, velocity and metadata handlers look it up again and skip
 * unknown ids. Replies go back through connection.send.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import dev.xdark.feder.NetUtil;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's listener of the play state. NetworkConnection installs it once the login
 * succeeds; from then on every clientbound play packet comes here and goes to the part of the
 * client its data belongs to: the world and its chunks, the entities, the player, the HUD, the
 * open window, the scoreboard, the player list. Packets are handled on the client's thread,
 * except the few whose executorFor answers at once on the connection's thread (keep-alive, the
 * server's protocol upgrade).
 */
public class ClientPlayListener implements PlayPacketHandler {
    private static final Logger LOGGER = LogManager.getLogger();

    private final GameClient client;
    private final NetworkConnection connection;
    /**
     * Used only by the particle handler, to spread particles.
     */
    private final Random random = new Random();
    /**
     * Null until the first JoinGamePacket and again after a disconnect; handlers that touch it
     * assume a join came first.
     */
    private ClientWorld world;
    /**
     * Compared by the respawn handler to decide whether a new world is needed.
     */
    private int dimension;
    /**
     * False until the first position packet after a join or respawn puts the player in place.
     */
    private boolean doneLoadingTerrain;
    /**
     * The last of the server's own data packets that nothing in the client reads yet.
     */
    private volatile Object payload;

    public ClientPlayListener(GameClient client, NetworkConnection connection) {
        this.client = client;
        this.connection = connection;
    }

    @Override
    public Executor executor() {
        // Tasks are passed to client.scheduleTask, which is how packets reach the client's thread.
        return this.client::scheduleTask;
    }

    @Override
    public Object getPayload() {
        return this.payload;
    }

    /**
     * The connection closed: the world is left and the reason shown.
     */
    @Override
    public void handlePacket(TextComponent2 reason) {
        LOGGER.info("Disconnected: {}", reason.getUnformattedText());
        // The listener drops its own world as well as the client's, so it keeps no reference to
        // the old one.
        this.world = null;
        this.client.loadWorld(null);
        this.client.displayGuiScreen(new GuiMessageScreen(LanguageHelper.formatMessage("disconnect.lost"), reason.getFormattedText()));
    }

    @Override
    public void visit(JoinGamePacket packet) {
        // Stored before the world is built, since createProvider chooses the provider from it.
        this.dimension = packet.getDimension();
        // the spec's flag is the world's hardcore flag (LevelInfo.applySettings reads it so)
        this.world = new ClientWorld(this.client, new DimensionSpec(packet.getGameMode(), packet.isHardcore(), packet.getLevelType()), createProvider(this.dimension), packet.getDifficulty());
        // Reset so that the next position packet finishes loading and closes the open screen.
        this.doneLoadingTerrain = false;
        // the player takes the server's id before the world files it by its id
        this.client.player = this.client.playerController.createPlayer(this.world, new StatTracker(), new RecipeBook());
        this.client.player.setEntityId(packet.getEntityId());
        this.client.player.setReducedDebug(packet.isReducedDebug());
        this.client.playerController.resetYaw(this.client.player);
        this.client.loadWorld(this.world);
        this.client.playerController.setGameType(packet.getGameMode());
        // Client settings go to the server once per join, after the world is loaded.
        this.client.gameSettings.sendSettingsToServer();
    }

    /**
     * Respawn: the world stays unless the dimension changes; the player is made anew.
     */
    @Override
    public void visit(RespawnPacket packet) {
        // For this packet, getEntityId carries the new dimension number.
        int newDimension = packet.getEntityId();
        ClientPlayer old = this.client.player;
        if (newDimension != this.dimension) {
            this.dimension = newDimension;
            this.doneLoadingTerrain = false;
            // The packet has no hardcore flag, so the flag from the world being left carries over.
            this.world = new ClientWorld(this.client, new DimensionSpec(packet.getGameType(), this.world.getWorldInfo().isHardcore(), packet.getLevelType()), createProvider(newDimension), packet.getGamemode());
        } else {
            // Same dimension: the world is kept, only its difficulty is updated, and the old
            // player is removed so that the new one replaces it.
            this.world.getWorldInfo().setDifficulty(packet.getGamemode());
            this.world.removeEntity(old);
        }
        // the new player keeps the old one's id, statistics and recipe book
        ClientPlayer player = this.client.playerController.createPlayer(this.world, old.getInventory(), old.getRecipeBook());
        player.setEntityId(old.getEntityId());
        player.setReducedDebug(old.hasReducedDebug());
        player.copyStateFrom(old);
        this.client.player = player;
        this.client.loadWorld(this.world);
        this.client.playerController.setGameType(packet.getGameType());
    }

    private static WorldProvider createProvider(int dimension) {
        // -1 and 1 get their own providers; any other number, such as 0 or 7, gets the overworld
        // one.
        if (dimension == -1) {
            return new NetherWorldProvider();
        }
        if (dimension == 1) {
            return new EndWorldProvider();
        }
        return new OverworldProvider();
    }

    /**
     * Server difficulty.
     */
    @Override
    public void visit(ServerDifficultyPacket packet) {
        this.world.getWorldInfo().setDifficulty(packet.getGamemode());
    }

    /**
     * Time update: world age, then time of day.
     */
    @Override
    public void visit(TimeUpdatePacket packet) {
        this.world.setTotalWorldTime(packet.getWorldAge());
        this.world.setWorldTime(packet.getTimeOfDay());
    }

    /**
     * Spawn position.
     */
    @Override
    public void visit(SpawnPositionPacket packet) {
        this.world.getWorldInfo().setSpawnPosition(packet.getPos());
    }

    @Override
    public void visit(WorldBorderPacket packet) {
        packet.updateBossBar(this.world.getWorldBorder());
    }

    /**
     * Change game state: a reason byte and a float value.
     */
    @Override
    public void visit(ChangeGameStatePacket packet) {
        ClientPlayer player = this.client.player;
        int reason = packet.getStatus();
        float value = packet.getPower();
        // The message is printed for any reason that has a key in the table, independently of the
        // switch below; a reason outside the table's range prints nothing.
        if (reason >= 0 && reason < ChangeGameStatePacket.BED_NOT_VALID_KEYS.length && ChangeGameStatePacket.BED_NOT_VALID_KEYS[reason] != null) {
            this.client.ingameGui.getChatGui().printChatMessage(new TranslatableComponent(ChangeGameStatePacket.BED_NOT_VALID_KEYS[reason]));
        }
        switch (reason) {
            case 1:
                // Strength starts at 0 when rain begins and at 1 when it stops (case 2), the
                // opposite ends of the change.
                this.world.getWorldInfo().setRaining(true);
                this.world.setRainStrength(0.0F);
                break;
            case 2:
                this.world.getWorldInfo().setRaining(false);
                this.world.setRainStrength(1.0F);
                break;
            case 3:
                // The float is rounded to the nearest id: 1.0 and 0.9 both give floor(x + 0.5) =
                // 1.
                this.client.playerController.setGameType(GameType.byId(MathHelper.floor(value + 0.5F)));
                break;
            case 4:
                // leaving the end: the client asks to be placed back in the overworld
                this.connection.send(new ClientActionPacket(ClientActionType.PERFORM_RESPAWN));
                break;
            case 7:
                // Reasons 7 and 8 set the strengths directly from the value.
                this.world.setRainStrength(value);
                break;
            case 8:
                this.world.setThunderStrength(value);
                break;
            case 10:
                // Reason 10 places the particle at the player's own position.
                this.world.spawnParticle(EnumParticleTypes.MOB_APPEARANCE, player.posX, player.posY, player.posZ, 0.0D, 0.0D, 0.0D);
                break;
            default:
                break;
        }
    }

    @Override
    public void visit(ChunkDataPacket packet) {
        int x = packet.getChunkX();
        int z = packet.getChunkZ();
        // A partial update for a column the client doesn't have is dropped, while a full one
        // creates the column through loadChunk.
        if (!packet.isFullChunk() && !this.world.isChunkLoaded(x, z)) {
            return;
        }
        ChunkColumn column = packet.isFullChunk() ? this.world.loadChunk(x, z) : this.world.getChunk(x, z);
        // Both the read and the render marking happen with the updating flag set; the flag is
        // cleared before the block entities are read.
        this.world.setUpdatingChunks(true);
        column.readChunk(packet.getData(), packet.getBitMask(), packet.isFullChunk());
        // Block coordinates of the column: chunk x = -2 gives blocks -32 to -17 along x.
        this.world.markBlockRangeForRenderUpdate(x << 4, 0, z << 4, (x << 4) + 15, 256, (z << 4) + 15);
        this.world.setUpdatingChunks(false);
        // Block entity tags are applied after the blocks are read, so each tag finds the block
        // entity at its position; a tag with none there is dropped.
        for (NBTTagCompound nbt : packet.getBlockEntities()) {
            TileEntity2 tileEntity = this.world.getTileEntity(nbt.getInteger("x"), nbt.getInteger("y"), nbt.getInteger("z"));
            if (tileEntity != null) {
                tileEntity.readFromNBT(nbt);
            }
        }
    }

    /**
     * Unload chunk.
     */
    @Override
    public void visit(UnloadChunkPacket packet) {
        this.world.unloadChunk(packet.getFirst(), packet.getSecond());
    }

    /**
     * Block change.
     */
    @Override
    public void visit(BlockChangePacket packet) {
        BlockVector pos = packet.getPosition();
        // Single and multi-block changes both go through setBlockState with the same flag value.
        this.world.setBlockState(pos.x, pos.y, pos.z, packet.getBlockState(), 3);
    }

    @Override
    public void visit(MultiBlockChangePacket packet) {
        for (BlockChange change : packet.getChanges()) {
            BlockVector pos = change.getPosition();
            this.world.setBlockState(pos.x, pos.y, pos.z, change.getState(), 3);
        }
    }

    /**
     * Update block entity: the block entity at the position reads the tag.
     */
    @Override
    public void visit(UpdateBlockEntityPacket packet) {
        BlockVector pos = packet.getPos();
        // Nothing happens for an unloaded position, a position without a block entity, or a null
        // tag.
        if (this.world.isBlockLoaded(pos.x, pos.y, pos.z)) {
            TileEntity2 tileEntity = this.world.getTileEntity(pos.x, pos.y, pos.z);
            if (tileEntity != null && packet.getValue() != null) {
                tileEntity.readFromNBT(packet.getValue());
            }
        }
    }

    /**
     * Block action: two bytes for the block at the position.
     */
    @Override
    public void visit(BlockActionPacket packet) {
        BlockVector pos = packet.getPos();
        this.world.addBlockEvent(pos.x, pos.y, pos.z, packet.getEntityType(), packet.getActionParam(), packet.getActionParam2());
    }

    /**
     * Block break animation: breaker id, position, stage.
     */
    @Override
    public void visit(BlockBreakAnimationPacket packet) {
        this.world.sendBlockBreakProgress(packet.getWindowId(), packet.getPos(), packet.getSlot());
    }

    /**
     * Effect: event id, position, data, and whether it is heard everywhere.
     */
    @Override
    public void visit(LevelEffectPacket packet) {
        BlockVector pos = packet.getPos();
        // isOnGround picks between the global sound and the local event; the local one gets no
        // source entity.
        if (packet.isOnGround()) {
            this.world.playBroadcastSound(packet.getEntityId(), pos, packet.getData());
        } else {
            this.world.playEvent(null, packet.getEntityId(), pos.x, pos.y, pos.z, packet.getData());
        }
    }

    @Override
    public void visit(ExplosionPacket packet) {
        new Explosion(this.world, null, packet.getX(), packet.getY(), packet.getZ(), packet.getRadius(), packet.getAffectedBlocks()).affectWorld(true);
        ClientPlayer player = this.client.player;
        // The push is added to the player's motion, not set, so the player's existing velocity is
        // kept.
        player.motionX.add(packet.getPlayerMotionX());
        player.motionY.add(packet.getPlayerMotionY());
        player.motionZ.add(packet.getPlayerMotionZ());
    }

    /**
     * Open sign editor.
     */
    @Override
    public void visit(OpenSignEditorPacket packet) {
        BlockVector pos = packet.getPos();
        TileEntity2 tileEntity = this.world.getTileEntity(pos.x, pos.y, pos.z);
        // With no sign at the position, a detached sign is made for the editor. It is given the
        // world and the position but is not added to the world here.
        if (!(tileEntity instanceof SignTileEntity)) {
            tileEntity = new SignTileEntity();
            tileEntity.setWorld(this.world);
            tileEntity.setPos(pos.x, pos.y, pos.z);
        }
        this.client.player.openSignEditor((SignTileEntity) tileEntity);
    }

    @Override
    public void visit(MapDataPacket packet) {
        MapState state = ItemMap.getMapData(packet.getMapId());
        if (state == null) {
            // The first time a map id is seen, its state is created and stored, named after the
            // id: map 7 gives "map_7".
            state = new MapState("map_" + packet.getMapId());
            ItemMap.putMapData(packet.getMapId(), state);
        }
        // The packet fills the state before the renderer is told to update from it.
        packet.applyTo(state);
        this.client.ingameGui.getMapItemRenderer().update(state);
    }

    /**
     * Player position and look; flagged parts are relative. The teleport is confirmed and the
     * position sent back.
     */
    @Override
    public void visit(ExplosionPacket3 packet) {
        ClientPlayer player = this.client.player;
        Set<RelativeFlag> flags = packet.getAffectedFlags();
        double x = packet.getX();
        double y = packet.getY();
        double z = packet.getZ();
        if (flags.contains(RelativeFlag.X)) {
            // Relative axes add to the current value, and absolute ones zero that axis's motion:
            // flag X with packet x = 2 and posX = 10 gives 12, with motionX kept.
            x += player.posX;
        } else {
            player.motionX.set(0.0D);
        }
        if (flags.contains(RelativeFlag.Y)) {
            y += player.posY;
        } else {
            player.motionY.set(0.0D);
        }
        if (flags.contains(RelativeFlag.Z)) {
            z += player.posZ;
        } else {
            player.motionZ.set(0.0D);
        }
        float yaw = packet.getRadius();
        float pitch = packet.getStrength();
        if (flags.contains(RelativeFlag.Y_ROT)) {
            // Rotation flags add to the current yaw or pitch; rotation never touches motion.
            yaw += player.rotationYaw;
        }
        if (flags.contains(RelativeFlag.X_ROT)) {
            pitch += player.rotationPitch;
        }
        player.setPositionAndRotation(x, y, z, yaw, pitch);
        // The confirmation carries the packet's teleport id from getAffectedBlocks and goes out
        // before the position reply.
        this.connection.send(new TeleportConfirmPacket(packet.getAffectedBlocks()));
        // The reply reports the bottom of the bounding box as y, taken after the move.
        this.connection.send(new PositionLookPacket(player.posX, player.getEntityBoundingBox().minY, player.posZ, player.rotationYaw, player.rotationPitch, false));
        if (!this.doneLoadingTerrain) {
            // Previous positions are set to the new one, so the first frame does not interpolate
            // from where the player was before.
            player.prevPosX = player.posX;
            player.prevPosY = player.posY;
            player.prevPosZ = player.posZ;
            this.doneLoadingTerrain = true;
            // The screen is closed once per join or dimension change, on the first position
            // packet.
            this.client.displayGuiScreen(null);
        }
    }

    /**
     * Update health: health, food, saturation.
     */
    @Override
    public void visit(UpdateHealthPacket packet) {
        ClientPlayer player = this.client.player;
        // For this packet, getFadeIn carries health, getStay the food level and getFadeOut the
        // saturation.
        player.updateHealth(packet.getFadeIn());
        player.getFoodStats().setFoodLevel(packet.getStay());
        player.getFoodStats().setFoodSaturationLevel(packet.getFadeOut());
    }

    @Override
    public void visit(SetExperiencePacket packet) {
        this.client.player.setXPStats(packet.getExperienceBar(), packet.getLevel(), packet.getTotalExperience());
    }

    @Override
    public void visit(ServerPlayerAbilitiesPacket packet) {
        PlayerAbilities abilities = this.client.player.capabilities;
        abilities.invulnerable = packet.isInvulnerable();
        abilities.flying = packet.isFlying();
        abilities.allowFlying = packet.isAllowFlying();
        abilities.isCreativeMode = packet.isCreativeMode();
        abilities.setFlySpeed(packet.getFlySpeed());
        abilities.setPlayerWalkSpeed(packet.getWalkSpeed());
    }

    /**
     * Held item change.
     */
    @Override
    public void visit(ServerHeldItemChangePacket packet) {
        // Slot indices outside the hotbar are ignored.
        if (InventoryPlayer.isHotbar(packet.getState())) {
            this.client.player.playerInventory.currentItem = packet.getState();
        }
    }

    /**
     * Set cooldown: item and ticks, 0 ends it.
     */
    @Override
    public void visit(SetCooldownPacket packet) {
        CooldownTracker cooldowns = this.client.player.getCooldownTracker();
        if (packet.isLocked() == 0) {
            cooldowns.cancelCooldown(packet.getItem());
        } else {
            cooldowns.startCooldown(packet.getItem(), packet.isLocked());
        }
    }

    /**
     * Camera: the view follows the entity.
     */
    @Override
    public void visit(CameraPacket packet) {
        Entity2 entity = packet.lookup(this.world);
        // An unknown entity leaves the current view entity as it is.
        if (entity != null) {
            this.client.setRenderViewEntity(entity);
        }
    }

    /**
     * Vehicle move: the vehicle the player steers is put where the server says.
     */
    @Override
    public void visit(ServerVehicleMovePacket packet) {
        Entity2 vehicle = this.client.player.getLowestRidingEntity();
        // Runs only when the player rides something it steers; the new position is echoed back to
        // the server in a VehicleMovePacket.
        if (vehicle != this.client.player && vehicle.canPassengerSteer()) {
            vehicle.setPositionAndRotation(packet.getX(), packet.getY(), packet.getZ(), packet.getYaw(), packet.getPitch());
            this.connection.send(new VehicleMovePacket(vehicle));
        }
    }

    @Override
    public void visit(CombatEventPacket packet) {
        // Only the client player's own death, with a message, prints anything.
        if (packet.event == CombatEvent.ENTITY_DIED && packet.entityId == this.client.player.getEntityId() && packet.deathMessage != null) {
            this.client.player.sendMessage(packet.deathMessage);
        }
    }

    @Override
    public void visit(StatisticsPacket packet) {
        // getInventory is the StatTracker passed to createPlayer: a join starts a new one and a
        // respawn carries the old one over, so counts survive a respawn.
        StatTracker stats = this.client.player.getInventory();
        for (Map.Entry<Stat, Integer> entry : packet.getStatistics().entrySet()) {
            // Adds the difference, so the stored value ends at the server's: stored 5 and sent 8
            // gives +3, while sent 2 gives -3.
            stats.increment(entry.getKey(), entry.getValue() - stats.getValue(entry.getKey()));
        }
        // a stats screen waits for these: its initGui builds the lists once they came
        if (this.client.currentScreen instanceof StatsUpdateListener) {
            this.client.currentScreen.initGui();
        }
    }

    /**
     * Unlock recipes.
     */
    @Override
    public void visit(UnlockRecipesPacket packet) {
        RecipeBook book = this.client.player.getRecipeBook();
        switch (packet.getAction()) {
            // INIT replaces the whole book and then marks the initial entries; ADD marks every new
            // recipe and shows a toast for it.
            case INIT:
                book.clear();
                for (Recipe recipe : packet.getEntries()) {
                    book.add(recipe);
                }
                for (Recipe recipe : packet.getInitialEntries()) {
                    book.mark(recipe);
                }
                break;
            case ADD:
                for (Recipe recipe : packet.getEntries()) {
                    book.add(recipe);
                    book.mark(recipe);
                    RecipeToast.addOrUpdate(this.client.getToastManager(), recipe);
                }
                break;
            case REMOVE:
                for (Recipe recipe : packet.getEntries()) {
                    book.remove(recipe);
                }
                break;
        }
        // Candidates are recomputed for every recipe list after any action, so the lists follow
        // the book's new contents.
        for (RecipeList recipeList : RecipeLookup.allRecipes) {
            recipeList.updateCandidates(book);
        }
        book.setActive(packet.isSorted());
        book.setLocked(packet.isLocked());
        // An open screen with a recipe book refreshes it last, after the flags are set.
        if (this.client.currentScreen instanceof RecipeBookProvider) {
            ((RecipeBookProvider) this.client.currentScreen).getRecipeBook().refresh();
        }
    }

    /**
     * Craft recipe response: the recipe book shows the recipe over the grid of the open window.
     */
    @Override
    public void visit(PlaceRecipeResponsePacket packet) {
        Container container = this.client.player.openContainer;
        // Applies only while the open container's windowId matches the id in the packet's
        // getSlotType and a recipe-book screen is open.
        if (container.windowId == packet.getSlotType() && this.client.currentScreen instanceof RecipeBookProvider) {
            ((RecipeBookProvider) this.client.currentScreen).getRecipeBook().fillGhostRecipe(packet.getContainerType(), container.inventorySlots);
        }
    }

    /**
     * Select advancement tab.
     */
    @Override
    public void visit(SelectAdvancementTabPacket packet) {
        NamespacedId id = packet.getTabId();
        // A null or unknown id selects no tab.
        Advancement tab = id == null ? null : this.client.advancementTracker.getAdvancements().get(id);
        this.client.advancementTracker.setSelectedTab(tab, false);
    }

    @Override
    public void visit(AdvancementInfoPacket packet) {
        this.client.advancementTracker.applyProgressPacket(packet);
    }

    private static float angle(int packed) {
        // Angles travel as 256ths of a turn: 64 gives 90.0, 128 gives 180.0 and -64 gives -90.0.
        return packed * 360 / 256.0F;
    }

    @Override
    public void visit(SpawnObjectPacket packet) {
        double x = packet.getX();
        double y = packet.getY();
        double z = packet.getZ();
        Entity2 entity = this.createObject(packet.getType(), packet.getData(), x, y, z);
        if (entity == null) {
            // Unknown types, and a fishing hook without a player angler, end here with nothing
            // spawned.
            LOGGER.warn("Skipping object of unknown type {}", packet.getType());
            return;
        }
        // The packed position is set before spawning, so later relative moves start from the spawn
        // point.
        PositionUtil.setPackedPosition(entity, x, y, z);
        entity.rotationPitch = angle(packet.getPitch());
        entity.rotationYaw = angle(packet.getYaw());
        entity.setEntityId(packet.getEntityId());
        entity.setUniqueId(packet.getUuid());
        this.world.spawnEntity(entity);
        // Velocity is applied only when data is positive, in units of 1/8000: a value of 8000
        // gives 1.0.
        if (packet.getData() > 0) {
            entity.setVelocity(packet.getVelocityX() / 8000.0D, packet.getVelocityY() / 8000.0D, packet.getVelocityZ() / 8000.0D);
        }
    }

    /**
     * The object types of the spawn object packet; the data field says more for some of them.
     */
    private Entity2 createObject(int type, int data, double x, double y, double z) {
        // Only types 10, 71 and 90 read data: it holds the minecart kind, the frame's horizontal
        // facing and the angler's entity id.
        switch (type) {
            case 1:
                return new BoatEntity(this.world, x, y, z);
            case 2:
                return new DroppedItemEntity(this.world, x, y, z);
            case 3:
                return new AreaEffectCloud(this.world, x, y, z);
            case 10:
                return createMinecart(data, x, y, z);
            case 50:
                return new PrimedTnt(this.world, x, y, z);
            case 51:
                return new EndCrystalEntity(this.world, x, y, z);
            case 60:
                return new TippedArrow(this.world, x, y, z);
            case 61:
                return new ThrownItemEntity(this.world, x, y, z, new ItemStack2(Items.SNOWBALL));
            case 62:
                return new ThrownItemEntity(this.world, x, y, z, new ItemStack2(Items.EGG));
            case 65:
                return new ThrownItemEntity(this.world, x, y, z, new ItemStack2(Items.ENDER_PEARL));
            case 72:
            case 73:
                // the eye or potion comes with the metadata
                return new ThrownItemEntity(this.world, x, y, z, ItemStack2.EMPTY);
            case 75:
                return new ThrownItemEntity(this.world, x, y, z, new ItemStack2(Items.EXPERIENCE_BOTTLE));
            case 68:
                return new LlamaSpit(this.world, x, y, z, 0.0D, 0.0D, 0.0D);
            case 71:
                // Frames and knots take the block that contains the spawn position, floored on
                // each axis.
                return new ItemFrameEntity(this.world, new BlockVector(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)), Direction.getHorizontal(data));
            case 77:
                return new LeadKnotEntity(this.world, new BlockVector(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z)));
            case 78:
                return new ArmorStandEntity(this.world, x, y, z);
            case 79: {
                FangsEntity fangs = new FangsEntity(this.world);
                // Fangs are positioned through setPosition rather than through the constructor.
                fangs.setPosition(x, y, z);
                return fangs;
            }
            case 90: {
                // The hook needs its angler to be already in the world and to be a player;
                // otherwise null is returned and the caller logs it.
                Entity2 angler = this.world.getEntityById(data);
                return angler instanceof EntityPlayer2 ? new FishingHook(this.world, (EntityPlayer2) angler, x, y, z) : null;
            }
            case 91:
                return new SpectralArrow(this.world, x, y, z);
            default:
                return null;
        }
    }

    private Entity2 createMinecart(int kind, double x, double y, double z) {
        switch (kind) {
            case 1:
                return new ChestMinecart(this.world, x, y, z);
            case 2:
                return new FurnaceMinecart(this.world, x, y, z);
            case 3:
                return new TntMinecart(this.world, x, y, z);
            case 4:
                return new SpawnerMinecart(this.world, x, y, z);
            case 5:
                return new HopperMinecart(this.world, x, y, z);
            case 6:
                return new CommandBlockMinecart(this.world, x, y, z);
            // Kind 0, and any unlisted kind, gives a plain rideable minecart.
            default:
                return new RideableMinecart(this.world, x, y, z);
        }
    }

    @Override
    public void visit(SpawnExperienceOrbPacket packet) {
        double x = packet.getX();
        double y = packet.getY();
        double z = packet.getZ();
        // Orbs take their count from the packet and get zero rotation; no UUID is set for them
        // here.
        ExperienceOrb orb = new ExperienceOrb(this.world, x, y, z, packet.getCount());
        PositionUtil.setPackedPosition(orb, x, y, z);
        orb.rotationYaw = 0.0F;
        orb.rotationPitch = 0.0F;
        orb.setEntityId(packet.getEntityId());
        this.world.spawnEntity(orb);
    }

    /**
     * Spawn global entity: the byte after the id is the type, 1 a lightning bolt.
     */
    @Override
    public void visit(SpawnGlobalEntityPacket packet) {
        // Global entities of any other type are ignored without a warning.
        if (packet.getYaw() != 1) {
            return;
        }
        double x = packet.getX();
        double y = packet.getY();
        double z = packet.getZ();
        LightningBolt bolt = new LightningBolt(this.world, x, y, z);
        PositionUtil.setPackedPosition(bolt, x, y, z);
        bolt.rotationYaw = 0.0F;
        bolt.rotationPitch = 0.0F;
        bolt.setEntityId(packet.getEntityId());
        // The bolt goes to the weather effects, not to spawnEntity.
        this.world.addWeatherEffect(bolt);
    }

    /**
     * Spawn mob: the type is the mob's number in the entity registry.
     */
    @Override
    public void visit(SpawnLivingEntityPacket packet) {
        double x = packet.getX();
        double y = packet.getY();
        double z = packet.getZ();
        // getById uses the numbers ClassRegistry handed out in registration order, so the wire
        // type must match that order.
        Entity2 entity = createEntity((Class<?>) ClassRegistry.entityClasses.getById(packet.getType()), this.world);
        // A null class and a non-living entity both end here.
        if (!(entity instanceof EntityLivingBase2)) {
            LOGGER.warn("Skipping mob of unknown type {}", packet.getType());
            return;
        }
        EntityLivingBase2 mob = (EntityLivingBase2) entity;
        PositionUtil.setPackedPosition(mob, x, y, z);
        // The body offset and the head yaw both come from the head angle; the body's own yaw and
        // pitch come from setLocationAndAngles below.
        mob.renderYawOffset = angle(packet.getHeadYaw());
        mob.setRotationYawHead(angle(packet.getHeadYaw()));
        mob.setEntityId(packet.getEntityId());
        mob.setUniqueId(packet.getUuid());
        mob.setLocationAndAngles(x, y, z, angle(packet.getYaw()), angle(packet.getPitch()));
        // Unlike objects, mobs always get their velocity.
        mob.setVelocity(packet.getVelocityX() / 8000.0D, packet.getVelocityY() / 8000.0D, packet.getVelocityZ() / 8000.0D);
        this.world.spawnEntity(mob);
        // Metadata is applied after spawning, and only when it is present.
        if (packet.getMetadata() != null) {
            mob.getDataManager().updateFrom(packet.getMetadata());
        }
    }

    private static Entity2 createEntity(Class<?> type, World2 world) {
        if (type == null) {
            return null;
        }
        try {
            // Needs a public constructor whose single parameter is exactly World2.
            // ClassRegistry.newInstance, by contrast, accepts any parameter type the world is an
            // instance of. A missing constructor is caught here as NoSuchMethodException.
            Constructor<?> constructor = type.getConstructor(World2.class);
            return (Entity2) constructor.newInstance(world);
        } catch (ReflectiveOperationException ex) {
            LOGGER.warn("Failed to create {}", type.getName(), ex);
            return null;
        }
    }

    /**
     * Spawn painting: title, position and facing.
     */
    @Override
    public void visit(SpawnPaintingPacket packet) {
        Painting painting = new Painting(this.world, packet.getPos(), packet.getSlot(), packet.getName());
        painting.setEntityId(packet.getEntityId());
        painting.setUniqueId(packet.getUuid());
        this.world.spawnEntity(painting);
    }

    @Override
    public void visit(SpawnPlayerPacket packet) {
        // The player list entry, filled by PlayerInfoPacket, must arrive before the spawn; without
        // it the player is skipped.
        PlayerTextureHolder info = this.connection.getPlayerInfo(packet.getUuid());
        if (info == null) {
            LOGGER.warn("Skipping player {} who is not in the player list", packet.getUuid());
            return;
        }
        double x = packet.getX();
        double y = packet.getY();
        double z = packet.getZ();
        float yaw = angle(packet.getYaw());
        float pitch = angle(packet.getPitch());
        RemotePlayer player = new RemotePlayer(this.client, this.world, info.getGameProfile());
        // Previous and last-tick positions start at the spawn point, so the first frames do not
        // interpolate from the origin.
        player.prevPosX = player.lastTickPosX = x;
        player.prevPosY = player.lastTickPosY = y;
        player.prevPosZ = player.lastTickPosZ = z;
        PositionUtil.setPackedPosition(player, x, y, z);
        player.setPositionAndRotation(x, y, z, yaw, pitch);
        player.setEntityId(packet.getEntityId());
        this.world.spawnEntity(player);
        if (packet.getMetadata() != null) {
            player.getDataManager().updateFrom(packet.getMetadata());
        }
    }

    /**
     * Entity, entity relative move, look and relative move, look: the moves are 1/4096 blocks from
     * the position the server last sent.
     */
    @Override
    public void visit(EntityMovementBase packet) {
        Entity2 entity = packet.resolveEntity(this.world);
        if (entity == null) {
            return;
        }
        // Deltas accumulate in the packed position: packedX 40960 (10 blocks) plus 2048 gives
        // 43008, which is 10.5 blocks.
        entity.packedX += packet.getPosX();
        entity.packedY += packet.getPosY();
        entity.packedZ += packet.getPosZ();
        // A locally steered entity keeps its packed position up to date but is not moved by this
        // packet.
        if (!entity.canPassengerSteer()) {
            double x = entity.packedX / 4096.0D;
            double y = entity.packedY / 4096.0D;
            double z = entity.packedZ / 4096.0D;
            // isActive says whether this packet carries a rotation; when it doesn't, the current
            // rotation is kept.
            float yaw = packet.isActive() ? angle(packet.getYaw()) : entity.rotationYaw;
            float pitch = packet.isActive() ? angle(packet.getPitch()) : entity.rotationPitch;
            entity.setPositionAndRotationDirect(x, y, z, yaw, pitch, 3, false);
            // For this packet type, isSilent carries the on-ground flag.
            entity.onGround.set(packet.isSilent());
        }
    }

    /**
     * Entity teleport.
     */
    @Override
    public void visit(EntityTeleportPacket packet) {
        Entity2 entity = this.world.getEntityById(packet.getEntityId());
        if (entity == null) {
            return;
        }
        double x = packet.getX();
        double y = packet.getY();
        double z = packet.getZ();
        // The packed position is reset to the absolute one, so later relative moves build on it,
        // even for a steered entity.
        PositionUtil.setPackedPosition(entity, x, y, z);
        if (!entity.canPassengerSteer()) {
            float yaw = angle(packet.getYaw());
            float pitch = angle(packet.getPitch());
            entity.setPositionAndRotationDirect(x, y, z, yaw, pitch, 3, true);
            entity.onGround.set(packet.isOnGround());
        }
    }

    /**
     * Entity head look.
     */
    @Override
    public void visit(EntityHeadLookPacket packet) {
        Entity2 entity = packet.resolveEntity(this.world);
        // getStatus carries the head angle; entities that aren't living are skipped.
        if (entity instanceof EntityLivingBase2) {
            ((EntityLivingBase2) entity).setRotationYawHead(angle(packet.getStatus()));
        }
    }

    /**
     * Entity velocity, in 1/8000 blocks per tick.
     */
    @Override
    public void visit(EntityVelocityPacket packet) {
        Entity2 entity = this.world.getEntityById(packet.getEntityId());
        if (entity != null) {
            // For example, -4000 gives -0.5 along that axis.
            entity.setVelocity(packet.getDeltaX() / 8000.0D, packet.getDeltaY() / 8000.0D, packet.getDeltaZ() / 8000.0D);
        }
    }

    @Override
    public void visit(EntityMetadata packet) {
        Entity2 entity = this.world.getEntityById(packet.getEntityId());
        if (entity != null && packet.getMetadata() != null) {
            entity.getDataManager().updateFrom(packet.getMetadata());
        }
    }

    /**
     * Entity equipment: slot and item.
     */
    @Override
    public void visit(EntityEquipmentPacket packet) {
        // getBossId is the entity id; only players and mobs take equipment, and other entities are
        // ignored.
        Entity2 entity = this.world.getEntityById(packet.getBossId());
        if (entity instanceof EntityPlayer2) {
            ((EntityPlayer2) entity).setItemStackToSlot(packet.getOperation(), packet.getStack());
        } else if (entity instanceof Mob) {
            ((Mob) entity).setItemStackToSlot(packet.getOperation(), packet.getStack());
        }
    }

    /**
     * Entity effect: effect id, amplifier, duration, flags.
     */
    @Override
    public void visit(EntityEffectPacket packet) {
        Entity2 entity = this.world.getEntityById(packet.getEntityId());
        // & 255 reads the effect id as unsigned, so byte -1 becomes 255.
        Potion2 potion = Potion2.getById(packet.getYaw() & 255);
        if (entity instanceof EntityLivingBase2 && potion != null) {
            ((EntityLivingBase2) entity).addPotionEffect(new PotionEffect(potion, packet.getLimit(), packet.getPitch(), packet.isLocked(), packet.isHidden()));
        }
    }

    /**
     * Remove entity effect.
     */
    @Override
    public void visit(RemoveEntityEffectPacket packet) {
        Entity2 entity = packet.lookupItem(this.world);
        if (entity instanceof EntityLivingBase2 && packet.getEffect() != null) {
            ((EntityLivingBase2) entity).removeActivePotionEffect(packet.getEffect());
        }
    }

    /**
     * Entity properties: unknown attributes are made on the fly.
     */
    @Override
    public void visit(EntityPropertiesPacket packet) {
        Entity2 entity = this.world.getEntityById(packet.getEntityId());
        if (!(entity instanceof EntityLivingBase2)) {
            return;
        }
        AttributeMapBase attributes = ((EntityLivingBase2) entity).getAttributeMap();
        for (AttributeSnapshot entry : packet.getAttributes()) {
            AttributeInstance instance = attributes.getAttributeInstanceByName(entry.getName());
            if (instance == null) {
                // An attribute the client doesn't know is created with base 0 and bounds spanning
                // the full double range.
                instance = attributes.registerAttribute(new RangedAttributeImpl(null, entry.getName(), 0.0D, -Double.MAX_VALUE, Double.MAX_VALUE));
            }
            instance.setBaseValue(entry.getWeight());
            // The base is set, then every modifier is replaced by the packet's list.
            instance.removeAllModifiers();
            for (AttributeModifierImpl modifier : entry.getEntries()) {
                instance.addModifier(modifier);
            }
        }
    }

    @Override
    public void visit(SetPassengersPacket packet) {
        Entity2 vehicle = this.world.getEntityById(packet.getVehicleId());
        if (vehicle == null) {
            LOGGER.warn("Received passengers for unknown entity");
            return;
        }
        // Checked before dismounting, so the mount message shows only when the player newly
        // boards.
        boolean hadPlayer = vehicle.isPassenger(this.client.player);
        // A copy is iterated, so the loop stays valid even if dismountRidingEntity changes
        // vehicle.passengers.
        for (Entity2 passenger : new ArrayList<>(vehicle.passengers)) {
            passenger.dismountRidingEntity();
        }
        for (int id : packet.getPassengerIds()) {
            // Unknown passenger ids are skipped.
            Entity2 passenger = this.world.getEntityById(id);
            if (passenger != null) {
                passenger.startRiding(vehicle, true);
                if (passenger == this.client.player && !hadPlayer) {
                    this.client.ingameGui.setOverlayMessage(LanguageHelper.formatMessage("mount.onboard", GameSettings.getKeyDisplayString(this.client.gameSettings.keyBindSneak.getKeyCode())), false);
                }
            }
        }
    }

    /**
     * Attach entity: the leashed mob and its holder (none when the id is unknown).
     */
    @Override
    public void visit(AttachEntityPacket packet) {
        // getWidth carries the leashed entity's id and getHeight the holder's; entities that
        // aren't mobs are ignored.
        Entity2 leashed = this.world.getEntityById(packet.getWidth());
        Entity2 holder = this.world.getEntityById(packet.getHeight());
        if (leashed instanceof Mob) {
            if (holder != null) {
                ((Mob) leashed).leashTo(holder, false);
            } else {
                ((Mob) leashed).unleash(false, false);
            }
        }
    }

    /**
     * Destroy entities.
     */
    @Override
    public void visit(DestroyEntitiesPacket packet) {
        for (int id : packet.getIds()) {
            this.world.removeEntityFromWorld(id);
        }
    }

    @Override
    public void visit(EntityStatusPacket packet) {
        Entity2 entity = packet.getEntity(this.world);
        if (entity != null) {
            entity.handleStatusUpdate(packet.getStatus());
        }
    }

    /**
     * Animation: 0 swing main hand, 1 hurt, 2 leave bed, 3 swing off hand, 4 critical hit, 5
     * magic critical hit.
     */
    @Override
    public void visit(EntityAnimationPacket packet) {
        // For this packet, getWindowId carries the entity id.
        Entity2 entity = this.world.getEntityById(packet.getWindowId());
        if (entity == null) {
            return;
        }
        switch (packet.getState()) {
            case 0:
                ((EntityLivingBase2) entity).swingArm(Hand.MAIN_HAND);
                break;
            case 1:
                entity.performHurtAnimation();
                break;
            case 2:
                // Only players leave a bed; for any other entity this state does nothing.
                if (entity instanceof EntityPlayer2) {
                    leaveBed((EntityPlayer2) entity);
                }
                break;
            case 3:
                ((EntityLivingBase2) entity).swingArm(Hand.OFF_HAND);
                break;
            case 4:
                this.client.particleManager.addEmitter(entity, EnumParticleTypes.CRIT);
                break;
            case 5:
                this.client.particleManager.addEmitter(entity, EnumParticleTypes.CRIT_MAGIC);
                break;
            default:
                break;
        }
    }

    /**
     * Use bed: the player lies in the bed at the position.
     */
    @Override
    public void visit(UseBedPacket packet) {
        EntityPlayer2 player = packet.resolveBlockEntity(this.world);
        // An id that doesn't resolve to a player ends the handler.
        if (player == null) {
            return;
        }
        BlockVector pos = packet.getPos();
        MutableBlockState state = this.world.getBlockState(pos.x, pos.y, pos.z);
        // Facing is null when the block there isn't a bed.
        Direction facing = state.getOwnerBlock() instanceof BedBlock ? (Direction) state.getValue(BedBlock.FACING) : null;
        player.sleeping = true;
        player.bedLocation = new BlockPos2(pos.x, pos.y, pos.z);
        player.bedDirection = facing;
        // on top of the bed, which is 9/16 of a block high
        player.setPosition(pos.x + 0.5D, pos.y + 0.5625D, pos.z + 0.5D);
        player.setVelocity(0.0D, 0.0D, 0.0D);
    }

    private static void leaveBed(EntityPlayer2 player) {
        player.sleeping = false;
        player.bedDirection = null;
    }

    /**
     * Collect item: the collected entity, its collector, the number picked up.
     */
    @Override
    public void visit(CollectItemPacket packet) {
        Entity2 item = this.world.getEntityById(packet.getX());
        Entity2 collector = this.world.getEntityById(packet.getY());
        // An unknown collector falls back to the client's player, but an unknown item ends the
        // handler.
        if (collector == null) {
            collector = this.client.player;
        }
        if (item == null) {
            return;
        }
        // The pickup particle is added before the item is shrunk or removed.
        this.client.particleManager.addParticle(new ItemPickupParticle(this.client.getRenderManager(), this.world, item, collector, 0.5F));
        if (item instanceof DroppedItemEntity) {
            ItemStack2 stack = ((DroppedItemEntity) item).getItem();
            // getZ is the number picked up: a stack of 10 with 3 collected keeps 7 and stays, and
            // only an emptied stack is removed.
            stack.shrink(packet.getZ());
            if (stack.isEmpty()) {
                this.world.removeEntityFromWorld(packet.getX());
            }
        } else if (!(item instanceof ExperienceOrb)) {
            this.world.removeEntityFromWorld(packet.getX());
        }
    }

    /**
     * Open window: id, type, title, slot count and, for a horse, its entity id.
     */
    @Override
    public void visit(EntityMetadataPacket packet) {
        ClientPlayer player = this.client.player;
        String type = packet.getEntityType();
        TextComponent2 title = packet.getTitle();
        // For this packet type, getHealth carries the slot count.
        int slots = packet.getHealth();
        // Types are exact string matches, checked in this order.
        if ("minecraft:container".equals(type)) {
            player.displayGUIChest(new BasicInventory(title, slots));
        } else if ("minecraft:villager".equals(type)) {
            player.displayMerchant(new VillagerMerchant(player, title));
        } else if ("EntityHorse".equals(type)) {
            // For a horse window, getExtra names the horse. One that is missing or isn't a
            // TameableHorse opens nothing and leaves the window id unchanged.
            Entity2 entity = this.world.getEntityById(packet.getExtra());
            if (!(entity instanceof TameableHorse)) {
                return;
            }
            player.displayGUIHorse((TameableHorse) entity, new InventoryBasicSized(title, slots));
        } else if (!packet.isHorse()) {
            // a window without slots of its own (crafting table, enchanting table, anvil)
            player.displayGui(new CustomNamed(type, title));
        } else {
            player.displayGUIChest(new LocalContainer(type, title, slots));
        }
        // the screen just opened made its container the open one; it takes the server's id
        if (player.openContainer != player.inventoryContainer) {
            player.openContainer.windowId = packet.getEntityId();
        }
    }

    /**
     * Close window.
     */
    @Override
    public void visit(ServerCloseWindowPacket packet) {
        this.client.player.resetOpenScreen();
    }

    @Override
    public void visit(WindowItems packet) {
        ClientPlayer player = this.client.player;
        // Window 0 always means the player's own inventory; other ids apply only to the open
        // container, and stale ids are ignored.
        if (packet.getWindowId() == 0) {
            player.inventoryContainer.setAll(packet.getSlots());
        } else if (packet.getWindowId() == player.openContainer.windowId) {
            player.openContainer.setAll(packet.getSlots());
        }
    }

    /**
     * Set slot: window -1 is the stack on the cursor, -2 the player's own inventory.
     */
    @Override
    public void visit(WindowSlotPacket packet) {
        ClientPlayer player = this.client.player;
        ItemStack2 stack = packet.getStack();
        int slot = packet.getSlot();
        if (packet.getWindowId() == -1) {
            player.playerInventory.setItemStack(stack);
        } else if (packet.getWindowId() == -2) {
            player.playerInventory.setInventorySlotContentsRaw(slot, stack);
        } else if (packet.getWindowId() == 0 && slot >= 36 && slot < 45) {
            // a hotbar item that grows bobs up
            ItemStack2 old = player.inventoryContainer.getSlot(slot).getSlotStack();
            // A bob plays for a new item or a larger count: going from 3 to 4 bobs, while going
            // from 4 to 2 does not.
            if (!stack.isEmpty() && (old.isEmpty() || old.getCount() < stack.getCount())) {
                stack.setAnimationsToGo(5);
            }
            player.inventoryContainer.putStackInSlot(slot, stack);
        } else if (packet.getWindowId() == player.openContainer.windowId) {
            player.openContainer.putStackInSlot(slot, stack);
        }
    }

    /**
     * Window property: window id, property, value.
     */
    @Override
    public void visit(WindowPropertyPacket packet) {
        Container container = this.client.player.openContainer;
        // getMode is the window id; getDuration and getInterval are the property and the value.
        if (container.windowId == packet.getMode()) {
            container.updateProgressBar(packet.getDuration(), packet.getInterval());
        }
    }

    /**
     * Confirm transaction: a refused click is acknowledged so the server resends the window.
     */
    @Override
    public void visit(ServerConfirmTransactionPacket packet) {
        ClientPlayer player = this.client.player;
        Container container = null;
        // Window 0 is the player's inventory. An id that is neither 0 nor the open window's leaves
        // container null, and nothing is sent.
        if (packet.getSlot() == 0) {
            container = player.inventoryContainer;
        } else if (packet.getSlot() == player.openContainer.windowId) {
            container = player.openContainer;
        }
        // Only a refused transaction for a known window is answered, with the same ids and
        // accepted set to true.
        if (container != null && !packet.isFlag()) {
            this.connection.send(new ConfirmTransactionPacket(packet.getSlot(), packet.getButton(), true));
        }
    }

    @Override
    public void visit(ChatMessagePacket2 packet) {
        this.client.ingameGui.dispatchMessage(packet.getChatPosition(), packet.getComponent());
    }

    /**
     * Tab complete: the open chat screen gets the candidates.
     */
    @Override
    public void visit(SuggestionsPacket packet) {
        // Suggestions are dropped unless the current screen handles commands.
        if (this.client.currentScreen instanceof CommandHandler) {
            ((CommandHandler) this.client.currentScreen).execute(packet.getSuggestions());
        }
    }

    @Override
    public void visit(PlayUpdatePacket packet) {
        HudOverlay hud = this.client.ingameGui;
        switch (packet.getAction()) {
            case TITLE:
                hud.displayTitle(packet.getMessage().getFormattedText(), null, -1, -1, -1);
                break;
            case SUBTITLE:
                hud.displayTitle(null, packet.getMessage().getFormattedText(), -1, -1, -1);
                break;
            case ACTIONBAR:
                hud.setOverlayMessageText(packet.getMessage(), false);
                break;
            case TIMES:
                // TIMES changes only the timing; both texts are passed as null.
                hud.displayTitle(null, null, packet.getFadeIn(), packet.getStay(), packet.getFadeOut());
                break;
            case CLEAR:
                hud.displayTitle(null, null, -1, -1, -1);
                break;
            case RESET:
                hud.displayTitle(null, null, -1, -1, -1);
                // back to the default title timing
                hud.initTessellator();
                break;
        }
    }

    @Override
    public void visit(BossBarPacket packet) {
        this.client.ingameGui.getFxRenderer().read(packet);
    }

    /**
     * Player list header and footer: the first text goes above the rows, which the list draws from
     * its footer block, and the second below them, from its header block.
     */
    @Override
    public void visit(PlayerListHeaderFooterPacket packet) {
        PlayerTabList tabList = this.client.ingameGui.getStatusBarRenderer();
        // Empty formatted text clears that part by setting it to null.
        tabList.setFooter(packet.getHeader().getFormattedText().isEmpty() ? null : packet.getHeader());
        tabList.setHeader(packet.getSecond().getFormattedText().isEmpty() ? null : packet.getSecond());
    }

    /**
     * Player list item: the connection's player list.
     */
    @Override
    public void visit(PlayerInfoPacket packet) {
        Map<UUID, PlayerTextureHolder> players = this.connection.playerInfoMap;
        // Each entry is handled on its own, keyed by its profile's UUID.
        for (PlayerInfoEntry entry : packet.getEntries()) {
            UUID id = entry.getProfile().getId();
            // REMOVE drops the entry whatever it held; ADD always builds a fresh entry, replacing
            // any old one.
            if (packet.getAction() == PlayerInfoAction.REMOVE_PLAYER) {
                players.remove(id);
                continue;
            }
            PlayerTextureHolder info = players.get(id);
            if (packet.getAction() == PlayerInfoAction.ADD_PLAYER) {
                info = new PlayerTextureHolder(entry.getProfile());
                players.put(id, info);
            }
            // Update actions for a player not in the list are ignored.
            if (info == null) {
                continue;
            }
            switch (packet.getAction()) {
                case ADD_PLAYER:
                    info.setGameMode(entry.getGameType());
                    info.setResponseTime(entry.getLatency());
                    info.setDisplayName(entry.getDisplayName());
                    break;
                case UPDATE_GAME_MODE:
                    info.setGameMode(entry.getGameType());
                    break;
                case UPDATE_LATENCY:
                    info.setResponseTime(entry.getLatency());
                    break;
                case UPDATE_DISPLAY_NAME:
                    info.setDisplayName(entry.getDisplayName());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void visit(ScoreboardObjectivePacket packet) {
        Scoreboard scoreboard = this.world.getScoreboard();
        // Mode 0 creates the objective with the dummy criteria; modes 1 and 2 need an existing
        // objective and do nothing otherwise.
        if (packet.getMode() == 0) {
            ScoreObjective objective = scoreboard.addObjective(packet.getObjectiveName(), ScoreCriteria.DUMMY);
            objective.setDisplayName(packet.getDisplayName());
            objective.setRenderType(packet.getRenderType());
            return;
        }
        ScoreObjective objective = scoreboard.getObjective(packet.getObjectiveName());
        if (objective == null) {
            return;
        }
        if (packet.getMode() == 1) {
            scoreboard.removeObjective(objective);
        } else if (packet.getMode() == 2) {
            objective.setDisplayName(packet.getDisplayName());
            objective.setRenderType(packet.getRenderType());
        }
    }

    /**
     * Display scoreboard: slot and objective name, empty for none.
     */
    @Override
    public void visit(SlotText packet) {
        Scoreboard scoreboard = this.world.getScoreboard();
        // Only slots 0 to 18 are accepted, so 19 or -1 is ignored.
        if (packet.getSlot() < 0 || packet.getSlot() > 18) {
            return;
        }
        // An empty name clears the slot.
        if (packet.getText().isEmpty()) {
            scoreboard.setDisplaySlot(packet.getSlot(), null);
        } else {
            scoreboard.setDisplaySlot(packet.getSlot(), scoreboard.getObjective(packet.getText()));
        }
    }

    /**
     * Teams: 0 create, 1 remove, 2 update, 3 add players, 4 remove players.
     */
    @Override
    public void visit(ScoreboardTeamPacket packet) {
        Scoreboard scoreboard = this.world.getScoreboard();
        // Mode 0 creates the team; every other mode needs the team to exist already.
        ScorePlayerTeam team = packet.getMode() == 0 ? scoreboard.createTeam(packet.getName()) : scoreboard.getTeam(packet.getName());
        if (team == null) {
            return;
        }
        if (packet.getMode() == 0 || packet.getMode() == 2) {
            team.setDisplayName(packet.getDisplayName());
            team.setPrefix(packet.getPrefix());
            team.setSuffix(packet.getSuffix());
            ChatFormatting color = ChatFormatting.getById(packet.getColor());
            // A null lookup for the colour, visibility or rule leaves the team's current value.
            if (color != null) {
                team.setColor(color);
            }
            team.setOptions(packet.getFriendlyFlags());
            NameTagVisibility visibility = NameTagVisibility.getByName(packet.getNameTagVisibility());
            if (visibility != null) {
                team.setNameTagVisibility(visibility);
            }
            CollisionRule rule = CollisionRule.getByName(packet.getCollisionRule());
            if (rule != null) {
                team.setDeathMessageVisibility(rule);
            }
        }
        // Creation also adds the packet's players, as mode 3 does.
        if (packet.getMode() == 0 || packet.getMode() == 3) {
            for (String player : packet.getPlayers()) {
                // Players are added by team name, while the rest of the handler works on the team
                // object.
                scoreboard.addPlayerToTeam(player, packet.getName());
            }
        }
        if (packet.getMode() == 4) {
            for (String player : packet.getPlayers()) {
                scoreboard.removeFromTeam(player, team);
            }
        }
        if (packet.getMode() == 1) {
            scoreboard.removeTeam(team);
        }
    }

    @Override
    public void visit(ScoreUpdate packet) {
        Scoreboard scoreboard = this.world.getScoreboard();
        ScoreObjective objective = scoreboard.getObjective(packet.getObjective());
        // CHANGE needs a known objective. A removal with an empty objective name passes null to
        // removeScore, and one naming an unknown objective does nothing.
        if (packet.getAction() == ScoreAction.CHANGE) {
            if (objective != null) {
                scoreboard.getOrCreateScore(packet.getPlayerName(), objective).setScorePoints(packet.getValue());
            }
        } else if (packet.getObjective().isEmpty()) {
            scoreboard.removeScore(packet.getPlayerName(), null);
        } else if (objective != null) {
            scoreboard.removeScore(packet.getPlayerName(), objective);
        }
    }

    /**
     * Sound effect: sound, category, position in eighths of a block, volume, pitch.
     */
    @Override
    public void visit(SoundEffectPacket packet) {
        if (packet.getSound() != null) {
            // The client player is passed as the source; a null sound plays nothing.
            this.world.playSound(this.client.player, packet.getX(), packet.getY(), packet.getZ(), packet.getSound(), packet.getDirection(), packet.getSpeed(), packet.getScale());
        }
    }

    /**
     * Named sound effect: the same with the sound given by its name.
     */
    @Override
    public void visit(NamedSoundPacket packet) {
        // A new SoundEvent2 is built from the name for every packet.
        SoundEvent2 sound = new SoundEvent2(new NamespacedId(packet.getName()));
        this.world.playSound(packet.getRangeInBlocks(), packet.getMaxRangeInBlocks(), packet.getMinRangeInBlocks(), sound, packet.getCategory(), packet.getSpeed(), packet.getVolume(), false);
    }

    /**
     * Particle: type, long distance, position, offsets, speed, count, arguments. A count of 0
     * spawns one particle moving along the offsets times the speed.
     */
    @Override
    public void visit(ParticlePacket packet) {
        // The position comes from getDuration, getX and getY, the offsets from getZ, getDirX and
        // getDirY, the speed from getDirZ and the count from getParticleId.
        double x = packet.getDuration();
        double y = packet.getX();
        double z = packet.getY();
        double offsetX = packet.getZ();
        double offsetY = packet.getDirX();
        double offsetZ = packet.getDirY();
        double speed = packet.getDirZ();
        int count = packet.getParticleId();
        if (count == 0) {
            // With count 0, offsets (1, 0, 0) and speed 0.5 give one particle moving 0.5 along x.
            this.world.spawnParticle(packet.getParticleType(), packet.isLongDistance(), x, y, z, speed * offsetX, speed * offsetY, speed * offsetZ, packet.getArguments());
            return;
        }
        for (int i = 0; i < count; ++i) {
            // Otherwise, each particle is displaced by a Gaussian sample scaled by the offsets and
            // moves with a Gaussian velocity scaled by the speed.
            double dx = this.random.nextGaussian() * offsetX;
            double dy = this.random.nextGaussian() * offsetY;
            double dz = this.random.nextGaussian() * offsetZ;
            this.world.spawnParticle(packet.getParticleType(), packet.isLongDistance(), x + dx, y + dy, z + dz,
                    this.random.nextGaussian() * speed, this.random.nextGaussian() * speed, this.random.nextGaussian() * speed, packet.getArguments());
        }
    }

    /**
     * Keep-alive: answered at once with the same id.
     */
    @Override
    public void visit(ServerKeepAlivePacket packet) {
        // The id is echoed back, using getWorldTime as this packet's accessor.
        this.connection.send(new KeepAlivePacket(packet.getWorldTime()));
    }

    /**
     * Disconnect: the connection closes with the reason, which handlePacket then shows.
     */
    @Override
    public void visit(DisconnectPacket packet) {
        this.connection.closeChannel(packet.getReason());
    }

    @Override
    public void visit(PluginMessagePacket packet) {
        if ("MC|Brand".equals(packet.getChannel())) {
            // Only the brand channel is read: its data is one UTF-8 string, stored on both the
            // player and the client. Other channels are ignored.
            String brand = NetUtil.readUtf8(packet.getData());
            this.client.player.setServerBrand(brand);
            this.client.serverBrand = brand;
        }
    }

    /**
     * Resource pack send: url and hash. The player is asked; a yes fetches and applies the pack,
     * and the server is told the answer and how it went.
     */
    @Override
    public void visit(ResourcePackSendPacket packet) {
        String url = packet.getKey();
        String hash = packet.getValue();
        // A URL that fails isValidPackUrl is refused without asking the player.
        if (!isValidPackUrl(url)) {
            this.connection.send(new ResourcePackStatusPacket(ResourcePackStatus.FAILED_DOWNLOAD));
            return;
        }
        BaseScreen previous = this.client.currentScreen;
        this.client.displayGuiScreen(new ConfirmScreen((accepted, id) -> {
            // The earlier screen comes back before any answer is sent.
            this.client.displayGuiScreen(previous);
            if (!accepted) {
                this.connection.send(new ResourcePackStatusPacket(ResourcePackStatus.DECLINED));
                return;
            }
            // ACCEPTED goes out before the download starts; the outcome follows from the callback.
            this.connection.send(new ResourcePackStatusPacket(ResourcePackStatus.ACCEPTED));
            // directExecutor runs the callback on whichever thread completes the download future.
            Futures.addCallback(this.client.getResourcePackRepository().downloadResourcePack(url, hash), new FutureCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ClientPlayListener.this.connection.send(new ResourcePackStatusPacket(ResourcePackStatus.SUCCESSFULLY_LOADED));
                }

                @Override
                public void onFailure(Throwable t) {
                    ClientPlayListener.this.connection.send(new ResourcePackStatusPacket(ResourcePackStatus.FAILED_DOWNLOAD));
                }
            }, MoreExecutors.directExecutor());
        }, LanguageHelper.formatMessage("multiplayer.texturePrompt.line1"), LanguageHelper.formatMessage("multiplayer.texturePrompt.line2"), 0));
    }

    private static boolean isValidPackUrl(String url) {
        try {
            String scheme = new URI(url).getScheme();
            return "http".equals(scheme) || "https".equals(scheme);
        } catch (URISyntaxException ex) {
            // Unparseable text counts as invalid.
            return false;
        }
    }

    /**
     * The server announces the protocol it upgrades to; the next join makes it the active one
     * (handled on the connection's thread, before the join is read).
     */
    @Override
    public void visit(ValuePacket packet) {
        ConstantFlags.pendingProtocolVersion = packet.getValue();
        ConstantFlags.upgradePending = true;
    }

    /**
     * Several play packets in one: each is handled in order, here on the client's thread.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void visit(BundlePacket packet) {
        for (BufferedPacket inner : packet.getPackets()) {
            inner.dispatch(this);
        }
    }

    @Override
    public void visit(MapChunkPacket packet) {
        // Each payload handler overwrites the last one, so getPayload returns only the most
        // recent.
        this.payload = packet;
    }

    @Override
    public void visit(MapPacket packet) {
        this.payload = packet;
    }

    @Override
    public void visit(ArrayPacket packet) {
        // For this type the arrays are kept, not the packet itself.
        this.payload = packet.getArrays();
    }
}
