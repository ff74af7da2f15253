/*
 * Builds eight flat 8 by 8 slabs stacked one unit apart around a 4 by 4 by 4 core, and pushes the
 * slabs apart vertically as a FireSlime squishes. renderItem sets each slab's Y offset from the
 * interpolated squish, then renderBody calls setAngles and draws the core followed by every slab.
 */
package unnamed;

public final class BlazeModel extends ModelBase {
    public ModelPart[] rods;
    public ModelPart core;

    public BlazeModel(final GameClient client) {
        this.rods = new ModelPart[8];
        for (int i = 0; i < this.rods.length; ++i) {
            int j = 0;
            int k = i;
            // Slabs 2 and 3 take their texture from (24, 10) and (24, 19); every other slab i uses
            // (0, i).
            if (i == 2) {
                j = 24;
                k = 10;
            } else if (i == 3) {
                j = 24;
                k = 19;
            }
            (this.rods[i] = new ModelPart(client, this, j, k)).addBox(-4.0f, 16 + i, -4.0f, 8, 1, 8);
        }
        (this.core = new ModelPart(client, this, 0, 16)).addBox(-2.0f, 18.0f, -2.0f, 4, 4, 4);
    }

    @Override
    public void renderItem(final EntityLivingBase2 entity, final float f, final float g, final float h) {
        final FireSlime slime = (FireSlime) entity;
        // Interpolates squish between the last and current tick by partial tick h and clamps it at
        // zero; an entity that is not a FireSlime fails at the cast.
        float i = slime.prevSquishAmount + (slime.squishAmount - slime.prevSquishAmount) * h;
        if (i < 0.0f) {
            i = 0.0f;
        }
        for (int j = 0; j < this.rods.length; ++j) {
            // Slab 4 stays put and the others move 1.7 per step away from it, scaled by squish: at
            // squish 1, slab 0 moves by -6.8 and slab 7 by +5.1.
            this.rods[j].rotationPointY = -(4 - j) * i * 1.7f;
        }
    }

    @Override
    public void renderBody(final Entity2 entity, final float f, final float g, final float h, final float i, final float j, final float k) {
        this.setAngles(f, g, h, i, j, k, entity);
        this.core.render(k);
        ModelPart[] rods;
        for (int length = (rods = this.rods).length, l = 0; l < length; ++l) {
            final ModelPart rod = rods[l];
            rod.render(k);
        }
    }
}
