package util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the ad logs.
 */
public final class TimeFormats {
    /**
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
