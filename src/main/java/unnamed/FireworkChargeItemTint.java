/*
 * Gives the tint of a firework charge item from its Colors tag. Only tint layer 1 is coloured,
 * using either the one stored colour or the average of several, with a fixed fallback.
 */
package unnamed;

class FireworkChargeItemTint implements ItemTintProvider {
    final ItemTintRegistry registry;

    FireworkChargeItemTint(ItemTintRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getItemTint(ItemStack2 stack, int tintIndex) {
        // Only layer 1 is tinted.
        if (tintIndex != 1) {
            // -1 for every other layer.
            return -1;
        } else {
            NbtTag nbtbase = ItemNbtHelper.getTag(stack, "Colors");

            // A missing tag, or a tag of another type, falls back to the fixed colour 9079434.
            if (!(nbtbase instanceof IntArrayTag)) {
                return 9079434;
            } else {
                int[] aint = ((IntArrayTag) nbtbase).getIntArray();

                // A single entry is returned unchanged, top byte included. Several entries are
                // averaged with integer division, which drops the top byte.
                if (aint.length == 1) {
                    return aint[0];
                } else {
                    int i = 0;
                    int j = 0;
                    int k = 0;

                    // average of all listed colors, channel by channel
                    for (int l : aint) {
                        // Each channel is summed separately before dividing, so no sum spills into
                        // a neighbouring channel.
                        i += (l & 16711680) >> 16;
                        j += (l & '\uff00') >> 8;
                        k += (l & 255) >> 0;
                    }

                    // For example, 0xFF0000 and 0x0000FF give (127, 0, 127), which is 0x7F007F.
                    return (i / aint.length << 16) | (j / aint.length << 8) | k / aint.length;
                }
            }
        }
    }
}
