/*
 * A note block that plays a sound when it receives a block event, which carries an instrument
 * index and a note. The instrument index picks a sound from a fixed table, and the note sets the
 * pitch and the particle value. Clicking the block does nothing, and activating it only reports
 * the interaction as handled. The block also creates a NoteBlockEntity as its tile entity.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public final class NoteBlock
  extends BlockContainer {
  /**
   * Holds ten sounds, selected by the instrument index of a block event. The list wraps a fixed
   * array, so lookups by index stay valid for indices 0 to 9.
   */
  private static final List<SoundEvent2> INSTRUMENTS = ReferenceArrayList.wrap(new SoundEvent2[]{
    SoundEvents.NOTE_INSTRUMENT_0,
    SoundEvents.NOTE_INSTRUMENT_1,
    SoundEvents.NOTE_INSTRUMENT_2,
    SoundEvents.NOTE_INSTRUMENT_3,
    SoundEvents.NOTE_INSTRUMENT_4,
    SoundEvents.NOTE_INSTRUMENT_5,
    SoundEvents.NOTE_INSTRUMENT_6,
    SoundEvents.NOTE_INSTRUMENT_7,
    SoundEvents.NOTE_INSTRUMENT_8,
    SoundEvents.NOTE_INSTRUMENT_9
  });
  
  public NoteBlock() {
    super(BlockMaterial.NOTE_BLOCK);
    setCreativeTab(CreativeTabs.NOTE_BLOCK_TAB);
  }
  
  /**
   * Reports the activation as handled but leaves the block and world unchanged.
   */
  @Override
  public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
    return true;
  }
  
  @Override
  public void onBlockClicked(World2 world, int x, int y, int z, EntityPlayer2 player) {}
  
  @Override
  public TileEntity2 createTileEntity(World2 world, int meta) {
    return new NoteBlockEntity();
  }
  
  // out-of-range indices fall back to the first instrument
  private SoundEvent2 getInstrument(int index) {
    if ((index < 0) || (index >= INSTRUMENTS.size())) {
      index = 0;
    }
    return INSTRUMENTS.get(index);
  }
  
  @Override
  public boolean onBlockEventReceived(MutableBlockState state, World2 world, int x, int y, int z, int instrument, int note) {
    // each note step is one semitone around the base pitch
    float pitch = (float)Math.pow(2.0D, (note - 12) / 12.0D);
    world.playSound((EntityPlayer2) null, x, y, z, getInstrument(instrument), SoundCategory.RECORDS, 3.0F, pitch);
    // The note scaled by 1/24 goes into the first velocity argument of the particle, so note 12
    // passes 0.5.
    world.spawnParticle(EnumParticleTypes.NOTE, x + 0.5D, y + 1.2D, z + 0.5D, note / 24.0D, 0.0D, 0.0D, new int[0]);
    return true;
  }
  
  @Override
  public BlockRenderType2 getRenderType(MutableBlockState state) {
    return BlockRenderType2.MODEL;
  }
}
