/*
 * Describes the skeleton skull model, a one-part head model built with 0, 0, 64, 32, and installs
 * it into the skeleton field of the skull block entity renderer.
 */
package unnamed;

public class SkeletonHeadModel extends EntityRenderer2
{
	public SkeletonHeadModel(GameClient client)
	{
		super(client, SkullTileEntity.class, "head_skeleton", 0.0F);
	}
	
	@Override
	public ModelBase createModelState()
	{
		return new HeadModel2(this.client, 0, 0, 64, 32);
	}
	
	@Override
	public ModelPart getModelPart(ModelBase model, String partName)
	{
		if (!(model instanceof HeadModel2))
		{
			return null;
		}
		
		HeadModel2 skeletonModel = (HeadModel2) model;
		
		// Only "head" is exposed; any other name yields null.
		if (partName.equals("head"))
		{
			return skeletonModel.head;
		}
		
		return null;
	}
	
	@Override
	public String[] getPartNames()
	{
		return new String[] { "head" };
	}
	
	@Override
	public Renderer createRenderer(ModelBase modelState, float shadowSize)
	{
		BlockEntityRenderDispatcher beRenderDispatcher = this.client.blockEntityDispatcher;
		BlockEntityRenderer2 beRenderer = beRenderDispatcher.getRenderer(SkullTileEntity.class);
		
		if (!(beRenderer instanceof SkullRenderer))
		{
			return null;
		}
		
		// The registered renderer is not attached to a dispatcher yet, so use a fresh one
		if (beRenderer.getDispatcher() == null)
		{
			// The new renderer is bound to the dispatcher before use and alone receives this
			// model; the registered renderer stays unchanged.
			beRenderer = new SkullRenderer(this.client);
			beRenderer.setDispatcher(beRenderDispatcher);
		}
		
		((SkullRenderer) beRenderer).skeletonHeadModel = (HeadModel2) modelState;
		
		return beRenderer;
	}
}
