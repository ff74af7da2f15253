package unnamed;

/**
 * Any named value of the shader option language: numbers, flags, option entries and the
 * built-in variables, as registered in ExpressionRegistry and resolved by ExpressionProvider.
 */
public interface Expression {
}
