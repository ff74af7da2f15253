package unnamed;

/**
 * Something that can be marked complete once it has been fully built.
 */
public interface Completable {

    void setComplete();

    boolean isComplete();
}
