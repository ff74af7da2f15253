/*
 * Describes the lead knot to the generic renderer layer: a single part named knot, a LeadKnotModel
 * state, and a LeadKnotRenderer built around that model, with zero shadow size.
 */
package unnamed;

public class LeadRenderer extends EntityRenderer2
{
    public LeadRenderer(GameClient client)
    {
        super(client, LeadKnotEntity.class, "lead_knot", 0.0F);
    }

    @Override
    public ModelBase createModelState()
    {
        return new LeadKnotModel(client);
    }

    @Override
    public ModelPart getModelPart(ModelBase modelBase, String partName)
    {
        if (!(modelBase instanceof LeadKnotModel))
        {
            return null;
        }
        else
        {
            LeadKnotModel model = (LeadKnotModel)modelBase;
            // The knot is held in the model's head field.
            return partName.equals("knot") ? model.head : null;
        }
    }

    @Override
    public String[] getPartNames()
    {
        return new String[] {"knot"};
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        LeadKnotRenderer renderer = new LeadKnotRenderer(rendermanager);
        // The cast assumes the model came from createModelState, and the shadow argument is not
        // applied to this renderer.
        renderer.leashKnotModel = (LeadKnotModel)model;
        return renderer;
    }
}
