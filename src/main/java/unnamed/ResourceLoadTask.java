/*
 * Runnable that, when run, shows the stored progress screen through the client's displayGuiScreen.
 */
package unnamed;

class ResourceLoadTask implements Runnable {
	final GameClient manager;
	final ProgressScreen pack;
	final PackRepository owner;

	ResourceLoadTask(PackRepository owner, GameClient manager, ProgressScreen pack) {
		this.owner = owner;
		this.manager = manager;
		this.pack = pack;
	}

	public void run() {
		manager.displayGuiScreen(pack);
	}
}
