package util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public final class AppContext {
    private static Context context;

    public static Context get() {
        return context;
    }

    /**
     * The last call wins, and AdPreferences rebuilds its store on the next use.
     */
    public static void set(Context appContext) {
        context = appContext;
    }
}
