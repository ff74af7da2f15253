/*
 * Drives the book animation above an enchanting table and stores an optional custom name. Each
 * tick first copies the open amount, rotation and page angle into their prev fields, then eases
 * them toward targets. With a player within three blocks, the book turns toward them and opens;
 * otherwise it spins slowly and closes. createContainer opens an enchantment container bound to
 * this block's world and coordinates.
 */
package unnamed;

import java.util.Random;

public final class EnchantingTableTileEntity extends TileEntity2 implements Tickable2, ContainerProvider {

    public int ticks;
    public float pageAngle;
    public float prevPageAngle;
    public float pageTurn;
    public float pageVelocity;
    public float bookOpen;
    public float prevBookOpen;
    public float bookRotation;
    public float prevBookRotation;
    public float targetBookRotation;
    private static final Random rand = new Random();
    public String customName;

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);
        if (hasCustomName()) {
            compound.setString("CustomName", customName);
        }
        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);
        if (compound.hasKeyOfType("CustomName", 8)) {
            customName = compound.getString("CustomName");
        }
    }

    @Override
    public void tick() {
        this.prevBookOpen = bookOpen;
        prevBookRotation = bookRotation;
        // Distance is measured from the block centre, hence the 0.5 offsets; only players within
        // 3.0 count.
        EntityPlayer2 player = world.getClosestPlayer(x + 0.5F, y + 0.5F, z + 0.5F, 3.0, false);
        if (player != null) {
            double dx = player.posX - (x + 0.5F);

            // atan2(dz, dx) gives the horizontal angle from the block to the player in radians,
            // within [-pi, pi].
            targetBookRotation = (float) MathHelper.atan2(player.posZ - (z + 0.5F), dx);
            bookOpen += 0.1F;
            // Picks a new page target while the book is still under half open, and otherwise with
            // a 1-in-40 chance per tick.
            if (bookOpen < 0.5F || rand.nextInt(40) == 0) {
                float oldPageTurn = this.pageTurn;
                do {
                    // Each pass adds a value from -3 to 3; the loop repeats until the total change
                    // is non-zero, so the target always moves.
                    this.pageTurn += rand.nextInt(4) - rand.nextInt(4);
                } while (oldPageTurn == this.pageTurn);
            }
        }
        else {
            // No player nearby: the target rotation drifts by 0.02 radians per tick and the book
            // closes by 0.1 per tick.
            targetBookRotation += 0.02F;
            bookOpen -= 0.1F;
        }
        // keep both rotations within [-pi, pi)
        while (bookRotation >= 3.1415927F) {
            bookRotation -= 6.2831855F;
        }
        while (bookRotation < -3.1415927F) {
            bookRotation += 6.2831855F;
        }
        while (targetBookRotation >= 3.1415927F) {
            targetBookRotation -= 6.2831855F;
        }
        while (targetBookRotation < -3.1415927F) {
            targetBookRotation += 6.2831855F;
        }
        float rotationDelta;
        // Wraps the difference so the book turns the short way; e.g. target 3.0 and current -3.0
        // give 6.0, wrapped to about -0.28 instead of almost a full circle.
        for (rotationDelta = targetBookRotation - bookRotation; rotationDelta >= 3.1415927F; rotationDelta -= 6.2831855F) {
        }
        while (rotationDelta < -3.1415927F) {
            rotationDelta += 6.2831855F;
        }
        // Moves 40% of the remaining angle each tick, so the book approaches its target gradually.
        bookRotation += rotationDelta * 0.4F;
        // Clamped after the increment or decrement, so the open amount stays within 0 to 1.
        bookOpen = MathHelper.clamp(bookOpen, 0.0F, 1.0F);
        this.ticks++;
        prevPageAngle = pageAngle;
        // Page angle chases pageTurn: the step is 40% of the gap capped at 0.2 either way, and
        // velocity moves 90% toward it; e.g. gap 2 gives 0.8, clamped to 0.2, so velocity 0
        // becomes 0.18.
        float pageDiff = (pageTurn - pageAngle) * 0.4F;
        float maxSpeed = 0.2F;
        float clampedDiff = MathHelper.clamp(pageDiff, -0.2F, 0.2F);
        pageVelocity += (clampedDiff - pageVelocity) * 0.9F;
        pageAngle += pageVelocity;
    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : "container.enchant";
    }

    @Override
    public boolean hasCustomName() {
        // A null or empty string both count as no custom name, so getName falls back to the
        // translation key.
        return customName != null && !customName.isEmpty();
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    @Override
    public TextComponent2 getChatName() {
        // A custom name is shown as literal text; the default key goes through translation.
        return hasCustomName() ? new TextComponent(getName()) : new TranslatableComponent(getName());
    }

    @Override
    public Container createContainer(InventoryPlayer playerInventory, EntityPlayer2 player) {
        return new ContainerEnchantment(playerInventory, world, x, y, z);
    }

    @Override
    public String getGuiId() {
        return "minecraft:enchanting_table";
    }
}
