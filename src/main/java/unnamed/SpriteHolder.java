/*
 * Wraps an atlas sprite with the placement state the stitcher needs: a rotation flag and a scale
 * factor. Sizes are reported after scaling and after rounding up to the mip alignment. The
 * ordering puts the largest holders first, so sorting gives the stitcher a largest-first sequence.
 */
package unnamed;

public final class SpriteHolder implements Comparable {
    private final AtlasSprite sprite;
    private final int width;
    private final int height;
    private final int mipLevel;
    private boolean rotated;
    private float scale = 1.0F;

    public SpriteHolder(AtlasSprite sprite, int mipLevel) {
        this.sprite = sprite;
        this.width = sprite.getIconWidth();
        this.height = sprite.getIconHeight();
        this.mipLevel = mipLevel;
        // Starts rotated when the aligned height exceeds the aligned width, so by default the
        // reported width is the longer side.
        this.rotated = TextureStitcher.alignUp(this.height, mipLevel) > TextureStitcher.alignUp(this.width, mipLevel);
    }

    public AtlasSprite getSprite() {
        return this.sprite;
    }

    public int getAlignedWidth() {
        return TextureStitcher.alignUp((int) ((this.rotated ? this.height : this.width) * this.scale), this.mipLevel);
    }

    public int getAlignedHeight() {
        return TextureStitcher.alignUp((int) ((this.rotated ? this.width : this.height) * this.scale), this.mipLevel);
    }

    public void rotate() {
        this.rotated = !this.rotated;
    }

    public boolean isRotated() {
        return this.rotated;
    }

    public void limitSize(int maxSize) {
        if (this.width > maxSize && this.height > maxSize) {
            // Scaling only shrinks, and only when both sides exceed the limit; for example, 64x128
            // with a limit of 32 gives a scale of 0.5, reported as 32x64 before alignment.
            this.scale = (float) maxSize / (float) Math.min(this.width, this.height);
        }
    }

    @Override
    public String toString() {
        return "Holder{width=" + this.width + ", height=" + this.height + ", name=" + this.sprite.getIconName() + '}';
    }

    /**
     * Orders by aligned height and then aligned width, both descending (the larger size returns
     * -1), and finally by icon name, where a null name sorts first.
     */
    public int compareSize(SpriteHolder holder) {
        int i, i1, j, j1;
        int k;
        if ((i1 = getAlignedHeight()) == (j1 = holder.getAlignedHeight())) {
            if ((i = getAlignedWidth()) == (j = holder.getAlignedWidth())) {
                String s = this.sprite.getIconName();
                String s1 = holder.sprite.getIconName();
                if (s == null) {
                    return s1 == null ? 0 : -1;
                } else {
                    return s.compareTo(s1);
                }
            } else {
                k = i < j ? 1 : -1;
            }
        } else {
            k = i1 < j1 ? 1 : -1;
        }
        return k;
    }

    @Override
    public int compareTo(Object obj) {
        return compareSize((SpriteHolder) obj);
    }
}
