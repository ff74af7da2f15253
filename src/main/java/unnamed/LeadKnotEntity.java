/*
 * A hanging entity attached to a fence block. Both constructors and every position update snap it
 * to the centre of its block, and its size is fixed at 9 by 9 pixels. canPlace holds only while
 * the block at hangingPos is a fence. setFacing and readEntityFromNBT do nothing, so neither a
 * facing nor saved data changes it.
 */
package unnamed;

public final class LeadKnotEntity extends HangingEntity {
	public LeadKnotEntity(World2 world2) {
		super(world2);
	}

	public LeadKnotEntity(World2 world2, BlockVector blockPosition) {
		super(world2, blockPosition);
		// setPosition snaps to block centre anyway, so the +0.5 only matters for the box below.
		this.setPosition((double) blockPosition.x + 0.5D, (double) blockPosition.y + 0.5D, (double) blockPosition.z + 0.5D);
		// The box is 0.375 wide and 0.5 tall, raised 0.125, so it spans y-0.125 to y+0.375.
		this.setBoundingBox(new AxisAlignedBB2(this.posX - 0.1875D, this.posY - 0.25D + 0.125D, this.posZ - 0.1875D, this.posX + 0.1875D, this.posY + 0.25D + 0.125D, this.posZ + 0.1875D));
		this.preventEntitySpawning = true;
	}

	public void setPosition(double x, double y, double z) {
		// Any coordinate snaps to its block centre, e.g. 3.9 becomes 3.5 and -0.2 becomes -0.5.
		super.setPosition((double) MathHelper.floor(x) + 0.5D, (double) MathHelper.floor(y) + 0.5D, (double) MathHelper.floor(z) + 0.5D);
	}

	/**
	 * Only re-centres the position on hangingPos. The bounding box is not rebuilt here.
	 */
	protected void updateBoundingBox() {
		this.posX = (double) this.hangingPos.x + 0.5D;
		this.posY = (double) this.hangingPos.y + 0.5D;
		this.posZ = (double) this.hangingPos.z + 0.5D;
	}

	public void setFacing(Direction facingDirectionIn) {
	}

	public int getWidthPixels() {
		return 9;
	}

	public int getHeightPixels() {
		return 9;
	}

	public float getEyeHeight() {
		// The eye sits 1/16 of a block below posY.
		return -0.0625F;
	}

	public boolean isInRenderDistance(double distance) {
		// Any distance below 1024 counts as in range: 1023.9 passes and 1024 does not.
		return distance < 1024.0D;
	}

	public void readEntityFromNBT(NBTTagCompound compound) {
	}

	/**
	 * Every player, with either hand, may interact.
	 */
	public boolean canInteractWith(EntityPlayer2 entityplayer, Hand hand) {
		return true;
	}

	public boolean canPlace() {
		// Placement is valid only on a fence block.
		return this.world.getBlockState(this.hangingPos).getBlock() instanceof FenceBlock;
	}
}
