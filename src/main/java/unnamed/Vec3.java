/*
 * Implements Vec3d as a mutable vector with public double fields. Chained calls such as
 * a.add(b).scale(2) leave a and b untouched because each step builds its own result.
 */
package unnamed;

import dev.xdark.clientapi.math.Vec3d;

/**
 * Vector of three doubles. The arithmetic methods return new vectors; only set and rotateYaw
 * change this one, so the shared ZERO must never be passed to them.
 */
public class Vec3 implements Vec3d {
    /**
     * Its public fields can also be assigned directly, and any such write is seen by every user of
     * ZERO.
     */
    public static final Vec3 ZERO = new Vec3(0.0D, 0.0D, 0.0D);

    public double x;
    public double y;
    public double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // Returns this so calls can be chained.
        return this;
    }

    public void set(Vec3 other) {
        this.set(other.x, other.y, other.z);
    }

    /**
     * A copy, which the caller may change freely.
     */
    public Vec3 getVec() {
        return new Vec3(this.x, this.y, this.z);
    }

    public Vec3 add(double dx, double dy, double dz) {
        return new Vec3(this.x + dx, this.y + dy, this.z + dz);
    }

    public Vec3 add(Vec3 other) {
        return this.add(other.x, other.y, other.z);
    }

    public Vec3 subtract(Vec3 other) {
        return new Vec3(this.x - other.x, this.y - other.y, this.z - other.z);
    }

    public Vec3 scale(double factor) {
        return new Vec3(this.x * factor, this.y * factor, this.z * factor);
    }

    public double dot(Vec3 other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    public Vec3 cross(Vec3 other) {
        // Example: (1, 0, 0) cross (0, 1, 0) gives (0, 0, 1).
        return new Vec3(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
    }

    /**
     * Skips the square root, which is enough when only comparing lengths.
     */
    public double lengthSquared() {
        return this.x * this.x + this.y * this.y + this.z * this.z;
    }

    public double length() {
        return Math.sqrt(this.lengthSquared());
    }

    /**
     * A vector shorter than 1.0E-4 normalizes to a new zero vector.
     */
    public Vec3 normalize() {
        double length = this.length();
        // Example: (3, 4, 0) has length 5 and becomes (0.6, 0.8, 0).
        return length < 1.0E-4D ? new Vec3(0.0D, 0.0D, 0.0D) : new Vec3(this.x / length, this.y / length, this.z / length);
    }

    /**
     * Squared, so no square root is taken; compare it against a squared radius.
     */
    public double squareDistanceTo(Vec3 other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Turns by the angle (radians) about the X axis.
     */
    public Vec3 rotateX(double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // Example: with angle π/2, (0, 1, 0) becomes (0, 0, -1).
        return new Vec3(this.x, this.y * cos + this.z * sin, this.z * cos - this.y * sin);
    }

    /**
     * Turns by the angle (radians) about the Y axis.
     */
    public Vec3 rotateY(double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // Example: with angle π/2, (1, 0, 0) becomes (0, 0, -1).
        return new Vec3(this.x * cos + this.z * sin, this.y, this.z * cos - this.x * sin);
    }

    /**
     * Like rotateY, but changes this vector.
     */
    public void rotateYaw(float angle) {
        // The float angle is widened to double, and y is left as it is.
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // Both new values are computed before either field is written, because nz still needs the
        // old x.
        double nx = this.x * cos + this.z * sin;
        double nz = this.z * cos - this.x * sin;
        this.x = nx;
        this.z = nz;
    }

    @Override
    public String toString() {
        // Prints full double values, for example (1.0, 2.5, -3.0).
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
