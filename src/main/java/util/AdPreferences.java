/*
 * Wraps one private SharedPreferences file named "ad_preferences" in a lazily built singleton tied
 * to whatever context AppContext holds at call time. AppContext.set must run before the first
 * instance() call; reads go straight to the file, putInt always writes asynchronously, and
 * putBoolean lets the caller choose a blocking write.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store, kept in the application's shared preferences.
 */
public final class AdPreferences {
    private static AdPreferences instance;

    public final Context context;
    public final SharedPreferences preferences;

    private AdPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("ad_preferences", Context.MODE_PRIVATE);
    }

    /**
     * One store per application context.
     */
    public static synchronized AdPreferences instance() {
        Context context = AppContext.get();
        // The check compares by identity, so a different context object yields a new store. A null
        // context fails with a NullPointerException in the constructor.
        if (instance == null || instance.context != context) {
            instance = new AdPreferences(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * The value comes before the key here, unlike putBoolean.
     */
    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit().putBoolean(key, value);
        // commit() blocks until the write finishes and returns whether it succeeded, which is
        // ignored here; apply() returns at once.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
