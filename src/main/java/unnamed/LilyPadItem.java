/*
 * Places a water lily on the block above the water the player is looking at. use ray-traces from
 * the player and checks edit rights. Then it sets the lily, takes one item unless the player is in
 * creative mode, and plays the placing sound.
 */
package unnamed;

public final class LilyPadItem extends SubtypeBlockItem {

  public LilyPadItem(BaseBlock y) {
    super(y, false);
  }

  @Override
  public ActionResult<ItemStack2> use(
      World2 world,
      EntityPlayer2 player,
      Hand hand) {
    ItemStack2 stack = player.getHeldItem(hand);
    HitResult hitResult = rayTrace(world, player, true);
    if (hitResult == null) {
      return new ActionResult<>(ActionResultType.PASS, stack);
    } else if (hitResult.type == HitResultType.BLOCK) {
      // pos is the water block that was hit; the lily goes into the block above it.
      BlockVector pos = hitResult.getBlockPos();
      // Edit rights are checked at the block beside the hit face, and a refusal fails before the
      // water is examined.
      if (!player.canPlayerEdit(pos.step(hitResult.sideHit), hitResult.sideHit, stack)) {
        return new ActionResult<>(ActionResultType.FAIL, stack);
      } else {
        BlockVector above = pos.upNeighbor();
        MutableBlockState state = world.getBlockState(pos);
        // Only a source block (level 0) with air above takes a water lily; flowing water or a
        // filled space falls through to FAIL.
        if (state.getMaterial() == BlockMaterial.WATER
            && ((Integer) state.getPropertyValue(LiquidBlock.LEVEL)).intValue() == 0
            && world.isAirBlock(above)) {
          world.setBlockState(above, Blocks.WATERLILY.getDefaultState(), 11);
          // Creative players keep the stack.
          if (!player.capabilities.isCreativeMode) {
            stack.shrink(1);
          }

          // The sound plays at the water block, not at the new lily above it.
          world.playSound(
              player, pos, SoundEvents.WATERLILY_PLACE, SoundCategory.BLOCKS, 1f, 1f);
          return new ActionResult<>(ActionResultType.SUCCESS, stack);
        }
      }
    }
    // Entity hits and unsuitable blocks give FAIL; only a null trace gives PASS.
    return new ActionResult<>(ActionResultType.FAIL, stack);
  }
}
