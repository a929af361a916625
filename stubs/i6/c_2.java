package i6;

/**
 * Stand-in for the Google ads SDK's ad listener: b load failed, c impression, v click.
 */
public abstract class c_2 {
    public void b(i_2 loadAdError) {
    }

    public void c() {
    }

    public void v() {
    }
}
