/*
 * A Runnable that, when run, calls onSplashFinished on the splash activity it was built with, on
 * whichever thread runs it.
 */
package actions;

import ads.BaseActivity;

/** Finishes the splash when run. */
public class DelayedAction implements Runnable {
    private final int type;
    private final BaseActivity activity;

    public DelayedAction(int type, BaseActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onSplashFinished();
    }
}
