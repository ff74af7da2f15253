/*
 * Three-method interface for GL calls, implemented by GlCallbacksImpl.
 */
package unnamed;

public interface GlCalls {
	void enable(int i);
	void disable(int i);
	void setColor(int mode, float first, float second);
}
