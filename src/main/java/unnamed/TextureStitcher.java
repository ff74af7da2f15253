/*
 * Lays out atlas sprites in one texture of bounded size. Callers add sprites or holders, call
 * stitch once, then call getStitchedSprites. stitch sorts the holders largest first and places
 * each in an existing top-level slot, trying a rotated form for non-square sprites. If none fits,
 * it grows the atlas by a column on the right or a row at the bottom. Finally it rounds both sides
 * up to powers of two, and getStitchedSprites uses those sizes to set up the sprites.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextureStitcher {
    private final int mipLevel;
    private final List<SpriteHolder> holders = new ReferenceArrayList<>(256);
    /**
     * Top-level slots, one for each column or row added as the atlas grew.
     */
    private final List<Slot2> slots = new ReferenceArrayList<>(256);
    private int width;
    private int height;
    private final int maxWidth;
    private final int maxHeight;
    private final int maxSpriteSize;
    private final IconRegistry textureType;

    public TextureStitcher(IconRegistry textureType, int maxWidth, int maxHeight, int maxSpriteSize, int mipLevel) {
        this.textureType = textureType;
        this.mipLevel = mipLevel;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSpriteSize = maxSpriteSize;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public SpriteHolder createHolder(AtlasSprite sprite) {
        SpriteHolder holder = new SpriteHolder(sprite, this.mipLevel);
        // A limit of zero or below leaves every sprite at full size.
        int i = this.maxSpriteSize;
        if (i > 0) {
            holder.limitSize(i);
        }

        return holder;
    }

    public void addHolder(SpriteHolder holder) {
        this.holders.add(holder);
    }

    public void addSprite(AtlasSprite sprite) {
        SpriteHolder holder = this.createHolder(sprite);
        this.holders.add(holder);
    }

    public void stitch() {
        SpriteHolder[] holders = this.holders.toArray(new SpriteHolder[0]);
        Arrays.sort(holders);
        for (SpriteHolder holder : holders) {
            if (!this.fit(holder)) {
                // If any sprite cannot be placed, the whole stitch is aborted.
                throw new StitcherException(holder, String.format("Unable to fit: %s, size: %dx%d, atlas: %dx%d, atlasMax: %dx%d - Maybe try a lower resolution resourcepack?", holder.getSprite().getIconName(), holder.getSprite().getIconWidth(), holder.getSprite().getIconHeight(), this.width, this.height, this.maxWidth, this.maxHeight));
            }
        }

        // The sizes are rounded only after every sprite is placed, so getStitchedSprites must run
        // after stitch to see the final atlas size.
        this.width = MathHelper.smallestEncompassingPowerOfTwo(this.width);
        this.height = MathHelper.smallestEncompassingPowerOfTwo(this.height);
    }

    public List<AtlasSprite> getStitchedSprites() {
        List<Slot2> list = slots;
        RecyclableArrayList<Slot2> stitchSlots = RecyclableArrayList.newInstance(817);
        for (int i = 0, j = list.size(); i < j; i++) {
            list.get(i).collectFilled(stitchSlots);
        }

        List<AtlasSprite> list1 = new ArrayList<>(stitchSlots.size());
        for (int k = 0, l = stitchSlots.size(); k < l; k++) {
            Slot2 slot = stitchSlots.get(k);
            SpriteHolder holder = slot.getHolder();
            AtlasSprite sprite = holder.getSprite();
            // Each sprite gets the final atlas size, its slot origin, and whether it was placed
            // rotated.
            sprite.initSprite(this.textureType, this.width, this.height, slot.getOriginX(), slot.getOriginY(), holder.isRotated());
            list1.add(sprite);
        }
        stitchSlots.recycle();
        return list1;
    }

    // rounds value up to a multiple of 2^align
    static int alignUp(int value, int align) {
        // Example: value 17 with align 2 gives 16 from the shifts plus 4 for the nonzero
        // remainder, so 20; a value of 16 stays 16, and align 0 returns the value unchanged.
        int align2 = 1 << align;
        int alignedValue = value >> align;
        return ((alignedValue << align) + (((value & align2 - 1) == 0) ? 0 : align2));
    }

    private boolean fit(SpriteHolder holder) {
        AtlasSprite sprite = holder.getSprite();
        boolean nonSquare = sprite.getIconWidth() != sprite.getIconHeight();
        List<Slot2> slots = this.slots;
        int i = 0;
        while (true) {
            if (i >= slots.size()) {
                break;
            }
            if (slots.get(i).insert(holder)) {
                return true;
            }
            // Rotation is tried only when the raw icon size is non-square, and it is undone if the
            // rotated form also fails, so the next slot sees the original orientation.
            if (nonSquare) {
                holder.rotate();
                if (slots.get(i).insert(holder)) {
                    return true;
                }
                holder.rotate();
            }
            i++;
        }

        return this.placeInNewSlot(holder);
    }

    private boolean placeInNewSlot(SpriteHolder holder) {
        // Growth is judged by the shorter aligned side, rounded up to a power of two and checked
        // against each maximum.
        int new_size = Math.min(holder.getAlignedWidth(), holder.getAlignedHeight());
        int new_width = MathHelper.smallestEncompassingPowerOfTwo(this.width + new_size);
        int new_height = MathHelper.smallestEncompassingPowerOfTwo(this.height + new_size);
        boolean fits_horizontally = new_width <= this.maxWidth;
        boolean fits_vertically = new_height <= this.maxHeight;
        if (fits_horizontally || fits_vertically) {

            int y_limit = MipmapHelper.getAlignment(this.height);

            // Expands to the right when only the width can grow, or when both can and the rounded
            // width is at most twice y_limit; the first placement into an empty atlas always goes
            // right.
            boolean expand_right = (fits_horizontally && (!fits_vertically || new_width <= 2 * y_limit));
            expand_right |= this.width == 0 && this.height == 0;
            Slot2 newSlot;
            if (expand_right) {
                // A new column holds the holder with its longer side vertical, and an empty atlas
                // takes its height from that holder.
                if (holder.getAlignedWidth() > holder.getAlignedHeight()) {
                    holder.rotate();
                }

                if (this.height == 0) {
                    this.height = holder.getAlignedHeight();
                }

                newSlot = new Slot2(this.width, 0, holder.getAlignedWidth(), this.height);
                this.width += holder.getAlignedWidth();
            } else {
                // A new row spans the current width at the bottom and is as tall as the holder's
                // aligned height.
                newSlot = new Slot2(0, this.height, this.width, holder.getAlignedHeight());
                this.height += holder.getAlignedHeight();
            }

            newSlot.insert(holder);
            this.slots.add(newSlot);
            return true;
        } else {
            return false;
        }
    }
}
