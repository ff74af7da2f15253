package unnamed;

/**
 * Registers the "angle" model property through AngleGetter.
 */
public final class AngleItem extends BaseItem {

    public AngleItem() {
        this.addPropertyGetter(new NamespacedId("angle"), new AngleGetter(this));
    }

}
