/*
 * Holds a named attribute modifier: an amount kept in a ModifiableDouble, an integer operation
 * code and a UUID identity. Equality and hashing use only the UUID. Two modifiers with the same id
 * but different names, amounts or operations therefore count as one modifier in sets and maps, and
 * in checks such as hasModifier.
 */
package unnamed;

import dev.xdark.clientapi.attribute.AttributeModifier;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.Objects;
import java.util.UUID;

public final class AttributeModifierImpl implements AttributeModifier {

    private ModifiableDouble amount;
    private final int operation;
    private final String modifierName;
    private final UUID id;

    public AttributeModifierImpl(String name, double amountIn, int operationIn) {
        // The short form draws the id from Netty's thread-local random through
        // MathHelper.randomUUID, so callers that need a stable id must use the UUID constructor.
        this(MathHelper.randomUUID(ThreadLocalRandom.current()), name, amountIn, operationIn);
    }

    public AttributeModifierImpl(UUID idIn, String nameIn, double amountIn, int operationIn) {
        // A field initializer would have set amount before this check, so at this point amount
        // always starts as a new ModifiableDouble that set() then fills.
        if (amount == null) {
            amount = new ModifiableDouble(0.0);
        }
        id = idIn;
        modifierName = nameIn;
        this.amount.set(amountIn);
        operation = operationIn;
    }

    public UUID getUniqueId() {
        return id;
    }

    public String getName() {
        return modifierName;
    }

    public int getOperation() {
        return operation;
    }

    public double getAmount() {
        return amount.get();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AttributeModifierImpl)) {
            return false;
        } else {
            AttributeModifierImpl modifier = (AttributeModifierImpl) o;
            return Objects.equals(this.id, modifier.id);
        }
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. This matches equals, where Objects.equals treats two null ids as
        // equal.
        return this.id != null ? this.id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AttributeModifier{amount=").append(this.amount.get()).append(", operation=").append(this.operation).append(", name='").append(this.modifierName).append('\'').append(", id=").append(this.id).append('}').toString();
    }

    /**
     * Same value as getUniqueId.
     */
    public UUID getId() {
        return getUniqueId();
    }
}
