/*
 * Holds the per-view display transforms of an item model and applies them to the GL matrix. parse
 * builds one from a model's display JSON on top of its parent's, so a child inherits every view it
 * does not name. getTransform falls back to the identity, and apply mirrors the transform for the
 * first-person left hand.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.lwjgl.util.vector.Vector3f;

/**
 * The display transforms of an item model, one per TransformType (a model's "display" section);
 * types without one use the identity.
 */
public class ItemTransforms {
    /**
     * Has no per-type transforms and an identity gui, so every view draws the model untouched.
     */
    public static final ItemTransforms DEFAULT = new ItemTransforms(new EnumMap<>(TransformType.class));
    /**
     * Types missing from this map fall back to Transform.IDENTITY in getTransform; the map is
     * stored as given.
     */
    private final Map<TransformType, Transform> transforms;
    /** The transform in inventories and other screens. */
    public final Transform gui;

    public ItemTransforms(Map<TransformType, Transform> transforms) {
        this(transforms, Transform.IDENTITY);
    }

    public ItemTransforms(Map<TransformType, Transform> transforms, Transform gui) {
        this.transforms = transforms;
        this.gui = gui;
    }

    public Transform getTransform(TransformType type) {
        Transform transform = this.transforms.get(type);
        return transform != null ? transform : Transform.IDENTITY;
    }

    /** Applies the transform of the given type to the current GL matrix. */
    public void apply(TransformType type) {
        // Only FIRST_PERSON_LEFT_HAND is mirrored; every other type applies its stored values
        // unchanged.
        this.getTransform(type).apply(type == TransformType.FIRST_PERSON_LEFT_HAND);
    }

    /** Reads a "display" object: keys are lower-case type names, each with rotation/translation/scale. */
    public static ItemTransforms parse(JsonObject display, ItemTransforms parent) {
        Map<TransformType, Transform> map = new EnumMap<>(TransformType.class);
        // The child starts from the parent's entries and gui in a new map, so keys it leaves out
        // keep the parent's values and the parent is not modified.
        Transform gui = parent != null ? parent.gui : Transform.IDENTITY;
        if (parent != null) {
            map.putAll(parent.transforms);
        }
        if (display != null) {
            for (TransformType type : TransformType.values()) {
                // Keys are enum names in lower case, so FIRST_PERSON_LEFT_HAND is read from
                // first_person_left_hand. Locale.ROOT keeps this independent of the system
                // language.
                String key = type.name().toLowerCase(java.util.Locale.ROOT);
                if (display.has(key)) {
                    map.put(type, transform(display.getAsJsonObject(key)));
                }
            }
            // gui is read into its own field and replaces the inherited one only when present.
            if (display.has("gui")) {
                gui = transform(display.getAsJsonObject("gui"));
            }
        }
        return new ItemTransforms(map, gui);
    }

    private static Transform transform(JsonObject object) {
        Vector3f translation = vector(object, "translation", 0.0F);
        // Translations in the JSON are in sixteenths, so [8, 0, 0] becomes 0.5 along X; rotation
        // and scale are used as written.
        translation.scale(0.0625F);
        return new Transform(vector(object, "rotation", 0.0F), translation, vector(object, "scale", 1.0F));
    }

    private static Vector3f vector(JsonObject object, String key, float fallback) {
        if (!object.has(key)) {
            // A missing member gives the same value on all three axes: 0 for rotation and
            // translation, 1 for scale.
            return new Vector3f(fallback, fallback, fallback);
        }
        // The array needs at least three numbers; any beyond the third are ignored.
        JsonArray array = object.getAsJsonArray(key);
        JsonElement x = array.get(0);
        return new Vector3f(x.getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
    }

    public static final class Transform {
        /**
         * Zero rotation and translation with unit scale; apply recognises it by reference and does
         * nothing.
         */
        public static final Transform IDENTITY = new Transform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
        public final Vector3f rotation;
        public final Vector3f translation;
        public final Vector3f scale;

        public Transform(Vector3f rotation, Vector3f translation, Vector3f scale) {
            this.rotation = rotation;
            this.translation = translation;
            this.scale = scale;
        }

        /** The left hand mirrors the right hand's transform across X. */
        public void apply(boolean leftHand) {
            // Only this exact instance is skipped; a parsed transform with identical values still
            // issues GL calls.
            if (this == IDENTITY) {
                return;
            }
            // Mirroring across X negates the X translation and the Y and Z rotations, while the X
            // rotation and the scale stay the same.
            float side = leftHand ? -1.0F : 1.0F;
            GlStateManager.translate(side * this.translation.x, this.translation.y, this.translation.z);
            // The order is translate, then the Y, X and Z rotations, then scale, each multiplied
            // onto the current matrix.
            GlStateManager.rotate(this.rotation.y * side, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(this.rotation.x, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(this.rotation.z * side, 0.0F, 0.0F, 1.0F);
            GlStateManager.scale(this.scale.x, this.scale.y, this.scale.z);
        }
    }
}
