/*
 * Two states, each with a fixed integer id read through getId.
 */
package unnamed;

public enum ObtainedState {
    OBTAINED(0),
    UNOBTAINED(1);

    private final int id;

    ObtainedState(int idIn) {
        this.id = idIn;
    }

    public int getId() {
        return this.id;
    }
}
