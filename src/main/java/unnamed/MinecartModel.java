/*
 * Builds the six boxes once: their sizes, pivots and turns. On each render it then moves part 5
 * vertically by the ageInTicks argument and draws all six at the given scale.
 */
package unnamed;

/**
 * Minecart: bottom, back, front, right and left walls, and the dirt filling (parts 0 to 5).
 */
public class MinecartModel extends ModelBase {
    public ModelPart[] parts = new ModelPart[6];

    public MinecartModel(GameClient client) {
        // The texture offsets are: bottom at 0,10, filling at 44,10, and all four walls sharing
        // 0,0.
        this.parts[0] = new ModelPart(client, this, 0, 10);
        this.parts[1] = new ModelPart(client, this, 0, 0);
        this.parts[2] = new ModelPart(client, this, 0, 0);
        this.parts[3] = new ModelPart(client, this, 0, 0);
        this.parts[4] = new ModelPart(client, this, 0, 0);
        this.parts[5] = new ModelPart(client, this, 44, 10);
        // The bottom is a 20x16x2 slab centred on its pivot, 4 units down.
        this.parts[0].addBox(-10.0F, -8.0F, -1.0F, 20, 16, 2, 0.0F);
        this.parts[0].setRotationPoint(0.0F, 4.0F, 0.0F);
        this.parts[5].addBox(-9.0F, -7.0F, -1.0F, 18, 14, 1, 0.0F);
        this.parts[5].setRotationPoint(0.0F, 4.0F, 0.0F);
        // The walls are 16x8x2 boxes. The two ends pivot at x -9 and 9, and the two sides at z -7
        // and 7.
        this.parts[1].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
        this.parts[1].setRotationPoint(-9.0F, 4.0F, 0.0F);
        this.parts[2].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
        this.parts[2].setRotationPoint(9.0F, 4.0F, 0.0F);
        this.parts[3].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
        this.parts[3].setRotationPoint(0.0F, 4.0F, -7.0F);
        this.parts[4].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
        this.parts[4].setRotationPoint(0.0F, 4.0F, 7.0F);
        // The bottom and the filling lie flat; the side walls stand around them.
        this.parts[0].rotateAngleX = ((float) Math.PI / 2F);
        // These turns of three quarters, one quarter and one half set each wall around the bottom;
        // part 4 keeps its unturned box.
        this.parts[1].rotateAngleY = ((float) Math.PI * 3F / 2F);
        this.parts[2].rotateAngleY = ((float) Math.PI / 2F);
        this.parts[3].rotateAngleY = (float) Math.PI;
        this.parts[5].rotateAngleX = -((float) Math.PI / 2F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The renderer passes -0.1 here, which puts the filling at 4.1.
        this.parts[5].rotationPointY = 4.0F - ageInTicks;
        // The fixed count of 6 matches the parts array.
        for (int i = 0; i < 6; ++i) {
            this.parts[i].render(scale);
        }
    }
}
