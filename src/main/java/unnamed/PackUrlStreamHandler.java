/*
 * Opens pack URLs by treating the URL host as a path under the factory's root directory, and wraps
 * an existing file in a PathUrlConnection.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;

class PackUrlStreamHandler extends URLStreamHandler {
    final PackUrlStreamHandlerFactory factory;

    PackUrlStreamHandler(PackUrlStreamHandlerFactory factory) {
        this.factory = factory;
    }

    /**
     * The proxy is ignored, since the target is a local path.
     */
    protected URLConnection openConnection(URL url, Proxy proxy) throws FileNotFoundException {
        return openConnection(url);
    }

    protected URLConnection openConnection(URL url) throws FileNotFoundException {
        String host = url.getHost();
        // An empty host names no file, so it fails the same way as a missing path.
        if (host.isEmpty()) {
            throw new FileNotFoundException(host);
        } else {
            // One leading slash is stripped so resolve treats the host as relative: host "/a.png"
            // becomes root/a.png. Resolving an absolute path would drop the root.
            if (host.charAt(0) == '/') {
                host = host.substring(1);
            }

            Path path = factory.root.resolve(host);
            if (!Files.exists(path)) {
                throw new FileNotFoundException(host);
            } else {
                return new PathUrlConnection(this, url, path);
            }
        }
    }
}
