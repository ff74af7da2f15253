/*
 * Consumer that runs the login handshake on a PacketSink for its owning LoginAttempt. An aborted
 * attempt disconnects the sink. Otherwise it passes a login listener to the sink, sends the
 * handshake, switches to LOGIN state, sends login start with the owner's profile and flushes.
 */
package unnamed;

import java.util.function.Consumer;

class LoginHandshake implements Consumer {
   final String host;
   final int port;
   final LoginAttempt owner;

   LoginHandshake(LoginAttempt owner, String host, int port) {
      this.owner = owner;
      this.host = host;
      this.port = port;
   }

   public void sendLoginPackets(PacketSink sink) {
      if(this.owner.aborted) {
         sink.disconnect(new TextComponent("Aborted"));
      } else {
         sink.send(new ClientLoginListener(sink, this.owner.profile, this.owner.onLogin));
         sink.send(new HandshakePacket(this.host, this.port, ConnectionState.LOGIN));
         sink.setState(ConnectionState.LOGIN);
         sink.send(new LoginStartPacket(this.owner.profile.toGameProfile()));
         sink.flush();
      }
   }

   @Override
   public void accept(Object sink) {
      this.sendLoginPackets((PacketSink)sink);
   }
}
