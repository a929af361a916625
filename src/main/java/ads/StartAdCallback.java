package ads;

import com.calnodor.repeater.share.StartActivity;

import listener.AdShowListener;

/**
 * The start ad's listener: once the ad is shown the splash stops counting down, and the return to
 * the splash takes it on.
 */
public final class StartAdCallback implements AdShowListener {
    public final StartActivity activity;

    public StartAdCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowed() {
        // The splash stops counting down once the ad is on screen. A click, close or failure does
        // nothing here.
        activity.onCountdownCancel();
        activity.hideProgress();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShowFailed(int code) {
    }
}
