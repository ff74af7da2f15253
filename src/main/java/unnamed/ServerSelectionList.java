/*
 * Lists one ServerListEntry per server in a ServerList, with a selected index that isSelected
 * checks row by row. The list is widened by 85 and the scrollbar moved 30 right.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ServerSelectionList extends AbstractEntryList {
    private final MultiplayerScreen parent;
    private final List<ServerListEntry> entries = new ArrayList<>();
    /**
     * -1 means nothing is selected; setSelectedIndex doesn't check the range, so an index past the
     * end matches no row.
     */
    private int selectedIndex2 = -1;

    public ServerSelectionList(MultiplayerScreen parent, GameClient client, int width, int height, int top, int bottom, int slotHeight) {
        super(client, width, height, top, bottom, slotHeight);
        this.parent = parent;
    }

    @Override
    public ListEntry getEntry(int index) {
        return this.entries.get(index);
    }

    @Override
    protected int getItemCount() {
        return entries.size();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex2 = selectedIndex;
    }

    @Override
    protected boolean isSelected(int index) {
        return index == this.selectedIndex2;
    }

    public int getSelectedIndex() {
        return this.selectedIndex2;
    }

    public void loadEntries(ServerList list) {
        // Cleared first so a reload doesn't duplicate rows; the selected index is kept, so
        // afterwards it can point at a different server.
        this.entries.clear();

        for(int i = 0; i < list.size(); ++i) {
            this.entries.add(new ServerListEntry(this.client, this.parent, list.get(i)));
        }

    }

    @Override
    protected int getScrollbarPosition() {
        return super.getScrollbarPosition() + 30;
    }

    @Override
    public int getListWidth() {
        return super.getListWidth() + 85;
    }
}
