package language;

import java.util.Locale;

/** The app's current language. */
public final class Language {
    /** The default locale's tag: no language choice (key_language) is stored by the app yet. */
    public static String current() {
        // Example: English in the United States gives "en-US".
        return Locale.getDefault().toLanguageTag();
    }
}
