package input;

/**
 * Thrown when a value source holds no readable number.
 */
public class ValueException extends Exception {
    /**
     * The message names the value that could not be read.
     */
    public ValueException(String message) {
        super(message);
    }
}
