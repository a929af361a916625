package i6;

/**
 * Stand-in for the Google ads SDK's video options, built by a_2.
 */
public final class q_2 {
    public q_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
