/*
 * A model with a single part, a 6x8x6 box taken from texture origin i,j, which is turned to the
 * given yaw and pitch before each draw. renderBody calls setAngles first so the angles are
 * current, then renders the part at scale k.
 */
package unnamed;

public final class LeadKnotModel extends ModelBase {
    public ModelPart head;

    public LeadKnotModel(final GameClient client) {
        // Texture origin 0,0 on a 32x32 texture.
        this(client,0, 0, 32, 32);
    }

    public LeadKnotModel(final GameClient client, final int i, final int j, final int k, final int l) {
        this.textureWidth = k;
        this.textureHeight = l;
        (this.head = new ModelPart(client, this, i, j)).addBox(-3.0f, -6.0f, -3.0f, 6, 8, 6, 0.0f);
        this.head.setRotationPoint(0.0f, 0.0f, 0.0f);
    }

    @Override
    public void renderBody(final Entity2 entity, final float f, final float g, final float h, final float i, final float j, final float k) {
        this.setAngles(f, g, h, i, j, k, entity);
        this.head.render(k);
    }

    @Override
    public void setAngles(final float f, final float g, final float h, final float i, final float j, final float k, final Entity2 entity) {
        super.setAngles(f, g, h, i, j, k, entity);
        // Yaw and pitch arrive in degrees; 0.017453292 is pi/180, so 90 becomes about 1.5708
        // radians.
        this.head.rotateAngleY = i * 0.017453292f;
        this.head.rotateAngleX = j * 0.017453292f;
    }
}
