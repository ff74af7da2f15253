/*
 * Creates a note particle with fixed base settings through HeartFactory and colours it from velX
 * alone; the other velocities and the extra arguments are ignored.
 */
package unnamed;

/**
 * Notes over a note block. velX carries the pitch as a fraction (note / 24), which picks the
 * note's colour round the colour wheel; the note pops up and slows down.
 */
public final class NoteFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        Particle particle = HeartFactory.create(world, x, y, z, 64, 0.2D, 0.75F * 1.5F, 6, 0.6600000262260437D);
        // Three sine waves a third of a turn apart give the red, green and blue channels.
        float turn = (float) velX * ((float) Math.PI * 2.0F);
        // Each channel is 0.35 plus 0.65 times a sine, floored at 0; at velX 0, red is 0.35, green
        // about 0.91 and blue 0, because its sine of about -0.87 gives a negative sum.
        particle.setRgb(Math.max(0.0F, MathHelper.sin(turn) * 0.65F + 0.35F),
                Math.max(0.0F, MathHelper.sin(turn + ((float) Math.PI * 2.0F / 3.0F)) * 0.65F + 0.35F),
                Math.max(0.0F, MathHelper.sin(turn + ((float) Math.PI * 4.0F / 3.0F)) * 0.65F + 0.35F));
        return particle;
    }
}
