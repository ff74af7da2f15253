/*
 * Music disc item that registers each instance in a static map keyed by its sound, so getBySound
 * can find the disc for a sound event. Each disc is rare, stacks to one, and shows a translated
 * description built from its name.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecordItem extends BaseItem {

    /**
     * Shared by all instances and filled by the constructor. A later record with the same sound
     * replaces the earlier entry.
     */
    private static final Map<SoundEvent2, RecordItem> RECORDS = new HashMap<>();
    private final SoundEvent2 sound;
    private final String descriptionKey;

    public RecordItem(final String name, final SoundEvent2 sound) {
        // For example, name cat gives the key item.record.cat.desc.
        this.descriptionKey = "item.record." + name + ".desc";
        this.sound = sound;
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.MISC);

        RECORDS.put(this.sound, this);
    }

    @Override
    public ActionResultType useOn(final EntityPlayer2 player, final World2 world, final BlockVector pos, final Hand hand, final Direction facing, final float hitX, final float hitY, final float hitZ) {
        final MutableBlockState state = world.getBlockState(pos);
        // SUCCESS only on a jukebox whose HAS_RECORD is false; the world is not changed here, and
        // every other block gets PASS.
        if (state.getOwnerBlock() == Blocks.JUKEBOX && !((Boolean) state.getPropertyValue(JukeboxBlock.HAS_RECORD)).booleanValue()) {
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    @Override
    public void appendHoverText(final ItemStack2 stack, final World2 world, final List<String> list, final TooltipAdvancedFlag flag) {
        list.add(this.getDescription());
    }

    public String getDescription() {
        return Translations.translate(this.descriptionKey);
    }

    @Override
    public ItemRarity getRarity(final ItemStack2 stack) {
        return ItemRarity.RARE;
    }

    public static RecordItem getBySound(final SoundEvent2 soundIn) {
        // Returns null for a sound that no record was built with.
        return RECORDS.get(soundIn);
    }

    public SoundEvent2 getSound() {
        return this.sound;
    }
}
