package unnamed;

/**
 * Single-method interface, so a lambda or method reference can implement it.
 */
public interface ColorMaskSetter {

    void setColorMask(int first, int second, int third, int fourth);
}
