/*
 * Item that registers a TimeGetter under the "time" property.
 */
package unnamed;

public final class TimeItem extends BaseItem {

    public TimeItem() {
        this.addPropertyGetter(new NamespacedId("time"), new TimeGetter(this));
    }

}
