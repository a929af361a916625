/*
 * Holds an app status number and a list of ContentAdsBean entries, bound through annotations to
 * the names app_status and ads_list, with a toString that prints both values.
 */
package app.ads2;

import com.calnodor.repeater.share.ads.bean.ContentAdsBean;

import java.util.List;

public final class ContentAdsConfig {

    @p3.b_2(name = "app_status")
    public int appStatus;

    @p3.b_2(name = "ads_list")
    public List<ContentAdsBean> adsList;

    @Override
    public final String toString() {
        return "ContentAdsConfig{appStatus=" + this.appStatus + ", adsList=" + this.adsList + '}';
    }
}
