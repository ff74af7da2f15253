/*
 * Describes the humanoid head skull model: it builds a head-and-hat model state, maps part names
 * to its fields and installs the state into the skull block entity renderer, building a new
 * dispatcher-bound renderer when the registered one has no dispatcher.
 */
package unnamed;

public class HumanoidHeadModel extends EntityRenderer2
{
	public HumanoidHeadModel(GameClient client)
	{
		super(client, SkullTileEntity.class, "head_humanoid", 0.0F);
	}
	
	@Override
	public ModelBase createModelState()
	{
		return new HatModel(this.client);
	}
	
	@Override
	public ModelPart getModelPart(ModelBase model, String partName)
	{
		if (!(model instanceof HatModel))
		{
			return null;
		}
		
		HatModel zombieModel = (HatModel) model;
		
		if (partName.equals("head"))
		{
			return zombieModel.head;
		}
		else if (partName.equals("head2"))
		{
			// The part name "head2" selects the hat layer.
			return zombieModel.hat;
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
		
		// A registered skull renderer of another type cannot hold the model, so null is returned.
		if (!(beRenderer instanceof SkullRenderer))
		{
			return null;
		}
		
		// The registered renderer is not attached to a dispatcher yet, so use a fresh one
		if (beRenderer.getDispatcher() == null)
		{
			beRenderer = new SkullRenderer(this.client);
			beRenderer.setDispatcher(beRenderDispatcher);
		}
		
		((SkullRenderer) beRenderer).humanoidHeadModel = (HeadModel2) modelState;
		
		return beRenderer;
	}
}
