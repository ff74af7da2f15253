/*
 * Holds a fixed value that evaluate always returns, so Condition.isTrue judges it by that value;
 * getArgs returns the stored array itself, which may be null.
 */
package unnamed;

/**
 * An expression with a fixed value and optional argument expressions (null when it has none).
 */
public class ConstantExpression extends Condition implements Expression {
    private final Object value;
    private final Expression[] args;

    public ConstantExpression(Object value, Expression[] args) {
        this.value = value;
        this.args = args;
    }

    public Object getValue() {
        return value;
    }

    public Expression[] getArgs() {
        return args;
    }

    @Override
    public Object evaluate() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
