/*
 * Only sets max damage to 0 after the wrapper's constructor; everything else comes from
 * BlockItemWrapper.
 */
package unnamed;

/**
 * Item of a block that has no variants of its own; the stack damage is not passed on to the block.
 */
public class SimpleBlockItem extends BlockItemWrapper {

    public SimpleBlockItem(Block2 block) {
        super(block);
        this.setMaxDamage(0);
    }
}
