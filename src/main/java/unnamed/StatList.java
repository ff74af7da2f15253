/*
 * Static registry of statistics. init walks every registered item once and fills the per-item maps
 * through itemStat, which returns the stat already stored under an id instead of building a second
 * one. The two entity-kill methods make the same check by hand. The getters are plain lookups that
 * return null for anything init did not cover.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every statistic the client knows, by id, and the per-item and per-block statistics: blocks
 * mined, items crafted, used, broken, picked up and dropped, and the kill statistics of the mobs
 * with spawn eggs. Stats register themselves (Stat.register) into allStats and statsById; the
 * registration may run on several loader threads at once.
 */
public final class StatList {
    /**
     * allStats is a synchronized list: single calls lock it, but iterating it needs the list's own
     * lock held by hand.
     */
    public static final List<Stat> allStats = Collections.synchronizedList(new ArrayList<>());
    public static final Map<String, Stat> statsById = new ConcurrentHashMap<>();

    /**
     * Identity maps match keys by reference, not equals; the synchronized wrapper makes each
     * single put or get atomic.
     */
    private static final Map<Block2, Stat> MINED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<BaseItem, Stat> CRAFTED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<BaseItem, Stat> USED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<BaseItem, Stat> BROKEN = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<BaseItem, Stat> PICKED_UP = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<BaseItem, Stat> DROPPED = Collections.synchronizedMap(new IdentityHashMap<>());

    private StatList() {
    }

    /**
     * Creates the statistics of every registered item, and the mined statistic of every block that
     * has an item. Ids have the form "stat.craftItem.minecraft.stone".
     */
    public static void init() {
        for (Object value : BaseItem.REGISTRY.values()) {
            BaseItem item = (BaseItem) value;
            NamespacedId key = item.getKey();
            // Items without a key get no statistics at all.
            if (key == null) {
                continue;
            }
            String suffix = key.getNamespace() + '.' + key.getPath();
            TextComponent2 itemName = new TranslatableComponent(item.getTranslationKey() + ".name");
            CRAFTED.put(item, itemStat("stat.craftItem.", suffix, "stat.craftItem", itemName, item));
            USED.put(item, itemStat("stat.useItem.", suffix, "stat.useItem", itemName, item));
            PICKED_UP.put(item, itemStat("stat.pickup.", suffix, "stat.pickup", itemName, item));
            DROPPED.put(item, itemStat("stat.drop.", suffix, "stat.drop", itemName, item));
            // Only damageable items get a broken stat, so brokenStat returns null for every other
            // item.
            if (item.isDamageable()) {
                BROKEN.put(item, itemStat("stat.breakItem.", suffix, "stat.breakItem", itemName, item));
            }
            // The mined stat reuses the item's suffix and name, so a block's stat id carries its
            // item's key, not the block's.
            Block2 block = BaseBlock.getBlockFromItem(item);
            // Only items whose block is not AIR get a mined stat, keyed by that block.
            if (block != Blocks.AIR) {
                MINED.put(block, itemStat("stat.mineBlock.", suffix, "stat.mineBlock", itemName, item));
            }
        }
    }

    private static Stat itemStat(String idPrefix, String suffix, String translationKey, TextComponent2 itemName, BaseItem item) {
        String id = idPrefix + suffix;
        // When statsById already holds the id, that stat is returned and nothing new is built.
        Stat existing = statsById.get(id);
        if (existing != null) {
            return existing;
        }
        return new ItemStat(idPrefix, suffix, new TranslatableComponent(translationKey, itemName.copyComponent()), item).register();
    }

    /**
     * The statistic of the mobs of this spawn egg killed by the player; null when the mob has no
     * name.
     */
    public static Stat createPrimaryView(TeleportTarget target) {
        // The name comes from ClassRegistry for target.dimension; with name N the id is
        // stat.killEntity.N and the text uses stat.entityKill with entity.N.name.
        String name = ClassRegistry.getNameOf(target.dimension);
        if (name == null) {
            return null;
        }
        Stat existing = statsById.get("stat.killEntity." + name);
        return existing != null ? existing : new Stat("stat.killEntity." + name, new TranslatableComponent("stat.entityKill", new TranslatableComponent("entity." + name + ".name"))).register();
    }

    /**
     * The statistic of the player killed by mobs of this spawn egg; null when the mob has no name.
     */
    public static Stat createSecondaryView(TeleportTarget target) {
        // Same pattern as createPrimaryView, with stat.entityKilledBy as both the id prefix and
        // the translation key.
        String name = ClassRegistry.getNameOf(target.dimension);
        if (name == null) {
            return null;
        }
        Stat existing = statsById.get("stat.entityKilledBy." + name);
        return existing != null ? existing : new Stat("stat.entityKilledBy." + name, new TranslatableComponent("stat.entityKilledBy", new TranslatableComponent("entity." + name + ".name"))).register();
    }

    public static Stat fromName(String id) {
        // Needs an exact id match; a ConcurrentHashMap throws NullPointerException for a null id.
        return statsById.get(id);
    }

    public static Stat minedStat(Block2 block) {
        return MINED.get(block);
    }

    public static Stat craftedStat(BaseItem item) {
        return CRAFTED.get(item);
    }

    public static Stat usedStat(BaseItem item) {
        return USED.get(item);
    }

    public static Stat brokenStat(BaseItem item) {
        return BROKEN.get(item);
    }

    public static Stat pickedUpStat(BaseItem item) {
        return PICKED_UP.get(item);
    }

    public static Stat droppedStat(BaseItem item) {
        return DROPPED.get(item);
    }
}
