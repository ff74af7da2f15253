/*
 * Keeps the personalisation options in memory and in one properties file. The single instance
 * loads the file when the class is first used, keeping defaults for anything missing. The toggles
 * change only memory, so save must be called to persist them, and save rewrites the whole file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The player's personalisation choices (when cosmetics show, skeleton smoothing, quality,
 * developer mode), kept in personalisation.properties in the program's folder.
 */
public final class PersonalisationSettings {
    /**
     * The file lives in the game directory when a client instance exists, and in the current
     * directory otherwise.
     */
    public static final PersonalisationSettings instance = new PersonalisationSettings(
            new File(GameClient.getInstance() != null ? GameClient.getInstance().gameDir : new File("."), "personalisation.properties"));

    /** When cosmetics are drawn. */
    public enum RenderWhen {
        /**
         * Declaration order is the order cycleRenderWhen steps through.
         */
        ALWAYS, FIRST_PERSON_HIDDEN, NEVER;

        public String getDisplayName() {
            // The key is built from the lower-cased name, for example
            // "p13n.renderwhen.first_person_hidden".
            return LanguageHelper.formatMessage("p13n.renderwhen." + this.name().toLowerCase());
        }
    }

    public static final class Options {
        public boolean developerMode;
        public RenderWhen renderWhen = RenderWhen.ALWAYS;
        public boolean smoothSkeleton = true;
        public boolean highQuality = true;
    }

    public final Options config = new Options();
    private final File file;

    private PersonalisationSettings(File file) {
        this.file = file;
        // Without a file, every option keeps its default.
        if (file.isFile()) {
            Properties properties = new Properties();
            try (InputStream in = Files.newInputStream(file.toPath())) {
                properties.load(in);
                // A missing key gives false, since parseBoolean(null) is false; the next two keys
                // default to "true" instead.
                this.config.developerMode = Boolean.parseBoolean(properties.getProperty("developerMode"));
                this.config.smoothSkeleton = Boolean.parseBoolean(properties.getProperty("smoothSkeleton", "true"));
                this.config.highQuality = Boolean.parseBoolean(properties.getProperty("highQuality", "true"));
                // Read last, so an unknown name makes valueOf throw after the three booleans are
                // already set; renderWhen then stays ALWAYS.
                this.config.renderWhen = RenderWhen.valueOf(properties.getProperty("renderWhen", RenderWhen.ALWAYS.name()));
            } catch (IOException | IllegalArgumentException e) {
                GameClient.LOGGER.warn("Reading {} failed", file, e);
            }
        }
    }

    public boolean isHighQuality() {
        return this.config.highQuality;
    }

    public void toggleHighQuality() {
        this.config.highQuality = !this.config.highQuality;
    }

    public void cycleRenderWhen() {
        RenderWhen[] values = RenderWhen.values();
        // Wraps around: from NEVER (ordinal 2), (2 + 1) % 3 = 0 gives ALWAYS.
        this.config.renderWhen = values[(this.config.renderWhen.ordinal() + 1) % values.length];
    }

    public void save() {
        Properties properties = new Properties();
        properties.setProperty("developerMode", Boolean.toString(this.config.developerMode));
        properties.setProperty("smoothSkeleton", Boolean.toString(this.config.smoothSkeleton));
        properties.setProperty("highQuality", Boolean.toString(this.config.highQuality));
        properties.setProperty("renderWhen", this.config.renderWhen.name());
        // Writes the file fresh on every save; a failure is only logged and the in-memory options
        // are kept.
        try (OutputStream out = Files.newOutputStream(this.file.toPath())) {
            properties.store(out, null);
        } catch (IOException e) {
            GameClient.LOGGER.warn("Writing {} failed", this.file, e);
        }
    }
}
