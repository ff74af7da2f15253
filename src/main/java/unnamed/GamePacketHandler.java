package unnamed;

/**
 * This is the counterpart for the packets listed below. Each one's accept calls visit(this), so
 * the overload chosen depends on the packet's static class.
 */
public interface GamePacketHandler extends ClientPacketListener2 {

    void visit(SwingArmPacket packet);

    void visit(ChatPacket packet);

    void visit(ChatMessagePacket packet);

    void visit(ClientActionPacket packet);

    void visit(ClientSettingsPacket packet);

    void visit(SteerPacket packet);

    void visit(ClickWindowButtonPacket packet);

    void visit(ExplosionPacket packet);

    void visit(ItemSlotPacket packet);

    void visit(PingPacket packet);

    void visit(CustomPayloadPacket packet);

    void visit(UseEntityPacket packet);

    void visit(PingPacket2 packet);

    void visit(MovementPacket packet);

    void visit(PlayerAbilitiesPacket packet);

    void visit(PlayerDiggingPacket packet);

    void visit(EntityActionPacket packet);

    void visit(PlayerAbilitiesPacket2 packet);

    void visit(HeldItemSlotPacket packet);

    void visit(CreativeSlotPacket packet);

    void visit(SignUpdatePacket packet);

    void visit(BlockPlacePacket packet);

    void visit(AnimationPacket packet);

    void visit(SpectatePacket packet);

    void visit(ResourcePackStatusPacket packet);

    void visit(SteerVehiclePacket packet);

    void visit(VehicleMovePacket packet);

    void visit(PickItemPacket packet);

    void visit(DisplayPacket packet);

    void visit(TabPacket packet);
}
