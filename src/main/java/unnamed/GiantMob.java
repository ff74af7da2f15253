package unnamed;

public final class GiantMob extends CreatureBase {

    public GiantMob(World3 world) {
        super(world);
        // Six times the inherited size. getEyeHeight scales 1.74 the same way, to 10.44.
        setSize(width.getValue() * 6.0f, height.getValue() * 6.0f);
    }
    
    @Override
    public float getEyeHeight() {
        return 1.74f * 6.0f;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.maxHealth).setBaseValue(100.0);
        getEntityAttribute(Attributes.movementSpeed).setBaseValue(0.5);
        getEntityAttribute(Attributes.attackDamage).setBaseValue(50.0);
    }
}
