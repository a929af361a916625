package config;

/**
 * Loads one config value.
 */
public interface ConfigLoader {
    /**
     * The value is returned untyped, as an Object.
     */
    Object loadConfigValue();
}
