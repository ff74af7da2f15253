/*
 * Matches option sets against game options by name: findMatching walks the sets in order and asks
 * matches, which looks up each key of a set with findByName and compares that option's default or
 * current value with the set's override.
 */
package unnamed;

import java.util.Objects;

public final class OptionSetMatcher {
    /**
     * Returns the first option whose name matches exactly. A null array gives null, and elements
     * must be non-null.
     */
    public static GameOption2 findByName(String name, GameOption2[] options) {
        if (options == null) {
            return null;
        } else {
            // A linear scan, so when names are duplicated the earliest option wins.
            for (int i = 0; i < options.length; ++i) {
                GameOption2 option = options[i];
                if (option.getName().equals(name)) {
                    return option;
                }
            }

            return null;
        }
    }

    /**
     * Returns the first set in array order that matches.
     */
    public static OptionSet findMatching(OptionSet[] sets, GameOption2[] options,
                                          boolean value) {
        // A null array gives null, as does finding no matching set; a null element never matches,
        // because matches returns false for it.
        if (sets == null) {
            return null;
        } else {
            for (int i = 0; i < sets.length; ++i) {
                OptionSet tmpSet = sets[i];
                if (matches(tmpSet, options, value)) {
                    return tmpSet;
                }
            }

            return null;
        }
    }

    /**
     * Every key naming a known option must have an equal value; unknown keys are ignored, so a set
     * with no known keys matches. With value true the check uses defaults, otherwise current
     * values. Two nulls count as equal.
     */
    public static boolean matches(OptionSet set, GameOption2[] options, boolean value) {
        if (set == null) {
            return false;
        } else if (options == null) {
            return false;
        } else {
            String[] keys = set.getKeys();
            for (int i = 0; i < keys.length; ++i) {
                String key = keys[i];
                // Keys that name no option are skipped rather than failing the match.
                GameOption2 option = findByName(key, options);
                if (option != null) {
                    String optionValue;
                    if (value) {
                        optionValue = option.getDefaultValue();
                    } else {
                        optionValue = option.getValue();
                    }

                    // The comparison is exact and case-sensitive; with value false, a set holding
                    // fancy=true matches only while the option fancy currently reads "true".
                    String itemVal = set.getOverride(key);
                    if (!Objects.equals(optionValue, itemVal)) {
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
