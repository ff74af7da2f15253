/*
 * Reads flag and value pairs from the command line, makes sure the game directory exists and
 * builds an offline GameSession. It then starts the registries, waits for them, sets up the VM
 * layer and hands control to GameClient.run, ending the process once that returns.
 */
package unnamed;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The program's start: {@code --username NAME --gameDir DIR [--server HOST [--port N]]}. Builds
 * the session, bootstraps the registries and runs the client until its window closes.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        String username = "Player";
        String gameDir = "run";
        String server = null;
        int port = 25565;
        // Arguments are read two at a time, so a trailing flag with no value is ignored, and an
        // unknown flag still has its value skipped.
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
                case "--username" -> username = value;
                case "--gameDir" -> gameDir = value;
                case "--server" -> server = value;
                // A non-numeric port throws NumberFormatException and stops start-up.
                case "--port" -> port = Integer.parseInt(value);
                default -> System.err.println("Unknown argument: " + args[i]);
            }
        }

        File dir = new File(gameDir).getAbsoluteFile();
        dir.mkdirs();
        // Offline session: the id is derived from the name, so it stays the same between runs.
        UUID id = UUID.nameUUIDFromBytes(username.getBytes(StandardCharsets.UTF_8));
        // The id is written as 32 hex digits with the dashes removed.
        GameSession session = new GameSession(username, id.toString().replace("-", ""), "0");

        Bootstrap.bootstrap();
        Bootstrap.awaitBootstrap();
        VmBootstrap.initVm();
        GameClient client = new GameClient(session, dir, server, port);
        client.run();
        // Exits explicitly so that threads still running cannot keep the process alive.
        System.exit(0);
    }
}
