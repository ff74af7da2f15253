/*
 * Resource pack backed by the classpath: Class.getResourceAsStream resolves names, so a name
 * without a leading slash is looked up in this class's package.
 */
package unnamed;

import java.io.InputStream;

public final class ClasspathResourcePack implements ResourcePack2 {
	@Override
	public void close() {
	}

	@Override
	public InputStream getResource(String name) {
		return ClasspathResourcePack.class.getResourceAsStream(name);
	}

	@Override
	public String getName() {
		return "(internal)";
	}

	@Override
	public boolean isDirectory(String name) {
		return false;
	}
}
