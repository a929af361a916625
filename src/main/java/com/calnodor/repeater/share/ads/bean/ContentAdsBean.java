package com.calnodor.repeater.share.ads.bean;

/**
 * One content ad of the ad config: its images, texts and the link its click opens.
 */
public final class ContentAdsBean {

    /**
     * AdManager's Gson naming strategy takes this annotation's name() as the JSON key, so renaming
     * a field keeps its key.
     */
    @p3.b_2(name = "icon_url")
    public String iconUrl;

    @p3.b_2(name = "media_url")
    public String mediaUrl;

    @p3.b_2(name = "title")
    public String title;

    @p3.b_2(name = "body")
    public String body;

    @p3.b_2(name = "link")
    public String link;

    @Override
    public final String toString() {
        // Only the title and link are printed.
        return "ContentAdsBean{title=" + this.title + ", link=" + this.link + '}';
    }
}
