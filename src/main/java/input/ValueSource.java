package input;

/**
 * A value to read: a number, or an array whose first element is one.
 */
public final class ValueSource {
    /**
     * May be null, in which case ValueCalculator throws ValueException.
     */
    public final Object value;

    public ValueSource(Object value) {
        this.value = value;
    }
}
