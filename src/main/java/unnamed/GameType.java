/*
 * Maps the game-mode ids 0 to 3 to modes with lower-case names, and turns a mode into the ability
 * flags a player gets. byId resolves an id from a packet by scanning the cached values in order.
 * applyAbilities then sets the flying, creative, invulnerability and edit flags on a
 * PlayerAbilities object.
 */
package unnamed;

/**
 * The player's game mode, as the join, respawn and game-state packets carry it by id.
 */
public enum GameType implements dev.xdark.clientapi.world.GameMode {
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");

    /**
     * Cached once, so byId doesn't clone the values array on every lookup.
     */
    private static final GameType[] VALUES = values();

    private final int id;
    private final String name;

    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Creative leaves abilities.flying as it was, so a player already in the air stays airborne.
     * Spectator forces flying on, and survival and adventure force it off. allowEdit is the
     * inverse of hasLimitedInteractions, so it is false for adventure and spectator.
     */
    public void applyAbilities(PlayerAbilities abilities) {
        if (this == CREATIVE) {
            abilities.allowFlying = true;
            abilities.isCreativeMode = true;
            abilities.invulnerable = true;
        } else if (this == SPECTATOR) {
            abilities.allowFlying = true;
            abilities.isCreativeMode = false;
            abilities.invulnerable = true;
            abilities.flying = true;
        } else {
            abilities.allowFlying = false;
            abilities.isCreativeMode = false;
            abilities.invulnerable = false;
            abilities.flying = false;
        }
        abilities.allowEdit = !this.hasLimitedInteractions();
    }

    /**
     * Adventure and spectator players can't break or place blocks freely.
     */
    public boolean hasLimitedInteractions() {
        return this == ADVENTURE || this == SPECTATOR;
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    /**
     * True only for the two modes that keep the normal survival inventory; creative and spectator
     * return false.
     */
    public boolean hasSurvivalInventory() {
        return this == SURVIVAL || this == ADVENTURE;
    }

    /**
     * Unknown ids fall back to survival.
     */
    public static GameType byId(int id) {
        for (GameType mode : VALUES) {
            if (mode.id == id) {
                return mode;
            }
        }
        return SURVIVAL;
    }
}
