package onboarding;

import android.app.Activity;

import launcher.LaunchRunnable;

/** Opens the home screen for a user who has not chosen a language yet. */
public class LanguageSetupRunnable extends LaunchRunnable {
    /**
     * The superclass takes the type first and the activity second.
     */
    public LanguageSetupRunnable(Activity activity, int type) {
        super(type, activity);
    }
}
