/*
 * Lets callers fetch the parts of a QuadrupedModel by name. The names are the six listed by
 * getPartNames, and any other model type or name yields null.
 */
package unnamed;

/**
 * Model adapter for the four-legged (QuadrupedModel) animals: head, body and the four legs.
 */
public abstract class AgeableMobRenderer extends EntityRenderer2 {
    public AgeableMobRenderer(GameClient client, Class<?> entityClass, String name, float shadowSize) {
        super(client, entityClass, name, shadowSize);
    }

    @Override
    public ModelPart getModelPart(ModelBase model, String partName) {
        if (!(model instanceof QuadrupedModel)) {
            return null;
        }
        QuadrupedModel quadruped = (QuadrupedModel) model;
        switch (partName) {
            case "head":
                return quadruped.head;
            case "body":
                return quadruped.body;
            // leg1 to leg4 map to back right, back left, front right and front left.
            case "leg1":
                return quadruped.backRightLeg;
            case "leg2":
                return quadruped.backLeftLeg;
            case "leg3":
                return quadruped.frontRightLeg;
            case "leg4":
                return quadruped.frontLeftLeg;
            default:
                return null;
        }
    }

    @Override
    public String[] getPartNames() {
        // A new array is built on each call.
        return new String[] {"head", "body", "leg1", "leg2", "leg3", "leg4"};
    }
}
