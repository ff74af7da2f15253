/*
 * Callbacks through which a running task reports messages by severity, percent progress and
 * completion.
 */
package unnamed;

public interface StatusListener {

	void onInfo(String message);
	void onWarn(String message);
	void onError(String message);
	void onProgress(int percent);
	void onDone();

}
