/*
 * Sets up each status-query channel: turns on TCP_NODELAY where the channel allows it, and adds a
 * PingResponseHandler. The handler reads pingTarget and fills response through this object.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;

class PingChannelInitializer extends ChannelInitializer {
   final ServerInfo pingTarget;
   final PingResponse response;
   final StatusQuerySession pinger;

   PingChannelInitializer(StatusQuerySession statusQuerySession, ServerInfo pingTarget, PingResponse response) {
      this.pinger = statusQuerySession;
      this.pingTarget = pingTarget;
      this.response = response;
   }

   protected void initChannel(Channel channel) {
      try {
         // A ChannelException from an unsupported option is ignored, so setup goes on without it.
         channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
      } catch (ChannelException ignored) {
      }

      channel.pipeline().addLast(new ChannelHandler[]{new PingResponseHandler(this)});
   }
}
