/*
 * Builds each client setting once, at class initialisation, as a library option whose getter and
 * setter lambdas read and write a static GameSettings field, so option access goes straight to
 * that shared state. Every builder first passes through initBuilder, which gives it the keys
 * options.<name> and options.<name>.tooltip; the caller then adds a parser, optional min, max and
 * step, and the accessors before build. Enum settings are stored in GameSettings as ordinals, or
 * for graphics as a boolean, and turned back into constants through each enum's cached VALUES
 * array.
 */
package unnamed;

import static dev.xdark.optlibrary.OptionNormalizers.enumNormalizer;
import static dev.xdark.optlibrary.OptionParsers.booleanParser;
import static dev.xdark.optlibrary.OptionParsers.enumParser;
import static dev.xdark.optlibrary.OptionParsers.floatParser;
import static dev.xdark.optlibrary.OptionParsers.intParser;

import dev.xdark.optlibrary.BooleanOption;
import dev.xdark.optlibrary.BooleanOptionBuilder;
import dev.xdark.optlibrary.DoubleOptionBuilder;
import dev.xdark.optlibrary.FloatOption;
import dev.xdark.optlibrary.FloatOptionBuilder;
import dev.xdark.optlibrary.IntOption;
import dev.xdark.optlibrary.IntOptionBuilder;
import dev.xdark.optlibrary.LongOptionBuilder;
import dev.xdark.optlibrary.Option;
import dev.xdark.optlibrary.OptionBuilder;
import dev.xdark.optlibrary.ValueOptionBuilder;

public class GameOptions {

    /**
     * Boolean options take no bounds; reads and writes go straight to GameSettings.invertMouse.
     */
    public static final BooleanOption invertMouse = booleanOption("invertMouse")
            .parser(booleanParser(false))
            .get(() -> GameSettings.invertMouse)
            .set(invertMouse -> GameSettings.invertMouse = invertMouse)
            .build();

    /**
     * Bounds 0 to 1 go to the builder; the value is written to GameSettings.sensitivity without
     * scaling.
     */
    public static final FloatOption sensitivity = floatOption("sensitivity")
            .parser(floatParser(0.8f))
            .min(0.f)
            .max(1.f)
            .get(() -> GameSettings.sensitivity)
            .set(sensitivity -> GameSettings.sensitivity = sensitivity)
            .build();

    public static final FloatOption fov = floatOption("fov")
            .parser(floatParser(70.f))
            .min(30.f)
            .max(110.f)
            .get(() -> GameSettings.fov)
            .set(fov -> GameSettings.fov = fov)
            .build();

    public static final FloatOption gamma = floatOption("gamma")
            .parser(floatParser(0.f))
            .min(0.f)
            .max(10.f)
            .get(() -> GameSettings.gamma)
            .set(gamma -> GameSettings.gamma = gamma)
            .build();

    /**
     * A step of 1 between 2 and 32 allows 31 whole values; the parser is given 8.
     */
    public static final IntOption renderDistance = intOption("renderDistance")
            .parser(intParser(8))
            .min(2)
            .max(32)
            .step(1)
            .get(() -> GameSettings.renderDistance)
            .set(renderDistance -> GameSettings.renderDistance = renderDistance)
            .build();

    public static final BooleanOption viewBobbing = booleanOption("viewBobbing")
            .parser(booleanParser(true))
            .get(() -> GameSettings.viewBobbing)
            .set(viewBobbing -> GameSettings.viewBobbing = viewBobbing)
            .build();

    /**
     * Built without a setter, and the getter returns false on every call, so it reads no
     * GameSettings field.
     */
    public static final BooleanOption anaglyph = booleanOption("anaglyph")
            .parser(booleanParser(false))
            .get(() -> false)
            .build();

    /**
     * A step of 5 from 5 to 260 gives 52 values; for example 60 is the twelfth, since (60 - 5) / 5
     * + 1 = 12.
     */
    public static final IntOption framerateLimit = intOption("framerateLimit")
            .parser(intParser(60))
            .min(5)
            .max(260)
            .step(5)
            .get(() -> GameSettings.framerateLimit)
            .set(framerateLimit -> GameSettings.framerateLimit = framerateLimit)
            .build();

    public static final BooleanOption fboEnable = booleanOption("fboEnable")
            .parser(booleanParser(false))
            .get(() -> GameSettings.fboEnable)
            .set(fboEnable -> GameSettings.fboEnable = fboEnable)
            .build();

    /**
     * The getter indexes VALUES with the stored ordinal, so GameSettings.renderClouds must hold 0,
     * 1 or 2; any other value makes the lookup throw ArrayIndexOutOfBoundsException. The setter
     * stores the ordinal, so OFF is saved as 2, and min FAST with max OFF spans all three
     * constants.
     */
    public static final Option<CloudRenderMode> renderClouds = valueOption("renderClouds")
            .parser(enumParser(CloudRenderMode.FANCY))
            .normalizer(enumNormalizer(CloudRenderMode.VALUES))
            .min(CloudRenderMode.FAST)
            .max(CloudRenderMode.OFF)
            .get(() -> CloudRenderMode.VALUES[GameSettings.renderClouds])
            .set(renderClouds -> GameSettings.renderClouds = renderClouds.ordinal())
            .build();

    /**
     * GameSettings keeps this as a boolean. The getter picks FANCY's ordinal for true and FAST's
     * for false, then indexes VALUES, and the setter stores true only when the chosen constant is
     * FANCY.
     */
    public static final Option<GraphicsQualityOption> graphics = valueOption("graphics")
            .parser(enumParser(GraphicsQualityOption.FANCY))
            .normalizer(enumNormalizer(GraphicsQualityOption.VALUES))
            .min(GraphicsQualityOption.FAST)
            .max(GraphicsQualityOption.FANCY)
            .get(() -> GraphicsQualityOption.VALUES[GameSettings.fancyGraphics ? GraphicsQualityOption.FANCY.ordinal() : GraphicsQualityOption.FAST.ordinal()])
            .set(graphics -> GameSettings.fancyGraphics = graphics.ordinal() == GraphicsQualityOption.FANCY.ordinal())
            .build();

    /**
     * Registered under the short name ao, so its keys are options.ao and options.ao.tooltip;
     * stored ordinals 0, 1 and 2 read back as MAX, MIN and OFF.
     */
    public static final Option<AmbientOcclusionOption> ambientOcclusion = valueOption("ao")
            .parser(enumParser(AmbientOcclusionOption.MAX))
            .normalizer(enumNormalizer(AmbientOcclusionOption.VALUES))
            .min(AmbientOcclusionOption.MAX)
            .max(AmbientOcclusionOption.OFF)
            .get(() -> AmbientOcclusionOption.VALUES[GameSettings.ambientOcclusion])
            .set(ambientOcclusion -> GameSettings.ambientOcclusion = ambientOcclusion.ordinal())
            .build();

    /**
     * Stored ordinals 0 to 3 read back as SMALL through HUGE, the same span as min and max.
     */
    public static final Option<GuiScaleOption> guiScale = valueOption("guiScale")
            .parser(enumParser(GuiScaleOption.NORMAL))
            .normalizer(enumNormalizer(GuiScaleOption.VALUES))
            .min(GuiScaleOption.SMALL)
            .max(GuiScaleOption.HUGE)
            .get(() -> GuiScaleOption.VALUES[GameSettings.guiScale])
            .set(guiScale -> GameSettings.guiScale = guiScale.ordinal())
            .build();

    /**
     * Stored ordinals 0 to 2 read back as ALL, DECREASED and OFF.
     */
    public static final Option<ParticleMode> particles = valueOption("particles")
            .parser(enumParser(ParticleMode.ALL))
            .normalizer(enumNormalizer(ParticleMode.VALUES))
            .min(ParticleMode.ALL)
            .max(ParticleMode.OFF)
            .get(() -> ParticleMode.VALUES[GameSettings.particles])
            .set(particles -> GameSettings.particles = particles.ordinal())
            .build();

    /**
     * Each factory makes a fresh builder of its kind and returns it already named through
     * initBuilder, ready for the chained calls above.
     */
    private static <V> ValueOptionBuilder<V> valueOption(String name) {
        return initBuilder(ValueOptionBuilder.builder(), name);
    }

    private static LongOptionBuilder longOption(String name) {
        return initBuilder(LongOptionBuilder.builder(), name);
    }

    private static DoubleOptionBuilder doubleOption(String name) {
        return initBuilder(DoubleOptionBuilder.builder(), name);
    }

    private static IntOptionBuilder intOption(String name) {
        return initBuilder(IntOptionBuilder.builder(), name);
    }

    private static FloatOptionBuilder floatOption(String name) {
        return initBuilder(FloatOptionBuilder.builder(), name);
    }

    private static BooleanOptionBuilder booleanOption(String name) {
        return initBuilder(BooleanOptionBuilder.builder(), name);
    }

    /**
     * Returns the same builder it was given, typed as T, so the caller keeps the concrete builder
     * type; for fov this sets the name options.fov and the description options.fov.tooltip.
     */
    private static <T extends OptionBuilder<?>> T initBuilder(T builder, String name) {
        builder.name(nameKey(name)).description(tooltipKey(name));
        return builder;
    }

    private static String nameKey(String name) {
        return "options." + name;
    }

    private static String tooltipKey(String name) {
        return nameKey(name) + ".tooltip";
    }
}
