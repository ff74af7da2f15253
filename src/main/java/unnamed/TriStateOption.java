/*
 * Fixes CyclingOption to three values whose positions map to the default, true and false
 * predicates. When the label is read, the stored labels are replaced with texts from LocaleLookup.
 */
package unnamed;

/**
 * CyclingOption for tri-state, values: "default", "true", "false".
 */
public class TriStateOption extends CyclingOption {

    public static final String VALUES [] = { "default", "true", "false"};
    public static final String USER_VALUES [] = { "Default", "ON", "OFF"};

    public TriStateOption(String key, String tooltip, int defaultIndex) {
        super(key, VALUES, tooltip, USER_VALUES, defaultIndex);
    }

    public boolean isDefault() {
        return this.getIndex() == 0;
    }

    public boolean isTrue() {
        return this.getIndex() == 1;
    }

    public boolean isFalse() {
        return this.getIndex() == 2;
    }

    @Override
    public String getUserValue() {
        // For each of the three indexes the label comes from LocaleLookup, so the USER_VALUES
        // labels are not what this method returns for them.
        return this.isDefault() ? LocaleLookup.getDefaultLabel()
                : this.isTrue() ? LocaleLookup.getOnLabel()
                : this.isFalse() ? LocaleLookup.getOffLabel()
                : super.getUserValue();
    }
}
