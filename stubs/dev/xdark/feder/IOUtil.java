// Replaces feder's IOUtil; written from this project's callers.
package dev.xdark.feder;

import dev.xdark.feder.throwable.Throwables;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stream helpers. Except readLines, they rethrow an IOException without declaring it.
 */
public final class IOUtil {
	private IOUtil() {
	}

	/**
	 * Closes the resource, ignoring a null one and any failure.
	 */
	public static void closeQuietly(AutoCloseable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Copies everything left in the input to the output through the given buffer. Neither stream
	 * is closed.
	 */
	public static void copy(InputStream in, OutputStream out, byte[] buffer) {
		try {
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			Throwables.throwException(e);
		}
	}

	/**
	 * Everything left in the input, read through the given buffer. The stream is not closed.
	 */
	public static byte[] toByteArray(InputStream in, byte[] buffer) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(32, buffer.length));
		copy(in, out, buffer);
		return out.toByteArray();
	}

	public static BufferedReader toBufferedReader(InputStream in, Charset charset) {
		return new BufferedReader(new InputStreamReader(in, charset));
	}

	/**
	 * Reads every line of the stream, then closes it. A null stream (a missing resource) is an
	 * IOException.
	 */
	public static List<String> readLines(InputStream in, Charset charset) throws IOException {
		if (in == null) {
			throw new IOException("No stream to read");
		}
		List<String> lines = new ArrayList<>();
		try (BufferedReader reader = toBufferedReader(in, charset)) {
			for (String line; (line = reader.readLine()) != null; ) {
				lines.add(line);
			}
		}
		return lines;
	}
}
