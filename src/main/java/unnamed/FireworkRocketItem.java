package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import java.util.List;

public final class FireworkRocketItem extends Item {

    @Override
    public ActionResultType useOn(Player player, World3 world, BlockPos2 pos,
                                  EnumHand2 hand, Direction facing, float hitX, float hitY, float hitZ) {
        // Every block click reports SUCCESS.
        return ActionResultType.SUCCESS;
    }

    @Override
    public ActionResult<ItemStack2> use(World3 world, Player player, EnumHand2 hand) {
        // Use in the air only succeeds while gliding with an elytra. Otherwise it is PASS.
        if (player.isElytraFlying()) {
            return new ActionResult<>(ActionResultType.SUCCESS, player.getHeldItem(hand));
        } else {
            return new ActionResult<>(ActionResultType.PASS, player.getHeldItem(hand));
        }
    }

    @Override
    public void appendHoverText(ItemStack2 stack, World3 world, List<String> list, TooltipAdvancedFlag flag) {
        NBTTagCompound tag = stack.getChildTag("Fireworks");
        if (tag != null) {
            if (tag.hasKeyOfType("Flight", 99)) {
                // A negative Flight value is shown as 0.
                list.add(Translations.translate("item.fireworks.flight") + ' ' + Math.max(0, tag.getByte("Flight")));
            }
            NBTTagList explosions = tag.getList("Explosions", 10);
            if (!explosions.isEmpty()){
                for (int i = 0; i < explosions.size(); i++) {
                    NBTTagCompound explosion = explosions.get(i);
                    RecyclableArrayList lines = RecyclableArrayList.newInstance();
                    FireworkExplosionText.appendTooltip(explosion, lines);
                    if (!lines.isEmpty()) {
                        // The first line of each explosion stays unindented. Lines after it get a
                        // two-space indent.
                        for (int j = 1; j < lines.size(); j++) {
                            lines.set(j, "  " + (String) lines.get(j));
                        }

                        list.addAll(lines);
                    }
                    // Recycled for every explosion, including ones that produced no lines. This
                    // happens only after addAll has copied the strings.
                    lines.recycle();
                }
            }
        }
    }
}
