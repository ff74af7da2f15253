/*
 * Builds seven parts once, in the constructor. Each render first calls setAngles, which derives
 * one opening angle, tilt, from openness and a slow sine of limbSwing, then sets every part's yaw
 * and page offset from it. The covers hinge at z = -1 and z = 1, and the spine box, 2 wide, is
 * turned a quarter turn so that it spans that gap.
 */
package unnamed;

/**
 * The enchanting book: two covers around a spine, page blocks and two flipping pages. setAngles
 * reads limbSwingAmount and ageInTicks as the left and right page flips (0..1) and netHeadYaw as how far the
 * book is open (0..1).
 */
public class BookModel extends ModelBase {
    public ModelPart coverRight;
    public ModelPart coverLeft;
    public ModelPart pagesRight;
    public ModelPart pagesLeft;
    public ModelPart flippingPageRight;
    public ModelPart flippingPageLeft;
    public ModelPart bookSpine;

    public BookModel(GameClient client) {
        this.coverRight = new ModelPart(client, this).setTextureOffset(0, 0);
        this.coverRight.addBox(-6.0F, -5.0F, 0.0F, 6, 10, 0);
        this.coverLeft = new ModelPart(client, this).setTextureOffset(16, 0);
        this.coverLeft.addBox(0.0F, -5.0F, 0.0F, 6, 10, 0);
        this.pagesRight = new ModelPart(client, this).setTextureOffset(0, 10);
        // The page blocks sit at z -0.99 to 0.01 and -0.01 to 0.99, just inside the covers.
        this.pagesRight.addBox(0.0F, -4.0F, -0.99F, 5, 8, 1);
        this.pagesLeft = new ModelPart(client, this).setTextureOffset(12, 10);
        this.pagesLeft.addBox(0.0F, -4.0F, -0.01F, 5, 8, 1);
        this.flippingPageRight = new ModelPart(client, this).setTextureOffset(24, 10);
        this.flippingPageRight.addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
        this.flippingPageLeft = new ModelPart(client, this).setTextureOffset(24, 10);
        this.flippingPageLeft.addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
        this.bookSpine = new ModelPart(client, this).setTextureOffset(12, 0);
        this.bookSpine.addBox(-1.0F, -5.0F, 0.0F, 2, 10, 0);
        this.coverRight.setRotationPoint(0.0F, 0.0F, -1.0F);
        this.coverLeft.setRotationPoint(0.0F, 0.0F, 1.0F);
        this.bookSpine.rotateAngleY = ((float) Math.PI / 2F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.coverRight.render(scale);
        this.coverLeft.render(scale);
        this.bookSpine.render(scale);
        this.pagesRight.render(scale);
        this.pagesLeft.render(scale);
        this.flippingPageRight.render(scale);
        this.flippingPageLeft.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float flipLeft, float flipRight, float openness, float headPitch, float scale, Entity2 entity) {
        // Worked example: openness 1 and limbSwing 0 give a tilt of 1.25 radians, so coverRight
        // yaw is pi + 1.25 and coverLeft is -1.25, and the pages shift x by sin(1.25), about 0.95.
        // Openness 0 closes everything to tilt 0.
        float tilt = (MathHelper.sin(limbSwing * 0.02F) * 0.1F + 1.25F) * openness;
        this.coverRight.rotateAngleY = (float) Math.PI + tilt;
        this.coverLeft.rotateAngleY = -tilt;
        this.pagesRight.rotateAngleY = tilt;
        this.pagesLeft.rotateAngleY = -tilt;
        // A flip of 0 leaves a page at tilt, 1 swings it to -tilt, and 0.5 stands it upright at 0.
        this.flippingPageRight.rotateAngleY = tilt - tilt * 2.0F * flipRight;
        this.flippingPageLeft.rotateAngleY = tilt - tilt * 2.0F * flipLeft;
        this.pagesRight.rotationPointX = MathHelper.sin(tilt);
        this.pagesLeft.rotationPointX = MathHelper.sin(tilt);
        this.flippingPageRight.rotationPointX = MathHelper.sin(tilt);
        this.flippingPageLeft.rotationPointX = MathHelper.sin(tilt);
    }
}
