/*
 * Named set of weighted sound entries for one location, with an optional translated subtitle.
 * getItem picks one entry at random in proportion to its weight, and all pools share one random
 * source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SoundPool implements WeightedItem {
    private static final Random sharedRandom = new OnceSeededRandom();
    private final List<WeightedItem<SoundDefinition>> sounds = new ArrayList<>();
    private final Random random = sharedRandom;
    private final NamespacedId location;
    private final TextComponent2 subtitle;

    public SoundPool(NamespacedId location, String subtitle) {
        this.location = location;
        this.subtitle = subtitle == null ? null : new TranslatableComponent(subtitle);
    }

    @Override
    public int getWeight() {
        int totalWeight = 0;

        for (WeightedItem item : this.sounds) {
            totalWeight += item.getWeight();
        }

        return totalWeight;
    }

    @Override
    public SoundDefinition getItem() {
        int totalWeight = this.getWeight();
        List<WeightedItem<SoundDefinition>> sounds = this.sounds;

        // Random.nextInt needs a positive bound, so an empty or zero-weight pool returns
        // MISSING_SOUND instead.
        if (sounds.isEmpty() || totalWeight == 0) {
            return SoundEngine.MISSING_SOUND;
        }

        int i = random.nextInt(totalWeight);

        for (int i1 = 0, j = sounds.size(); i1 < j; ++i1) {
            WeightedItem<SoundDefinition> item = sounds.get(i1);
            // Subtracting weights finds the entry whose range holds i; with weights 3 and 1, i of
            // 0 to 2 picks the first and 3 picks the second.
            i -= item.getWeight();

            if (i < 0) {
                return item.getItem();
            }
        }
        return SoundEngine.MISSING_SOUND;
    }

    public void addSound(WeightedItem<SoundDefinition> definition) {
        this.sounds.add(definition);
    }

    public NamespacedId getLocation() {
        return location;
    }

    public TextComponent2 getSubtitle() {
        return this.subtitle;
    }
}
