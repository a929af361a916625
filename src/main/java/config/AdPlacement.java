package config;

/**
 * One ad unit of a place: the platform, the wrapper type and the unit id in the ad config.
 */
public final class AdPlacement {

    @p3.b_2(name = "platform")
    public String platform;

    /**
     * AdLoader.create picks the wrapper class by this type. An unknown type skips the placement.
     */
    @p3.b_2(name = "type")
    public String type;

    @p3.b_2(name = "layout")
    public String layout;

    @p3.b_2(name = "id")
    public String unitId;

    /**
     * The unit id that the SDKs are asked to load, read from the config key "id".
     */
    public final String id() {
        return this.unitId;
    }
}
