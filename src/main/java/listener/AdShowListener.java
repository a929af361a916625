package listener;

/**
 * Told what happens to an ad that is shown.
 */
public interface AdShowListener {
    void onAdClicked();

    void onAdShowed();

    void onAdClosed();

    /**
     * AdManager passes -1 when no activity is resumed, and otherwise passes the load failure code.
     */
    void onAdShowFailed(int code);
}
