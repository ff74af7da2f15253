/*
 * Contract for a score criterion: a name, a read-only flag and a render type; DUMMY is a shared
 * writable instance.
 */
package unnamed;

public interface ScoreCriteria {

    ScoreCriteria DUMMY = new DummyCriteria("dummy");

    String getName();

    boolean isReadOnly();

    ScoreRenderType getRenderType();
}
