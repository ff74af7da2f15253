package unnamed;

/**
 * Callback that receives an {@link IconRegistry}.
 */
public interface ResourceVisitor {

    /**
     * Visits a single icon registry.
     *
     * @param handle registry to visit
     */
    void visit(IconRegistry handle);
}
