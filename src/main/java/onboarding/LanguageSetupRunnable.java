package onboarding;

import android.app.Activity;
import android.content.Intent;

import com.calnodor.repeater.share.home.HomeActivity;

/** Opens the home screen for a user who has already chosen a language. */
public class LanguageSetupRunnable implements Runnable {
    private final Activity activity;
    private final int type;

    public LanguageSetupRunnable(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}
