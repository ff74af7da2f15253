package unnamed;

/**
 * Registers the "angle" model property through AngleGetter.
 */
public final class CompassItem extends BaseItem {

    public CompassItem() {
        this.addPropertyGetter(new NamespacedId("angle"), new AngleGetter(this));
    }

}
