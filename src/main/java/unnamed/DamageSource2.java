/*
 * Describes a kind of damage as a type name plus boolean flags, set through chained setters that
 * return the same object. Shared constants cover damage with no entity behind it, while the static
 * factories build IndirectDamageSource objects from a direct source and a true source. Every
 * entity lookup routes through getTrueSource, so one override of it changes them all. The
 * constants are single shared instances, so calling a public setter such as setProjectile on one
 * changes it for every user.
 */
package unnamed;

/**
 * What hurt an entity: a named type with flags, and for entity damage the entity behind it.
 */
public class DamageSource2 {
    public static final DamageSource2 IN_FIRE = new DamageSource2("inFire").setFireDamage();
    public static final DamageSource2 ON_FIRE = new DamageSource2("onFire").setDamageBypassesArmor().setFireDamage();
    public static final DamageSource2 LAVA = new DamageSource2("lava").setFireDamage();
    public static final DamageSource2 HOT_FLOOR = new DamageSource2("hotFloor").setFireDamage();
    public static final DamageSource2 CACTUS = new DamageSource2("cactus");
    public static final DamageSource2 FALL = new DamageSource2("fall").setDamageBypassesArmor();
    public static final DamageSource2 OUT_OF_WORLD = new DamageSource2("outOfWorld").setDamageBypassesArmor().setDamageAllowedInCreativeMode();
    public static final DamageSource2 GENERIC = new DamageSource2("generic").setDamageBypassesArmor();
    public static final DamageSource2 MAGIC = new DamageSource2("magic").setDamageBypassesArmor().setMagicDamage();
    public static final DamageSource2 WITHER = new DamageSource2("wither").setDamageBypassesArmor();
    /** Damage that even an unbreakable shield or armor does not reduce. */
    public static final DamageSource2 UNBOUNDED = new DamageSource2("unbounded").setDamageBypassesArmor().setDamageIsAbsolute();
    /** Expiry of a timed entity. */
    public static final DamageSource2 EXPIRED = new DamageSource2("expired").setDamageBypassesArmor().setDamageAllowedInCreativeMode();

    public final String damageType;
    private boolean isUnblockable;
    private boolean isDamageAllowedInCreativeMode;
    private boolean damageIsAbsolute;
    private boolean fireDamage;
    private boolean projectile;
    private boolean explosion;
    private boolean magicDamage;

    public DamageSource2(String damageType) {
        this.damageType = damageType;
    }

    public static DamageSource2 causeMobDamage(Entity2 mob) {
        // For mob and player damage, the direct and the true source are the same entity.
        return new IndirectDamageSource("mob", mob, mob);
    }

    public static DamageSource2 causePlayerDamage(EntityPlayer2 player) {
        return new IndirectDamageSource("player", player, player);
    }

    public static DamageSource2 fromPlayer(EntityPlayer2 player) {
        return causePlayerDamage(player);
    }

    public static DamageSource2 thorns(EntityLivingBase2 source) {
        // Thorns damage is also flagged as magic.
        return new IndirectDamageSource("thorns", source, source).setIsThornsDamage().setMagicDamage();
    }

    public static DamageSource2 causeIndirectDamage(String type, Entity2 source, Entity2 indirect) {
        return new IndirectDamageSource(type, source, indirect);
    }

    public static DamageSource2 causeArrowDamage(Entity2 arrow, Entity2 shooter) {
        // The arrow is passed as the direct source and the shooter as the true one, and the result
        // is flagged as a projectile.
        return new IndirectDamageSource("arrow", arrow, shooter).setProjectile();
    }

    /**
     * Protected, so only this class, its subclasses and same-package code can set these flags;
     * returning this lets the constants chain them.
     */
    protected DamageSource2 setDamageBypassesArmor() {
        this.isUnblockable = true;
        return this;
    }

    protected DamageSource2 setDamageAllowedInCreativeMode() {
        this.isDamageAllowedInCreativeMode = true;
        return this;
    }

    protected DamageSource2 setDamageIsAbsolute() {
        this.damageIsAbsolute = true;
        return this;
    }

    protected DamageSource2 setFireDamage() {
        this.fireDamage = true;
        return this;
    }

    /**
     * Public, unlike the flags above, so any code can flag a source it has just created.
     */
    public DamageSource2 setProjectile() {
        this.projectile = true;
        return this;
    }

    public DamageSource2 setExplosion() {
        this.explosion = true;
        return this;
    }

    public DamageSource2 setMagicDamage() {
        this.magicDamage = true;
        return this;
    }

    public String getDamageType() {
        return this.damageType;
    }

    public boolean isUnblockable() {
        return this.isUnblockable;
    }

    public boolean canHarmInCreative() {
        return this.isDamageAllowedInCreativeMode;
    }

    public boolean isDamageAbsolute() {
        return this.damageIsAbsolute;
    }

    public boolean isFire() {
        return this.fireDamage;
    }

    public boolean isProjectile() {
        return this.projectile;
    }

    public boolean isExplosion() {
        return this.explosion;
    }

    public boolean isMagic() {
        return this.magicDamage;
    }

    /** The entity that caused the damage; for indirect damage, the one that fired or threw. */
    public Entity2 getTrueSource() {
        // A source built directly from this class has no entity behind it.
        return null;
    }

    public Entity2 getEntity() {
        // getEntity and getSourceEntity follow getTrueSource, including any override of it.
        return this.getTrueSource();
    }

    public Entity2 getSourceEntity() {
        return this.getTrueSource();
    }

    /** The entity that hit: the projectile itself for indirect damage. */
    public Entity2 getImmediateSource() {
        // Without an override this is the same entity as getTrueSource.
        return this.getTrueSource();
    }

    /** Whether a creative-mode player dealt this damage. */
    public boolean isCreativePlayer() {
        // A null source fails the instanceof test, so sources with no entity give false.
        Entity2 entity = this.getTrueSource();
        return entity instanceof EntityPlayer2 && ((EntityPlayer2) entity).capabilities.isCreativeMode;
    }
}
