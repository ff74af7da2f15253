package unnamed;

/**
 * Sink that ignores every call. All getters and lookup return -1 to signal no value.
 */
public final class NoOpCallbacks implements ParameterSink {

	@Override
	public void beginRange(int offset, int limit) {}

	@Override
	public void endRange(int offset, int count) {}

	@Override
	public void setCount(int count) {}

	@Override
	public void setMode(int mode) {}

	@Override
	public int getCount() {
		return -1;
	}

	@Override
	public int getMode() {
		return -1;
	}

	@Override
	public void beginBlock(int offset, int limit, int stride, int i3) {}

	@Override
	public void endBlock(int offset, int limit, int i3, int i4) {}

	@Override
	public int lookup(int value) {
		return -1;
	}

	@Override
	public void record(int offset, int size, int i2, int i3, int i4) {}


}
