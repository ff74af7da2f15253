/*
 * Holds one effect instance whose duration, amplifier and flags can change after creation. The
 * constructor chain defaults to zero duration, level 0, not ambient and showing particles.
 * readFromNbt and writeToNbt turn it into and back from a compound tag, combine merges a second
 * application of the same kind into this one, and onUpdate counts it down once per tick. equals
 * and hashCode use potion identity, duration, amplifier and ambient but not showParticles, so two
 * instances that differ only in particles are equal.
 */
package unnamed;

/**
 * One active (or stored) effect: the effect, how long it still lasts in ticks, its amplifier
 * (0 is level I), and whether it comes from a beacon (ambient) and shows particles.
 */
public class PotionEffect implements Comparable<PotionEffect> {
    private final Potion2 potion;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;

    public PotionEffect(Potion2 potion) {
        this(potion, 0, 0);
    }

    public PotionEffect(Potion2 potion, int duration) {
        this(potion, duration, 0);
    }

    public PotionEffect(Potion2 potion, int duration, int amplifier) {
        this(potion, duration, amplifier, false, true);
    }

    public PotionEffect(Potion2 potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
    }

    public PotionEffect(PotionEffect other) {
        this(other.potion, other.duration, other.amplifier, other.ambient, other.showParticles);
    }

    /** Reads an effect as item and entity NBT store it; null for an unknown effect id. */
    public static PotionEffect readFromNbt(NBTTagCompound nbt) {
        // The id byte is masked with 255 so that stored bytes above 127 read as 128 to 255 rather
        // than negative. An id with no registered potion returns null, and callers skip that
        // entry.
        Potion2 potion = Potion2.getById(nbt.getByte("Id") & 255);
        if (potion == null) {
            return null;
        }
        // A tag without a ShowParticles entry of type 1 defaults to showing particles.
        boolean showParticles = !nbt.hasKey("ShowParticles", 1) || nbt.getBoolean("ShowParticles");
        // A negative stored amplifier is clamped to 0.
        return new PotionEffect(potion, nbt.getInteger("Duration"), Math.max(nbt.getByte("Amplifier"), 0), nbt.getBoolean("Ambient"), showParticles);
    }

    public NBTTagCompound writeToNbt(NBTTagCompound nbt) {
        // Id and amplifier are narrowed to a byte. An amplifier of 200 is written as -56, and
        // readFromNbt then clamps it to 0.
        nbt.setByte("Id", (byte) Potion2.getIdFromPotion(this.potion));
        nbt.setByte("Amplifier", (byte) this.amplifier);
        nbt.setInteger("Duration", this.duration);
        nbt.setBoolean("Ambient", this.ambient);
        nbt.setBoolean("ShowParticles", this.showParticles);
        return nbt;
    }

    /** Takes over a stronger or longer effect of the same kind. */
    public void combine(PotionEffect other) {
        // A higher amplifier wins outright and brings its own duration, even a shorter one. For
        // example, this effect at level 0 for 9600 combined with another at level 1 for 1800 ends
        // at level 1 for 1800. At equal amplifier only a longer duration is taken.
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
        } else if (other.amplifier == this.amplifier && this.duration < other.duration) {
            this.duration = other.duration;
        } else if (!other.ambient && this.ambient) {
            // Ambient is cleared only when the other effect is not ambient and neither amplifier
            // nor duration was taken over.
            this.ambient = other.ambient;
        }
        // The particle flag always follows the incoming effect, whichever branch ran.
        this.showParticles = other.showParticles;
    }

    /** Counts down one tick; false once the effect has run out. */
    public boolean onUpdate(EntityLivingBase2 entity) {
        // Duration never goes below 0. An effect at 1 reaches 0 on this tick and reports false,
        // and one already at 0 stays there and also reports false.
        if (this.duration > 0) {
            --this.duration;
        }
        return this.duration > 0;
    }

    public Potion2 getPotion() {
        return this.potion;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    public boolean isAmbient() {
        return this.ambient;
    }

    public boolean doesShowParticles() {
        return this.showParticles;
    }

    public String getEffectName() {
        return this.potion.getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PotionEffect)) {
            return false;
        }
        PotionEffect other = (PotionEffect) o;
        return this.duration == other.duration && this.amplifier == other.amplifier && this.ambient == other.ambient
                && this.potion == other.potion;
    }

    @Override
    public int hashCode() {
        int h = this.potion.hashCode();
        h = 31 * h + this.duration;
        h = 31 * h + this.amplifier;
        return 31 * h + (this.ambient ? 1 : 0);
    }

    /** Ambient and particle-free effects sort last, then by duration. */
    @Override
    public int compareTo(PotionEffect other) {
        // An effect that is ambient, or one that hides particles, counts as quiet.
        boolean thisQuiet = this.ambient || !this.showParticles;
        boolean otherQuiet = other.ambient || !other.showParticles;
        if (thisQuiet != otherQuiet) {
            return thisQuiet ? 1 : -1;
        }
        // The arguments are swapped so that longer durations sort first within each group.
        return Integer.compare(other.duration, this.duration);
    }

    @Override
    public String toString() {
        // The level is shown one-based, so amplifier 1 prints as "x 2".
        return this.getEffectName() + " x " + (this.amplifier + 1) + ", Duration: " + this.duration;
    }
}
