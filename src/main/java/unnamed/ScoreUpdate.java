/*
 * Carries one score change in a fixed order: player name, action, objective, and then a var-int
 * value unless the action is REMOVE. read and write follow the same order, so the optional value
 * is always last.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class ScoreUpdate implements BufferedPacket {
    private String playerName = "";
    private String objective = "";
    private int value;
    private ScoreAction action;

    @Override
    public void read(ByteBuf buf) {
        playerName = NetUtil.readUtf8(buf);
        action = NetUtil.readEnum(ScoreAction.VALUES, buf);
        objective = NetUtil.readUtf8(buf);
        // For REMOVE the value is absent from the wire, so the field keeps whatever it held
        // before.
        if (action != ScoreAction.REMOVE)
            value = NetUtil.readVarInt(buf);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(playerName, buf);
        NetUtil.writeEnum(action, buf);
        NetUtil.writeUtf8(objective, buf);
        if (action != ScoreAction.REMOVE)
            NetUtil.writeVarInt(value, buf);
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getObjective() {
        return objective;
    }

    /**
     * Holds a value from the wire only when the action is CHANGE.
     */
    public int getValue() {
        return value;
    }

    public ScoreAction getAction() {
        return action;
    }
}
