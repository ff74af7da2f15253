/*
 * Crash-report detail that returns the canonical class name of the client's current screen, read
 * at the time call runs.
 */
package unnamed;

class ObjectClassNameCallable implements ReportDetail {

    final GameRenderer owner;

    ObjectClassNameCallable(GameRenderer owner) {
        this.owner = owner;
    }

    public String getObjectClassName() {
        // getCanonicalName returns null for local and anonymous classes.
        return ((Object) this.owner.client.currentScreen).getClass().getCanonicalName();
    }

    @Override
    public Object call() {
        return this.getObjectClassName();
    }
}
