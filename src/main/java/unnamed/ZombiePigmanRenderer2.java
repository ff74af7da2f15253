/*
 * Gives the zombie pigman a ModelZombieArms state and builds a ZombiePigmanRenderer that receives
 * that model and the shadow size, with a default shadow of 0.5.
 */
package unnamed;

public class ZombiePigmanRenderer2 extends LivingRenderer
{
    public ZombiePigmanRenderer2(GameClient client)
    {
        super(client, ZombiePigman.class, "zombie_pigman", 0.5F);
    }

    @Override
    public ModelBase createModelState()
    {
        return new ModelZombieArms(client);
    }

    @Override
    public Renderer createRenderer(ModelBase model, float shadow)
    {
        RenderManager rendermanager = client.getRenderManager();
        ZombiePigmanRenderer renderer = new ZombiePigmanRenderer(rendermanager);
        renderer.model = model;
        renderer.shadowSize = shadow;
        return renderer;
    }
}
