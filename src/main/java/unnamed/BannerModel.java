/*
 * Builds the three banner boxes on a 64x64 texture and draws them at one-sixteenth scale, so one
 * box unit is one texture pixel. renderBanner moves the cloth's pivot up 32 units before drawing,
 * so the cloth's top edge lines up with the cross bar at -32.
 */
package unnamed;

/**
 * The banner: a 20x40 cloth (slate) hanging from a cross bar, on a pole (stand) when standing.
 */
public class BannerModel extends ModelBase {
    public ModelPart slate;
    public ModelPart stand;
    public ModelPart top;

    public BannerModel(GameClient client) {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.slate = new ModelPart(client, this, 0, 0);
        this.slate.addBox(-10.0F, 0.0F, -2.0F, 20, 40, 1, 0.0F);
        this.stand = new ModelPart(client, this, 44, 0);
        this.stand.addBox(-1.0F, -30.0F, -1.0F, 2, 42, 2, 0.0F);
        this.top = new ModelPart(client, this, 0, 42);
        this.top.addBox(-10.0F, -32.0F, -1.0F, 20, 2, 2, 0.0F);
    }

    public void renderBanner() {
        this.slate.rotationPointY = -32.0F;
        this.slate.render(0.0625F);
        this.stand.render(0.0625F);
        this.top.render(0.0625F);
    }
}
