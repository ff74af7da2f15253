/*
 * A resource pack list that differs from its base only in its header title, read from the
 * localized key for selected packs.
 */
package unnamed;

import java.util.List;

public class SelectedResourcePackList extends ResourcePackList {
	public SelectedResourcePackList(GameClient client, int width, int height, List<ResourceListEntry> entries) {
		super(client, width, height, entries);
	}

	@Override
	protected String getTitle() {
		return LanguageHelper.formatMessage("resourcePack.selected.title");
	}
}
