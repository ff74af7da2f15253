/*
 * Packs sprites into a rectangle by splitting it recursively. A slot takes a holder directly only
 * when the holder's aligned size matches it exactly. Otherwise the first holder that fits splits
 * the slot into a top-left sub-slot of that holder's size plus one or two slots for the remaining
 * space, and insertion recurses into them. collectFilled then walks the tree to gather the slots
 * that hold sprites.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public final class Slot2 {
    private final int originX;
    private final int originY;
    private final int width;
    private final int height;
    private List<Slot2> subSlots;
    private SpriteHolder holder;

    public Slot2(int originX, int originY, int width, int height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }

    public SpriteHolder getHolder() {
        return this.holder;
    }

    public int getOriginX() {
        return this.originX;
    }

    public int getOriginY() {
        return this.originY;
    }

    /**
     * Returns false when this slot is occupied or too small in either aligned dimension; sub-slots
     * are tried in creation order and the first one that accepts wins.
     */
    public boolean insert(SpriteHolder holder) {
        if (this.holder != null) {
            return false;
        } else {
            int i = this.width;
            int j = this.height;
            int k = holder.getAlignedWidth();
            int l = holder.getAlignedHeight();
            if (k <= i && l <= j) {
                if (k == i && l == j) {
                    this.holder = holder;
                    return true;
                } else {
                    int x = this.originX;
                    int y = this.originY;
                    List<Slot2> subSlots = this.subSlots;
                    if (subSlots == null) {
                        // split the free space around the holder into sub-slots
                        subSlots = new ReferenceArrayList<>(2);
                        this.subSlots = subSlots;
                        subSlots.add(new Slot2(x, y, k, l));
                        int i2 = i - k;
                        int j2 = j - l;
                        // Example: a 32x32 slot taking a 16x8 holder leaves i2=16 and j2=24, and
                        // max and max2 are both 32. The slot therefore splits into a 16x24 strip
                        // below the holder and a 16x32 column to its right.
                        if (j2 > 0 && i2 > 0) {
                            int max = Math.max(j, i2);
                            int max2 = Math.max(i, j2);
                            if (max >= max2) {
                                subSlots.add(new Slot2(x, y + l, k, j2));
                                subSlots.add(new Slot2(x + k, y, i2, j));
                            } else {
                                subSlots.add(new Slot2(x + k, y, i2, l));
                                subSlots.add(new Slot2(x, y + l, i, j2));
                            }
                        } else if (i2 == 0) {
                            subSlots.add(new Slot2(x, y + l, k, j2));
                        } else if (j2 == 0) {
                            subSlots.add(new Slot2(x + k, y, i2, l));
                        }
                    }
                    for (int n = 0, m = subSlots.size(); n < m; n++) {
                        if (subSlots.get(n).insert(holder)) {
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Walks depth-first in sub-slot order; a slot that holds a sprite is added, and its sub-slots
     * are not visited.
     */
    public void collectFilled(List<Slot2> list) {
        if (this.holder != null) {
            list.add(this);
        } else if (this.subSlots != null) {
            List<Slot2> slots = this.subSlots;
            for (int i = 0, j = slots.size(); i < j; i++) {
                slots.get(i).collectFilled(list);
            }
        }
    }

    @Override
    public String toString() {
        return "Slot{originX=" + this.originX + ", originY=" + this.originY + ", width=" + this.width + ", height=" + this.height + ", texture=" + this.holder + ", subSlots=" + this.subSlots + '}';
    }
}
