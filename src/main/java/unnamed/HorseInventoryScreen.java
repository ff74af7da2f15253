/*
 * Shows a tameable horse's inventory together with the player's inventory, backed by a
 * ContainerHorseInventory built in the constructor. Each frame drawScreen first records the
 * cursor. The background pass then draws the panel, slot backdrops chosen by the horse's type and
 * state, and a small model of the horse that turns toward the cursor. The foreground pass prints
 * the two inventory names.
 */
package unnamed;

public class HorseInventoryScreen extends AbstractContainerScreen {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/gui/container/horse.png");
    private final ItemInventory playerInventory;
    private final ItemInventory horseInventory;
    private final TameableHorse horse;
    /**
     * Cursor position saved by drawScreen each frame; the background pass reads it to aim the
     * horse model.
     */
    private float mouseX;
    private float mouseY;

    public HorseInventoryScreen(ClientPlayer player, ItemInventory playerInventory, ItemInventory horseInventory, TameableHorse horse) {
        super(new ContainerHorseInventory(playerInventory, horseInventory, horse, player));
        this.playerInventory = playerInventory;
        this.horseInventory = horseInventory;
        this.horse = horse;
        this.renderBackground = false;
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.horseInventory.getChatName().getUnformattedText(), 8, 6, 4210752);
        // The player inventory title sits 94 px above the panel bottom; for a ySize of 166 it
        // lands at y 72.
        this.fontRenderer.drawString(this.playerInventory.getChatName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(TEXTURE);
        // The panel is centred on screen: a width of 400 with an xSize of 176 gives guiX 112.
        int guiX = (this.width - this.xSize) / 2;
        int guiY = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(guiX, guiY, 0, 0, this.xSize, this.ySize);
        if (this.horse instanceof ChestedHorseBase) {
            ChestedHorseBase chested = (ChestedHorseBase) this.horse;
            if (chested.isChested2()) {
                // Chest slot strip is taken from the texture area just below the main panel, 18 px
                // per slot across and three 18 px rows high, so 5 slots draw a 90 by 54 region.
                this.drawTexturedModalRect(guiX + 79, guiY + 17, 0, this.ySize, chested.getSlotCount() * 18, 54);
            }
        }

        if (this.horse.canMate()) {
            this.drawTexturedModalRect(guiX + 7, guiY + 35 - 18, 18, this.ySize + 54, 18, 18);
        }

        if (this.horse.hasChestSlot()) {
            // Llamas take their slot backdrop from u 36 and other horses from u 0, both from the
            // row 54 px below the chest strip.
            if (this.horse instanceof Llama) {
                this.drawTexturedModalRect(guiX + 7, guiY + 35, 36, this.ySize + 54, 18, 18);
            } else {
                this.drawTexturedModalRect(guiX + 7, guiY + 35, 0, this.ySize + 54, 18, 18);
            }
        }

        // The model is drawn at scale 17 with its base at guiY + 60, while the cursor offset is
        // measured from guiY + 25 above it, so the horse turns toward the cursor relative to that
        // point.
        InventoryRecipeScreen.drawEntityOnScreen(this.minecraft.getRenderManager(), guiX + 51, guiY + 60, 17, (float) (guiX + 51) - this.mouseX, (float) (guiY + 75 - 50) - this.mouseY, this.horse);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        // Stored before super.drawScreen so the background pass, which reads these fields, sees
        // this frame's cursor if it runs during that call.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.drawHoveredTooltip(mouseX, mouseY);
    }
}
