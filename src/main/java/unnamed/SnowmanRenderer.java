package unnamed;

public class SnowmanRenderer extends LeashingMobRenderer {

    private static final ResourceLocation2 TEXTURE = new ResourceLocation2("textures/entity/snowman.png");

    public SnowmanRenderer(RenderManager renderManager) {
        super(renderManager, new SnowmanModel(renderManager.minecraft), 0.5F);
        addLayer(new SnowmanPumpkinLayer(this));
    }

    @Override
    protected ResourceLocation2 getEntityTexture(Snowman snowman) {
        return TEXTURE;
    }

    @Override
    public SnowmanModel getModel() {
        return (SnowmanModel) super.getModel();
    }

}
