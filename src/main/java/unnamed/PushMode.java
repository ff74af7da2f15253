/*
 * Push reactions a material can report; BlockMaterial defaults to NORMAL.
 */
package unnamed;

import dev.xdark.clientapi.block.material.PushReaction;

public enum PushMode implements PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    PUSH_ONLY;
}
