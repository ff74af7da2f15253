/*
 * Sets the light opacity of still and flowing water, then relights water near the viewer. The scan
 * runs only when a world, its chunk storage and a view entity all exist, and it covers the loaded,
 * non-empty chunks around the viewer. In each column, the lowest water block below the height
 * value triggers a height-change notice up to that height. A log line reports the number of
 * columns notified.
 */
package unnamed;

public final class WaterRelighter {

    public static void relightWater(GameSettings opts, World2 theWorld) {
        // Opacity 3 by default and 1 with fast lighting; only the static flag is read here, and
        // opts is used just to reach the view entity.
        int i = 3;
        if (GameSettings.FAST_LIGHTING) {
            i = 1;
        }

        Blocks.WATER.setLightOpacity(i);
        Blocks.FLOWING_WATER.setLightOpacity(i);
        if (theWorld != null) {
            ChunkStorage cp = theWorld.getChunkStorage();
            if (cp != null) {
                Entity2 ev = opts.client.getRenderViewEntity();
                if (ev != null) {
                    // Block position to chunk coordinate: posX 100.7 casts to 100, and 100 / 16
                    // gives chunk 6.
                    int x0 = (int) ev.posX / 16;
                    int z0 = (int) ev.posZ / 16;
                    // dist counts chunks, so the loops visit 1024 by 1024 chunk coordinates, from
                    // x0-512 to x0+511, and skip any that come back null or as EmptyChunk.
                    int dist = 512;
                    int x1 = x0 - dist;
                    int x2 = x0 + dist;
                    int z1 = z0 - dist;
                    int z2 = z0 + dist;
                    int count = 0;

                    for (int x = x1; x < x2; ++x) {
                        for (int z = z1; z < z2; ++z) {
                            ChunkColumn c = cp.getChunkOrNull(x, z);
                            if (c != null && !(c instanceof EmptyChunk)) {
                                // Shifting by 4 gives the chunk's first block, so chunk 6 covers
                                // blocks 96 to 111.
                                int bx0 = x << 4;
                                int bz0 = z << 4;
                                int bx1 = bx0 + 16;
                                int bz1 = bz0 + 16;

                                for (int bx = bx0; bx < bx1; ++bx) {
                                    for (int bz = bz0; bz < bz1; ++bz) {
                                        int h = theWorld.getHeight(bx, bz);

                                        // Relight the column from the lowest water block up to the height value.
                                        for (int y = 0; y < h; ++y) {
                                            MutableBlockState bs = theWorld.getBlockState(bx, y, bz);
                                            BlockMaterial m = bs.getMaterial();
                                            if (m == BlockMaterial.WATER) {
                                                theWorld.notifyHeightChange(bx, bz, y, h);
                                                ++count;
                                                // The break stops at the first, lowest water block,
                                                // so count grows by at most one per column.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (count > 0) {
                        String s = "server";
                        if (CollectionUtil.isClientSide()) {
                            s = "client";
                        }

                        CollectionUtil.log("ClearWater (" + s + ") relighted " + count + " chunks");
                    }
                }
            }
        }
    }
}
