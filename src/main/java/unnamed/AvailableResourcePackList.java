/*
 * A resource pack list that differs from its base only in its header title, read from the
 * localized key for available packs.
 */
package unnamed;

import java.util.List;

public class AvailableResourcePackList extends ResourcePackList {
	public AvailableResourcePackList(GameClient client, int width, int height, List<ResourceListEntry> entries) {
		super(client, width, height, entries);
	}

	@Override
	protected String getTitle() {
		return LanguageHelper.formatMessage("resourcePack.available.title");
	}
}
