/*
 * ScoreFormatter that writes values with Stat's shared US integer format.
 */
package unnamed;

final class IntegerFormatter implements ScoreFormatter {
    @Override
    public String format(int value) {
        return Stat.INTEGER_FORMAT.format(value);
    }
}
