/*
 * Filters HeldItemLayer by the illusionist's state. The item is drawn only in the casting or bow
 * poses, the poses in which IllagerModel draws the free arms that configureModel places the item
 * on.
 */
package unnamed;

/**
 * Layer that draws the held item only while the illusionist uses it.
 */
class IllusionistHeldItemLayer extends HeldItemLayer {
	final IllusionistRenderer illusionist;
	
	/**
	 * The renderer's model must be an IllagerModel, since configureModel casts it.
	 */
	IllusionistHeldItemLayer(final IllusionistRenderer illusionist, final LivingEntityRenderer renderer){
		super(renderer);
		this.illusionist = illusionist;
	}
	
	@Override
	public void render(final EntityLivingBase2 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
		// Both casts assume the entity is a IllusionIllager; any other type throws
		// ClassCastException.
		if (((IllusionIllager)entity).isCasting() || ((IllusionIllager)entity).isBowAiming()) {
			super.render(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
		}
	}
	
	/**
	 * Positions the item on the arm for the given side; 0.0625 is 1/16.
	 */
	@Override
	protected void configureModel(final HandSide handSide) {
		((IllagerModel)renderer.getModel()).getArmForSide(handSide).postRender(0.0625f);
	}
}
