package manager;

/**
 * Loads, caches and shows the app's ads.
 */
public final class AdManager {
    private static AdManager instance;

    public boolean testMode;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
