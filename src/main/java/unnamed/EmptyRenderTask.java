/*
 * Callback whose run does nothing, returned where a block has no model work.
 */
package unnamed;

final class EmptyRenderTask implements Callback {

	@Override
	public void run() {
	}
}
