package v6;

/**
 * Stand-in for the Google ads SDK's native ad: reports its impression and clicks to the ad
 * listener of its loader until it is destroyed.
 */
public final class a_2 {
    public final i6.c_2 listener;
    public boolean destroyed;

    public a_2(i6.c_2 listener) {
        this.listener = listener;
    }

    public final void a() {
        this.destroyed = true;
    }

    public final void recordImpression() {
        if (!destroyed && listener != null) {
            listener.c();
        }
    }

    public final void performClick() {
        if (!destroyed && listener != null) {
            listener.v();
        }
    }

    /**
     * Receives a loaded native ad.
     */
    public interface OnLoadedListener {
        void onLoaded(a_2 nativeAd);
    }
}
