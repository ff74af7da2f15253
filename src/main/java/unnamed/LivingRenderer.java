/*
 * Maps part names to the parts of a PlayerModel so generic renderer code can reach a humanoid
 * model's parts by string. getPartNames lists exactly the names getModelPart recognises; any other
 * name, or a model that is not a PlayerModel, gives null.
 */
package unnamed;

/**
 * Model adapter for the humanoid (PlayerModel) mobs: names the head, overlay, body, arms and legs.
 */
public abstract class LivingRenderer extends EntityRenderer2 {
    public LivingRenderer(GameClient client, Class<?> entityClass, String name, float shadowSize) {
        super(client, entityClass, name, shadowSize);
    }

    @Override
    public ModelPart getModelPart(ModelBase model, String partName) {
        if (!(model instanceof PlayerModel)) {
            return null;
        }
        PlayerModel biped = (PlayerModel) model;
        switch (partName) {
            case "head":
                return biped.head;
            case "headwear":
                return biped.headwear;
            case "body":
                return biped.body;
            case "left_arm":
                return biped.leftArm;
            case "right_arm":
                return biped.rightArm;
            case "left_leg":
                return biped.leftLeg;
            case "right_leg":
                return biped.rightLeg;
            default:
                return null;
        }
    }

    @Override
    public String[] getPartNames() {
        // A new array on each call, in the same order as the switch cases above.
        return new String[] {"head", "headwear", "body", "left_arm", "right_arm", "left_leg", "right_leg"};
    }
}
