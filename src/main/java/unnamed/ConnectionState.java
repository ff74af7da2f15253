/*
 * Ties each connection state to its handshake id and, for each direction, to a two-way table
 * between packet ids and packet classes. Each constant passes its factory lists to the
 * constructor, which builds one PacketIdMaps per PacketFlow through register. Decoding asks
 * createPacket for a fresh empty packet by id, and encoding asks getPacketId for the id of a
 * packet's class. Because an id is only a list position, inserting or removing an entry shifts the
 * id of every entry after it.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;

import java.util.function.Supplier;

/**
 * States of a connection (protocol 340) with the packet ids of each direction. The id of a packet is
 * its index in the list given for its state and direction.
 */
public enum ConnectionState {
    /**
     * With an empty clientbound list, nothing is registered for that direction: getPacketId
     * answers -1 for any packet there. fromId(-1) finds this state.
     */
    HANDSHAKING(-1,
            of(HandshakePacket::new),
            of()),
    /**
     * Position is the id: ConfirmTransactionPacket is the sixth serverbound entry and so gets id
     * 5. The entries past the protocol's own range (0x21 serverbound, 0x50 to 0x54 clientbound)
     * get their ids simply by following the last one.
     */
    PLAY(0,
            of(
                    TeleportConfirmPacket::new,         // 0x00 teleport confirm
                    TabCompleteRequestPacket::new,      // 0x01 tab complete
                    ChatPacket::new,                    // 0x02 chat message
                    ClientActionPacket::new,            // 0x03 client status
                    ClientSettingsPacket::new,          // 0x04 client settings
                    ConfirmTransactionPacket::new,      // 0x05 confirm transaction
                    ClickWindowButtonPacket::new,       // 0x06 enchant item
                    ClickWindowPacket::new,             // 0x07 click window
                    CloseWindowPacket::new,             // 0x08 close window
                    CustomPayloadPacket::new,           // 0x09 plugin message
                    UseEntityPacket::new,               // 0x0A use entity
                    KeepAlivePacket::new,               // 0x0B keep alive
                    MovementPacket::new,                // 0x0C player
                    PositionPacket::new,                // 0x0D player position
                    PositionLookPacket::new,            // 0x0E player position and look
                    LookPacket::new,                    // 0x0F player look
                    VehicleMovePacket::new,             // 0x10 vehicle move
                    SteerBoatPacket::new,               // 0x11 steer boat
                    PlaceRecipePacket::new,             // 0x12 craft recipe request
                    PlayerAbilitiesPacket::new,         // 0x13 player abilities
                    PlayerDiggingPacket::new,           // 0x14 player digging
                    EntityActionPacket::new,            // 0x15 entity action
                    SteerVehiclePacket::new,            // 0x16 steer vehicle
                    RecipeBookDataPacket::new,          // 0x17 crafting book data
                    ResourcePackStatusPacket::new,      // 0x18 resource pack status
                    TabPacket::new,                     // 0x19 advancement tab
                    HeldItemSlotPacket::new,            // 0x1A held item change
                    CreativeSlotPacket::new,            // 0x1B creative inventory action
                    SignUpdatePacket::new,              // 0x1C update sign
                    SwingArmPacket::new,                // 0x1D animation
                    SpectatePacket::new,                // 0x1E spectate
                    BlockPlacePacket::new,              // 0x1F block placement
                    UseItemPacket::new,                 // 0x20 use item
                    PickItemPacket::new),               // 0x21 pick item (beyond 340)
            of(
                    SpawnObjectPacket::new,             // 0x00 spawn object
                    SpawnExperienceOrbPacket::new,      // 0x01 spawn experience orb
                    SpawnGlobalEntityPacket::new,       // 0x02 spawn global entity
                    SpawnLivingEntityPacket::new,       // 0x03 spawn mob
                    SpawnPaintingPacket::new,           // 0x04 spawn painting
                    SpawnPlayerPacket::new,             // 0x05 spawn player
                    EntityAnimationPacket::new,         // 0x06 animation
                    StatisticsPacket::new,              // 0x07 statistics
                    BlockBreakAnimationPacket::new,     // 0x08 block break animation
                    UpdateBlockEntityPacket::new,       // 0x09 update block entity
                    BlockActionPacket::new,             // 0x0A block action
                    BlockChangePacket::new,             // 0x0B block change
                    BossBarPacket::new,                 // 0x0C boss bar
                    ServerDifficultyPacket::new,        // 0x0D server difficulty
                    SuggestionsPacket::new,             // 0x0E tab complete
                    ChatMessagePacket2::new,            // 0x0F chat message
                    MultiBlockChangePacket::new,        // 0x10 multi block change
                    ServerConfirmTransactionPacket::new, // 0x11 confirm transaction
                    ServerCloseWindowPacket::new,       // 0x12 close window
                    EntityMetadataPacket::new,          // 0x13 open window
                    WindowItems::new,                   // 0x14 window items
                    WindowPropertyPacket::new,          // 0x15 window property
                    WindowSlotPacket::new,              // 0x16 set slot
                    SetCooldownPacket::new,             // 0x17 set cooldown
                    PluginMessagePacket::new,           // 0x18 plugin message
                    NamedSoundPacket::new,              // 0x19 named sound effect
                    DisconnectPacket::new,              // 0x1A disconnect
                    EntityStatusPacket::new,            // 0x1B entity status
                    ExplosionPacket::new,               // 0x1C explosion
                    UnloadChunkPacket::new,             // 0x1D unload chunk
                    ChangeGameStatePacket::new,         // 0x1E change game state
                    ServerKeepAlivePacket::new,         // 0x1F keep alive
                    ChunkDataPacket::new,               // 0x20 chunk data
                    LevelEffectPacket::new,             // 0x21 effect
                    ParticlePacket::new,                // 0x22 particle
                    JoinGamePacket::new,                // 0x23 join game
                    MapDataPacket::new,                 // 0x24 map
                    EntityMovementBase::new,            // 0x25 entity
                    EntityRelativeMove::new,            // 0x26 entity relative move
                    EntityRelativeMoveRotation::new,    // 0x27 entity look and relative move
                    EntityRotation::new,                // 0x28 entity look
                    ServerVehicleMovePacket::new,       // 0x29 vehicle move
                    OpenSignEditorPacket::new,          // 0x2A open sign editor
                    PlaceRecipeResponsePacket::new,     // 0x2B craft recipe response
                    ServerPlayerAbilitiesPacket::new,   // 0x2C player abilities
                    CombatEventPacket::new,             // 0x2D combat event
                    PlayerInfoPacket::new,              // 0x2E player list item
                    ExplosionPacket3::new,              // 0x2F player position and look
                    UseBedPacket::new,                  // 0x30 use bed
                    UnlockRecipesPacket::new,           // 0x31 unlock recipes
                    DestroyEntitiesPacket::new,         // 0x32 destroy entities
                    RemoveEntityEffectPacket::new,      // 0x33 remove entity effect
                    ResourcePackSendPacket::new,        // 0x34 resource pack send
                    RespawnPacket::new,                 // 0x35 respawn
                    EntityHeadLookPacket::new,          // 0x36 entity head look
                    SelectAdvancementTabPacket::new,    // 0x37 select advancement tab
                    WorldBorderPacket::new,             // 0x38 world border
                    CameraPacket::new,                  // 0x39 camera
                    ServerHeldItemChangePacket::new,    // 0x3A held item change
                    SlotText::new,                      // 0x3B display scoreboard
                    EntityMetadata::new,                // 0x3C entity metadata
                    AttachEntityPacket::new,            // 0x3D attach entity
                    EntityVelocityPacket::new,          // 0x3E entity velocity
                    EntityEquipmentPacket::new,         // 0x3F entity equipment
                    SetExperiencePacket::new,           // 0x40 set experience
                    UpdateHealthPacket::new,            // 0x41 update health
                    ScoreboardObjectivePacket::new,     // 0x42 scoreboard objective
                    SetPassengersPacket::new,           // 0x43 set passengers
                    ScoreboardTeamPacket::new,          // 0x44 teams
                    ScoreUpdate::new,                   // 0x45 update score
                    SpawnPositionPacket::new,           // 0x46 spawn position
                    TimeUpdatePacket::new,              // 0x47 time update
                    PlayUpdatePacket::new,              // 0x48 title
                    SoundEffectPacket::new,             // 0x49 sound effect
                    PlayerListHeaderFooterPacket::new,  // 0x4A player list header and footer
                    CollectItemPacket::new,             // 0x4B collect item
                    EntityTeleportPacket::new,          // 0x4C entity teleport
                    AdvancementInfoPacket::new,         // 0x4D advancements
                    EntityPropertiesPacket::new,              // 0x4E entity properties
                    EntityEffectPacket::new,            // 0x4F entity effect
                    // the server's own packets, beyond 340
                    ValuePacket::new,                   // 0x50
                    BundlePacket::new,                  // 0x51
                    MapChunkPacket::new,                // 0x52
                    MapPacket::new,                     // 0x53
                    ArrayPacket::new)),                 // 0x54
    /**
     * Handshake id 1, with two packets each way, ids 0 and 1.
     */
    STATUS(1,
            of(PingRequestPacket::new, PingPacket3::new),
            of(StatusResponsePacket::new, TimestampPacket::new)),
    /**
     * Handshake id 2; the lists give ids 0 to 1 serverbound and 0 to 3 clientbound.
     */
    LOGIN(2,
            of(LoginStartPacket::new, EncryptionResponsePacket::new),
            // disconnect, encryption request, login success, set compression
            of(LoginDisconnectPacket::new, LoginEncryptionPacket::new, LoginSuccessPacket::new, TeleportConfirmPacket::new));

    /**
     * Cached once because values() builds a new array on every call, which fromId would otherwise
     * do per lookup.
     */
    private static final ConnectionState[] VALUES = values();

    private final int id;
    /**
     * Indexed by PacketFlow ordinal and sized to the number of flows; the constructor fills only
     * the SERVERBOUND and CLIENTBOUND slots.
     */
    private final PacketIdMaps[] maps = new PacketIdMaps[PacketFlow.values().length];

    /**
     * Runs while the enum class initialises, so every factory in every list is called once at that
     * time, through register.
     */
    ConnectionState(int id, Supplier<?>[] serverbound, Supplier<?>[] clientbound) {
        this.id = id;
        maps[PacketFlow.SERVERBOUND.ordinal()] = register(serverbound);
        maps[PacketFlow.CLIENTBOUND.ordinal()] = register(clientbound);
    }

    /**
     * Varargs hands back the array itself, letting each constant write its packet list inline.
     */
    private static Supplier<?>[] of(Supplier<?>... factories) {
        return factories;
    }

    @SuppressWarnings("unchecked")
    private static PacketIdMaps register(Supplier<?>[] factories) {
        PacketIdMaps maps = new PacketIdMaps(factories.length);
        for (int id = 0; id < factories.length; id++) {
            Supplier<? extends BufferedPacket<?>> factory = (Supplier<? extends BufferedPacket<?>>) factories[id];
            // One packet is made to learn the class the factory makes.
            maps.classToId.put((Class<? extends BufferedPacket<?>>) factory.get().getClass(), id);
            maps.idToFactory.put(id, factory);
        }
        return maps;
    }

    /**
     * @return Id the handshake sends for this state.
     */
    public int getId() {
        return id;
    }

    /**
     * @return State with the given handshake id, or null.
     */
    public static ConnectionState fromId(int id) {
        // Linear scan over the four states; an id no state has, such as 3, gives null, which the
        // caller must handle.
        for (ConnectionState state : VALUES) {
            if (state.id == id) return state;
        }
        return null;
    }

    /**
     * @return New empty packet of the given id, or null if this state has no such packet.
     */
    public BufferedPacket<?> createPacket(PacketFlow flow, int id) {
        Supplier<? extends BufferedPacket<?>> factory = maps[flow.ordinal()].idToFactory.get(id);
        // Every call gets a new instance from the factory, so decoded packets never share fields.
        return factory == null ? null : factory.get();
    }

    /**
     * @return Id of the packet in this state, or -1.
     */
    public int getPacketId(PacketFlow flow, BufferedPacket<?> packet) {
        // The lookup is by exact runtime class, so a subclass of a registered packet is not found
        // and gets -1.
        Reference2IntMap<Class<? extends BufferedPacket<?>>> ids = maps[flow.ordinal()].classToId;
        // the shared empty map answers 0, not -1, for a missing class
        return ids.containsKey(packet.getClass()) ? ids.getInt(packet.getClass()) : -1;
    }
}
