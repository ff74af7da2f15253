/*
 * Integer block-state property whose allowed values are an int set, built either from a from/to
 * range or from a given set. Parsing turns text into a boxed Integer only when the number is in
 * that set. Equality and hashing extend the base name-and-class check with the set.
 */
package unnamed;

import dev.xdark.clientapi.block.properties.IntegerProperty;
import dev.xdark.feder.collection.IntRangeSet;

import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Collection;
import java.util.Optional;

public final class RangedIntProperty extends AbstractProperty<Integer> implements IntegerProperty {
   private final IntSet allowedValues;

   protected RangedIntProperty(String name, int from, int to) {
      super(name, Integer.class);
      this.allowedValues = new IntRangeSet(from, to);
   }

   protected RangedIntProperty(String name, IntSet allowedValues) {
      super(name, Integer.class);
      this.allowedValues = allowedValues;
   }

   @Override
   public Collection<Integer> getAllowedValues() {
      return this.allowedValues;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof RangedIntProperty)) {
         return false;
      } else {
         RangedIntProperty prop = (RangedIntProperty)obj;
         // Two properties match only when both are RangedIntProperty instances with equal name,
         // value class and allowed set.
         return !super.equals(obj) ? false : this.allowedValues.equals(prop.allowedValues);
      }
   }

   @Override
   protected int computeHashCode() {
      int hash = super.computeHashCode();
      // Folds the allowed set into the base hash, so the set counts toward the cached hash along
      // with name and value class.
      return 31 * hash + this.allowedValues.hashCode();
   }

   public static RangedIntProperty create(String name, IntSet allowedValues) {
      return new RangedIntProperty(name, allowedValues);
   }

   public static RangedIntProperty create(String name, int from, int to) {
      return new RangedIntProperty(name, from, to);
   }

   @Override
   public Optional<Integer> parseValue(String value) {
      return Optional.<Integer>ofNullable(this.parseComparable(value));
   }

   @Override
   public Integer parseComparable(String value) {
      try {
         int parsed;
         // Non-numeric text such as abc, or a number outside the set, yields null, which
         // parseValue turns into an empty Optional.
         return this.allowedValues.contains(parsed = Integer.parseInt(value)) ? IntCache.boxInt(parsed) : null;
      } catch (NumberFormatException e) {
         return null;
      }
   }

   public String valueToString(Integer value) {
      return value.toString();
   }

   @Override
   public String getName(Comparable o) {
      return this.valueToString((Integer)o);
   }
}
