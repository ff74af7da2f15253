/*
 * A ButtonWidget bound to one ShaderOption whose text joins the translated label with the value
 * currently held in the matching I18n field. buildText is the only place that text is made, both
 * in the constructor and in updateText, so a new constant needs a case there to get formatted.
 * Most values go through ShaderOptionFormatter, and which formatter overload runs depends on the
 * type of the I18n field.
 */
package unnamed;

public class ShaderOptionButton extends ButtonWidget {
    /**
     * Set by the constructor; buildText takes the option as a parameter because it runs inside
     * super, before this field is assigned.
     */
    private ShaderOption option = null;

    public ShaderOptionButton(ShaderOption option, int x, int y, int width, int height) {
        // Button id is the option's ordinal, so each option maps to one id.
        super(option.ordinal(), x, y, width, height, buildText(option));
        this.option = option;
    }

    public ShaderOption getOption() {
        return this.option;
    }

    /**
     * Text is "label: value"; antialiasing, hand depth and the old lighting toggles use their own
     * formatting, and unlisted options fall back to I18n.describe.
     */
    private static String buildText(ShaderOption opt) {
        // The translated label from the option's key followed by ": ", then the value.
        String value = LanguageHelper.formatMessage(opt.getKey()) + ": ";
        switch(opt) {
            case ANTIALIASING:
                // formatMode gets the level as an int, so 0 shows off and 2 shows "FXAA 2x".
                return value + ShaderOptionFormatter.formatMode(I18n.ANTIALIASING);
            case NORMAL_MAP:
                return value + ShaderOptionFormatter.format(I18n.NORMAL_MAP);
            case SPECULAR_MAP:
                return value + ShaderOptionFormatter.format(I18n.SPECULAR_MAP);
            case RENDER_RES_MUL:
                return value + ShaderOptionFormatter.format(I18n.RENDER_RES_MUL);
            case SHADOW_RES_MUL:
                return value + ShaderOptionFormatter.format(I18n.SHADOW_RES_MUL);
            case HAND_DEPTH_MUL:
                // formatDepth shows the multiplier, so 0.125 becomes "0.125x".
                return value + ShaderOptionFormatter.formatDepth(I18n.HAND_DEPTH_MUL);
            case CLOUD_SHADOW:
                return value + ShaderOptionFormatter.format(I18n.CLOUD_SHADOW);
            case OLD_HAND_LIGHT:
                // These two show getUserValue as it is, without ShaderOptionFormatter.
                return value + I18n.OLD_HAND_LIGHT.getUserValue();
            case OLD_LIGHTING:
                return value + I18n.OLD_LIGHTING.getUserValue();
            case SHADOW_CLIP_FRUSTRUM:
                return value + ShaderOptionFormatter.format(I18n.SHADOW_CLIP_FRUSTRUM);
            case TWEAK_BLOCK_DAMAGE:
                return value + ShaderOptionFormatter.format(I18n.TWEAK_BLOCK_DAMAGE);
            default:
                // Reached by no current constant, since every one has a case above.
                return value + I18n.describe(opt);
        }
    }

    /**
     * The text is built only once in the constructor, so call this after the option's value
     * changes.
     */
    public void updateText() {
        this.text = buildText(this.option);
    }
}
