/*
 * Describes the end crystal entity model with "cube", "glass" and "base" parts, and hands the
 * model state to the crystal renderer registered in the render manager. The protected constructor
 * lets a subclass reuse this setup under another file name, with the same 0.5 shadow size.
 */
package unnamed;

public class EndCrystalModel extends EntityRenderer2
{
	public EndCrystalModel(GameClient client)
	{
		this(client, "end_crystal");
	}
	
	protected EndCrystalModel(GameClient client, String fileName)
	{
		super(client, EndCrystalEntity.class, fileName, 0.5F);
	}
	
	@Override
	public ModelBase createModelState()
	{
		return new CrystalModel(this.client, true);
	}
	
	@Override
	public ModelPart getModelPart(ModelBase model, String partName)
	{
		if (!(model instanceof CrystalModel))
		{
			return null;
		}
		
		CrystalModel crystalModel = (CrystalModel) model;
		
		if (partName.equals("cube"))
		{
			return crystalModel.cube;
		}
		else if (partName.equals("glass"))
		{
			return crystalModel.glass;
		}
		else if (partName.equals("base"))
		{
			return crystalModel.base;
		}
		
		return null;
	}
	
	@Override
	public String[] getPartNames()
	{
		return new String[] { "cube", "glass", "base" };
	}
	
	@Override
	public Renderer createRenderer(ModelBase modelState, float shadowSize)
	{
		// Reuses the render manager's registered renderer and sets its model field in place
		// instead of building a new renderer, so shadowSize is not applied here.
		EntityRenderer entityRenderer = (EntityRenderer) this.client.getRenderManager().getRenderers().get(EndCrystalEntity.class);
		
		if (!(entityRenderer instanceof EndCrystalRenderer))
		{
			CollectionUtil.warn(("Not an instance of RenderEnderCrystal: " + entityRenderer));
			return null;
		}
		
		EndCrystalRenderer endCrystalRenderer = (EndCrystalRenderer) entityRenderer;
		endCrystalRenderer.model = modelState;
		return endCrystalRenderer;
	}
}
