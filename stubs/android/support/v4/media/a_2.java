package android.support.v4.media;

/**
 * Stand-in for the Google ads SDK's full-screen content callback: g click, h dismissed, j show
 * failure, k impression, m shown.
 */
public abstract class a_2 {
    public void g() {
    }

    public void h() {
    }

    public void j(i6.a_2 adError) {
    }

    public void k() {
    }

    public void m() {
    }
}
