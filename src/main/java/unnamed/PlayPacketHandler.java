/*
 * Visitor for play-side packets: each packet passes itself to the visit overload for its own
 * static type. AdvancementInfoPacket and MapPacket do this from accept, and ExplosionPacket does
 * it from visit. Every method here is abstract, so a non-abstract implementer supplies a body for
 * each overload and for getPayload. Overloads are chosen at compile time, so each packet type
 * routed here needs a method taking exactly that type or a supertype of it.
 */
package unnamed;

public interface PlayPacketHandler extends ClientPacketListener2 {

    void visit(SpawnObjectPacket packet);

    void visit(SpawnExperienceOrbPacket packet);

    void visit(SpawnGlobalEntityPacket packet);

    void visit(SpawnLivingEntityPacket packet);

    void visit(ScoreboardObjectivePacket packet);

    void visit(SpawnPaintingPacket packet);

    void visit(SpawnPlayerPacket packet);

    void visit(EntityAnimationPacket packet);

    void visit(StatisticsPacket packet);

    void visit(UnlockRecipesPacket packet);

    void visit(BlockBreakAnimationPacket packet);

    void visit(OpenSignEditorPacket packet);

    void visit(UpdateBlockEntityPacket packet);

    void visit(BlockActionPacket packet);

    void visit(BlockChangePacket packet);

    void visit(ChatMessagePacket2 packet);

    void visit(SuggestionsPacket packet);

    void visit(MultiBlockChangePacket packet);

    void visit(MapDataPacket packet);

    void visit(ServerConfirmTransactionPacket packet);

    void visit(ServerCloseWindowPacket packet);

    void visit(WindowItems packet);

    void visit(EntityMetadataPacket packet);

    void visit(WindowPropertyPacket packet);

    void visit(WindowSlotPacket packet);

    void visit(PluginMessagePacket packet);

    void visit(DisconnectPacket packet);

    void visit(UseBedPacket packet);

    void visit(EntityStatusPacket packet);

    void visit(AttachEntityPacket packet);

    void visit(SetPassengersPacket packet);

    /**
     * ExplosionPacket reaches this method from its visit(PlayPacketHandler) override, not from an
     * accept method.
     */
    void visit(ExplosionPacket packet);

    void visit(ChangeGameStatePacket packet);

    void visit(ServerKeepAlivePacket packet);

    void visit(ChunkDataPacket packet);

    void visit(UnloadChunkPacket packet);

    void visit(LevelEffectPacket packet);

    void visit(JoinGamePacket packet);

    void visit(EntityMovementBase packet);

    /**
     * Separate from ExplosionPacket's overload; the static type of the argument decides which of
     * the two runs.
     */
    void visit(ExplosionPacket3 packet);

    void visit(ParticlePacket packet);

    void visit(ServerPlayerAbilitiesPacket packet);

    void visit(PlayerInfoPacket packet);

    void visit(DestroyEntitiesPacket packet);

    void visit(RemoveEntityEffectPacket packet);

    void visit(RespawnPacket packet);

    void visit(EntityHeadLookPacket packet);

    void visit(ServerHeldItemChangePacket packet);

    void visit(SlotText packet);

    void visit(EntityMetadata packet);

    void visit(EntityVelocityPacket packet);

    void visit(EntityEquipmentPacket packet);

    void visit(SetExperiencePacket packet);

    void visit(UpdateHealthPacket packet);

    void visit(ScoreboardTeamPacket packet);

    void visit(ScoreUpdate packet);

    void visit(SpawnPositionPacket packet);

    void visit(TimeUpdatePacket packet);

    void visit(SoundEffectPacket packet);

    void visit(NamedSoundPacket packet);

    void visit(CollectItemPacket packet);

    void visit(EntityTeleportPacket packet);

    void visit(EntityPropertiesPacket packet);

    void visit(EntityEffectPacket packet);

    void visit(CombatEventPacket packet);

    void visit(ServerDifficultyPacket packet);

    void visit(CameraPacket packet);

    void visit(WorldBorderPacket packet);

    void visit(PlayUpdatePacket packet);

    void visit(PlayerListHeaderFooterPacket packet);

    void visit(ResourcePackSendPacket packet);

    void visit(BossBarPacket packet);

    void visit(SetCooldownPacket packet);

    void visit(ServerVehicleMovePacket packet);

    /**
     * Called from AdvancementInfoPacket.accept. The packet's getters return the collections its
     * read built, so the handler sees the decoded data directly.
     */
    void visit(AdvancementInfoPacket packet);

    void visit(SelectAdvancementTabPacket packet);

    void visit(PlaceRecipeResponsePacket packet);

    void visit(ValuePacket packet);

    void visit(BundlePacket packet);

    void visit(MapChunkPacket packet);

    /**
     * Called from MapPacket.accept; getColors returns the 256-byte array that read filled.
     */
    void visit(MapPacket packet);

    void visit(ArrayPacket packet);

    /**
     * The only member here that is not a visit overload; it returns a plain Object.
     */
    Object getPayload();
}
