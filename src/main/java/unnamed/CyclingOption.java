/*
 * Keeps a selection index into two parallel arrays, stored values and user-facing labels, for one
 * keyed setting with a fixed default. The constructor checks that both arrays have the same length
 * and that the default index is in range. After that, each mutator either wraps or falls back to
 * the default, so getValue and getUserValue always index a valid slot. Loading and saving
 * properties go through selectValue and getValue under the setting's key.
 */
package unnamed;

import dev.xdark.feder.ArrayUtil;

import java.util.Properties;

public class CyclingOption {
    private String key = null;
    private String[] values = null;
    private String[] userValues = null;
    private String tooltip = null;
    private int defaultIndex = 0;
    private int index = 0;

    public CyclingOption(String key, String[] values, String tooltip, String[] userValues, int defaultIndex) {
        this.key = key;
        this.values = values;
        this.tooltip = tooltip;
        this.userValues = userValues;
        this.defaultIndex = defaultIndex;

        if (values.length != userValues.length) {
            throw new IllegalArgumentException("Property and user values have different lengths: " + values.length + " != " + userValues.length);
        } else if (defaultIndex >= 0 && defaultIndex < values.length) {
            this.index = defaultIndex;
        } else {
            throw new IllegalArgumentException("Invalid default value: " + defaultIndex);
        }
    }

    /**
     * A null or unknown string restores the default and returns false, so the caller learns
     * whether the text was recognised.
     */
    public boolean selectValue(String value) {
        if (value == null) {
            this.index = this.defaultIndex;
            return false;
        } else {
            this.index = ArrayUtil.indexOf(this.values, value);
            if (this.index >= 0 && this.index < this.values.length) {
                return true;
            } else {
                this.index = this.defaultIndex;
                return false;
            }
        }
    }

    /**
     * Wraps to the first value: with three values, index 2 advances to 0.
     */
    public void nextValue() {
        ++this.index;
        if (this.index < 0 || this.index >= this.values.length) {
            this.index = 0;
        }

    }

    /**
     * Out-of-range input falls back to the default index, not to 0 as nextValue does.
     */
    public void setIndex(int index) {
        this.index = index;
        if (this.index < 0 || this.index >= this.values.length) {
            this.index = this.defaultIndex;
        }

    }

    public int getIndex() {
        return this.index;
    }

    public String getUserValue() {
        return this.userValues[this.index];
    }

    public String getValue() {
        return this.values[this.index];
    }

    public String getTooltip() {
        return this.tooltip;
    }

    public String getKey() {
        return this.key;
    }

    public void reset() {
        this.index = this.defaultIndex;
    }

    public boolean loadFromProperties(Properties props) {
        // The reset comes first, so a missing properties object, a missing key or an unknown value
        // all leave the default selected. True is returned only when a stored value was
        // recognised.
        this.reset();
        if (props == null) {
            return false;
        } else {
            String val = props.getProperty(this.key);
            return val != null && this.selectValue(val);
        }
    }

    public void saveToProperties(Properties props) {
        if (props != null) {
            String key = this.getKey();
            props.setProperty(key, this.getValue());
        }
    }

    @Override
    public String toString() {
        return this.key + "=" + this.getValue() + " [" + CollectionUtil.arrayToString(this.values) + "], value: " + this.index;
    }
}
