/*
 * Forwards each visited enchantment to doPostHurt, using the target and attacker that
 * EnchantmentHelper set beforehand.
 */
package unnamed;

final class PostHurtVisitor implements EnchantmentVisitor {
    public EntityLivingBase2 target;
    public Entity2 attacker;

    @Override
    public void visit(Enchantment enchantment, int level) {
        enchantment.doPostHurt(this.target, this.attacker, level);
    }
}
