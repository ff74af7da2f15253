/*
 * Resource pack with no content, shared as INSTANCE: it returns no resources or directories, has
 * nothing to close and is named OFF.
 */
package unnamed;

import java.io.InputStream;

public final class NullResourcePack implements ResourcePack2 {
	public static final NullResourcePack INSTANCE = new NullResourcePack();

	@Override
	public void close() {
	}

	@Override
	public InputStream getResource(String name) {
		return null;
	}

	@Override
	public boolean isDirectory(String name) {
		return false;
	}

	@Override
	public String getName() {
		return "OFF";
	}
}
