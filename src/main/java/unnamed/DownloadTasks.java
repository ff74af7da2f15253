/*
 * Starts a file download by bundling the URL, target file, headers, connection count, proxy and
 * status listener into a DownloadTask. It submits that task through ClientUtil and returns a
 * future for its completion.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.net.Proxy;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public final class DownloadTasks {
	static final Logger LOGGER = GameClient.LOGGER;
	public static ListenableFuture<Object> downloadFile(File file, String url, Map<String, String> headers, int connections, StatusListener listener, Proxy proxy) {
		return ClientUtil.submitListenable(new DownloadTask(listener, url, proxy, headers, file, connections));
	}
}
