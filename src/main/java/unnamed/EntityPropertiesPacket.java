/*
 * Carries an entity's attribute values between the peers as an id followed by a list of named
 * attributes. Each attribute has a base weight and a list of modifiers, and each modifier has an
 * id, an amount and an operation byte. read and write must visit the fields in the same order,
 * because the buffer holds no tags. A handler gets the decoded packet through accept and then
 * reads the entity id and the snapshot list.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EntityPropertiesPacket implements BufferedPacket {
    /**
     * Varint on the wire; read overwrites it on every call.
     */
    private int entityId;
    /**
     * This list is final and never cleared, so a second read appends to the entries from the
     * first.
     */
    private final List<AttributeSnapshot> attributes = new ArrayList<>();

    @Override
    public void read(ByteBuf buf) {
        entityId = NetUtil.readVarInt(buf);
        int readInt = buf.readInt();
        for (int i = 0; i < readInt; i++) {
            String name = NetUtil.readUtf8(buf);
            double weight = buf.readDouble();
            int modifierCount = NetUtil.readVarInt(buf);
            // A count above the readable bytes cannot fit, so it is rejected before the list is
            // allocated.
            if (modifierCount < 0 || modifierCount > buf.readableBytes())
                throw new IndexOutOfBoundsException("Invalid modifier count: " + modifierCount);
            // The capacity is the checked count, so a buffer with 20 readable bytes caps the
            // presize at 20.
            List<AttributeModifierImpl> modifiers = new ArrayList<>(modifierCount);
            for (int j = 0; j < modifierCount; j++) {
                UUID id = NetUtil.readId(buf);
                // Java evaluates arguments left to right, so the amount is read before the
                // operation byte, matching write. The name never travels on the wire.
                modifiers.add(new AttributeModifierImpl(id, "Unknown synced attribute modifier", buf.readDouble(), buf.readByte()));
            }
            // Snapshots keep the wire order, and write sends them back in that order.
            attributes.add(new AttributeSnapshot(name, weight, modifiers));
        }
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeVarInt(entityId, buf);
        buf.writeInt(attributes.size());
        for (AttributeSnapshot entry : attributes) {
            NetUtil.writeUtf8(entry.getName(), buf);
            buf.writeDouble(entry.getWeight());
            // The modifier count comes from the collection's size, so read gets exactly as many
            // id, amount and operation triples as follow.
            NetUtil.writeVarInt(entry.getEntryCollection().size(), buf);
            for (AttributeModifierImpl modifier : entry.getEntryCollection()) {
                NetUtil.writeId(modifier.getUniqueId(), buf);
                buf.writeDouble(modifier.getAmount());
                // One byte per operation, so read gets back only its low eight bits.
                buf.writeByte(modifier.getOperation());
            }
        }
    }

    @Override
    public void accept(PlayPacketHandler handler) {
        handler.visit(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public List<AttributeSnapshot> getAttributes() {
        // Returns the packet's own list, so a caller that adds to it changes what write sends.
        return attributes;
    }
}
