/*
 * Variant of the end crystal model built without a base part, loaded from its own file name and
 * stored in the renderer's separate no-base field.
 */
package unnamed;

public class EndCrystalNoBaseModel extends EndCrystalModel
{
	public EndCrystalNoBaseModel(GameClient client)
	{
		super(client, "end_crystal_no_base");
	}
	
	@Override
	public ModelBase createModelState()
	{
		return new CrystalModel(this.client, false);
	}
	
	@Override
	public String[] getPartNames()
	{
		// Takes the parent's part names with "base" removed.
		return (String[]) CollectionUtil.removeFromArray(super.getPartNames(), "base");
	}
	
	@Override
	public Renderer createRenderer(ModelBase modelState, float shadowSize)
	{
		EntityRenderer entityRenderer = (EntityRenderer) this.client.getRenderManager().getRenderers().get(EndCrystalEntity.class);
		
		if (!(entityRenderer instanceof EndCrystalRenderer))
		{
			CollectionUtil.warn(("Not an instance of RenderEnderCrystal: " + entityRenderer));
			return null;
		}
		
		EndCrystalRenderer endCrystalRenderer = (EndCrystalRenderer) entityRenderer;
		// Only noBaseModel is set, so the model field written by the parent class is left as it
		// was.
		endCrystalRenderer.noBaseModel = modelState;
		return endCrystalRenderer;
	}
}
