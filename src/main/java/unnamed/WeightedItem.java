package unnamed;

/**
 * Entry for weighted random choice. SoundPool never picks an entry of weight zero.
 */
public interface WeightedItem<T> {
    /**
     * Returns weight of item.
     *
     * @return weight of item.
     */
    int getWeight();

    /**
     * Returns represented item.
     *
     * @return represented item.
     */
    T getItem();
}
