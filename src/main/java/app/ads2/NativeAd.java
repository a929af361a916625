/*
 * Base class for the ad wrappers in this package, holding the placement, timestamps, listeners and
 * display style, plus the shared handlers that subclasses and their SDK callbacks call.
 * onLoadStart, onLoaded and onLoadFailed drive the ready flag and cacheTime that subclass isValid
 * checks rely on, and pass results to loadListener. onAdClicked and onAdShowed update counters in
 * AdPreferences; setStyle reads the show counter back to rotate styles, and the first show sends a
 * one-time analytics event. Subclasses supply destroy, isValid and show.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.k0_2;

import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import f4.p;

import config.AdPlacement;
import listener.AdLoadListener;
import listener.AdShowListener;
import log.Logger;
import util.AdPreferences;
import util.AppContext;
import util.TimeFormats;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class NativeAd {

    /**
     * Set once by either constructor and printed by toString.
     */
    public final long createTime;

    /**
     * Wall-clock milliseconds of the last successful load; zero until a load sets it, which
     * toString prints as -1 seconds.
     */
    public long cacheTime;
    public String adPlaceId;
    public AdPlacement adPlacement;

    /**
     * True after onLoaded and false after onLoadFailed; several subclass isValid checks combine it
     * with cacheTime.
     */
    public boolean ready;

    public AdLoadListener loadListener;

    public AdShowListener showListener;

    /**
     * Holds the value chosen by setStyle, which turns 4 into 1, 2 or 3.
     */
    public int style;

    /**
     * Part of the show-count key in onAdShowed and setStyle, so ads at different indexes of one
     * place are counted separately.
     */
    public int placeIndex;

    public p extra;

    /**
     * Leaves adPlaceId and adPlacement null; onAdClicked, onAdShowed and toString read adPlacement
     * fields, so it has to be set before they run.
     */
    public NativeAd() {
        this.createTime = System.currentTimeMillis();
    }

    public NativeAd(String adPlaceId, AdPlacement adPlacement) {
        this.createTime = System.currentTimeMillis();
        this.adPlaceId = adPlaceId;
        this.adPlacement = adPlacement;
    }

    /**
     * Raises the per-platform click count and stamps the click time before notifying showListener.
     * Example: if k0_2.p returns 2 for the platform, 3 is stored under key_cur_click_count_
     * followed by the platform name.
     */
    public final void onAdClicked() {
        String place = this.adPlaceId;
        String platform = this.adPlacement.platform;
        Logger.log("global on ad clicked log place = " + place + ", platform = " + platform);
        int clickCount = k0_2.p(platform) + 1;
        AdPreferences.instance().putInt(clickCount, "key_cur_click_count_".concat(platform));
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the stored
        // key_last_click_ms_ value can only be compared with the same clock.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AdPreferences instance = AdPreferences.instance();
        String lastClickKey = "key_last_click_ms_".concat(platform);
        instance.preferences.edit().putLong(lastClickKey, elapsedRealtime).apply();
        k0_2.t("ads guard k = key_cur_click_count_" + platform + " v = " + clickCount);
        AdShowListener adShowListener = this.showListener;
        if (adShowListener != null) {
            adShowListener.onAdClicked();
        }
    }

    /**
     * Counts the show per place and index, sends the first_show_ads event once as guarded by
     * key_has_report_first_show_ads, then notifies showListener.
     */
    public final void onAdShowed() {
        String countKey = this.adPlaceId;
        if (this.adPlacement != null) {
            try {
                // Example: adPlaceId home with placeIndex 2 gives the key
                // key_ad_place_prefix_home_2, the same key setStyle reads.
                countKey = this.adPlaceId + "_" + this.placeIndex;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String key = "key_ad_place_prefix_" + countKey;
        int showCount = AdPreferences.instance().preferences.getInt(key, 0) + 1;
        AdPreferences.instance().putInt(showCount, key);
        String place = this.adPlaceId;
        String platform = this.adPlacement.platform;
        Logger.log("global on ad showed log place = " + place + ", platform = " + platform);
        if (!AdPreferences.instance().getBoolean("key_has_report_first_show_ads", false)) {
            // The flag is stored before the event is built and sent, so a failure while sending
            // does not lead to a second attempt on a later show.
            AdPreferences.instance().putBoolean("key_has_report_first_show_ads", true, true);
            Bundle bundle = new Bundle();
            bundle.putString("place", place);
            bundle.putString("platform", platform);
            Logger.log("global fire ev = first_show_ads");
            String country = null;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
                // For CDMA phones the network country is skipped and the SIM or locale is used.
                if (telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    String networkCountryIso = telephonyManager.getNetworkCountryIso();
                    // Only a two-letter code is accepted; anything else leaves country null and
                    // falls through to the SIM check.
                    if (!TextUtils.isEmpty(networkCountryIso) && networkCountryIso.length() == 2) {
                        // Locale.ENGLISH keeps the upper-casing independent of the device locale.
                        country = networkCountryIso.toUpperCase(Locale.ENGLISH);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // fall back to the SIM country when the network gives none
            if (TextUtils.isEmpty(country)) {
                String simCountry = null;
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        String simCountryIso = telephonyManager.getSimCountryIso();
                        if (!TextUtils.isEmpty(simCountryIso) && simCountryIso.length() == 2) {
                            simCountry = simCountryIso.toUpperCase(Locale.ENGLISH);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                country = simCountry;
            }
            if (TextUtils.isEmpty(country)) {
                // The final fallback is the default locale's country, which can itself be empty.
                country = Locale.getDefault().getCountry();
            }
            // The event bundle carries place, platform, key_country and key_lang.
            bundle.putString("key_country", country);
            bundle.putString("key_lang", Locale.getDefault().getLanguage());
            j2_2 measurement = FirebaseAnalytics.getInstance(AppContext.get()).a;
            measurement.b(new w1_2(measurement, null, "first_show_ads", bundle, false));
        }
        AdShowListener adShowListener = this.showListener;
        if (adShowListener != null) {
            adShowListener.onAdShowed();
        }
    }

    public abstract void destroy();

    /**
     * ready is cleared before the listener runs, so isValid checks that use ready already report
     * false inside the callback.
     */
    public final void onLoadFailed(int code) {
        this.ready = false;
        AdLoadListener adLoadListener = this.loadListener;
        if (adLoadListener != null) {
            adLoadListener.onLoadFailed(code);
        }
    }

    /**
     * Only notifies loadListener; ready and cacheTime stay as they are until onLoaded or
     * onLoadFailed.
     */
    public final void onLoadStart() {
        AdLoadListener adLoadListener = this.loadListener;
        if (adLoadListener != null) {
            adLoadListener.onLoadStart();
        }
    }

    public abstract boolean isValid();

    public final void setStyle(int style) {
        // style 4 rotates through styles 1 to 3 by the show count that onAdShowed keeps for the
        // place and placement index
        if (style == 4) {
            String place = this.adPlaceId + "_" + this.placeIndex;
            AdPreferences instance = AdPreferences.instance();
            int showCount = instance.preferences.getInt("key_ad_place_prefix_".concat(place), 0);
            // Example: a stored count of 7 gives index 1 and style 2; after the next show the
            // count is 8 and the style becomes 3.
            int index = showCount % 3;
            style = new int[]{1, 2, 3}[index];
            k0_2.t("adPlaceId = " + this.adPlaceId + " showCount = " + showCount + " index = " + index + " finalStyle = " + style);
        }
        this.style = style;
    }

    public abstract boolean show(Activity activity);

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AdObject{\n\tadPlaceId='");
        builder.append(this.adPlaceId);
        builder.append("'\n\ttype='");
        builder.append(this.adPlacement.type);
        builder.append("'\n\tcacheSeconds=");
        long currentTimeMillis = System.currentTimeMillis();
        long cacheSeconds = -1L;
        // cacheSeconds stays -1 when no load has set cacheTime; otherwise it is the age in whole
        // seconds, and Math.abs keeps it non-negative if cacheTime lies ahead of the clock.
        if (this.cacheTime > 0) {
            cacheSeconds = Math.abs(currentTimeMillis - this.cacheTime) / 1000;
        }
        builder.append(cacheSeconds);
        builder.append("s\n\tadPlacementId = ");
        builder.append(this.adPlacement.id());
        builder.append("\n\tcacheTime=");
        DateFormat dateFormat = TimeFormats.dateFormat;
        builder.append(dateFormat.format(new Date(this.cacheTime)));
        builder.append("\n\tcreateTime=");
        builder.append(dateFormat.format(new Date(this.createTime)));
        builder.append("\n}");
        return builder.toString();
    }

    /**
     * ready and cacheTime are set before the listener runs, so a listener that shows the ad at
     * once passes the isValid checks that use them; the second argument passed to the listener is
     * false here.
     */
    public final void onLoaded() {
        this.ready = true;
        this.cacheTime = System.currentTimeMillis();
        AdLoadListener adLoadListener = this.loadListener;
        if (adLoadListener != null) {
            adLoadListener.onLoaded(this, false);
        }
    }
}
