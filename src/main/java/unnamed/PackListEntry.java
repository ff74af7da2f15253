/*
 * Adapts a PackSource to a resource-list row. Title, description and pack format are read from the
 * source on each call, and selecting the row binds the source's icon through the client's texture
 * manager.
 */
package unnamed;

public final class PackListEntry extends ResourceListEntry {

	private final PackSource source;

	public PackListEntry(GameClient client, ResourcePackScreen list, PackSource source) {
		super(client, list);
		this.source = source;
	}

	@Override
	protected void select() {
		this.source.bindIcon(client.getTextureManager());
	}

	@Override
	protected int getPackFormat() {
		return source.getPackFormat();
	}

	@Override
	protected String getTitle() {
		return source.getTitle();
	}

	@Override
	protected String getDescription() {
		return source.getDescription();
	}

	public PackSource getSource() {
		return source;
	}
}
