/*
 * Accepts regular files ending in .zip, and directories that contain a pack.mcmeta file.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class PackFileFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		boolean filter = file.isFile() && file.getName().endsWith(".zip");
		boolean dir = !filter && file.isDirectory() && new File(file, "pack.mcmeta").isFile();
		return filter || dir;
	}
}
