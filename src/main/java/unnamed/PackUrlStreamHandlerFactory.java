/*
 * Supplies a handler only for the c7xres protocol. Every handler it creates shares its root, and
 * other protocols get null, so Java falls back to its default handlers.
 */
package unnamed;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.file.Path;

final class PackUrlStreamHandlerFactory implements URLStreamHandlerFactory {

	final Path root;

	PackUrlStreamHandlerFactory(Path root) {
		this.root = root;
	}

	public URLStreamHandler createURLStreamHandler(String protocol) {
		return "c7xres".equals(protocol) ? new PackUrlStreamHandler(this) : null;
	}
}
