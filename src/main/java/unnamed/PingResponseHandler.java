/*
 * Netty handler for the legacy status query. When the channel becomes active it sends one request
 * carrying the target host and port. It reads one reply, splits it into fields and stores version,
 * status text and player count in the shared PingResponse. The channel is closed after the reply,
 * and also on any exception.
 */
package unnamed;

import com.google.common.collect.Iterables;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.charset.StandardCharsets;

class PingResponseHandler extends SimpleChannelInboundHandler {
   final PingChannelInitializer initializer;

   PingResponseHandler(PingChannelInitializer initializer) {
      this.initializer = initializer;
   }

   @Override
   public void channelActive(ChannelHandlerContext channelHandlerContext) throws Exception {
      super.channelActive(channelHandlerContext);
      // Heap buffer with reference count 1, released in the finally block.
      ByteBuf buffer = Unpooled.buffer();

      try {
         // legacy server list ping with the MC|PingHost plugin message
         buffer.writeByte(254);
         buffer.writeByte(1);
         buffer.writeByte(250);
         char[] chars = "MC|PingHost".toCharArray();
         buffer.writeShort(chars.length);
         char[] array = chars;
         int length = chars.length;

         for (int index = 0; index < length; ++index) {
            char c = array[index];
            buffer.writeChar(c);
         }

         // Byte length of the rest of the request: 1 (the 127 byte) + 2 (the char count) + 2 per
         // host char + 4 (the port). A 9-char host gives 25.
         buffer.writeShort(7 + 2 * this.initializer.pingTarget.getHost().length());
         buffer.writeByte(127);
         chars = this.initializer.pingTarget.getHost().toCharArray();
         buffer.writeShort(chars.length);
         array = chars;
         length = chars.length;

         for (int index = 0; index < length; ++index) {
            char c = array[index];
            buffer.writeChar(c);
         }

         buffer.writeInt(this.initializer.pingTarget.getPort());
         // retain raises the count to 2. The write releases one reference when it finishes and the
         // finally block releases the other, so the buffer is freed exactly once.
         channelHandlerContext.channel().writeAndFlush(buffer.retain()).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
      } finally {
         buffer.release();
      }

   }

   /**
    * Only a reply whose first byte is 255 is parsed. The channel is closed after any reply.
    */
   protected void handleResponse(ChannelHandlerContext ctx, ByteBuf byteBuf) {
      short packetId = byteBuf.readUnsignedByte();
      if (packetId == 255) {
         // The short is a char count, so it is doubled to get the number of UTF-16BE bytes.
         String payload = byteBuf.readCharSequence(byteBuf.readShort() * 2, StandardCharsets.UTF_16BE).toString();
         // Fewer than six fields makes the index reads below throw. That reaches exceptionCaught,
         // which closes the channel.
         String[] fields = (String[])Iterables.toArray(StatusQuerySession.SPLITTER.split(payload), String.class);
         if ("\u00a71".equals(fields[0])) {
            MathHelper.parseIntOr(fields[1], 0);
            String version = fields[2];
            payload = fields[3];
            // Counts that are not numbers become -1.
            int online = MathHelper.parseIntOr(fields[4], -1);
            int max = MathHelper.parseIntOr(fields[5], -1);
            // ping is set to -1 here.
            this.initializer.response.ping = -1;
            this.initializer.response.version = version;
            this.initializer.response.statusText = payload;
            this.initializer.response.playerCount = ChatFormatting.GRAY + IntCache.intToString(online) + ChatFormatting.DARK_GRAY + '/' + ChatFormatting.GRAY + max;
         }
      }

      ctx.close();
   }

   public void exceptionCaught(ChannelHandlerContext ctx, Throwable throwable) {
      ctx.close();
   }

   protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
      this.handleResponse(ctx, (ByteBuf)msg);
   }
}
