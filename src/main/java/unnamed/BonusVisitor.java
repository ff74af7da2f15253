/*
 * Adds each visited enchantment's damage bonus against target to totalBonus. The caller resets
 * both fields before a pass.
 */
package unnamed;

final class BonusVisitor implements EnchantmentVisitor {
    public float totalBonus;
    public MobType target;

    @Override
    public void visit(Enchantment enchantment, int level) {
        this.totalBonus += enchantment.getDamageBonus(level, this.target);
    }
}
