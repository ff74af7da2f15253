/**
 * Plays the part of the launcher that loads mods, for the README's example mod: installs
 * {@link BangFilter}, then starts the client with the same arguments.
 */
public final class ExampleLauncher {
    private ExampleLauncher() {
    }

    public static void main(String[] args) {
        // Registers the filter before the client's main runs, and that main receives the
        // launcher's arguments unchanged.
        BangFilter.install();
        unnamed.Main.main(args);
    }
}
