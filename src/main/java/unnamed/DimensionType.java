/*
 * Each constant carries its lowercase identifier for getName; NETHER maps to the_nether and
 * THE_END to the_end.
 */
package unnamed;

/**
 * The three dimensions; each world provider reports one of them.
 */
public enum DimensionType {
    OVERWORLD("overworld"),
    NETHER("the_nether"),
    THE_END("the_end");

    private final String name;

    DimensionType(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
