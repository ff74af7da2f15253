/*
 * Holds what every model shares: the parts registered to it and the texture size those parts read.
 * renderBody and setAngles do nothing here; subclasses override them to pose and draw their parts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the entity and block-entity models: a set of parts posed by setAngles and drawn by
 * renderBody.
 */
public abstract class ModelBase {
    /** The swing progress of the entity's arm, 0 to 1. */
    public float scale;
    /** Set while the entity rides another. */
    public boolean visible;
    public boolean isChild = true;
    /**
     * The ModelPart constructor fills this list, in the order the parts are created.
     */
    public final List<ModelPart> boxList = new ArrayList<>();
    /**
     * ModelPart copies the texture size when it is constructed, so change it before creating any
     * parts.
     */
    public int textureWidth = 64;
    public int textureHeight = 32;

    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    /**
     * Poses the parts; the arguments are in the same units renderBody takes, angles in degrees.
     */
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
    }

    /**
     * Called before setAngles with the partial tick, for poses that need interpolation.
     */
    public void renderItem(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
    }
}
