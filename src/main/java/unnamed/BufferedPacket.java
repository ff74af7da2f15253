package unnamed;

import dev.xdark.clientapi.network.NetHandler;
import dev.xdark.clientapi.network.Packet;
import dev.xdark.feder.Recyclable;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.concurrent.Executor;

/**
 * Packet backed by {@link ByteBuf}.
 */
public interface BufferedPacket<T extends ClientPacketListener2> extends Packet, Recyclable {

    /**
     * Reads this packet from the buffer.
     *
     * @param buf
     *         Buffer to read from.
     */
    void read(ByteBuf buf);

    /**
     * Writes this packet to the buffer.
     *
     * @param buf
     *         Buffer to write to.
     */
    void write(ByteBuf buf);

    /**
     * Reads this packet from the buffer; by default delegates to {@link #read(ByteBuf)}.
     */
    default void readFrom(ByteBuf buf) {
        read(buf);
    }

    /**
     * Dispatches packet operations to the given listener.
     *
     * @param listener
     *         Listener to handle packet.
     */
    default void handle(T listener) {
        // Each packet implements one of the overloads below for its listener kind; the rest do nothing.
        if (listener instanceof PlayPacketHandler) {
            accept((PlayPacketHandler) listener);
            visit((PlayPacketHandler) listener);
            handle((PlayPacketHandler) listener);
        }
        if (listener instanceof GamePacketHandler) {
            accept((GamePacketHandler) listener);
            visit((GamePacketHandler) listener);
        }
        if (listener instanceof LoginPacketHandler) {
            accept((LoginPacketHandler) listener);
        }
        if (listener instanceof StatusPacketHandler) {
            handle((StatusPacketHandler) listener);
        }
        if (listener instanceof PingPacketHandler) {
            handle((PingPacketHandler) listener);
        }
        if (listener instanceof LoginPacketListener) {
            handle((LoginPacketListener) listener);
        }
        if (listener instanceof HandshakeListener) {
            handle((HandshakeListener) listener);
        }
    }

    default void accept(PlayPacketHandler listener) {
    }

    default void visit(PlayPacketHandler listener) {
    }

    default void handle(PlayPacketHandler listener) {
    }

    default void accept(GamePacketHandler listener) {
    }

    default void visit(GamePacketHandler listener) {
    }

    default void accept(LoginPacketHandler listener) {
    }

    default void handle(StatusPacketHandler listener) {
    }

    default void handle(PingPacketHandler listener) {
    }

    default void handle(LoginPacketListener listener) {
    }

    default void handle(HandshakeListener listener) {
    }

    /**
     * @param listener Listener to execute in.
     *
     * @return Task runner.
     */
    @SuppressWarnings("unchecked")
    default Executor executorFor(T listener) {
        return listener instanceof PlayPacketHandler ? executorFor((PlayPacketHandler) listener) : listener.executor();
    }

    default Executor executorFor(PlayPacketHandler listener) {
        return listener.executor();
    }

    default void onAdded(ChannelHandlerContext context) {
    }

    default void dispatch(T listener) {
        handle(listener);
    }

    @Override
    default void recycle() {
    }

    /**
     * Unwraps a PacketListenerHolder to its listener. Any other handler must itself be a
     * ClientPacketListener2, or a ClassCastException is thrown.
     */
    default void processPacket(NetHandler listener) {
        ClientPacketListener2 pl;
        if (listener instanceof PacketListenerHolder) {
            pl = ((PacketListenerHolder) listener).getListener();
        } else {
            pl = (ClientPacketListener2) listener;
        }

        // Unchecked cast. A listener of the wrong subtype fails only when handle uses it.
        dispatch((T) pl);
    }
}
