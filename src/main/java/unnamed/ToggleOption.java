/*
 * A named on/off flag for subclasses. It starts disabled, and enable goes through setEnabled, so
 * an override of setEnabled also catches enable.
 */
package unnamed;

public abstract class ToggleOption {
    public final String name;
    private boolean enabled;

    public ToggleOption(final String optionName) {
        this.name = optionName;
    }

    public void enable() {
        this.setEnabled(true);
    }

    public void setEnabled(final boolean state) {
        this.enabled = state;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
