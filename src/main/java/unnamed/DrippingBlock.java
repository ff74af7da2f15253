/*
 * Building block with a wet flag kept in metadata bit 0 and in dropped item damage. Wet blocks
 * give off dripping water particles on exposed faces during random display ticks. The localized
 * name always uses the dry translation key, whatever the state.
 */
package unnamed;

import java.util.Random;

public final class DrippingBlock extends BaseBlock {
   public static final BooleanStateProperty WET = BooleanStateProperty.create("wet");

   public DrippingBlock() {
      super(BlockMaterial.DRIPPING);
      this.setDefaultState(this.blockState.getBaseState().withPropertyValue(WET, Boolean.valueOf(false)));
      this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
   }

   public String getLocalizedName() {
      return Translations.translate(this.getTranslationKey() + ".dry" + ".name");
   }

   public int damageDropped(MutableBlockState state) {
      return ((Boolean)state.getPropertyValue(WET)).booleanValue()?1:0;
   }

   public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
      items.add(new ItemStack2(this, 1, 0));
      items.add(new ItemStack2(this, 1, 1));
   }

   public MutableBlockState getStateFromMeta(int meta) {
      // Only the lowest bit counts, so meta 2 decodes as dry and meta 3 as wet.
      return this.getDefaultState().withPropertyValue(WET, Boolean.valueOf((meta & 1) == 1));
   }

   public int getMetaFromState(MutableBlockState state) {
      return ((Boolean)state.getPropertyValue(WET)).booleanValue()?1:0;
   }

   public StateContainer createBlockState() {
      return new StateContainer(this, WET);
   }

   /**
    * Picks one random face per call and skips the upward face and any face whose neighbor has a
    * solid top. For the downward face the particle goes 0.05 below the block. For a side face it
    * gets a random height within the lower 0.8 and a random spot along the face, placed on the
    * east or south face plane or 0.05 in from the west or north edge.
    */
   public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
      if(((Boolean)state.getPropertyValue(WET)).booleanValue()) {
         Direction side = Direction.random(random);
         if(side != Direction.UP && !world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset()).isTopSolid()) {
            double posX = (double)x;
            double posY = (double)y;
            double posZ = (double)z;
            if(side == Direction.DOWN) {
               posY -= 0.05D;
               posX += random.nextDouble();
               posZ += random.nextDouble();
            } else {
               posY += random.nextDouble() * 0.8D;
               if(side.getAxis() == Axis.X) {
                  posZ += random.nextDouble();
                  if(side == Direction.EAST) {
                     ++posX;
                  } else {
                     posX += 0.05D;
                  }
               } else {
                  posX += random.nextDouble();
                  if(side == Direction.SOUTH) {
                     ++posZ;
                  } else {
                     posZ += 0.05D;
                  }
               }
            }

            EnumParticleTypes particleType = EnumParticleTypes.DRIP_WATER;
            // Drip particles take no extra arguments, and all three velocity components are zero.
            int[] particleArgs = new int[0];
            world.spawnParticle(particleType, posX, posY, posZ, 0.0D, 0.0D, 0.0D, particleArgs);
         }
      }

   }
}
