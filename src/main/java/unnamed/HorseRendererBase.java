/*
 * Base for horse-family renderers that exposes a MountModel's parts by name. createModelState
 * builds the model; getModelPart maps a name to the matching field of a model; getPartNames lists
 * the names that mapping accepts. The names in the switch and in the array must stay in step for a
 * caller that walks getPartNames.
 */
package unnamed;

/**
 * Model adapter for the horse family (MountModel): builds the model and names its main parts.
 */
public abstract class HorseRendererBase extends EntityRenderer2 {
    public HorseRendererBase(GameClient client, Class<?> entityClass, String name, float shadowSize) {
        super(client, entityClass, name, shadowSize);
    }

    @Override
    public ModelBase createModelState() {
        return new MountModel(this.client);
    }

    @Override
    public ModelPart getModelPart(ModelBase model, String partName) {
        // Any other model type gives null, as does an unknown name below.
        if (!(model instanceof MountModel)) {
            return null;
        }
        MountModel horse = (MountModel) model;
        // A string switch throws NullPointerException on a null partName, so callers need to pass
        // a real name.
        switch (partName) {
            case "head":
                return horse.head;
            case "neck":
                return horse.neck;
            case "mane":
                return horse.mane;
            case "tail":
                return horse.tail;
            case "saddle":
                return horse.saddle;
            case "chest":
                return horse.chest;
            case "mouth_upper":
                return horse.upperMouth;
            case "mouth_lower":
                return horse.lowerMouth;
            case "left_ear":
                return horse.horseLeftEar;
            case "right_ear":
                return horse.horseRightEar;
            default:
                return null;
        }
    }

    @Override
    public String[] getPartNames() {
        // Builds a new array on every call, so a caller that changes it does not affect the next
        // call.
        return new String[] {"head", "neck", "mane", "tail", "saddle", "chest", "mouth_upper", "mouth_lower", "left_ear", "right_ear"};
    }
}
