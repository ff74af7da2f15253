/*
 * Gives fastutil custom-hash collections identity semantics for Block2 keys: hashing uses
 * System.identityHashCode and equality compares references, ignoring any equals or hashCode
 * overrides.
 */
package unnamed;

import it.unimi.dsi.fastutil.Hash;

final class IdentityHashStrategy implements Hash.Strategy {
    public int hash(Block2 a) {
        return System.identityHashCode(a);
    }

    public boolean sameInstance(Block2 a, Block2 b) {
        return a == b;
    }

    @Override
    public boolean equals(Object a, Object b) {
        return this.sameInstance((Block2) a, (Block2) b);
    }

    @Override
    public int hashCode(Object block) {
        return this.hash((Block2) block);
    }
}
