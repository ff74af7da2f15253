package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class SetPassengersPacket implements BufferedPacket {

    private int vehicleId;
    private int[] passengerIds;

    /**
     * Reads the raw packet data from the data stream.
     *
     * @param buf buffer to read from.
     */
    @Override
    public void read(ByteBuf buf) {
        this.vehicleId = NetUtil.readVarInt(buf);
        // The passenger IDs follow the vehicle ID as a single VarInt array handled by NetUtil.
        this.passengerIds = NetUtil.readVarIntArray(buf);
    }

    /**
     * Writes the raw packet data to the data stream.
     *
     * @param buf buffer to write to.
     */
    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(this.vehicleId, buf);
        NetUtil.writeVarIntArray(passengerIds, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }


    /**
     * This returns the array itself, so a caller's changes affect this packet.
     */
    public int[] getPassengerIds() {
        return passengerIds;
    }


    public int getVehicleId() {
        return vehicleId;
    }
}
