package r6;

/**
 * Stand-in for the Google ads SDK's full-screen ad load callback: i failure, l the loaded ad.
 */
public abstract class b_2 {
    public abstract void i(i6.i_2 loadAdError);

    public abstract void l(Object ad);
}
