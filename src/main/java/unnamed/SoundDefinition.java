/*
 * Immutable description of one sound variation: its id, volume and pitch multipliers, pick weight,
 * source type and streaming flag. As a WeightedItem it returns itself, so it can be added straight
 * to a SoundPool and chosen by weight.
 */
package unnamed;

public class SoundDefinition implements WeightedItem {
    private final NamespacedId name;
    private final float volume;
    private final float pitch;
    private final int weight;
    private final SoundSourceType type;
    private final boolean streaming;

    public SoundDefinition(NamespacedId name,
                           float volume,
                           float pitch,
                           int weight,
                           SoundSourceType type,
                           boolean stream) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
        this.weight = weight;
        this.type = type;
        this.streaming = stream;
    }

    public SoundDefinition(String name,
                           float volume,
                           float pitch,
                           int weight,
                           SoundSourceType type,
                           boolean stream) {
        // Parses the string into a NamespacedId and delegates.
        this(new NamespacedId(name), volume, pitch, weight, type, stream);
    }

    public NamespacedId getName() {
        return this.name;
    }

    /**
     * Keeps the namespace and wraps the path, e.g. path "ambient/cave" becomes
     * "sounds/ambient/cave.ogg"; a new id is built on every call.
     */
    public NamespacedId getOggLocation() {
        return new NamespacedId(this.name.getNamespace(), "sounds/" + name.getPath() + ".ogg");
    }

    public float getVolume() {
        return this.volume;
    }

    public float getPitch() {
        return this.pitch;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    /**
     * Returns itself, so a pool yields this definition directly when it is picked.
     */
    @Override
    public SoundDefinition getItem() {
        return this;
    }

    public SoundSourceType getType() {
        return type;
    }

    public boolean isStreaming() {
        return this.streaming;
    }

    @Override
    public String toString() {
        return "Sound" +
                "{name=" + name +
                ", volume=" + volume +
                ", pitch=" + pitch +
                ", weight=" + weight +
                ", type=" + type +
                ", streaming=" + streaming +
                '}';
    }
}
