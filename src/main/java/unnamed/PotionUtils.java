/*
 * Translates between an item stack's tag and potion data. The "Potion" string names a registered
 * type, and "CustomPotionEffects" is a list of effect compounds. Reads combine the type's effects
 * with the custom ones, and the colour and tooltip code build on that combined list. Writes reuse
 * the stack's tag when it has one, otherwise create a new one, and then set the tag back on the
 * stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the potion of an item stack: the "Potion" type name and the
 * "CustomPotionEffects" list, and works out colours and tooltips from the effects.
 */
public final class PotionUtils {
    private PotionUtils() {
    }

    public static List<PotionEffect> getFullEffectsFromItem(ItemStack2 stack) {
        return getFullEffectsFromTag(stack.getTagCompound());
    }

    /** The type's effects followed by the custom ones. */
    public static List<PotionEffect> getFullEffectsFromTag(NBTTagCompound tag) {
        // The type's immutable list is copied into a new ArrayList so that custom effects can be
        // appended without touching the type.
        List<PotionEffect> list = new ArrayList<>(getPotionTypeFromNBT(tag).getEffects());
        addCustomPotionEffectToList(tag, list);
        return list;
    }

    private static void addCustomPotionEffectToList(NBTTagCompound tag, List<PotionEffect> list) {
        if (tag != null && tag.hasKey("CustomPotionEffects", 9)) {
            ListTag effects = tag.getTagList("CustomPotionEffects", 10);
            for (int i = 0; i < effects.tagCount(); ++i) {
                PotionEffect effect = PotionEffect.readFromNbt(effects.getCompoundTagAt(i));
                // An entry with an unknown effect id is dropped here, because readFromNbt returns
                // null for it.
                if (effect != null) {
                    list.add(effect);
                }
            }
        }
    }

    public static boolean hasEffects(ItemStack2 stack) {
        return !getFullEffectsFromItem(stack).isEmpty();
    }

    /** The colour mixed from the effects, weighted by level; 0x385DC6 (water blue) for none. */
    public static int getPotionColor(Collection<PotionEffect> effects) {
        // No effects at all gives the water colour. Effects that all hide particles give 0 further
        // down, which is a different result.
        if (effects.isEmpty()) {
            return 3694022;
        }
        float r = 0.0F;
        float g = 0.0F;
        float b = 0.0F;
        int weight = 0;
        for (PotionEffect effect : effects) {
            // Only effects that show particles count toward the colour or the weight.
            if (effect.doesShowParticles()) {
                int color = effect.getPotion().getLiquidColor();
                int level = effect.getAmplifier() + 1;
                // Each channel is scaled to 0..1 and weighted by the one-based level. For example,
                // 0xFF0000 at amplifier 1 adds 2.0 to r and 0x0000FF at amplifier 0 adds 1.0 to b,
                // for a weight of 3. That gives r = 2/3*255 = 170 and b = 85, so 0xAA0055.
                r += (float) (level * (color >> 16 & 255)) / 255.0F;
                g += (float) (level * (color >> 8 & 255)) / 255.0F;
                b += (float) (level * (color & 255)) / 255.0F;
                weight += level;
            }
        }
        if (weight == 0) {
            return 0;
        }
        // Dividing by the total level and scaling back to 0..255 gives the weighted average; the
        // int casts truncate each channel.
        r = r / (float) weight * 255.0F;
        g = g / (float) weight * 255.0F;
        b = b / (float) weight * 255.0F;
        return (int) r << 16 | (int) g << 8 | (int) b;
    }

    public static PotionType getPotionFromItem(ItemStack2 stack) {
        return getPotionTypeFromNBT(stack.getTagCompound());
    }

    public static PotionType getPotionTypeFromNBT(NBTTagCompound tag) {
        // A null tag reads as the empty type, which has no effects.
        return tag == null ? PotionTypes.EMPTY : PotionType.getPotionTypeForName(tag.getString("Potion"));
    }

    /** The type's effects and the extra ones together, for colouring. */
    public static List<PotionEffect> mergeEffects(PotionType type, Collection<PotionEffect> effects) {
        // Works like getFullEffectsFromTag but takes the extra effects directly rather than from a
        // tag; the type's list is copied, not changed.
        List<PotionEffect> list = new ArrayList<>(type.getEffects());
        list.addAll(effects);
        return list;
    }

    public static ItemStack2 addPotionToItemStack(ItemStack2 stack, PotionType type) {
        NBTTagCompound tag = stack.hasTagCompound() ? stack.getTagCompound() : new NBTTagCompound();
        // The empty type is stored by removing the Potion key rather than by writing its name.
        if (type == PotionTypes.EMPTY) {
            tag.removeTag("Potion");
        } else {
            tag.setString("Potion", type.getRegistryName());
        }
        // The tag is set even when it was already the stack's own, so a tag newly created above
        // gets attached.
        stack.setTagCompound(tag);
        return stack;
    }

    public static ItemStack2 appendEffects(ItemStack2 stack, Collection<PotionEffect> effects) {
        if (effects.isEmpty()) {
            return stack;
        }
        NBTTagCompound tag = stack.hasTagCompound() ? stack.getTagCompound() : new NBTTagCompound();
        // New effects are appended after any already stored, and the list is then put back under
        // the same key.
        ListTag list = tag.getTagList("CustomPotionEffects", 10);
        for (PotionEffect effect : effects) {
            list.appendTag(effect.writeToNbt(new NBTTagCompound()));
        }
        tag.setTag("CustomPotionEffects", list);
        stack.setTagCompound(tag);
        return stack;
    }

    /** Adds a line per effect (name, level, duration scaled by the factor) and the modifiers they give. */
    public static void addPotionTooltip(ItemStack2 stack, List<String> lines, float durationFactor) {
        List<PotionEffect> effects = getFullEffectsFromItem(stack);
        List<String> modifierLines = new ArrayList<>();
        if (effects.isEmpty()) {
            // An item without effects gets a single grey line, and the loop below then adds
            // nothing.
            lines.add(ChatFormatting.GRAY + Translations.translate("effect.none").trim());
        }
        for (PotionEffect effect : effects) {
            Potion2 potion = effect.getPotion();
            String line = Translations.translate(effect.getEffectName()).trim();
            for (Map.Entry<GameAttribute, AttributeModifierImpl> entry : potion.getAttributeModifierMap().entrySet()) {
                AttributeModifierImpl modifier = entry.getValue();
                double amount = potion.getScaledValue(effect.getAmplifier(), modifier);
                // Operations 1 and 2 are shown multiplied by 100, so 0.15 shows as 15.00; other
                // operations show the raw amount.
                double shown = modifier.getOperation() != 1 && modifier.getOperation() != 2 ? amount : amount * 100.0D;
                // An amount of zero or below uses the take key and red, and the number shown is
                // always the absolute value.
                String key = amount > 0.0D ? "attribute.modifier.plus." : "attribute.modifier.take.";
                modifierLines.add((amount > 0.0D ? ChatFormatting.BLUE : ChatFormatting.RED)
                        + Translations.translate(key + modifier.getOperation(), String.format("%.2f", Math.abs(shown)),
                        Translations.translate("attribute.name." + entry.getKey().getName())));
            }
            if (effect.getAmplifier() > 0) {
                line = line + " " + Translations.translate("potion.potency." + effect.getAmplifier()).trim();
            }
            // Effects of 20 ticks or less, such as the one-tick instant ones, show no time.
            // Otherwise the duration is scaled, floored and split into minutes and zero-padded
            // seconds: 3600 ticks at factor 0.25 gives 900 ticks, or 45 seconds, shown as (0:45).
            if (effect.getDuration() > 20) {
                int ticks = MathHelper.floor((float) effect.getDuration() * durationFactor);
                int seconds = ticks / 20;
                line = line + " (" + (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60) + ")";
            }
            lines.add((potion.isBadEffect() ? ChatFormatting.RED : ChatFormatting.BLUE) + line);
        }
        // Modifier lines from all effects are collected and added after every effect line, under a
        // blank line and a heading.
        if (!modifierLines.isEmpty()) {
            lines.add("");
            lines.add(ChatFormatting.DARK_PURPLE + Translations.translate("potion.whenDrank"));
            lines.addAll(modifierLines);
        }
    }
}
