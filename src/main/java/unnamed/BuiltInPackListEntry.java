/*
 * Resolves the pack's source once, at construction, and serves the row from it: select binds that
 * source's icon and the description comes from it. The title is whatever the subclass's getName
 * returns, and the pack format is always the screen's PACK_FORMAT.
 */
package unnamed;

/**
 * A resource-pack screen row for a pack that is not a file of the resource-packs folder (the
 * built-in pack): its name comes from the subclass, the description and icon from the pack.
 */
public abstract class BuiltInPackListEntry extends ResourceListEntry {
    private final PackSource source;

    protected BuiltInPackListEntry(GameClient client, ResourcePackScreen list, ResourcePack pack) {
        super(client, list);
        // The repository is asked only here, so every later call uses this same source.
        this.source = client.getResourcePackRepository().getSource(pack);
    }

    protected abstract String getName();

    @Override
    protected void select() {
        this.source.bindIcon(this.client.getTextureManager());
    }

    @Override
    protected int getPackFormat() {
        return ResourcePackScreen.PACK_FORMAT;
    }

    @Override
    protected String getTitle() {
        return this.getName();
    }

    @Override
    protected String getDescription() {
        return this.source.getDescription();
    }
}
