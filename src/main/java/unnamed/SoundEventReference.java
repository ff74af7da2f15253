/*
 * Pool entry standing for another sound event, looked up by location in the engine's registry on
 * each call, so it follows whatever is registered then. Missing events weigh 0 and yield
 * MISSING_SOUND.
 */
package unnamed;

class SoundEventReference implements WeightedItem {
    final NamespacedId location;
    final SoundDefinition template;
    final SoundEngine manager;

    SoundEventReference(SoundEngine manager, NamespacedId location, SoundDefinition template) {
        this.manager = manager;
        this.location = location;
        this.template = template;
    }

    @Override
    public int getWeight() {
        SoundPool pool = this.manager.soundRegistry.get(location);
        return pool == null ? 0 : pool.getWeight();
    }

    @Override
    public SoundDefinition getItem() {
        SoundPool pool = this.manager.soundRegistry.get(location);

        if (pool == null) {
            return SoundEngine.MISSING_SOUND;
        } else {
            SoundDefinition definition = pool.getItem();
            // Multiplies volume and pitch by the template, e.g. 0.8 × 0.5 = 0.4, and streams if
            // either side streams.
            return new SoundDefinition(
                    definition.getName().toString(),
                    definition.getVolume() * this.template.getVolume(),
                    definition.getPitch() * this.template.getPitch(),
                    this.template.getWeight(),
                    SoundSourceType.FILE,
                    definition.isStreaming() || this.template.isStreaming()
            );
        }
    }
}
