/*
 * Builds the pig model from the generic quadruped with leg height 6, adds a snout box to the head
 * and sets the baby vertical offset to 4.
 */
package unnamed;

/**
 * Pig: a six-legged-high quadruped with a snout on the head.
 */
public class PigModel extends QuadrupedModel {
    public PigModel(GameClient client) {
        this(client, 0.0F);
    }

    public PigModel(GameClient client, float scale) {
        super(client, 6, scale);
        this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, scale);
        this.babyYOffset = 4.0F;
    }
}
