package unnamed;

/**
 * A language the client can show: its code (the lang file's name), region, name and whether it
 * is written right to left.
 */
public class Language implements Comparable<Language> {
    private final String code;
    private final String region;
    private final String name;
    private final boolean bidirectional;

    public Language(String code, String region, String name, boolean bidirectional) {
        this.code = code;
        this.region = region;
        this.name = name;
        this.bidirectional = bidirectional;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public boolean isBidirectional() {
        return this.bidirectional;
    }

    @Override
    public String toString() {
        return String.format("%s (%s)", this.name, this.region);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Language && this.code.equals(((Language) other).code);
    }

    @Override
    public int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public int compareTo(Language other) {
        return this.code.compareTo(other.code);
    }
}
