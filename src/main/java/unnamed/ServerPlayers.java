/*
 * Holds a status's maximum and online player counts, fixed at construction, plus an optional
 * sample of player profiles.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * The player counts of a server's status, and a sample of the players online.
 */
public class ServerPlayers {
    private final int maxPlayers;
    private final int onlinePlayerCount;
    /**
     * Null until setPlayers is called. The array is stored as given, not copied.
     */
    private GameProfile[] players;

    public ServerPlayers(int maxPlayers, int onlinePlayerCount) {
        this.maxPlayers = maxPlayers;
        this.onlinePlayerCount = onlinePlayerCount;
    }

    public int getMaxPlayers() {
        return this.maxPlayers;
    }

    public int getOnlinePlayerCount() {
        return this.onlinePlayerCount;
    }

    public GameProfile[] getPlayers() {
        return this.players;
    }

    public void setPlayers(GameProfile[] players) {
        this.players = players;
    }
}
