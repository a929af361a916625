package calculation;

import input.ValueException;
import input.ValueSource;

/**
 * Reads numbers from value sources.
 */
public final class ValueCalculator {
    /**
     * The source's number, or the first number of its array.
     */
    public static float compute(ValueSource source) throws ValueException {
        Object value = source.value;
        // An empty array is left as the array, so it falls through to the exception below.
        if (value instanceof Object[] array && array.length > 0) {
            value = array[0];
        }
        if (value instanceof Number number) {
            return number.floatValue();
        }
        // A null value gets here too, since instanceof is false for null.
        throw new ValueException("Not a number: " + value);
    }

    public static float scale(ValueSource source, float scale) throws ValueException {
        // Example: a source of 2 and a scale of 1.5 give 3.0.
        return compute(source) * scale;
    }
}
