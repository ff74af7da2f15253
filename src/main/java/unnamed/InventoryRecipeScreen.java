/*
 * Survival player inventory screen with an attached recipe book, plus an extra stats button and a
 * player-head icon. Every input path goes through the one RecipeBookGui instance: clicks and key
 * presses go to it first, and slot changes are reported to it. Its visibility decides the panel's
 * left edge and, on narrow screens, whether the inventory beneath takes input. Creative players
 * are redirected to CreativeInventoryScreen from both initGui and tick. The static
 * drawEntityOnScreen overloads render a living entity posed toward the cursor and are also used by
 * other screens.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import dev.xdark.clientapi.gui.ingame.InventorySurvivalScreen;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class InventoryRecipeScreen extends InventoryScreen implements InventorySurvivalScreen, RecipeBookProvider {

    /**
     * Cursor position from the end of the previous drawScreen, used to aim the player model in the
     * next background pass.
     */
    private float lastMouseX;
    private float lastMouseY;
    private HoverTextureButton recipeBookButton;
    private final RecipeBookGui recipeBook = new RecipeBookGui();
    /**
     * True when the screen is narrower than 379 px; then an open recipe book covers the inventory
     * instead of sitting beside it.
     */
    private boolean narrowScreen;
    // Set when the recipe book button was pressed, so the matching release is swallowed
    private boolean ignoreNextRelease;

    public InventoryRecipeScreen(EntityPlayer2 player) {
        super(player.inventoryContainer);
        this.renderBackground = true;
    }

    @Override
    public void tick() {
        if (this.minecraft.playerController.isCreative()) {
            // Checked every tick, so switching to creative mode while this screen is open replaces
            // it.
            this.minecraft.displayGuiScreen(new CreativeInventoryScreen(this.minecraft.player));
        }
        this.recipeBook.onInventoryChanged();
    }

    @Override
    public void initGui() {
        // Cleared so the buttons added below are not duplicated when initGui is called again.
        this.buttonList.clear();
        if (this.minecraft.playerController.isCreative()) {
            this.minecraft.displayGuiScreen(new CreativeInventoryScreen(this.minecraft.player));
        }
        else {
            super.initGui();
        }

        // Runs in both branches, even after the creative screen has been displayed. A width of 378
        // counts as narrow; 379 does not.
        this.narrowScreen = this.width < 379;
        this.recipeBook.open(this.width, this.height, this.minecraft, this.narrowScreen, ((ContainerPlayer) this.container).craftMatrix);
        // guiLeft comes from the recipe book, so the panel position depends on book visibility and
        // screen width; both buttons are placed relative to it.
        this.guiLeft = this.recipeBook.computeLeft(this.narrowScreen, this.width, this.xSize);
        // Button id 10 toggles the book in actionPerformed; it sits 104 px right of the panel edge
        // and 22 px above the vertical middle.
        this.recipeBookButton = new HoverTextureButton(10, this.guiLeft + 104, this.height / 2 - 22, 20, 18, 178, 0, 19, BACKGROUND_LOCATION);
        this.buttonList.add(this.recipeBookButton);
        // Must follow the guiLeft update so the stats button lines up with the recipe button.
        initHeadSlot(new CallbackInfo("initGui", false));
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(LanguageHelper.formatMessage("container.crafting", new Object[0]), 97, 8, 4210752);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.hideBackground = !this.recipeBook.isVisible();
        // On a narrow screen the open book hides the inventory, so only the panel background is
        // drawn and the book is rendered over it, skipping slots and items.
        if (this.recipeBook.isVisible() && this.narrowScreen) {
            this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
            this.recipeBook.render(mouseX, mouseY, partialTicks);
        }
        else {
            // With a wide layout or a closed book, the book is drawn first, the container on top
            // of it, then the ghost recipe over the crafting slots.
            this.recipeBook.render(mouseX, mouseY, partialTicks);
            super.drawScreen(mouseX, mouseY, partialTicks);
            this.recipeBook.renderGhostRecipe(this.guiLeft, this.guiTop, false, partialTicks);
        }
        drawHeadSlot(mouseX, mouseY, partialTicks, new CallbackInfo("drawScreen", false));
        this.drawHoveredTooltip(mouseX, mouseY);
        this.recipeBook.renderTooltip(this.guiLeft, this.guiTop, mouseX, mouseY);
        // Saved last, so the next frame's background pass aims the model at this frame's cursor.
        this.lastMouseX = (float) mouseX;
        this.lastMouseY = (float) mouseY;
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
        int left = this.guiLeft;
        int top = this.guiTop;
        this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
        // Player model at scale 30 with its base at top + 75; the cursor offset is measured from a
        // point 50 px higher.
        drawEntityOnScreen(left + 51, top + 75, 30, (float) (left + 51) - this.lastMouseX, (float) (top + 75 - 50) - this.lastMouseY, this.minecraft.player);
    }

    /**
     * Renders an entity into the GUI facing the cursor. mouseX and mouseY are offsets from the
     * entity to the cursor, each passed through atan(offset / 40), so the turn flattens out for
     * distant cursors: an offset of 40 gives atan(1) ≈ 0.785, a body yaw of about 15.7 and a head
     * yaw of about 31.4. The entity's five rotation fields are overwritten only for this render
     * and restored afterwards. The pre and post hooks wrap the whole draw, and the method returns
     * early if the pre hook cancels its CallbackInfo.
     */
    @Deprecated
    public static void drawEntityOnScreen(int x, int y, int scale, float mouseX, float mouseY, EntityLivingBase2 living) {
        CallbackInfo info = new CallbackInfo("drawEntityOnScreen", true);
        preDrawEntityOnScreen(x, y, scale, mouseX, mouseY, living, info);
        if (info.isCancelled()) {
            return;
        }

        GlStateManager.pushAttrib();
        GlStateManager.enableDepth();
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, 50.0F);
        // The negative x scale mirrors the model, and the 180 degree turn about Z turns it to
        // stand upright on screen.
        GlStateManager.scale((float) (-scale), (float) scale, (float) scale);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        float savedRenderYawOffset = living.renderYawOffset;
        float savedRotationYaw = living.rotationYaw;
        float savedRotationPitch = living.rotationPitch;
        float savedPrevRotationYawHead = living.prevRotationYawHead;
        float savedRotationYawHead = living.rotationYawHead;
        // Lighting is set up while the matrix is turned 135 degrees about Y, and then the turn is
        // undone, so the light direction is rotated but the model is not.
        GlStateManager.rotate(135.0F, 0.0F, 1.0F, 0.0F);
        RenderHelper.enableStandardItemLighting();
        GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-(float) Math.atan((double) (mouseY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
        // Head yaw gets twice the body's turn, and pitch follows the vertical offset with its sign
        // reversed.
        living.renderYawOffset = (float) Math.atan((double) (mouseX / 40.0F)) * 20.0F;
        living.rotationYaw = (float) Math.atan((double) (mouseX / 40.0F)) * 40.0F;
        living.rotationPitch = -(float) Math.atan((double) (mouseY / 40.0F)) * 20.0F;
        living.rotationYawHead = living.rotationYaw;
        living.prevRotationYawHead = living.rotationYaw;
        GlStateManager.translate(0.0F, 0.0F, 0.0F);
        RenderManager manager = GameClient.getInstance().getRenderManager();
        manager.setPlayerViewY(180.0F);
        // Shadows are off only for this render and are switched back on right after.
        manager.setRenderShadow(false);
        manager.renderEntity(living, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, false);
        manager.setRenderShadow(true);
        // The saved angles are restored so later renders of this entity see its real rotation.
        living.renderYawOffset = savedRenderYawOffset;
        living.rotationYaw = savedRotationYaw;
        living.rotationPitch = savedRotationPitch;
        living.prevRotationYawHead = savedPrevRotationYawHead;
        living.rotationYawHead = savedRotationYawHead;
        GlStateManager.popMatrix();
        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableDepth();
        // Texturing is turned off on the lightmap unit, then the default unit is made active again
        // for later GUI drawing.
        GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
        GlStateManager.disableTexture2D();
        GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
        GlStateManager.popAttrib();
        postDrawEntityOnScreen(x, y, scale, mouseX, mouseY, living, new CallbackInfo("drawEntityOnScreen", false));
    }

    /**
     * Same render as the overload above, but with a caller-supplied RenderManager and no pre or
     * post hooks; HorseInventoryScreen uses it for the horse model.
     */
    public static void drawEntityOnScreen(RenderManager manager, int x, int y, int scale, float mouseX, float mouseY, EntityLivingBase2 living) {
        GlStateManager.pushAttrib();
        GlStateManager.enableDepth();
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y, 50.0F);
        GlStateManager.scale((float) (-scale), (float) scale, (float) scale);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        float savedRenderYawOffset = living.renderYawOffset;
        float savedRotationYaw = living.rotationYaw;
        float savedRotationPitch = living.rotationPitch;
        float savedPrevRotationYawHead = living.prevRotationYawHead;
        float savedRotationYawHead = living.rotationYawHead;
        GlStateManager.rotate(135.0F, 0.0F, 1.0F, 0.0F);
        RenderHelper.enableStandardItemLighting();
        GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-(float) Math.atan((double) (mouseY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
        living.renderYawOffset = (float) Math.atan((double) (mouseX / 40.0F)) * 20.0F;
        living.rotationYaw = (float) Math.atan((double) (mouseX / 40.0F)) * 40.0F;
        living.rotationPitch = -(float) Math.atan((double) (mouseY / 40.0F)) * 20.0F;
        living.rotationYawHead = living.rotationYaw;
        living.prevRotationYawHead = living.rotationYaw;
        GlStateManager.translate(0.0F, 0.0F, 0.0F);
        manager.setPlayerViewY(180.0F);
        manager.setRenderShadow(false);
        manager.renderEntity(living, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, false);
        manager.setRenderShadow(true);
        living.renderYawOffset = savedRenderYawOffset;
        living.rotationYaw = savedRotationYaw;
        living.rotationPitch = savedRotationPitch;
        living.prevRotationYawHead = savedPrevRotationYawHead;
        living.rotationYawHead = savedRotationYawHead;
        GlStateManager.popMatrix();
        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableDepth();
        GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
        GlStateManager.disableTexture2D();
        GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
        GlStateManager.popAttrib();
    }

    @Override
    protected boolean isHovering(int x, int y, int regionX, int regionY, int regionWidth, int regionHeight) {
        // Slots report no hover while the narrow-screen book covers them, so slots hidden under
        // the book are not treated as hovered.
        return (!this.narrowScreen || !this.recipeBook.isVisible()) && super.isHovering(x, y, regionX, regionY, regionWidth, regionHeight);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The book gets the click first. If it did not use the click, a narrow open book still
        // swallows it so the slots under it cannot be clicked.
        if (!this.recipeBook.mouseClicked(mouseX, mouseY, mouseButton)) {
            if (this.narrowScreen && this.recipeBook.isVisible()) {
                return;
            }

            super.mouseClicked(mouseX, mouseY, mouseButton);
        }

    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        // Drops the one release that follows a recipe button press, then resumes normal handling.
        if (this.ignoreNextRelease) {
            this.ignoreNextRelease = false;
        }
        else {
            super.mouseReleased(mouseX, mouseY, state);
        }
    }

    @Override
    protected boolean isPointOutsideBounds(int mouseX, int mouseY, int left, int top) {
        // A point counts as outside only when it is outside both the recipe book and the panel;
        // with left 100 and xSize 176, x 276 is past the panel but counts as inside if the book
        // covers it.
        boolean notInside = mouseX < left || mouseY < top || mouseX >= left + this.xSize || mouseY >= top + this.ySize;
        return this.recipeBook.isPointOutside(mouseX, mouseY, this.guiLeft, this.guiTop, this.xSize, this.ySize) && notInside;
    }

    @Override
    public void actionPerformed(ButtonWidget button) {
        // The stats button check runs for every button, before the recipe button handling.
        openStatsOnClick(button, new CallbackInfo("actionPerformed", false));
        if (button.id == 10) {
            // The book is re-initialised before toggling, then guiLeft and the button position are
            // recomputed because visibility changes the layout.
            this.recipeBook.initGui(this.narrowScreen, ((ContainerPlayer) this.container).craftMatrix);
            this.recipeBook.toggleVisibility();
            this.guiLeft = this.recipeBook.computeLeft(this.narrowScreen, this.width, this.xSize);
            this.recipeBookButton.setPosition(this.guiLeft + 104, this.height / 2 - 22);
            // Set so the release of this same click is not passed to the container.
            this.ignoreNextRelease = true;
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // Keys reach the container only if the book did not consume them.
        if (!this.recipeBook.keyTyped(typedChar, keyCode)) {
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    protected void slotClick(InventorySlot slot, int mouseX, int mouseY, InventoryClickType clickType) {
        super.slotClick(slot, mouseX, mouseY, clickType);
        // Reported after the container has handled the click, so the book sees the slot's updated
        // state.
        this.recipeBook.onSlotChanged(slot);
    }

    @Override
    public void refresh() {
        this.recipeBook.refresh();
    }

    @Override
    public void updateScreen() {
        this.recipeBook.initTessellator();
        super.updateScreen();
    }

    @Override
    public RecipeBookGui getRecipeBook() {
        return this.recipeBook;
    }

    /**
     * Texture for the stats button created in initHeadSlot.
     */
    private static final NamespacedId TEXTURE = new NamespacedId("p13n", "textures/gui/inventory_buttons.png");

    private static void preDrawEntityOnScreen(int x, int y, int scale, float mouseX, float mouseY, EntityLivingBase2 living, CallbackInfo info) {
        GlStateManager.pushAttrib();
    }

    private static void postDrawEntityOnScreen(int x, int y, int scale, float mouseX, float mouseY, EntityLivingBase2 living, CallbackInfo info) {
        GlStateManager.popAttrib();
    }

    /**
     * Stats button (id 50) and the head item drawn on it; both are set up in initHeadSlot.
     */
    HoverTextureButton stackButton;
    ItemStack2 headSlotStack;

    // Adds the stats button and a player head showing the local player's skin
    private void initHeadSlot(CallbackInfo info) {
        // Placed 30 px right of the recipe button, with the same size and vertical position.
        stackButton = new HoverTextureButton(50, this.guiLeft + 134, this.height / 2 - 22, 20, 18, 0, 0, 19, TEXTURE);
        this.buttonList.add(stackButton);
        headSlotStack = new ItemStack2(Items.PLAYER_HEAD, 1, 3);
        NBTTagCompound compound = new NBTTagCompound();
        GameClient client = minecraft;
        NetworkConnection connection = client.getConnection();
        // Without a connection, or without an entry for the local player, the stack keeps an empty
        // compound with no SkullOwner.
        if (connection != null) {
            PlayerTextureHolder playerInfo = connection.getPlayerInfo(client.player.getUniqueID());
            if (playerInfo != null) {
                GameProfile profile = playerInfo.getGameProfile();
                compound.setTag("SkullOwner", NbtUtils.writeProfile(new NBTTagCompound(), profile));
            }
        }
        headSlotStack.setTagCompound(compound);
    }

    private void drawHeadSlot(int mouseX, int mouseY, float partialTicks, CallbackInfo info) {
        RenderHelper.enableGUIStandardItemLighting();
        // The head is drawn 2 px right of the button's left edge.
        drawItemStack(headSlotStack, guiLeft + 136, height / 2 - 22, "");
        // The button's x is reset every frame because actionPerformed moves guiLeft without moving
        // this button.
        stackButton.x = guiLeft + 134;
        RenderHelper.disableStandardItemLighting();
    }

    private void openStatsOnClick(ButtonWidget button, CallbackInfo info) {
        if (button.id == 50) {
            // This screen is passed to StatsScreen as its parent.
            minecraft.displayGuiScreen(new StatsScreen(this, minecraft.player.getInventory()));
        }
    }
}
