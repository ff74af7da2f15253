/*
 * apply finds a world, picks a target angle and hands it to wobble, which keeps rotation, speed
 * and the last tick as state between calls.
 */
package unnamed;

/**
 * The clock's "time" model property: the fraction of the day, 0 to 1. Outside a surface world
 * the hand spins at random. The hand swings toward its target with some inertia, updated once
 * per world tick.
 */
public final class TimeGetter implements ItemPropertyFunction {
    private double rotation;
    private double speed;
    private long lastUpdateTick;

    public TimeGetter(TimeItem item) {
    }

    @Override
    public float apply(ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        if (world == null && entity != null) {
            // Falls back to the holding entity's world when none is passed.
            world = entity.world;
        }
        if (world == null) {
            return 0.0F;
        }
        double target = world.provider.isSurfaceWorld() ? world.getCelestialAngle(1.0F) : Math.random();
        return (float) this.wobble(world, target);
    }

    private double wobble(World2 world, double target) {
        long tick = world.getTotalWorldTime();
        // Several calls in one tick return the same rotation, so the hand moves once per tick
        // however often it is drawn.
        if (tick != this.lastUpdateTick) {
            this.lastUpdateTick = tick;
            // Shortest signed distance round the dial, in [-0.5, 0.5): target 0.9 and rotation 0.1
            // give 1.3 mod 1 = 0.3, minus 0.5 = -0.2, so the hand turns backwards through 0.
            double delta = positiveModulo(target - this.rotation + 0.5D, 1.0D) - 0.5D;
            this.speed += delta * 0.1D;
            // Damping stops the swing from oscillating forever.
            this.speed *= 0.9D;
            this.rotation = positiveModulo(this.rotation + this.speed, 1.0D);
        }
        return this.rotation;
    }

    private static double positiveModulo(double value, double modulus) {
        // Keeps negative values in [0, modulus): -0.3 gives (-0.3 + 1) % 1 = 0.7.
        return (value % modulus + modulus) % modulus;
    }
}
