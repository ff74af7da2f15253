/*
 * Firework rocket item whose use on a block always succeeds and whose air use succeeds only while
 * the player is elytra flying. Its tooltip reads the Fireworks child tag: a flight line, then for
 * each explosion the lines built by FireworkExplosionText, with all but the first indented.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.List;

public final class FireworkRocketItem extends BaseItem {

    @Override
    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockPos2 pos,
                                  Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        // Block use reports success without consuming or placing anything here.
        return ActionResultType.SUCCESS;
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        if (player.isElytraFlying()) {
            return new ActionResult<>(ActionResultType.SUCCESS, player.getHeldItem(hand));
        } else {
            // Outside elytra flight the use passes so other handling can run.
            return new ActionResult<>(ActionResultType.PASS, player.getHeldItem(hand));
        }
    }

    @Override
    public void appendHoverText(ItemStack2 stack, World2 world, List<String> list, TooltipAdvancedFlag flag) {
        NBTTagCompound tag = stack.getChildTag("Fireworks");
        if (tag != null) {
            if (tag.hasKeyOfType("Flight", 99)) {
                // The flight value is clamped so a negative byte shows as 0.
                list.add(Translations.translate("item.fireworks.flight") + ' ' + Math.max(0, tag.getByte("Flight")));
            }
            ListTag explosions = tag.getList("Explosions", 10);
            if (!explosions.isEmpty()){
                for (int i = 0; i < explosions.size(); i++) {
                    NBTTagCompound explosion = explosions.getCompoundTagAt(i);
                    // A pooled list is taken per explosion and recycled after its lines are
                    // copied, so it must not be kept past this iteration.
                    RecyclableArrayList lines = RecyclableArrayList.newInstance();
                    FireworkExplosionText.appendTooltip(explosion, lines);
                    if (!lines.isEmpty()) {
                        // Starting at index 1 keeps the first line flush and indents the rest by
                        // two spaces, e.g. ["Star", "Red"] becomes ["Star", "  Red"].
                        for (int j = 1; j < lines.size(); j++) {
                            lines.set(j, "  " + (String) lines.get(j));
                        }

                        list.addAll(lines);
                    }
                    lines.recycle();
                }
            }
        }
    }
}
