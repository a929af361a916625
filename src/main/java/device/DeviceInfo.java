package device;

import java.util.Locale;

/** The user's language and country, from the default locale. */
public final class DeviceInfo {
    public static String getUserLang() {
        // Follows the default locale, so it changes if the default locale is changed at runtime.
        return Locale.getDefault().getLanguage();
    }

    public static String getUserCurrentCountry() {
        return Locale.getDefault().getCountry();
    }
}
