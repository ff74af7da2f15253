/*
 * Casts a five-block ray from the player's eye along the view and returns PASS when nothing is
 * hit, when a collidable entity's box holds the eye, or when the hit is not a block. It then
 * builds a boat entity of the stored type at the hit point. A blocked spot gives FAIL. A clear
 * spot gives SUCCESS and costs one item outside creative mode.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class BoatItem extends BaseItem {
    private final BoatType boatType;

    public BoatItem(BoatType boatType) {
        this.boatType = boatType;
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.TRANSPORTATION);
        this.setUnlocalizedName("boat." + boatType.getName());
    }

    @Override
    public ActionResult<ItemStack2> onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        // With factor 1.0 the interpolation gives the current value: prev 10 and current 30 give
        // 30.
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * 1.0F;
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * 1.0F;
        double x = player.prevPosX + (player.posX - player.prevPosX) * 1.0D;
        double y = player.prevPosY + (player.posY - player.prevPosY) * 1.0D + (double) player.getEyeHeight();
        double z = player.prevPosZ + (player.posZ - player.prevPosZ) * 1.0D;
        Vec3 start = new Vec3(x, y, z);
        // 0.017453292 converts degrees to radians. Yaw 0 and pitch 0 give the direction (0, 0, 1),
        // and positive pitch gives a negative y part, so the ray tilts down.
        float cosYaw = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float sinYaw = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        float cosPitch = -MathHelper.cos(-pitch * 0.017453292F);
        float sinPitch = MathHelper.sin(-pitch * 0.017453292F);
        double reach = 5.0D;
        HitResult hit = world.rayTraceBlocks(start, start.add((double) (sinYaw * cosPitch) * reach, (double) sinPitch * reach, (double) (cosYaw * cosPitch) * reach), true);

        if (hit == null) {
            return new ActionResult<>(ActionResultType.PASS, stack);
        }

        Vec3 look = player.getLook(1.0F);
        boolean searching = false;
        // Candidates come from the player's box stretched along the look vector by the reach, then
        // grown by one block on each side.
        RecyclableArrayList entities = world.getEntitiesInAABBexcluding(player, player.getEntityBoundingBox().expand(look.x * reach, look.y * reach, look.z * reach).expand(1.0D));

        for (int j = 0; j < entities.size(); j++) {
            Entity2 entity = (Entity2) entities.get(j);

            if (entity.canBeCollidedWith()) {
                AxisAlignedBB2 bb = entity.getEntityBoundingBox().expand(entity.getCollisionBorderSize());

                // Only the eye point is tested against each enlarged box, not the rest of the ray.
                if (bb.isVecInside(start)) {
                    searching = true;
                }
            }
        }

        // The pooled list goes back via recycle here and must not be read afterwards.
        entities.recycle();

        if (searching) {
            return new ActionResult<>(ActionResultType.PASS, stack);
        }

        if (hit.type != HitResultType.BLOCK) {
            return new ActionResult<>(ActionResultType.PASS, stack);
        }

        Block2 hitBlock = world.getBlockState(hit.getBlockPos()).getOwnerBlock();
        boolean shouldLower = hitBlock == Blocks.WATER || hitBlock == Blocks.FLOWING_WATER;
        // Over still or flowing water, the boat sits 0.12 below the hit point.
        BoatEntity arrow = new BoatEntity(world, hit.hitVec.x, shouldLower ? hit.hitVec.y - 0.12D : hit.hitVec.y, hit.hitVec.z);
        arrow.setBoatType(boatType);
        arrow.rotationYaw = player.rotationYaw;

        // The box is shrunk by 0.1 per side, so touching neighbours alone does not block the boat.
        if (!world.getCollisionBoxes(arrow, arrow.getEntityBoundingBox().expand(-0.1D)).checkEmptyAndRecycle()) {
            return new ActionResult<>(ActionResultType.FAIL, stack);
        }

        if (!player.capabilities.isCreativeMode) {
            stack.shrink(1);
        }

        return new ActionResult<>(ActionResultType.SUCCESS, stack);
    }
}
