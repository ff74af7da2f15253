/*
 * Models a named option whose current value is a string chosen from a fixed list, with a default,
 * enabled and visible flags, optional source paths and localized display text. Value changes go
 * through list lookups: trySetValue accepts only listed strings, the next and previous methods
 * step around the list, and the slider methods map between list position and a fraction from 0 to
 * 1. Subclasses can override the hooks for value tooltips, hidden or locked values and an
 * alternative value, which here return neutral defaults.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class GameOption2 {
    private String name = null;
    private String comment = null;
    public static final String GREEN_CODE = "§a";
    public static final String RED_CODE = "§c";
    public static final String BLUE_CODE = "§9";
    private String value = null;
    private String[] values = null;
    private String defaultValue = null;
    private boolean enabled = true;
    private boolean visible = true;
    private String[] paths = null;

    /**
     * The value is not checked against the list here. A value outside the list makes the step
     * methods do nothing and makes the slider read 0.
     */
    public GameOption2(String name, String comment, String value, String[] values, String defaultValue, String path) {
        this.name = name;
        this.comment = comment;
        this.value = value;
        this.values = values;
        this.defaultValue = defaultValue;
        if (path != null) {
            this.paths = new String[]{path};
        }
    }

    public String getName() {
        return this.name;
    }

    public String getComment() {
        return this.comment;
    }

    public String getTooltip() {
        // Any "//" in the comment is removed, and the result is passed as the second argument to
        // I18n.translate with the key "option.<name>.comment".
        String tooltip = CollectionUtil.nullToEmpty(this.comment);
        tooltip = StringUtil.remove(tooltip, "//");
        String name = this.getName();
        String localizationKey = "option." + name + ".comment";
        return I18n.translate(localizationKey, tooltip);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Rejects any string that is not in the list and leaves the current value unchanged.
     */
    public boolean trySetValue(String valueNew) {
        if (indexOf(valueNew, this.values) < 0) {
            return false;
        } else {
            this.value = valueNew;
            return true;
        }
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void resetValue() {
        this.value = this.defaultValue;
    }

    public void nextValue() {
        int index = indexOf(this.value, this.values);
        if (index >= 0) {
            index = (index + 1) % this.values.length;
            this.value = this.values[index];
        }
    }

    public void previousValue() {
        int index = indexOf(this.value, this.values);
        if (index >= 0) {
            // Adding the length before the modulo keeps the index non-negative: with four values,
            // index 0 steps back to 3.
            index = (index - 1 + this.values.length) % this.values.length;
            this.value = this.values[index];
        }
    }

    /**
     * Linear search by equals; a null str matches no non-null element and gives -1.
     */
    private static int indexOf(String str, String[] values) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].equals(str)) {
                return i;
            }
        }

        return -1;
    }

    public String[] getPaths() {
        return this.paths;
    }

    public void addPaths(String[] paths) {
        // Incoming paths are compared against the paths held when the call began. A new array is
        // built by CollectionUtil.append for each path that is added.
        List pathsList = this.paths == null ? Arrays.asList() : Arrays.asList(this.paths);

        for (int i = 0; i < paths.length; ++i) {
            String path = paths[i];
            if (!pathsList.contains(path)) {
                this.paths = this.paths == null ? new String[]{path} : (String[]) CollectionUtil.append(this.paths, path);
            }
        }

    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Objects.equals makes a null value with a null default count as unchanged.
     */
    public boolean isChanged() {
        return !Objects.equals(this.value, this.defaultValue);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasValue(String str) {
        return indexOf(str, this.values) >= 0;
    }

    public String getDisplayName() {
        String key = "option." + this.name;
        String gameSetting = I18n.translate(key, this.name);
        return gameSetting;
    }

    public String getDisplayValue(String value) {
        String key = "value." + this.name + "." + value;
        String gameSetting = I18n.translate(key, value);
        return gameSetting;
    }

    public String getValueTooltip(String value) {
        return "";
    }

    public boolean isValueHidden(String value) {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    public boolean isValueLocked(String value) {
        return false;
    }

    public String getAltValue() {
        return null;
    }

    public String[] getValues() {
        // A copy is returned so callers cannot alter the option's list.
        return (String[])((String[])this.values.clone());
    }

    public float getSliderPosition() {
        if (this.values.length <= 1) {
            return 0.0F;
        } else {
            int index = indexOf(this.value, this.values);
            // The position is the index divided by the last index: with five values, index 2 gives
            // 0.5.
            return index < 0 ? 0.0F : 1.0F * (float)index / ((float)this.values.length - 1.0F);
        }
    }

    public void setSliderPosition(float sliderValue) {
        if (this.values.length <= 1) {
            return;
        }

        sliderValue = CollectionUtil.clamp(sliderValue, 0.0F, 1.0F);
        // Clamping first keeps the rounded index in range. With five values, 0.6 gives round(2.4)
        // = 2, so the third value is selected.
        int index = Math.round(sliderValue * ((float)this.values.length - 1.0F));
        this.value = this.values[index];
    }

    @Override
    public String toString() {
        return this.name + ", value: " + this.value + ", valueDefault: " + this.defaultValue + ", paths: " + CollectionUtil.arrayToString(this.paths);
    }
}
