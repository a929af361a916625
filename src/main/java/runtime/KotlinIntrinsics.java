package runtime;

/**
 * Helpers that compiled Kotlin code calls.
 */
public final class KotlinIntrinsics {
    public static String stringPlus(Object self, String other) {
        // Java concatenation writes a null on either side as "null" and never throws.
        return self + other;
    }
}
