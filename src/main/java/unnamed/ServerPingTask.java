/*
 * Pings one server list entry in the background; if that fails it sets ping to -1 and writes a
 * dark red status that tells a host that couldn't be resolved from any other failure.
 */
package unnamed;

import java.net.UnknownHostException;

class ServerPingTask implements Runnable {
    final ServerListEntry entry;

    ServerPingTask(ServerListEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        try {
            this.entry.pinger.getPinger().ping(this.entry.serverData);
        } catch (UnknownHostException e) {
            this.entry.serverData.ping = -1L;
            this.entry.serverData.statusText = ChatFormatting.DARK_RED + LanguageHelper.formatMessage("multiplayer.status.cannot_resolve", new Object[0]);
        } catch (Exception e) {
            this.entry.serverData.ping = -1L;
            this.entry.serverData.statusText = ChatFormatting.DARK_RED + LanguageHelper.formatMessage("multiplayer.status.cannot_connect", new Object[0]);
        }

    }
}
