/*
 * Describes the dragon head skull model: it builds the model state, maps the part names "head" and
 * "jaw" to its fields, and installs the state into the skull block entity renderer. createRenderer
 * reuses the dispatcher's registered skull renderer, or builds a new one bound to that dispatcher
 * when the registered one has none; shadowSize is not used.
 */
package unnamed;

public class DragonHeadModel extends EntityRenderer2
{
	public DragonHeadModel(GameClient client)
	{
		super(client, SkullTileEntity.class, "head_dragon", 0.0F);
	}
	
	@Override
	public ModelBase createModelState()
	{
		return new DragonHeadModelBase(this.client);
	}
	
	@Override
	public ModelPart getModelPart(ModelBase model, String partName)
	{
		if (!(model instanceof DragonHeadModelBase))
		{
			return null;
		}
		
		DragonHeadModelBase dragonModel = (DragonHeadModelBase) model;
		
		if (partName.equals("head"))
		{
			return dragonModel.head;
		}
		else if (partName.equals("jaw"))
		{
			return dragonModel.jaw;
		}
		
		return null;
	}
	
	@Override
	public String[] getPartNames()
	{
		return new String[] { "head", "jaw" };
	}
	
	@Override
	public Renderer createRenderer(ModelBase modelState, float shadowSize)
	{
		BlockEntityRenderDispatcher beRenderDispatcher = this.client.blockEntityDispatcher;
		BlockEntityRenderer2 beRenderer = beRenderDispatcher.getRenderer(SkullTileEntity.class);
		
		// A registered skull renderer of another type cannot hold this model, so null is returned
		// and nothing is installed.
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
		
		((SkullRenderer) beRenderer).dragonHeadModel = (DragonHeadModelBase) modelState;
		
		return beRenderer;
	}
}
