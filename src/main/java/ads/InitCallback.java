package ads;

import com.calnodor.repeater.share.StartActivity;
import com.calnodor.repeater.share.app.MyApp;

import manager.AdManager;

/**
 * Waits on the app for the ad SDKs to finish initializing, then shows the start ad.
 */
public final class InitCallback implements Runnable {
    public final MyApp app;
    public final StartActivity activity;

    public InitCallback(MyApp app, StartActivity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared before the show, so a later run of initAll's posted task finds no callback and
        // does not show the start ad twice.
        app.initCallback = null;
        // Shows the ad now if the start place has one cached. Otherwise it waits for the load to
        // end.
        AdManager.getInstance().showAd("start", new StartAdCallback(activity));
    }
}
