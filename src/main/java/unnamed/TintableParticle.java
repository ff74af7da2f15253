/*
 * The constructor sets motion, size and lifetime. tick then moves the particle each frame and
 * steps its sprite through the frames counted from baseTextureIndex.
 */
package unnamed;

/**
 * A spell swirl: it rises slowly and plays an 8-frame animation that starts at its base texture
 * index (128 unless set otherwise), in the colour its factory gives it.
 */
public class TintableParticle extends Particle {
    private int baseTextureIndex = 128;

    public TintableParticle(World2 world, double x, double y, double z, double speedX, double speedY, double speedZ) {
        // The horizontal speeds passed in are replaced by random values in (-0.5, 0.5]; only
        // speedY is used as given.
        super(world, x, y, z, 0.5D - Math.random(), speedY, 0.5D - Math.random());
        // Vertical speed is cut to about a fifth.
        motionY *= 0.20000000298023224D;

        // Without a horizontal speed the swirl hardly moves sideways.
        if (speedX == 0.0D && speedZ == 0.0D) {
            motionX *= 0.10000000149011612D;
            motionZ *= 0.10000000149011612D;
        }

        scale *= 0.75F;
        // 8 / [0.2, 1.0) gives 8 to 40 ticks.
        maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        collisionEnabled = false;
    }

    /**
     * The first of the 8 animation frames.
     */
    public void setBaseTextureIndex(int baseTextureIndex) {
        // Read on every tick, so a change takes effect on the next frame.
        this.baseTextureIndex = baseTextureIndex;
    }

    @Override
    public void tick() {
        prevX = posX;
        prevY = posY;
        prevZ = posZ;

        // Checked before the increment, so the particle lives maxAge + 1 ticks before it expires.
        if (age++ >= maxAge) {
            setExpired();
        }

        // Frames run backwards as age rises, using integer division: maxAge 16 and age 4 give 7 -
        // 32 / 16 = 5, so frame base + 5.
        setSpriteIndex(baseTextureIndex + (7 - age * 8 / maxAge));
        // A small upward pull each tick makes the swirl rise.
        motionY += 0.004D;
        move(motionX, motionY, motionZ);

        // Stuck against a ceiling: spread out sideways instead.
        if (posY == prevY) {
            motionX *= 1.1D;
            motionZ *= 1.1D;
        }

        // Air drag of about 4% per tick on every axis.
        motionX *= 0.9599999785423279D;
        motionY *= 0.9599999785423279D;
        motionZ *= 0.9599999785423279D;

        if (onGround) {
            // Ground friction applied on top of the drag.
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
