/*
 * Fixes CyclingOption to a four-value list and adds predicates that read the selected index by its
 * position in VALUES. It also adds an alias so that stored text "none" selects "off".
 */
package unnamed;

/**
 * CyclingOption for graphics: "default", "fast", "fancy", "off".
 */
public class GraphicsOption extends CyclingOption {

    public static final String VALUES [] = { "default", "fast", "fancy", "off"};
    public static final String USER_VALUES [] = { "Default", "Fast", "Fancy", "OFF"};

    public GraphicsOption(String key, String tooltip, int defaultIndex) {
        super(key, VALUES, tooltip, USER_VALUES, defaultIndex);
    }

    public boolean isDefault() {
        return this.getIndex() == 0;
    }

    public boolean isFast() {
        return this.getIndex() == 1;
    }

    public boolean isFancy() {
        return this.getIndex() == 2;
    }

    public boolean isOff() {
        return this.getIndex() == 3;
    }

    @Override
    public boolean selectValue(String val) {
        // The alias is mapped before the lookup, so "none" selects index 3 and returns true.
        if ("none".equals(val))
            val = "off";

        return super.selectValue(val);
    }
}
