package platform;

import app.ads.AdUtils;

/**
 * Tells whether a platform's ads are switched off.
 */
public final class PlatformSwitch {
    /**
     * A platform is blocked while its click guard is active.
     */
    public static boolean isBlocked(String platform) {
        // Blocking depends on the click guard alone; no other setting is checked.
        return AdUtils.isAdClickGuardActive(platform);
    }
}
