/*
 * Has no fields, so every setter returns without keeping its arguments and one instance can be
 * shared. getValue returns -1 whatever index it is given, so code that reads counts, limits or
 * values back must check for -1 before using it as a size or index.
 */
package unnamed;

/**
 * Sink that ignores every call. All getters return -1 to signal no value.
 */
public final class NoOpCallbacks implements ParameterSink {

	@Override
	public void setRange(int offset, int limit) {}

	@Override
	public void setOffset(int offset, int count) {}

	@Override
	public void setIndex(int count) {}

	@Override
	public void setMode(int mode) {}

	@Override
	public int getCount() {
		return -1;
	}

	@Override
	public int getLimit() {
		return -1;
	}

	@Override
	public void setRect(int offset, int limit, int stride, int i3) {}

	@Override
	public void setScissor(int offset, int limit, int i3, int i4) {}

	@Override
	public int getValue(int value) {
		return -1;
	}

	@Override
	public void setBlend(int offset, int size, int i2, int i3, int i4) {}


}
