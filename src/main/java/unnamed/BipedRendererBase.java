/*
 * Resolves part names to the parts of an IllagerModel so that generic renderer code can look them
 * up by name. The constructor passes the entity class, name and shadow size given by subclasses
 * straight through.
 */
package unnamed;

public abstract class BipedRendererBase extends EntityRenderer2
{
    public BipedRendererBase(GameClient client, Class entityClass, String name, float shadowSize)
    {
        super(client, entityClass, name, shadowSize);
    }

    @Override
    public ModelPart getModelPart(ModelBase modelBase, String partName)
    {
        // Models that are not IllagerModel, and unknown names, yield null rather than an error.
        if (!(modelBase instanceof IllagerModel))
        {
            return null;
        }
        else
        {
            IllagerModel model = (IllagerModel)modelBase;

            // Matching is case-sensitive through String.equals, and a null partName throws here
            // instead of yielding null.
            if (partName.equals("head"))
            {
                return model.head;
            }
            else if (partName.equals("body"))
            {
                return model.body;
            }
            else if (partName.equals("arms"))
            {
                return model.arms;
            }
            else if (partName.equals("left_leg"))
            {
                return model.leftLeg;
            }
            else if (partName.equals("right_leg"))
            {
                return model.rightLeg;
            }
            else if (partName.equals("nose"))
            {
                return model.nose;
            }
            else if (partName.equals("left_arm"))
            {
                return model.leftArm;
            }
            else
            {
                return partName.equals("right_arm") ? model.rightArm : null;
            }
        }
    }

    @Override
    public String[] getPartNames()
    {
        // Lists exactly the eight names the lookup above resolves, though in a different order,
        // and builds a fresh array on each call.
        return new String[] {"head", "body", "arms", "right_leg", "left_leg", "nose", "right_arm", "left_arm"};
    }
}
