/*
 * Resource pack that reads files from a directory: names resolve under root and open as buffered
 * streams.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class FolderResourcePack implements ResourcePack2 {
	protected File root;

	public FolderResourcePack(String name, File root) {
		this.root = root;
	}

	@Override
	public void close() {
	}

	@Override
	public InputStream getResource(String resId) {
		try {
			resId = StringUtil.replace(resId, "/", "/");
			File resFile = new File(this.root, resId);
			// Gives null when the file is absent or opening it throws, so callers get null instead
			// of an exception.
			return !resFile.exists() ? null : new BufferedInputStream(new FileInputStream(resFile));
		} catch (Exception ex) {
			return null;
		}
	}

	@Override
	public boolean isDirectory(String path) {
		// Drops the first character, expecting a leading slash; an empty path throws
		// StringIndexOutOfBoundsException.
		File dir = new File(this.root, path.substring(1));
		return !dir.exists() ? false : dir.isDirectory();
	}

	@Override
	public String getName() {
		return this.root.getName();
	}
}
