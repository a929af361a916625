/*
 * A Runnable that, when run, starts HomeActivity with an explicit intent from the activity it
 * holds; it does not finish that activity.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;

import com.calnodor.repeater.share.home.HomeActivity;

/** Opens the home screen. */
public class LaunchRunnable implements Runnable {
    private final int type;
    private final Activity activity;

    public LaunchRunnable(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}
