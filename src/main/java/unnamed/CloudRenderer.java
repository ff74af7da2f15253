/*
 * Caches geometry in one GL display list and redraws it every frame, shifted by how far the player
 * has moved. Each frame the caller passes state in through prepareToRender and asks
 * shouldUpdateGlList. If that returns true, the fresh drawing is wrapped in startUpdateGlList and
 * endUpdateGlList, and renderGlList is called afterwards. The fields captured by endUpdateGlList
 * are what both the check and the translation measure from. reset forces the next check to ask for
 * a new recording.
 */
package unnamed;

/**
 * Records a display list at a captured player position and replays it
 * translated by the player's movement since the capture.
 */
public final class CloudRenderer
{
    private final GameClient client;

    /**
     * Whether the display list has been recorded.
     */
    private boolean active = false;

    // State passed in through prepareToRender:
    private boolean sneaking = false;
    int tickCount;
    private Vec3 targetPos;
    float partialTick;

    // State at capture time:
    private boolean wasSneaking = false;
    private int startTick = 0;
    private Vec3 lastPos = new Vec3(-1.0, -1.0, -1.0);
    private double lastX = 0;
    private double lastY = 0;
    private double lastZ = 0;

    private final int displayList;

    public CloudRenderer(GameClient client)
    {
        this.client = client;
        // One list id is allocated per renderer and reused for every recording.
        this.displayList = GlBuffers.genDisplayLists(1);
    }

    public void prepareToRender(boolean sneaking, int tickCount, float partialTick, Vec3 targetPos)
    {
        this.sneaking = sneaking;
        this.tickCount = tickCount;
        this.partialTick = partialTick;
        this.targetPos = targetPos;
    }

    /**
     * Whether the display list has to be recorded again.
     */
    public boolean shouldUpdateGlList()
    {
        // Nothing has been recorded yet, so the placeholder lastPos is never compared against.
        if (!this.active) return true;

        Vec3 pos;

        // Sneaking has started or stopped since the capture.
        if (this.sneaking != this.wasSneaking) return true;

        // At least 20 ticks have passed since the capture.
        else if (this.tickCount >= this.startTick + 20) return true;

        // The target position has moved.
        else if (Math.abs((pos = this.targetPos).x - this.lastPos.x) > 0.003) return true;
        else if (Math.abs(pos.y - this.lastPos.y) > 0.003) return true;
        else if (Math.abs(pos.z - this.lastPos.z) > 0.003) return true;

        // The eye height is now on the other side of the height threshold
        // than it was at capture time.
        else
        {
            final Entity2 player;

            // The threshold is 128 + heightScale * 128, e.g. 192 at heightScale 0.5. The captured
            // side pairs lastY with the current eye height.
            return ((player = this.client.getPlayer()).prevPosY + player.getEyeHeight() < 128.0 + GameSettings.heightScale * 128.0F) != this.lastY + player.getEyeHeight() < 128.0 + GameSettings.heightScale * 128.0F;
        }
    }

    public void startUpdateGlList()
    {
        // Everything drawn from here until endUpdateGlList is recorded into displayList,
        // overwriting the previous recording, and is replayed by renderGlList.
        GlTextureCalls.newList(this.displayList, 4864);
    }

    /**
     * Must follow startUpdateGlList. Saves the state that shouldUpdateGlList compares against and
     * the position renderGlList measures from.
     */
    public void endUpdateGlList()
    {
        GlTextureCalls.endList();
        final Entity2 player;

        this.wasSneaking = this.sneaking;
        this.startTick = this.tickCount;
        // The reference is stored, not a copy, so later changes to the caller's vector also change
        // what shouldUpdateGlList compares against.
        this.lastPos = this.targetPos;
        player = this.client.getPlayer();
        // prevPos is stored so that within the same tick at partial 0 the offset comes out as
        // zero.
        this.lastX = player.prevPosX;
        this.lastY = player.prevPosY;
        this.lastZ = player.prevPosZ;
        this.active = true;
        GlStateManager.restoreDefaults();
    }

    public void renderGlList()
    {
        final Entity2 player = this.client.getPlayer();
        final double partial = this.partialTick ;
        final double x = player.prevPosX + (player.posX - player.prevPosX) * partial;
        final double y = player.prevPosY + (player.posY - player.prevPosY) * partial;
        final double z = player.prevPosZ + (player.posZ - player.prevPosZ) * partial;
        // Offset from the captured position, with an x drift that grows with the ticks since the capture.
        final double ticks = (float) (this.tickCount - this.startTick) + partial ;
        // Example: 5 ticks since the capture at partial 0.5 gives ticks 5.5 and an added x drift
        // of 0.165.
        final float dx = (float) (x - this.lastX + ticks * 0.03D);
        final float dy = (float) (y - this.lastY);
        final float dz = (float) (z - this.lastZ);
        // Push and pop keep the translation from leaking into the caller's matrix.
        GlStateManager.pushMatrix();

        if (this.sneaking)
        {
            // While sneaking, the horizontal offset is scaled down to a twelfth.
            GlStateManager.translate(-dx / 12.0F, -dy, -dz / 12.0F);
        }
        else GlStateManager.translate(-dx, -dy, -dz);

        GlStateManager.callList(this.displayList);
        GlStateManager.popMatrix();
        GlStateManager.restoreDefaults();
    }

    public void reset()
    {
        // With active cleared, the next shouldUpdateGlList returns true before it reads any
        // captured field.
        this.active = false;
    }
}
