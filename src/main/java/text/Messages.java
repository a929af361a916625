package text;

/**
 * Builds messages.
 */
public final class Messages {
    public static String join(String text, Object value) {
        return text + value;
    }
}
