package unnamed;

/**
 * A server's answer to a status request: its description (MOTD), players, version and favicon.
 * Every part may be missing.
 */
public class ServerStatus {
    private TextComponent2 serverDescription;
    private ServerPlayers players;
    private ServerVersion version;
    private String favicon;

    public TextComponent2 getServerDescription() {
        return serverDescription;
    }

    public void setServerDescription(TextComponent2 serverDescription) {
        this.serverDescription = serverDescription;
    }

    public ServerPlayers getPlayers() {
        return players;
    }

    public void setPlayers(ServerPlayers players) {
        this.players = players;
    }

    public ServerVersion getVersion() {
        return version;
    }

    public void setVersion(ServerVersion version) {
        this.version = version;
    }

    /**
     * @return The favicon as the server sent it (a data URI of a PNG), or null.
     */
    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }
}
