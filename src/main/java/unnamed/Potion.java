/*
 * Every status effect is a constant built by chaining Potion2 setters. The first constructor
 * argument marks harmful effects, and setIconIndex picks a cell of the status-icon sheet.
 * registerPotionAttributeModifier adds a modifier template for one attribute. The constants carry
 * no ids themselves, and the class cannot be instantiated.
 */
package unnamed;

/**
 * The status effects; {@link Potion2#registerPotions()} gives them their ids. REQUIRED_EFFECT and
 * CONVERSION_EFFECT name the effects a zombie villager's cure needs and receives.
 */
public final class Potion {
    /**
     * setPotionName must come before registerPotionAttributeModifier in each chain, because the
     * modifier takes the effect's name at the moment it is registered.
     */
    public static final Potion2 SPEED = new Potion2(false, 8171462).setPotionName("effect.moveSpeed").setIconIndex(0, 0).setBeneficial()
            .registerPotionAttributeModifier(Attributes.MOVEMENT_SPEED, "91AEAA56-376B-4498-935B-2F7F68070635", 0.20000000298023224D, 2);
    public static final Potion2 SLOWNESS = new Potion2(true, 5926017).setPotionName("effect.moveSlowdown").setIconIndex(1, 0)
            .registerPotionAttributeModifier(Attributes.MOVEMENT_SPEED, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15000000596046448D, 2);
    public static final Potion2 HASTE = new Potion2(false, 14270531).setPotionName("effect.digSpeed").setIconIndex(2, 0).setBeneficial()
            .registerPotionAttributeModifier(Attributes.ATTACK_SPEED, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.10000000149011612D, 2);
    public static final Potion2 MINING_FATIGUE = new Potion2(true, 4866583).setPotionName("effect.digSlowDown").setIconIndex(3, 0)
            .registerPotionAttributeModifier(Attributes.ATTACK_SPEED, "55FCED67-E92A-486E-9800-B47F202C4386", -0.10000000149011612D, 2);
    /**
     * Under the base getScaledValue, a registered amount of 0 stays 0 at any amplifier;
     * ScaledEffect carries the extra value, 3.0 here and −4.0 for weakness.
     */
    public static final Potion2 STRENGTH = new ScaledEffect(false, 9643043, 3.0D).setPotionName("effect.damageBoost").setIconIndex(4, 0).setBeneficial()
            .registerPotionAttributeModifier(Attributes.ATTACK_DAMAGE, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 0.0D, 0);
    /**
     * The instant effects and saturation never call setIconIndex, so their index stays −1 and
     * hasStatusIcon reports false for them.
     */
    public static final Potion2 INSTANT_HEALTH = new InstantEffect(false, 16262179).setPotionName("effect.heal").setBeneficial();
    public static final Potion2 INSTANT_DAMAGE = new InstantEffect(true, 4393481).setPotionName("effect.harm");
    /**
     * setIconIndex(2, 1) selects cell 2 + 1 × 8 = 10.
     */
    public static final Potion2 JUMP_BOOST = new Potion2(false, 2293580).setPotionName("effect.jump").setIconIndex(2, 1).setBeneficial();
    public static final Potion2 NAUSEA = new Potion2(true, 5578058).setPotionName("effect.confusion").setIconIndex(3, 1);
    public static final Potion2 REGENERATION = new Potion2(false, 13458603).setPotionName("effect.regeneration").setIconIndex(7, 0).setBeneficial();
    public static final Potion2 RESISTANCE = new Potion2(false, 10044730).setPotionName("effect.resistance").setIconIndex(6, 1).setBeneficial();
    public static final Potion2 FIRE_RESISTANCE = new Potion2(false, 14981690).setPotionName("effect.fireResistance").setIconIndex(7, 1).setBeneficial();
    public static final Potion2 WATER_BREATHING = new Potion2(false, 3035801).setPotionName("effect.waterBreathing").setIconIndex(0, 2).setBeneficial();
    public static final Potion2 INVISIBILITY = new Potion2(false, 8356754).setPotionName("effect.invisibility").setIconIndex(0, 1).setBeneficial();
    public static final Potion2 BLINDNESS = new Potion2(true, 2039587).setPotionName("effect.blindness").setIconIndex(5, 1);
    public static final Potion2 NIGHT_VISION = new Potion2(false, 2039713).setPotionName("effect.nightVision").setIconIndex(4, 1).setBeneficial();
    public static final Potion2 HUNGER = new Potion2(true, 5797459).setPotionName("effect.hunger").setIconIndex(1, 1);
    public static final Potion2 WEAKNESS = new ScaledEffect(true, 4738376, -4.0D).setPotionName("effect.weakness").setIconIndex(5, 0)
            .registerPotionAttributeModifier(Attributes.ATTACK_DAMAGE, "22653B89-116E-49DC-9B6B-9971489B5BE5", 0.0D, 0);
    public static final Potion2 POISON = new Potion2(true, 5149489).setPotionName("effect.poison").setIconIndex(6, 0);
    public static final Potion2 WITHER = new Potion2(true, 3484199).setPotionName("effect.wither").setIconIndex(1, 2);
    public static final Potion2 HEALTH_BOOST = new HealthCapPotion(false, 16284963).setPotionName("effect.healthBoost").setIconIndex(7, 2).setBeneficial()
            .registerPotionAttributeModifier(Attributes.MAX_HEALTH, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0D, 0);
    public static final Potion2 ABSORPTION = new AbsorptionEffect(false, 2445989).setPotionName("effect.absorption").setIconIndex(2, 2).setBeneficial();
    public static final Potion2 SATURATION = new InstantEffect(false, 16262179).setPotionName("effect.saturation").setBeneficial();
    public static final Potion2 GLOWING = new Potion2(false, 9740385).setPotionName("effect.glowing").setIconIndex(4, 2);
    public static final Potion2 LEVITATION = new Potion2(true, 13565951).setPotionName("effect.levitation").setIconIndex(3, 2);
    /**
     * Luck and unluck register opposite amounts, +1 and −1, on the same attribute; at amplifier 1
     * the base scaling doubles them to ±2.
     */
    public static final Potion2 LUCK = new Potion2(false, 3381504).setPotionName("effect.luck").setIconIndex(5, 2).setBeneficial()
            .registerPotionAttributeModifier(Attributes.LUCK, "03C3C89D-7037-4B42-869F-B146BCB64D2E", 1.0D, 0);
    public static final Potion2 UNLUCK = new Potion2(true, 12624973).setPotionName("effect.unluck").setIconIndex(6, 2)
            .registerPotionAttributeModifier(Attributes.LUCK, "CC5AF142-2BD2-4215-B636-2605AED11727", -1.0D, 0);
    /**
     * These are aliases, not new effects: they point to the same instances, so once registered
     * they share ids 18 and 5.
     */
    public static final Potion2 REQUIRED_EFFECT = WEAKNESS;
    public static final Potion2 CONVERSION_EFFECT = STRENGTH;

    private Potion() {
    }
}
