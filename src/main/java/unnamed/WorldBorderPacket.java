/*
 * Encodes and decodes one world-border update as an action tag followed by only that action's
 * fields, then applies the decoded values to a WorldBorder. read and write walk the same switch,
 * so their field orders must stay identical for every action. handle passes the packet to the
 * handler's visit, and updateBossBar pushes the fields into the border. All three working methods
 * switch on action, so read must run, or action be assigned, before write or updateBossBar is
 * used.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

/**
 * Carries one world-border update. Only the fields that belong to the current action travel on the
 * wire; the other fields keep whatever they last held.
 */
public class WorldBorderPacket implements BufferedPacket {
    /**
     * Set only by read in this class. Every switch here branches on it, and each branch reads,
     * writes or applies a fixed subset of the fields below.
     */
    private WorldBorderAction action;
    /**
     * Travels only with INITIALIZE, as a variable-length int, and its one use is the
     * setMaxWorldSize call in updateBossBar.
     */
    private int flags;
    private double centerX;
    private double centerZ;
    private double size;
    private double targetSize;
    /**
     * Encoded as a variable-length long. LERP_SIZE hands it straight to lerpSize, while INITIALIZE
     * checks its sign first.
     */
    private long durationMillis;
    private int warningTime;
    private int warningBlocks;

    /**
     * Nothing on the wire marks where one field ends, so read and write must list the fields of
     * each action in the same order.
     */
    @Override
    public void read(ByteBuf buf) {
        // The tag is decoded first because it alone decides which fields follow; the chosen branch
        // then consumes exactly that action's bytes.
        action = NetUtil.readEnum(WorldBorderAction.VALUES, buf);
        switch (action) {
            case SET_SIZE:
                size = buf.readDouble();
                break;
            case LERP_SIZE:
                // targetSize comes before size, which is the same order border.lerpSize takes its
                // arguments.
                targetSize = buf.readDouble();
                size = buf.readDouble();
                durationMillis = NetUtil.readVarLong(buf);
                break;
            case SET_CENTER:
                centerX = buf.readDouble();
                centerZ = buf.readDouble();
                break;
            case SET_WARNING_BLOCKS:
                warningBlocks = NetUtil.readVarInt(buf);
                break;
            case SET_WARNING_TIME:
                warningTime = NetUtil.readVarInt(buf);
                break;
            // INITIALIZE carries every field, so a single packet sets up the whole border.
            case INITIALIZE:
                // Order here is centre, target size, size, duration, flags, warning blocks,
                // warning time; the INITIALIZE branch of write emits the same sequence.
                centerX = buf.readDouble();
                centerZ = buf.readDouble();
                targetSize = buf.readDouble();
                size = buf.readDouble();
                durationMillis = NetUtil.readVarLong(buf);
                flags = NetUtil.readVarInt(buf);
                warningBlocks = NetUtil.readVarInt(buf);
                warningTime = NetUtil.readVarInt(buf);
                break;
        }
    }

    /**
     * Mirrors read branch for branch, writing the tag and then the current action's fields. Fields
     * that belong to other actions are not sent even when they hold values.
     */
    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(action, buf);
        switch (action) {
            case SET_SIZE:
                buf.writeDouble(size);
                break;
            case LERP_SIZE:
                buf.writeDouble(targetSize);
                buf.writeDouble(size);
                NetUtil.writeVarLong(durationMillis, buf);
                break;
            case SET_CENTER:
                buf.writeDouble(centerX);
                buf.writeDouble(centerZ);
                break;
            case SET_WARNING_BLOCKS:
                NetUtil.writeVarInt(warningBlocks, buf);
                break;
            case SET_WARNING_TIME:
                NetUtil.writeVarInt(warningTime, buf);
                break;
            case INITIALIZE:
                buf.writeDouble(centerX);
                buf.writeDouble(centerZ);
                buf.writeDouble(targetSize);
                buf.writeDouble(size);
                NetUtil.writeVarLong(durationMillis, buf);
                NetUtil.writeVarInt(flags, buf);
                NetUtil.writeVarInt(warningBlocks, buf);
                NetUtil.writeVarInt(warningTime, buf);
                break;
        }
    }

    @Override
    public void handle(PlayPacketHandler handler) {
        // Double dispatch: the handler's visit overload for this packet type does the work.
        handler.visit(this);
    }

    /**
     * Applies the decoded action to the border. Call this only after read has run or action has
     * been set, because switching on a null action throws.
     */
    public void updateBossBar(WorldBorder border) {
        // Each branch applies only the fields its action carries, so values left from an earlier
        // action are not pushed into the border.
        switch (action) {
            case SET_SIZE:
                border.setSize(size);
                break;
            case LERP_SIZE:
                // Arguments follow the order they were decoded: targetSize, size, durationMillis.
                border.lerpSize(targetSize, size, durationMillis);
                break;
            case SET_CENTER:
                border.setCenter(centerX, centerZ);
                break;
            case SET_WARNING_BLOCKS:
                border.setWarningDistance(warningBlocks);
                break;
            case SET_WARNING_TIME:
                border.setWarningTime(warningTime);
                break;
            case INITIALIZE:
                border.setCenter(centerX, centerZ);
                // A duration of zero or less means no animation, so the size is set at once
                // instead of lerped.
                if (durationMillis > 0L) {
                    border.lerpSize(targetSize, size, durationMillis);
                } else {
                    border.setSize(size);
                }
                // flags reaches the border only through this call.
                border.setMaxWorldSize(flags);
                border.setWarningDistance(warningBlocks);
                border.setWarningTime(warningTime);
                break;
        }
    }
}
