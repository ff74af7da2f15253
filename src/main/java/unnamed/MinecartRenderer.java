/*
 * Exposes the six named parts of a MinecartModel and builds a MinecartEntityRenderer around a
 * model state. The protected constructor lets other minecart kinds reuse this model and these part
 * names under their own entity class and name, as the spawner and TNT variants do.
 */
package unnamed;

public class MinecartRenderer extends EntityRenderer2
{
    public MinecartRenderer(GameClient client)
    {
        super(client, Minecart.class, "minecart", 0.5F);
    }

    protected MinecartRenderer(GameClient client, Class entityClass, String name, float shadowSize)
    {
        super(client, entityClass, name, shadowSize);
    }

    @Override
    public ModelBase createModelState()
    {
        return new MinecartModel(client);
    }

    @Override
    public ModelPart getModelPart(ModelBase modelBase, String partName)
    {
        if (!(modelBase instanceof MinecartModel))
        {
            return null;
        }
        else
        {
            MinecartModel model = (MinecartModel)modelBase;

            // Each name maps to a fixed slot of model.parts in the order getPartNames lists them,
            // from bottom at 0 to dirt at 5.
            if (partName.equals("bottom"))
            {
                return model.parts[0];
            }
            else if (partName.equals("back"))
            {
                return model.parts[1];
            }
            else if (partName.equals("front"))
            {
                return model.parts[2];
            }
            else if (partName.equals("right"))
            {
                return model.parts[3];
            }
            else if (partName.equals("left"))
            {
                return model.parts[4];
            }
            else
            {
                return partName.equals("dirt") ? model.parts[5] : null;
            }
        }
    }

    @Override
    public String[] getPartNames()
    {
        return new String[] {"bottom", "back", "front", "right", "left", "dirt"};
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        // Only the model is set, and the shadow argument is not copied onto this renderer.
        MinecartEntityRenderer renderer = new MinecartEntityRenderer(rendermanager);
        renderer.model = model;
        return renderer;
    }
}
