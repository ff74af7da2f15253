/*
 * Renders item stacks whose appearance comes from block entity models. Each call loads the stack's
 * NBT into one of several template block entities held in fields, adjusts it from the stack, and
 * passes it to the client's block entity dispatcher at the origin. Shields and skulls are drawn
 * directly: shields bind a pattern texture and render chestModel, and skulls go through the
 * dispatcher's skull renderer. The templates are reused across calls, so every call overwrites the
 * state left by the previous one.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class ItemStackRenderer
{
    /**
     * basicBlockItem also serves as the fallback template for any item no earlier branch matches.
     */
    private final ChestTileEntity basicBlockItem;
    private final ChestTileEntity trapBlockItem;
    private final EnderChestTileEntity chestItem;
    private final BannerTileEntity bannerItem;
    private final BedTileEntity bedItem;
    private final ShulkerBoxTileEntity shulkerBoxItem;
    private final SkullTileEntity skullItem;
    private final ChestModel chestModel;
    private final GameClient context;

    public ItemStackRenderer(GameClient context)
    {
        this.basicBlockItem = new ChestTileEntity(ChestType.BASIC);
        this.trapBlockItem = new ChestTileEntity(ChestType.TRAP);
        this.chestItem = new EnderChestTileEntity();
        this.bannerItem = new BannerTileEntity();
        this.bedItem = new BedTileEntity();
        this.shulkerBoxItem = new ShulkerBoxTileEntity(EnumDyeColor.WHITE);
        this.skullItem = new SkullTileEntity();
        this.context = context;
        this.chestModel = new ChestModel(context);
    }

    public void renderItem(ItemStack2 stack)
    {
        this.renderItem(stack, 1.0F);
    }

    public void renderItem(ItemStack2 stack, float partialTicks)
    {
        BaseItem item = stack.getItem();

        // Items are checked in this order and the first match wins; anything unmatched falls
        // through to the basic chest template.
        if (item == Items.BANNER)
        {
            this.bannerItem.loadNbt(stack.getTag());
            this.bannerItem.applyStack(stack, false);
            this.context.blockEntityDispatcher.render(this.bannerItem, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        }
        else if (item == Items.BED)
        {
            this.bedItem.loadNbt(stack.getTag());
            this.bedItem.setItemValues(stack);
            this.context.blockEntityDispatcher.render(this.bedItem, 0.0D, 0.0D, 0.0D, 0.0F);
        }
        else if (item == Items.SHIELD)
        {
            this.bannerItem.loadNbt(stack.getTag());

            // Only a stack with a BlockEntityTag gets a patterned texture, built from the pattern
            // key, patterns and colors that applyStack loaded; otherwise the plain shield base is
            // bound.
            if (stack.getSubTag("BlockEntityTag") != null)
            {
                this.bannerItem.applyStack(stack, true);
                this.context.getTextureManager().bindTexture(BannerTextures.shieldDesigns.getTexture(this.context.getTextureManager(), this.bannerItem.getPatternKey(), this.bannerItem.getPatterns(), this.bannerItem.getPatternColors()));
            }
            else
            {
                this.context.getTextureManager().bindTexture(BannerTextures.shieldBaseNoPattern);
            }

            GlStateManager.pushMatrix();
            // The negative Y and Z scale flips those axes for chestModel, inside its own push/pop
            // so the flip does not carry over to later draws.
            GlStateManager.scale(1.0F, -1.0F, -1.0F);
            this.chestModel.render();
            GlStateManager.popMatrix();
        }
        else if (item == Items.SKULL)
        {
            // The resolved profile is cached on the stack, so the NBT lookup below runs only while
            // stack.profile is null and the stack has a tag.
            GameProfile profile = ((GameProfile) stack.profile);

            if (profile == null && stack.hasTag())
            {
                NBTTagCompound tag = stack.getTag();

                // SkullOwner is accepted either as a compound, read straight into a profile, or as
                // a non-blank name string.
                if (tag.hasKey("SkullOwner", 10))
                {
                    NBTTagCompound owner = tag.getCompound("SkullOwner");
                    ClientUtil.fixSkullTextures(owner);
                    profile = NbtUtils.readProfile(owner);
                    stack.profile = profile;
                }
                else if (tag.hasKey("SkullOwner", 8) && !StringUtil.isBlank(tag.getString("SkullOwner")))
                {
                    // A name string becomes a profile with a null UUID. The string is then
                    // replaced in the tag by the written profile compound, so the tag holds the
                    // compound form from then on.
                    profile = SkullTileEntity.sanitizeProfile(new GameProfile((UUID)null, tag.getString("SkullOwner")));
                    stack.profile = profile;
                    tag.remove("SkullOwner");
                    NBTTagCompound owner = NbtUtils.writeProfile(new NBTTagCompound(), profile);
                    ClientUtil.fixSkullTextures(owner);
                    tag.put("SkullOwner", owner);
                }
            }

            SkullRenderer skullRenderer = this.context.blockEntityDispatcher.skullRenderer;
            this.skullItem.loadNbt(stack.getTag());
            GlStateManager.pushMatrix();
            GlStateManager.enableRescaleNormal();
            // Drawn at the origin facing up with rotation 180, passing the stack metadata and the
            // profile, which is still null when the tag names no owner.
            skullRenderer.renderSkull(this.skullItem, 0.0F, 0.0F, 0.0F, Direction.UP, 180.0F, stack.getMetadata(), profile, -1, 0.0F);
            GlStateManager.disableRescaleNormal();
            GlStateManager.popMatrix();
        }
        else if (item == BaseItem.getItemFromBlock(Blocks.CHEST))
        {
            this.chestItem.loadNbt(stack.getTag());
            this.context.blockEntityDispatcher.render(this.chestItem, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        }
        else if (item == BaseItem.getItemFromBlock(Blocks.TRAPPED_CHEST))
        {
            this.trapBlockItem.loadNbt(stack.getTag());
            this.context.blockEntityDispatcher.render(this.trapBlockItem, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        }
        else if (BaseBlock.getBlockFromItem(item) instanceof ShulkerBoxBlock)
        {
            this.shulkerBoxItem.loadNbt(stack.getTag());
            // The template first takes the color derived from the item; readColorFromStack then
            // runs against the stack, after loadNbt.
            EnumDyeColor color = ShulkerBoxBlock.getColorFromItem(item);
            this.shulkerBoxItem.setColor(color);
            this.shulkerBoxItem.readColorFromStack(stack);
            this.context.blockEntityDispatcher.render(this.shulkerBoxItem, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        }
        else
        {
            this.basicBlockItem.loadNbt(stack.getTag());
            this.context.blockEntityDispatcher.render(this.basicBlockItem, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        }
    }
}
