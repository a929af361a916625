package i6;

/**
 * Stand-in for the Google ads SDK's load error.
 */
public final class i_2 extends a_2 {
    public i_2(int code, String message) {
        super(code, message);
    }
}
