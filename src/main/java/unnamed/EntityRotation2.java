/*
 * Holds an immutable pitch, yaw and roll, normalized on construction, and converts them to and
 * from a three-float NBT list in that order; getX, getY and getZ expose them to the Rotations
 * interface.
 */
package unnamed;

import dev.xdark.clientapi.math.Rotations;

public final class EntityRotation2 implements Rotations {
    /**
     * Rotation around x-axis
     */
    protected final float pitch;
    /**
     * Rotation around y-axis
     */
    protected final float yaw;
    /**
     * Rotation around z-axis
     */
    protected final float roll;

    public EntityRotation2(float pitch, float yaw, float roll) {
        // NaN or infinite angles become 0. Other angles take the float remainder by 360, which
        // keeps the sign, so 725 becomes 5 and -370 becomes -10.
        this.pitch = Float.isInfinite(pitch) || Float.isNaN(pitch) ? 0 : pitch % 360;
        this.yaw = Float.isInfinite(yaw) || Float.isNaN(yaw) ? 0 : yaw % 360;
        this.roll = Float.isInfinite(roll) || Float.isNaN(roll) ? 0 : roll % 360;
    }

    public EntityRotation2(ListTag list) {
        // Reads indices 0, 1 and 2 as pitch, yaw and roll, matching the order toNbtList writes,
        // and passes them through the same normalization.
        this(list.getFloat(0), list.getFloat(1), list.getFloat(2));
    }

    public ListTag toNbtList() {
        ListTag list = new ListTag();
        list.add(new FloatTag(this.pitch));
        list.add(new FloatTag(this.yaw));
        list.add(new FloatTag(this.roll));
        return list;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) return true;
        if (that instanceof EntityRotation2) {
            EntityRotation2 v = (EntityRotation2) that;
            return this.pitch == v.pitch && this.yaw == v.yaw && this.roll == v.roll;
        }
        return false;
    }

    @Override
    public float getX() {
        return this.pitch;
    }

    @Override
    public float getY() {
        return this.yaw;
    }

    @Override
    public float getZ() {
        return this.roll;
    }
}
