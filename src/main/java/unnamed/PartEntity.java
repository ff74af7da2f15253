/*
 * A sized sub-entity that belongs to a PartOwner and carries a part name. It keeps no synced data
 * and reads nothing from NBT. It can always be picked, and damage to it goes to the owner unless
 * the part is invulnerable to the source.
 */
package unnamed;

public final class PartEntity extends Entity2 {
    public final PartOwner owner;
    public final String partName;

    public PartEntity(PartOwner owner, String partName, float width, float height) {
        // The part is created in its owner's world, so the owner must be able to report a world
        // before it has any parts.
        super(owner.getWorld());
        this.setSize(width, height);
        this.owner = owner;
        this.partName = partName;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean attackFrom(DamageSource2 source, float amount) {
        return this.isInvulnerableTo(source) ? false : this.owner.attackPart(this, source, amount);
    }

    @Override
    public boolean isPartOf(Entity2 entity) {
        // Counts the owner itself as part of this entity, so checks against the owner match its
        // parts too.
        return this == entity || this.owner == entity;
    }
}
