/*
 * Each row owns one saved server's PingResponse. The first drawEntry resets the response fields
 * and hands the row to a ServerPingTask on a shared pool, and later draws show whatever the task
 * has filled in. mousePressed spots double clicks and join splits the address into host and port
 * before connecting.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A row of the server list: the server's address and what its ping found (status line, players,
 * round trip). The server is pinged in the background the first time the row is drawn; a double
 * click joins it.
 */
public class ServerListEntry implements ListEntry {
    /**
     * A shared pool of five daemon threads, so at most five pings run at once and they never keep
     * the JVM running.
     */
    private static final ExecutorService PING_EXECUTOR = Executors.newFixedThreadPool(5, runnable -> {
        Thread thread = new Thread(runnable, "Server ping");
        thread.setDaemon(true);
        return thread;
    });

    private final GameClient client;
    final MultiplayerScreen pinger;
    final PingResponse serverData;
    private boolean pinged;
    private long lastClickTime;

    public ServerListEntry(GameClient client, MultiplayerScreen owner, PingResponse serverData) {
        this.client = client;
        this.pinger = owner;
        this.serverData = serverData;
    }

    @Override
    public void drawEntry(int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTicks) {
        // The flag makes the ping start only once per row. Fields are reset before submit so the
        // task starts from the pinging state.
        if (!this.pinged) {
            this.pinged = true;
            this.serverData.ping = -2L;
            this.serverData.statusText = "";
            this.serverData.playerCount = "";
            PING_EXECUTOR.submit(new ServerPingTask(this));
        }
        FontRenderer font = this.client.fontRenderer;
        font.drawString(this.serverData.address, x + 3, y + 1, 16777215);
        String status = this.serverData.statusText == null ? "" : this.serverData.statusText;
        int line = 0;
        // The status is wrapped to the row width less 6, and at most two lines are drawn.
        for (String text : font.listFormattedStringToWidth(status, width - 6)) {
            if (line >= 2) {
                break;
            }
            font.drawString(text, x + 3, y + 12 + font.fontHeight * line++, 8421504);
        }
        String players = this.serverData.playerCount == null ? "" : this.serverData.playerCount;
        // -2 shows pinging, any other negative shows no connection, and otherwise a ping of 42
        // reads "42ms".
        String ping = this.serverData.ping == -2L ? LanguageHelper.formatMessage("multiplayer.status.pinging")
                : this.serverData.ping < 0L ? LanguageHelper.formatMessage("multiplayer.status.no_connection") : this.serverData.ping + "ms";
        String right = players + "  " + ping;
        // Right-aligned with a 5 px margin from the row's right edge.
        font.drawString(right, x + width - font.getStringWidth(right) - 5, y + 1, 8421504);
    }

    @Override
    public boolean mousePressed(int index, int x, int y, int button, int mouseX, int mouseY) {
        long now = GameClient.getSystemTime();
        // Two presses under 250 ms apart count as a double click. For presses at 1000, 1200 and
        // 1300 ms, both the second and the third join.
        boolean doubleClick = now - this.lastClickTime < 250L;
        this.lastClickTime = now;
        if (doubleClick) {
            this.join();
        }
        // Always false, whether or not a join happened.
        return false;
    }

    /** Connects to the address, "host" or "host:port". */
    private void join() {
        String address = this.serverData.address;
        String host = address;
        int port = 25565;
        int colon = address.lastIndexOf(':');
        // The address is split only on a single colon that is not at position 0. "host:25570"
        // gives host and 25570, while ":25570" and "a:b:c" connect to the whole string on port
        // 25565.
        if (colon > 0 && address.indexOf(':') == colon) {
            host = address.substring(0, colon);
            try {
                // A port that is not a number, as in "host:abc", keeps host "host" and port 25565.
                port = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException ignored) {
            }
        }
        this.client.connectToServer(host, port);
    }

    @Override
    public void mouseReleased(int index, int x, int y, int button, int mouseX, int mouseY) {
    }

    @Override
    public void tick(int index, int x, int y, float partialTicks) {
    }
}
