package unnamed;

/**
 * Each play packet's accept calls visit(this). The overload is picked at compile time from the
 * packet's own class, so every new packet class here needs its own matching overload. An
 * implementation has to supply all of them.
 */
public interface PlayPacketHandler extends ClientPacketListener2 {

    void visit(SpawnObjectPacket packet);

    void visit(SpawnExperienceOrbPacket packet);

    void visit(SpawnMobPacket packet);

    void visit(SpawnLivingEntityPacket packet);

    void visit(ScoreboardObjectivePacket packet);

    void visit(EquipmentPacket packet);

    void visit(SpawnPlayerPacket packet);

    void visit(WindowStatePacket packet);

    void visit(StatisticsPacket packet);

    void visit(EntryListPacket packet);

    void visit(SetSlotPacket packet);

    void visit(CursorItemPacket packet);

    void visit(BlockEventPacket packet);

    void visit(LevelEventPacket packet);

    void visit(RecipePacket packet);

    void visit(ChatMessagePacket2 packet);

    void visit(SuggestionsPacket packet);

    void visit(MultiBlockChangePacket packet);

    void visit(MapDataPacket packet);

    void visit(SlotStatePacket packet);

    void visit(ClientStatusPacket packet);

    void visit(WindowItems packet);

    void visit(EntityMetadataPacket packet);

    void visit(CooldownSettings packet);

    void visit(WindowSlotPacket packet);

    void visit(PluginMessagePacket packet);

    void visit(ItemHolder packet);

    void visit(BlockEntityDataPacket packet);

    void visit(EntityStatusPacket packet);

    void visit(DimensionsPacket packet);

    void visit(SetPassengersPacket packet);

    void visit(ExplosionPacket2 packet);

    void visit(BedStatusPacket packet);

    void visit(WorldTimePacket packet);

    void visit(ChunkDataPacket packet);

    void visit(IntPairPacket packet);

    void visit(EntityPositionUpdate packet);

    void visit(JoinGamePacket packet);

    void visit(EntityMovementBase packet);

    void visit(ExplosionPacket3 packet);

    void visit(ScriptedActionPacket packet);

    void visit(PlayerAbilitiesPacket3 packet);

    void visit(PlayerInfoPacket packet);

    void visit(IdListPacket packet);

    void visit(DimensionPacket packet);

    void visit(JoinGamePacket2 packet);

    void visit(EntityStatus packet);

    void visit(ByteStatePacket packet);

    void visit(SlotText packet);

    void visit(EntityMetadata packet);

    void visit(RelativeMovePacket packet);

    void visit(BossBarUpdate packet);

    void visit(SetExperiencePacket packet);

    void visit(TitleTimes packet);

    void visit(ScoreboardTeamPacket packet);

    void visit(ScoreUpdate packet);

    void visit(SetItemPacket packet);

    void visit(TimeUpdatePacket packet);

    void visit(SpawnParticlePacket packet);

    void visit(SoundSettings packet);

    void visit(IntTriplePacket packet);

    void visit(SpawnPacket packet);

    void visit(EntityAttributes packet);

    void visit(EntityLook packet);

    void visit(CombatEventPacket packet);

    void visit(GameStatePacket packet);

    void visit(ObjectIdPacket packet);

    void visit(BossEventPacket packet);

    void visit(PlayUpdatePacket packet);

    void visit(ItemPairPacket packet);

    void visit(StringPairPacket packet);

    void visit(BossBarPacket packet);

    void visit(SetDifficultyPacket packet);

    void visit(PlayerPositionPacket packet);

    void visit(AdvancementInfoPacket packet);

    void visit(ChatMessagePacket3 packet);

    void visit(ContainerPacket packet);

    void visit(ValuePacket packet);

    void visit(BundlePacket packet);

    void visit(MapChunkPacket packet);

    void visit(MapPacket packet);

    void visit(ArrayPacket packet);

    /**
     * Separate from the visit methods; implementations decide what it returns.
     */
    Object getPayload();
}
