package place;

import java.util.List;

import config.AdPlacement;

/**
 * A place in the app that shows ads, with its placements in load order.
 */
public final class AdPlace {

    /**
     * Each field is filled from the config key named in its annotation.
     */
    @p3.b_2(name = "id")
    public String id;

    @p3.b_2(name = "enabled")
    public boolean enabled;

    @p3.b_2(name = "cache_count")
    public int cacheCount;

    @p3.b_2(name = "duration")
    public int durationSeconds;

    /**
     * The list order is the order the placements are tried in.
     */
    @p3.b_2(name = "placements")
    public List<AdPlacement> placements;
}
