package unnamed;

class EvokerRenderLayer extends HeldItemLayer {

    final EvokerRenderer owner;

    EvokerRenderLayer(final EvokerRenderer owner, final LivingEntityRenderer renderer) {
        super(renderer);
        this.owner = owner;
    }

    @Override
    public void render(final EntityLivingBase2 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        // The held item is drawn only while casting. The cast requires every entity passed to this
        // layer to be an AbstractSpellcaster.
        if (((AbstractSpellcaster)entity).isCasting()) {
            super.render(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    /**
     * Places the item at the arm on the given side. The cast requires the renderer's model to be a
     * IllagerModel.
     */
    @Override
    protected void configureModel(final HandSide side) {
        ((IllagerModel)this.renderer.getModel()).getArmForSide(side).postRender(0.0625f);
    }

}
