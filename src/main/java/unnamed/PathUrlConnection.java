/*
 * URL connection backed by a file system path. Each getInputStream call opens a new stream on the
 * path, and the content length is read from the file size.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

class PathUrlConnection extends URLConnection {
    final Path path;
    final PackUrlStreamHandler pack;

    PathUrlConnection(PackUrlStreamHandler handler, URL url, Path path) {
        super(url);
        this.pack = handler;
        this.path = path;
    }

    /**
     * No setup is needed because every stream is opened directly from the path on demand.
     */
    @Override
    public void connect() {
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return Files.newInputStream(this.path);
    }

    @Override
    public long getContentLengthLong() {
        try {
            return Files.size(this.path);
        } catch (IOException e) {
            // Returns -1 when the size can't be read, the URLConnection convention for an unknown
            // length.
            return -1L;
        }
    }
}
