/*
 * Supplies a fixed internal id and display text for a container provider without building a
 * container. createContainer always throws, getName returns the unformatted display text, and
 * hasCustomName is always true.
 */
package unnamed;

public class CustomNamed implements ContainerProvider {
    private final String internalName;
    private final TextComponent2 displayName;

    public CustomNamed(String internalName, TextComponent2 displayName) {
        this.internalName = internalName;
        this.displayName = displayName;
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        return displayName.getUnformattedText();
    }

    @Override
    public boolean hasCustomName() {
        return true;
    }

    @Override
    public String getGuiId() {
        return internalName;
    }

    @Override
    public TextComponent2 getChatName() {
        return displayName;
    }
}
