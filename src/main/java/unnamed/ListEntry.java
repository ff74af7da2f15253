/*
 * Contract for one row of a scrolling entry list: each row is ticked, drawn at its slot and told
 * of mouse presses and releases, and every call gets the row's index.
 */
package unnamed;

/**
 * Per-row callbacks used by AbstractEntryList. mousePressed returns true when the row handled it.
 */
public interface ListEntry {
	
	public void tick(int index, int x, int y, float partialTicks);
	
	public void drawEntry(int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTicks);
	
	public boolean mousePressed(int index, int x, int y, int button, int mouseX, int mouseY);

	public void mouseReleased(int index, int x, int y, int button, int mouseX, int mouseY);
}
