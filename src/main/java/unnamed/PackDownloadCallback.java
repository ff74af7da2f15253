/*
 * Reacts to a pack download's outcome. On success it checks the file against the expected hash,
 * then either applies the pack and completes the future, or deletes the file and fails the future.
 * On failure it deletes the file and fails the future with the download's error.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import dev.xdark.feder.FileUtil;

import java.io.File;

class PackDownloadCallback implements FutureCallback {
	final String hash;
	final File file;
	final String name;
	final SettableFuture future;
	final PackRepository owner;

	PackDownloadCallback(PackRepository owner, String hash, File file, String name, SettableFuture future) {
		this.owner = owner;
		this.hash = hash;
		this.file = file;
		this.name = name;
		this.future = future;
	}

	public void onSuccess(Object unused) {
		// Only a file matching the expected hash is applied; a mismatch fails the future.
		if (owner.checkHash(hash, file)) {
			owner.applyDownloadedPack(file, name, hash);
			future.set(null);
		} else {
			PackRepository.LOGGER.warn("Deleting file {}", file);
			FileUtil.deleteQuietly(file);
			future.setException(new IllegalStateException("Hash mismatch for " + file));
			// Both failure paths end by clearing the server pack, so a rejected download leaves no
			// pack selected.
			owner.clearServerPack();
		}
	}

	public void onFailure(Throwable throwable) {
		FileUtil.deleteQuietly(file);
		future.setException(throwable);
		owner.clearServerPack();
	}
}
