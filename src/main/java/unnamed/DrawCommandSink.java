/*
 * Receives draw commands that carry two int and three long arguments.
 */
package unnamed;

public interface DrawCommandSink {

    void draw(int target, int value, long first, long second, long third);
}
