package log;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class Logger {
    public static void log(String message) {
        // Debug level under the tag AdsLog. Filter logcat by this tag.
        Log.d("AdsLog", message);
    }
}
