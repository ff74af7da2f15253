/*
 * Reads the table's current and previous tick values and blends them by partialTicks, so the book
 * moves smoothly between ticks. It moves to the block centre, adds a bob from the tick count,
 * turns to the blended rotation, tilts, and passes the page flips and the opening to the book
 * model. All matrix changes sit inside one push/pop pair.
 */
package unnamed;

/**
 * The book floating over an enchanting table: it bobs, turns toward the nearest player and opens
 * and flips its pages as the table's tick logic says.
 */
public class EnchantingTableRenderer extends BlockEntityRenderer2 {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/enchanting_table_book.png");
    public final BookModel bookModel;

    public EnchantingTableRenderer(GameClient client) {
        super(client);
        this.bookModel = new BookModel(client);
    }

    @Override
    public void render(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // Because of this cast, the renderer must only be given enchanting table tile entities.
        EnchantingTableTileEntity table = (EnchantingTableTileEntity) tileEntity;
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x + 0.5F, (float) y + 0.75F, (float) z + 0.5F);
        float time = (float) table.ticks + partialTicks;
        // The bob goes 0.01 above and below a 0.1 lift and repeats every 2π/0.1 ticks, about 63.
        GlStateManager.translate(0.0F, 0.1F + MathHelper.sin(time * 0.1F) * 0.01F, 0.0F);
        float turn = table.bookRotation - table.prevBookRotation;
        // Wraps the turn into -π..π so blending takes the short way. From 3.0 to -3.0 the raw
        // change is -6.0, which becomes about 0.28.
        while (turn >= (float) Math.PI) {
            turn -= ((float) Math.PI * 2F);
        }
        while (turn < -(float) Math.PI) {
            turn += ((float) Math.PI * 2F);
        }
        float rotation = table.prevBookRotation + turn * partialTicks;
        // Converts radians to degrees.
        GlStateManager.rotate(-rotation * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(80.0F, 0.0F, 0.0F, 1.0F);
        this.bindTexture(TEXTURE);
        float page = table.prevPageAngle + (table.pageAngle - table.prevPageAngle) * partialTicks;
        // The two pages use phases half a period apart. At page 0.5 the left page gives flip(0.75)
        // = 0.9 and the right gives flip(1.25) = 0.1.
        float flipLeft = flip(page + 0.25F);
        float flipRight = flip(page + 0.75F);
        float open = table.prevBookOpen + (table.bookOpen - table.prevBookOpen) * partialTicks;
        GlStateManager.enableCull();
        this.bookModel.renderBody(null, time, flipLeft, flipRight, open, 0.0F, 0.0625F);
        GlStateManager.popMatrix();
    }

    /** The page's flip fraction (0..1) from the page angle, as a clamped saw wave. */
    private static float flip(float angle) {
        // Takes the fractional part, stretches it by 1.6 and shifts it down by 0.3. Fractions up
        // to about 0.19 give 0, and from about 0.81 they give 1.
        float f = (angle - (float) MathHelper.fastFloor((double) angle)) * 1.6F - 0.3F;
        return MathHelper.clamp(f, 0.0F, 1.0F);
    }
}
