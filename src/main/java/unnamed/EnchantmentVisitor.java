/*
 * Callback that receives each enchantment and its stored level during a walk over a stack.
 */
package unnamed;

interface EnchantmentVisitor {
    void visit(Enchantment enchantment, int level);
}
