/*
 * Supplies, as this LazyValue's computed value, a one-thread Netty event loop group for client IO.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import dev.xdark.feder.PipelineUtil;

import io.netty.channel.EventLoopGroup;

final class ClientEventLoopFactory extends LazyValue {
    @Override
    protected EventLoopGroup compute() {
        // The thread is a daemon, so it never keeps the JVM from exiting.
        return PipelineUtil.newEventLoopGroup(1, new ThreadFactoryBuilder().setNameFormat("Netty Client IO").setDaemon(true).build());
    }
}
