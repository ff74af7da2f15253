// Replaces feder's FileUtil; written from this project's callers.
package dev.xdark.feder;

import java.io.File;

public final class FileUtil {
	private FileUtil() {
	}

	/**
	 * Deletes the file, or the directory with everything in it. Failures are ignored, and a
	 * null or missing file does nothing.
	 */
	public static void deleteQuietly(File file) {
		if (file == null) {
			return;
		}
		try {
			File[] children = file.isDirectory() ? file.listFiles() : null;
			if (children != null) {
				for (File child : children) {
					deleteQuietly(child);
				}
			}
			file.delete();
		} catch (RuntimeException ignored) {
		}
	}
}
