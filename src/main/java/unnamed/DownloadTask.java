/*
 * Each run reports its start, then opens the connection through the given proxy and sets the extra
 * headers. It checks the announced length and then copies the body in 4 KB chunks, counting bytes
 * and reporting percent done. The listener may be null; the headers map may not.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Downloads one file over HTTP into the given file, telling the listener how far it got. A file
 * larger than maxSize bytes is refused; any failure fails the task's future.
 */
public class DownloadTask implements Runnable {
    private final StatusListener listener;
    private final String url;
    private final Proxy proxy;
    private final Map<String, String> headers;
    private final File file;
    private final int maxSize;

    public DownloadTask(StatusListener listener, String url, Proxy proxy, Map<String, String> headers, File file, int maxSize) {
        this.listener = listener;
        this.url = url;
        this.proxy = proxy;
        this.headers = headers;
        this.file = file;
        this.maxSize = maxSize;
    }

    @Override
    public void run() {
        StatusListener listener = this.listener;
        if (listener != null) {
            listener.onInfo("Downloading " + this.url);
            listener.onProgress(0);
        }
        try {
            URLConnection connection = new URL(this.url).openConnection(this.proxy);
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // This is -1 when the server sends no length. The check then passes, only the count in
            // the loop enforces maxSize, and progress is reported only when the copy finishes.
            long length = connection.getContentLengthLong();
            if (length > this.maxSize) {
                throw new IOException(this.url + " is " + length + " bytes, more than the " + this.maxSize + " allowed");
            }
            File dir = this.file.getParentFile();
            if (dir != null) {
                // The result is ignored; if the directory cannot be made, opening the file below
                // throws FileNotFoundException.
                dir.mkdirs();
            }
            byte[] buffer = new byte[4096];
            long done = 0L;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(this.file)) {
                int read;
                while ((read = in.read(buffer)) >= 0) {
                    done += read;
                    // Checked before writing, so the chunk that crosses the limit never reaches
                    // the file.
                    if (done > this.maxSize) {
                        throw new IOException(this.url + " sent more than the " + this.maxSize + " bytes allowed");
                    }
                    out.write(buffer, 0, read);
                    if (listener != null && length > 0L) {
                        // For example, 2048 of 8192 bytes gives 2048 * 100 / 8192 = 25.
                        // Multiplying first, in long, keeps small fractions from dropping to 0.
                        listener.onProgress((int) (done * 100L / length));
                    }
                }
            } finally {
                // Try-with-resources has already closed both streams when this runs, on success
                // and on failure.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            if (listener != null) {
                listener.onProgress(100);
                listener.onDone();
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            // Only IOExceptions reach the listener; the rethrow makes the failure visible to
            // whoever runs the task.
            throw new UncheckedIOException(e);
        }
    }
}
