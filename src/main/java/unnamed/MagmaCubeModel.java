/*
 * Builds eight 8x1x8 slices stacked at y 16 to 23 and a 4x4x4 core. renderItem spreads the slices
 * vertically from the Slime's interpolated squish, and renderBody then draws the core and the
 * slices at those offsets.
 */
package unnamed;

/**
 * Magma cube: eight stacked slices that spread apart as the cube squishes, around a core.
 */
public class MagmaCubeModel extends ModelBase {
    private final ModelPart[] segments = new ModelPart[8];
    private final ModelPart core;

    public MagmaCubeModel(GameClient client) {
        for (int i = 0; i < this.segments.length; ++i) {
            int u = 0;
            int v = i;
            // Slices 2 and 3 take texture from 24,10 and 24,19; the others use column 0 and row i.
            if (i == 2) {
                u = 24;
                v = 10;
            } else if (i == 3) {
                u = 24;
                v = 19;
            }
            this.segments[i] = new ModelPart(client, this, u, v);
            this.segments[i].addBox(-4.0F, (float) (16 + i), -4.0F, 8, 1, 8);
        }
        this.core = new ModelPart(client, this, 0, 16);
        this.core.addBox(-2.0F, 18.0F, -2.0F, 4, 4, 4);
    }

    @Override
    public void renderItem(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        // Only Slime entities are accepted; any other type throws ClassCastException here.
        Slime slime = (Slime) entity;
        // Interpolates between the last tick and this one: prev 0.2, now 0.6 and partialTicks 0.5
        // give 0.4; a negative result is clamped to 0, which leaves every slice in place.
        float squish = slime.prevSquishAmount + (slime.squishAmount - slime.prevSquishAmount) * partialTicks;
        if (squish < 0.0F) {
            squish = 0.0F;
        }
        for (int i = 0; i < this.segments.length; ++i) {
            // Slice i moves by -(4 - i) × squish × 1.7: with squish 0.4, slice 0 moves by -2.72,
            // slice 7 by +2.04 and slice 4 stays put.
            this.segments[i].rotationPointY = (float) (-(4 - i)) * squish * 1.7F;
        }
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // The slice offsets drawn here are whatever renderItem last set.
        this.core.render(scale);
        for (ModelPart segment : this.segments) {
            segment.render(scale);
        }
    }
}
