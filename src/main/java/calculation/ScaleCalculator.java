package calculation;

import input.ValueException;
import input.ValueSource;

/**
 * Reads a value and scales it.
 */
public interface ScaleCalculator {
    /**
     * May throw ValueException when the source holds nothing readable.
     */
    Object scaleValue(ValueSource valueSource, float scale) throws ValueException;
}
