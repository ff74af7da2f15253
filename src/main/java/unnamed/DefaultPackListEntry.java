/*
 * List entry for the repository's default resource pack, shown under the fixed name Default and
 * never selectable.
 */
package unnamed;

public final class DefaultPackListEntry extends BuiltInPackListEntry
{
	public DefaultPackListEntry(GameClient gameClient, ResourcePackScreen list) {
		super(gameClient,list,gameClient.getResourcePackRepository().getDefaultPack());
	}

	@Override
	protected String getName()
	{
		return "Default";
	}

	/**
	 * Always false, so this renderer never reports itself as selectable.
	 */
	@Override
	public boolean isSelectable()
	{
		return false;
	}
}
