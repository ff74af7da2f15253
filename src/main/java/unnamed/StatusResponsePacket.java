package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public class StatusResponsePacket implements BufferedPacket {
    /**
     * One Gson instance is shared by all packets, and Gson can be reused across threads. The
     * hierarchy adapters also cover subclasses of TextComponent2 and ComponentStyle.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ServerVersion.class, new ServerVersionSerializer())
            .registerTypeAdapter(ServerPlayers.class, new ServerPlayersSerializer())
            .registerTypeAdapter(ServerStatus.class, new ServerStatusSerializer())
            .registerTypeHierarchyAdapter(TextComponent2.class, new TextComponentJsonSerializer())
            .registerTypeHierarchyAdapter(ComponentStyle.class, new ComponentStyleSerializer())
            .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
            .create();

    private ServerStatus component;

    @Override
    public void read(ByteBuf buf) {
        // The payload is a UTF-8 JSON string, decoded as ServerStatus through the adapters above.
        component = JsonUtils.deserialize(GSON, NetUtil.readUtf8(buf), ServerStatus.class);
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeUtf8(GSON.toJson(component), buf);
    }

    @Override
    public void handle(StatusPacketHandler handler) {
        handler.handleComponent(this);
    }

    public ServerStatus getComponent() {
        return component;
    }
}
