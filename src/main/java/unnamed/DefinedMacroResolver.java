/*
 * Resolves expression identifiers against a macro map. Names that start with "defined_" become
 * boolean constants saying whether that macro key exists. Any other name is followed through the
 * map's chain of replacements and then parsed as an integer value.
 */
package unnamed;

import java.util.Map;

public class DefinedMacroResolver implements ExpressionProvider {
    private Map<String, String> macros = null;

    public DefinedMacroResolver(Map<String, String> macros) {
        this.macros = macros;
    }

    @Override
    public Expression resolve(String name) {

        final String DEFINED_ = "defined_";

        // Only key presence is tested here, so a macro mapped to null or to any text still gives
        // TRUE; for example, "defined_FOO" checks the key "FOO".
        if (name.startsWith(DEFINED_)) {
            final String macro = name.substring(DEFINED_.length());
            return this.macros.containsKey(macro) ? new ConstantExpression(BooleanValue.TRUE, (Expression[]) null) :
                    new ConstantExpression(BooleanValue.FALSE, (Expression[]) null);
        }

        // Follows chains such as A -> B -> 12 until the name stops being a key, maps to null, or
        // maps to itself.
        while (this.macros.containsKey(name)) {
            final String rep = this.macros.get(name);

            if (rep == null || rep.equals(name)) {
                break;
            }

            name = rep;
        }

        // Integer.MIN_VALUE acts as the parse-failure marker, so a name that stays non-numeric
        // logs a warning and resolves to 0 instead of failing.
        final int value = Config.parseInt(name, Integer.MIN_VALUE);

        if (value == Integer.MIN_VALUE) {
            Config.warn("Unknown macro value: " + name);
            return new FixedFloatValue(0);
        }

        return new FixedFloatValue(value);
    }
}
