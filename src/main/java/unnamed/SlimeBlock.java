/*
 * Translucent slime block that cancels normal fall handling and bounces landing entities unless
 * they sneak. It also scales the horizontal motion of entities walking on it at low vertical
 * speed. Its slipperiness and every tuning factor are computed through NumberCodec.
 */
package unnamed;

public final class SlimeBlock extends BlockBreakable {
   public SlimeBlock() {
      super(BlockMaterial.SLIME, false, MapColorEntry.GRASS);
      this.setCreativeTab(CreativeTabs.DECORATIONS);
      // numeric constants are kept in encoded form
      float friction = NumberCodec.toFloat(NumberCodec.decode(1743987617) ^ NumberCodec.decode(~NumberCodec.decode(-1488973677)));
      this.slipperiness.set(friction);
   }

   @Override
   public BlockRenderLayer getBlockLayer() {
      return BlockRenderLayer.TRANSLUCENT;
   }

   @Override
   public void onFallenUpon(World2 world, int x, int y, int z, Entity2 entity, float fallDistance) {
      if (entity.isSneaking()) {
         super.onFallenUpon(world, x, y, z, entity, fallDistance);
      } else {
         // Non-sneaking entities skip the superclass handling, and fall is called with 0.0F as the
         // second argument.
         entity.fall(fallDistance, 0.0F);
      }

   }

   @Override
   public void onLanded(World2 world, Entity2 entity) {
      if (entity.isSneaking()) {
         super.onLanded(world, entity);
      } else if (entity.motionY.get() < 0.0D) {
         double bounce = -entity.motionY.get();
         entity.motionY.set(bounce);
         if (!(entity instanceof EntityLivingBase2)) {
            double motion = entity.motionY.get() * NumberCodec.toDouble(NumberCodec.decode(6433845914099366653L) ^ NumberCodec.decode(NumberCodec.decode(-7394916484073661288L) ^ -1L));
            entity.motionY.set(motion);
         }
      }

   }

   @Override
   public void onEntityWalk(World2 world, int x, int y, int z, Entity2 entity) {
      // Only when the absolute vertical speed is under a codec-derived threshold and the entity is
      // not sneaking are both horizontal components multiplied by a base factor plus the absolute
      // vertical speed times a second factor. The superclass walk handling runs afterwards in
      // every case.
      if (Math.abs(entity.motionY.get()) < NumberCodec.toDouble(NumberCodec.decode(5038885796711248956L) ^ NumberCodec.decode(NumberCodec.decode(-8814721458252393895L) ^ -1L)) && !entity.isSneaking()) {
         double factor = NumberCodec.toDouble(NumberCodec.decode(-5158718197925484882L) ^ NumberCodec.decode(NumberCodec.decode(8669125026838511819L) ^ -1L)) + Math.abs(entity.motionY.get()) * NumberCodec.toDouble(NumberCodec.decode(-94129278165634013L) ^ NumberCodec.decode(NumberCodec.decode(4505837743244268102L) ^ -1L));
         double motion = entity.motionX.get() * factor;
         entity.motionX.set(motion);
         motion = entity.motionZ.get() * factor;
         entity.motionZ.set(motion);
      }

      super.onEntityWalk(world, x, y, z, entity);
   }
}
