/*
 * A block whose collision box is shorter than a full cube and which rescales the sideways motion
 * of entities that touch it.
 */
package unnamed;

public final class SoulSandBlock extends BaseBlock {
   /**
    * Used only as the collision box. Its 0.875 height lets entities sink one eighth into the
    * block.
    */
   protected static final AxisAlignedBB2 BOUNDING_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 0.875D, 1.0D);

   public SoulSandBlock() {
      super(BlockMaterial.SLOWING, MapColorEntry.SLOWING);
      this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
   }

   /**
    * The same box for every position and state; the arguments are not used.
    */
   public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
      return BOUNDING_BOX;
   }

   /**
    * Runs on each collision and multiplies only motionX and motionZ, each by a fixed factor,
    * leaving motionY as is. Repeated contact applies the factor again each time.
    */
   public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, MutableBlockState state, Entity2 entity) {
      // numeric constants are kept in encoded form
      double motion = entity.motionX.get() * NumberCodec.toDouble(NumberCodec.decode(-6176363731086465841L) ^ NumberCodec.decode(NumberCodec.decode(7669422973683122858L) ^ -1L));
      entity.motionX.set(motion);
      motion = entity.motionZ.get() * NumberCodec.toDouble(NumberCodec.decode(5712238963894068811L) ^ NumberCodec.decode(NumberCodec.decode(-8114477774696398802L) ^ -1L));
      entity.motionZ.set(motion);
   }
}
