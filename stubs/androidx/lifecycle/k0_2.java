package androidx.lifecycle;

import android.util.Log;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.lang.reflect.Method;

import util.AdPreferences;

/**
 * Stand-in for an obfuscated helper class: ad logs, the stored click count of a platform and
 * two Data Matrix EDIFACT encoder helpers, handed on to ZXing.
 */
public final class k0_2 {
    public static void t(String message) {
        Log.d("AdsGuard", message);
    }

    public static void i(String message) {
        Log.i("AdsGuard", message);
    }

    public static int p(String platform) {
        return AdPreferences.instance().preferences.getInt("key_cur_click_count_" + platform, 0);
    }

    public static void v(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ')');
    }

    /**
     * The encodation mode that the Data Matrix look-ahead test picks at pos, from mode.
     */
    public static int F(CharSequence msg, int pos, int mode) {
        try {
            Method lookAhead = HighLevelEncoder.class.getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
            lookAhead.setAccessible(true);
            return (Integer) lookAhead.invoke(null, msg, pos, mode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
