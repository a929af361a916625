package onboarding;

import android.app.Activity;

import launcher.LaunchRunnable;

/** Opens the home screen for a user who has already chosen a language. */
public class LanguageSetupRunnable extends LaunchRunnable {
    public LanguageSetupRunnable(Activity activity, int type) {
        super(type, activity);
    }
}
