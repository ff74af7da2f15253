/*
 * Holds a named group of GameOption2 entries and a column count, and returns the stored array
 * itself without copying it.
 */
package unnamed;

public class OptionGroup {
    private final String name;
    private final GameOption2[] options;

    private final int columns;

    public OptionGroup(String name, GameOption2[] options, int columns) {
        this.name = name;
        this.options = options;
        this.columns = columns;
    }

    public String getName() {
        return this.name;
    }

    public GameOption2[] getOptions() {
        return this.options;
    }

    public int getColumns() {
        return this.columns;
    }
}
