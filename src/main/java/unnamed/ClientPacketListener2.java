/*
 * A network handler that also ticks, accepts a text packet and, unless overridden, runs its tasks
 * on the calling thread.
 */
package unnamed;

import dev.xdark.clientapi.network.NetHandler;

import java.util.concurrent.Executor;

public interface ClientPacketListener2 extends Tickable2, NetHandler {
    /**
     * Runs each task at once on the submitting thread.
     */
    Executor DIRECT_EXECUTOR = Runnable::run;

    void handlePacket(TextComponent2 packet);

    @Override
    default void tick() {

    }

    /**
     * @return Executor to run tasks in.
     */
    default Executor executor() {
        return DIRECT_EXECUTOR;
    }
}
