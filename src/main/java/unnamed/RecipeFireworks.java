/*
 * Recognises three firework crafts in any slot layout: a rocket, a firework charge, and a fade
 * that adds colours to an existing charge. A first pass counts each kind of item and rejects any
 * other item at once. The counts then pick one branch, and that branch scans the grid again to
 * build the result's NBT. getRemainingItems hands back only container items.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

/**
 * Matching and building the result happen together in matches. The result is kept in a field, so
 * getCraftingResult returns the outcome of the last matches call on this instance.
 */
public final class RecipeFireworks implements Recipe {

    private ItemStack2 output = ItemStack2.EMPTY;

    @Override
    public boolean matches(CraftingInventory inv, World2 worldIn) {
        // Reset first so a failed match leaves an empty result.
        output = ItemStack2.EMPTY;
        // The counter names do not match their items: paper counts firework charges, trails counts
        // paper, flicker counts glowstone and diamonds, and shape counts fire charges, feathers,
        // gold nuggets and skulls.
        int paper = 0;
        int powder = 0;
        int colors = 0;
        int trails = 0;
        int flicker = 0;
        int shape = 0;

        for (int i = 0; i < inv.getSizeInventory(); ++i) {
            ItemStack2 stack = inv.getStackInSlotRaw(i);

            if (!stack.isEmpty()) {
                if (stack.getItem() == Items.GUNPOWDER) {
                    ++powder;
                } else if (stack.getItem() == Items.FIREWORK_CHARGE) {
                    ++paper;
                } else if (stack.getItem() == Items.DYE) {
                    ++colors;
                } else if (stack.getItem() == Items.PAPER) {
                    ++trails;
                } else if (stack.getItem() == Items.GLOWSTONE_DUST) {
                    ++flicker;
                } else if (stack.getItem() == Items.DIAMOND) {
                    ++flicker;
                } else if (stack.getItem() == Items.FIRE_CHARGE) {
                    ++shape;
                } else if (stack.getItem() == Items.FEATHER) {
                    ++shape;
                } else if (stack.getItem() == Items.GOLD_NUGGET) {
                    ++shape;
                } else if (stack.getItem() == Items.SKULL) {
                    ++shape;
                } else {
                    // Any other non-empty item fails the whole match here, with output still
                    // EMPTY.
                    return false;
                }
            }
        }

        // From here on, flicker counts every modifier item: dyes, glowstone, diamonds and shape
        // items. So flicker == 0 means no modifiers, and colors == flicker means dyes are the only
        // modifiers.
        flicker += colors + shape;

        // More than 3 gunpowder or more than 1 paper never matches.
        if (powder <= 3 && trails <= 1) {
            // Rocket: 1 to 3 gunpowder, exactly one paper and no modifiers; charges are allowed.
            // The output is 3 fireworks whose Flight equals the gunpowder count, so 2 gunpowder
            // gives Flight 2.
            if (powder >= 1 && trails == 1 && flicker == 0) {
                ItemStack2 mult = new ItemStack2(Items.FIREWORKS, 3);
                NBTTagCompound star = new NBTTagCompound();

                // Explosions is only written when at least one charge is present. For example, 3
                // gunpowder, one paper and two tagged charges give Flight 3 and a two-entry list.
                if (paper > 0) {
                    ListTag rockets = new ListTag();
                    // Scanned in slot order, so Explosions lists the charges in the order of their
                    // slots.
                    for (int i = 0; i < inv.getSizeInventory(); ++i) {
                        ItemStack2 st = inv.getStackInSlotRaw(i);
                        // Only charges carrying an Explosion compound (type 10) are copied; other
                        // charges add nothing.
                        if (st.getItem() == Items.FIREWORK_CHARGE && st.hasTagCompound() && st.getTagCompound().hasKey("Explosion", 10)) {
                            rockets.appendTag(st.getTagCompound().getCompoundTag("Explosion"));
                        }
                    }

                    star.setTag("Explosions", rockets);
                }

                // powder is 1 to 3 in this branch, so the byte holds it exactly.
                star.setByte("Flight", (byte) powder);
                NBTTagCompound tag = new NBTTagCompound();
                tag.setTag("Fireworks", star);
                mult.setTagCompound(tag);
                output = mult;
                return true;
            } else {
                // e is shared by the charge and fade branches below.
                NBTTagCompound e;
                // Charge: exactly one gunpowder, at least one dye and at most one shape item; no
                // paper and no charge.
                if (powder == 1 && trails == 0 && paper == 0 && colors > 0 && shape <= 1) {
                    // Example: 1 gunpowder, 2 dyes, a glowstone and a feather give powder 1,
                    // colors 2 and shape 1. The result is a charge with two Colors, Flicker true
                    // and Type 4.
                    output = new ItemStack2(Items.FIREWORK_CHARGE);
                    e = new NBTTagCompound();
                    NBTTagCompound expl = new NBTTagCompound();
                    byte types = 0;
                    // One colour per dye, in slot order, with duplicates kept: two identical dyes
                    // add two equal ints.
                    IntList clrs = new IntArrayList();

                    for (int i = 0; i < inv.getSizeInventory(); ++i) {
                        ItemStack2 ttt = inv.getStackInSlotRaw(i);
                        if (!ttt.isEmpty()) {
                            if (ttt.getItem() == Items.DYE) {
                                // The mask keeps the index within the 16 table entries.
                                clrs.add(DyeItem.colorTable[ttt.getMetadata() & 15]);
                            } else if (ttt.getItem() == Items.GLOWSTONE_DUST) {
                                // Glowstone and diamond only set a flag, so two glowstones give
                                // the same result as one.
                                expl.setBoolean("Flicker", true);
                            } else if (ttt.getItem() == Items.DIAMOND) {
                                expl.setBoolean("Trail", true);
                            } else if (ttt.getItem() == Items.FIRE_CHARGE) {
                                // With at most one shape item, at most one of these assignments
                                // runs. Type stays 0 when there is none.
                                types = 1;
                            } else if (ttt.getItem() == Items.FEATHER) {
                                types = 4;
                            } else if (ttt.getItem() == Items.GOLD_NUGGET) {
                                types = 2;
                            } else if (ttt.getItem() == Items.SKULL) {
                                types = 3;
                            }
                        }
                    }

                    // Never empty here, because colors > 0 guarantees at least one dye was seen.
                    expl.setIntArray("Colors", clrs.toIntArray());
                    expl.setByte("Type", types);
                    e.setTag("Explosion", expl);
                    output.setTagCompound(e);
                    return true;
                } else if (powder == 0 && trails == 0 && paper == 1 && colors > 0 && colors == flicker) {
                    IntList clrsab = new IntArrayList();

                    for (int i = 0; i < inv.getSizeInventory(); ++i) {
                        ItemStack2 st = inv.getStackInSlotRaw(i);
                        if (!st.isEmpty()) {
                            if (st.getItem() == Items.DYE) {
                                clrsab.add(DyeItem.colorTable[st.getMetadata() & 15]);
                            } else if (st.getItem() == Items.FIREWORK_CHARGE) {
                                // Copied so the input charge is not modified, and reduced to one
                                // item.
                                output = st.copy();
                                output.setCount(1);
                            }
                        }
                    }

                    // A charge without any tag compound does not match.
                    if (!output.isEmpty() && output.hasTagCompound()) {
                        e = output.getTagCompound().getCompoundTag("Explosion");
                        if (e == null) {
                            return false;
                        } else {
                            // Any existing fade colors are overwritten.
                            e.setIntArray("FadeColors", clrsab.toIntArray());
                            return true;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public ItemStack2 getCraftingResult() {
        return output;
    }

    @Override
    public FilledList<ItemStack2> getRemainingItems(CraftingInventory inv) {
        // One entry per slot, all EMPTY unless the slot's item has a container item.
        FilledList<ItemStack2> nonnulllist = FilledList.filled(inv.getSizeInventory(), ItemStack2.EMPTY);

        for (int i = 0; i < nonnulllist.size(); ++i) {
            ItemStack2 itemstack = inv.getStackInSlotRaw(i);

            // Items with a container item leave that container in their slot.
            if (itemstack.getItem().hasContainerItem()) {
                nonnulllist.set(i, new ItemStack2(itemstack.getItem().getContainerItem2()));
            }
        }

        return nonnulllist;
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    @Override
    public boolean fitsDimensions(int width, int height) {
        // Any grid with at least one slot qualifies.
        return width * height >= 1;
    }
}
