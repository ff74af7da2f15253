package unnamed;

/**
 * Wood material and colour with the stone sound type and hardness 2.
 */
public final class LogBlock extends AxisBlock2 {

	public LogBlock() {
		super(BlockType.WOOD, MapColor2.WOOD);
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
		this.setHardness(2.0F);
		this.setSoundType(BlockSoundType.STONE);
	}
}
