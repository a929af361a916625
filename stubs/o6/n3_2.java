package o6;

/**
 * Stand-in for the Google ads SDK's client-side wrapper of an ad listener.
 */
public final class n3_2 {
    public final i6.c_2 listener;

    public n3_2(i6.c_2 listener) {
        this.listener = listener;
    }
}
