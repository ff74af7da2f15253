/*
 * Takes four blend factors in the order BlendFuncBackend forwards them.
 */
package unnamed;

/**
 * Single-method interface, so a lambda or method reference can implement it.
 */
public interface BlendFuncSetter {

    void setBlendFunc(int first, int second, int third, int fourth);
}
