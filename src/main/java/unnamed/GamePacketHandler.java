/*
 * Visitor for packets handled on the game side. Each packet's accept calls handler.visit(this),
 * and Java picks the overload by the packet's static type, so every packet type routed here needs
 * its own method. None has a default body, so a non-abstract implementer must provide all of them.
 */
package unnamed;

public interface GamePacketHandler extends ClientPacketListener2 {

    void visit(SwingArmPacket packet);

    void visit(ChatPacket packet);

    void visit(TabCompleteRequestPacket packet);

    void visit(ClientActionPacket packet);

    void visit(ClientSettingsPacket packet);

    void visit(ConfirmTransactionPacket packet);

    void visit(ClickWindowButtonPacket packet);

    void visit(ClickWindowPacket packet);

    void visit(PlaceRecipePacket packet);

    void visit(CloseWindowPacket packet);

    /**
     * CustomPayloadPacket releases its payload as soon as this method returns.
     */
    void visit(CustomPayloadPacket packet);

    void visit(UseEntityPacket packet);

    void visit(KeepAlivePacket packet);

    void visit(MovementPacket packet);

    void visit(PlayerAbilitiesPacket packet);

    void visit(PlayerDiggingPacket packet);

    void visit(EntityActionPacket packet);

    void visit(SteerVehiclePacket packet);

    void visit(HeldItemSlotPacket packet);

    void visit(CreativeSlotPacket packet);

    void visit(SignUpdatePacket packet);

    void visit(BlockPlacePacket packet);

    void visit(UseItemPacket packet);

    void visit(SpectatePacket packet);

    void visit(ResourcePackStatusPacket packet);

    void visit(SteerBoatPacket packet);

    void visit(VehicleMovePacket packet);

    void visit(PickItemPacket packet);

    void visit(RecipeBookDataPacket packet);

    void visit(TabPacket packet);
}
