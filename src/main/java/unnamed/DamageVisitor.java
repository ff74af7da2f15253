/*
 * Adds each visited enchantment's protection value for damageSource to totalDamage. The caller
 * resets both fields before each pass.
 */
package unnamed;

final class DamageVisitor implements EnchantmentVisitor {
    public int totalDamage;
    public DamageSource2 damageSource;

    @Override
    public void visit(Enchantment enchantment, int level) {
        this.totalDamage += enchantment.getDamageProtection(level, this.damageSource);
    }
}
