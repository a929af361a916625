package splash;

import android.os.CountDownTimer;

import ads.BaseActivity;

/** The splash countdown: when it runs out the splash finishes. */
public class SplashCountDownTimer extends CountDownTimer {
    private final BaseActivity activity;

    public SplashCountDownTimer(BaseActivity activity, long millis) {
        // Ticks once a second, but onTick does nothing; only the end of the countdown matters.
        super(millis, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.onSplashFinished();
    }
}
