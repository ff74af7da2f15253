/*
 * Carries a recipe-book update: an action, two flags and one or two lists of recipes. Each list
 * goes on the wire as a varint count followed by varint recipe ids, which VanillaRecipes turns
 * into Recipe objects on read and back into ids on write. read and write keep the same field
 * order: action, sorted, locked, the first list, then the second list only for INIT. The handler
 * receives the packet through handle, and the getters expose the decoded fields.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public class UnlockRecipesPacket implements BufferedPacket {
    /**
     * Decides whether a second list follows the first on the wire, in both read and write.
     */
    private EntryListAction action;
    private List<Recipe> entries;
    private List<Recipe> initialEntries;
    private boolean sorted;
    private boolean locked;

    @Override
    public void handle(PlayPacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(ByteBuf buf) {
        action = NetUtil.readEnum(EntryListAction.VALUES, buf);
        // For every action, the two flags follow the action and come before the entry count.
        sorted = buf.readBoolean();
        locked = buf.readBoolean();
        int size = NetUtil.readVarInt(buf);
        // Capacity is clamped to the readable bytes because each id takes at least one byte. A
        // claimed size of 1,000,000 with 12 bytes left reserves 12 slots. A negative size reserves
        // none and the loop reads nothing.
        entries = new ArrayList<>(initialCapacity(size, buf));
        for (int i = 0; i < size; i++) {
            // Each id is looked up as soon as it is read, so entries keeps the wire order.
            entries.add(VanillaRecipes.getRecipeById(NetUtil.readVarInt(buf)));
        }
        // Only INIT carries the second list. For ADD and REMOVE, initialEntries is left as it was,
        // which is null on a fresh packet.
        if (action == EntryListAction.INIT) {
            int initialSize = NetUtil.readVarInt(buf);
            initialEntries = new ArrayList<>(initialCapacity(initialSize, buf));
            for (int i = 0; i < initialSize; i++) {
                initialEntries.add(VanillaRecipes.getRecipeById(NetUtil.readVarInt(buf)));
            }
        }
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(action, buf);
        buf.writeBoolean(sorted);
        buf.writeBoolean(locked);
        NetUtil.writeVarInt(entries.size(), buf);
        for (Recipe recipe : entries) {
            // Ids go out in list order, mirroring the loop in read.
            NetUtil.writeVarInt(VanillaRecipes.getRecipeId(recipe), buf);
        }
        // Writing INIT needs initialEntries to be set, otherwise the size call throws.
        if (action == EntryListAction.INIT) {
            NetUtil.writeVarInt(initialEntries.size(), buf);
            for (Recipe recipe : initialEntries) {
                NetUtil.writeVarInt(VanillaRecipes.getRecipeId(recipe), buf);
            }
        }
    }

    /**
     * Never negative and never above the claimed size: size 5 with 40 bytes left gives 5.
     */
    private static int initialCapacity(int size, ByteBuf buf) {
        return Math.max(0, Math.min(size, buf.readableBytes()));
    }

    /**
     * Returns the packet's own list rather than a copy, so a caller's changes show up in a later
     * write.
     */
    public List<Recipe> getEntries() {
        return entries;
    }

    public List<Recipe> getInitialEntries() {
        return initialEntries;
    }

    public boolean isSorted() {
        return sorted;
    }

    public boolean isLocked() {
        return locked;
    }

    public EntryListAction getAction() {
        return action;
    }
}
