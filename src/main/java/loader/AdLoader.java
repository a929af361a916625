/*
 * Loads one ad for a place by walking its configured placements in order. Each placement becomes a
 * wrapper chosen by its type, the wrapper is handed to its load call, and it reports back to this
 * loader as its load listener. A failed load moves on to the next placement and a success goes to
 * the outer listener. Running out of placements reports the last failure code. After destroy,
 * results are dropped and no further placement is tried.
 */
package loader;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

import java.util.List;

import app.ads2.AdManagerInterstitialAd;
import app.ads2.AdManagerInterstitialLoadCallback;
import app.ads2.AdmobInterstitialAd;
import app.ads2.AdmobInterstitialLoadCallback;
import app.ads2.FacebookInterstitialAd;
import app.ads2.FacebookNativeAd;
import app.ads2.NativeAd;
import app.ads2.NativeAdmobAd;
import app.ads2.RewardedAd;
import app.ads2.RewardedLoadCallback;
import config.AdPlacement;
import listener.AdLoadListener;
import place.AdPlace;

/**
 * Loads one ad for a place, trying its placements in order until one loads.
 */
public final class AdLoader implements AdLoadListener {
    public final Context context;
    public final AdPlace adPlace;
    public AdLoadListener listener;
    public NativeAd ad;
    public boolean destroyed;
    /**
     * Index of the placement in use; it starts at -1 so that the first loadNext moves to 0.
     */
    private int index = -1;

    public AdLoader(Context context, AdPlace adPlace) {
        this.context = context;
        this.adPlace = adPlace;
    }

    public AdLoader load() {
        // 3 is the code reported when no placement starts a load; for example, an empty list, or
        // two placements of unknown type, which recurse twice and then report 3.
        loadNext(3);
        return this;
    }

    public void destroy() {
        this.destroyed = true;
    }

    private void loadNext(int code) {
        List<AdPlacement> placements = adPlace.placements;
        index++;
        // Past the last placement the whole place has failed, with the code of the last failed
        // attempt, or the initial code if none ran.
        if (placements == null || index >= placements.size()) {
            if (listener != null) {
                listener.onLoadFailed(code);
            }
            return;
        }
        AdPlacement placement = placements.get(index);
        ad = create(placement);
        // An unknown type is skipped, keeping the same failure code for the next attempt.
        if (ad == null) {
            loadNext(code);
            return;
        }
        // The wrapper records which placement it came from and reports its results back into this
        // loader.
        ad.placeIndex = index;
        ad.loadListener = this;
        // The same request object goes to whichever of the first three load calls below runs; the
        // Facebook branches do not use it.
        i6.e_2 request = new i6.e_2(new i6.e_2.a_2());
        if (ad instanceof AdmobInterstitialAd) {
            r6.a_2.load(context, placement.id(), request, new AdmobInterstitialLoadCallback((AdmobInterstitialAd) ad));
        } else if (ad instanceof AdManagerInterstitialAd) {
            k6.a_2.load(context, placement.id(), request, new AdManagerInterstitialLoadCallback((AdManagerInterstitialAd) ad));
        } else if (ad instanceof RewardedAd) {
            y6.b_2.load(context, placement.id(), request, new RewardedLoadCallback((RewardedAd) ad));
        } else if (ad instanceof FacebookInterstitialAd) {
            FacebookInterstitialAd facebookAd = (FacebookInterstitialAd) ad;
            // Facebook wrappers get their SDK object built here with the placement's unit id and
            // load it through their own ad listener.
            facebookAd.interstitialAd = new InterstitialAd(context, placement.id());
            facebookAd.interstitialAd.loadAd(facebookAd.adListener);
        } else if (ad instanceof FacebookNativeAd) {
            FacebookNativeAd facebookAd = (FacebookNativeAd) ad;
            facebookAd.nativeAd = new com.facebook.ads.NativeAd(context, placement.id());
            facebookAd.nativeAd.loadAd(facebookAd.adListener);
        }
        if (ad instanceof NativeAdmobAd) {
            // reports the load start itself once the request is out
            ((NativeAdmobAd) ad).loadAd();
        } else {
            ad.onLoadStart();
        }
    }

    /**
     * The wrapper for a placement type of the ad config, or null for an unknown type.
     */
    private NativeAd create(AdPlacement placement) {
        String place = adPlace.id;
        // String.valueOf turns a missing type into "null", so it falls to default instead of
        // throwing NullPointerException in the switch.
        switch (String.valueOf(placement.type)) {
            case "adv_int":
                return new AdmobInterstitialAd(place, placement);
            case "adm_int":
                return new AdManagerInterstitialAd(place, placement);
            case "adv_rew":
                return new RewardedAd(place, placement);
            case "adv_nav":
                return new NativeAdmobAd(place, placement);
            case "fb_int":
                return new FacebookInterstitialAd(place, placement);
            case "fb_nav":
                return new FacebookNativeAd(place, placement);
            default:
                return null;
        }
    }

    @Override
    public void onLoaded(NativeAd nativeAd, boolean isCacheAds) {
        // After destroy, or with no outer listener set, a loaded ad is dropped here and not passed
        // on.
        if (!destroyed && listener != null) {
            listener.onLoaded(nativeAd, isCacheAds);
        }
    }

    @Override
    public void onLoadFailed(int code) {
        // A failure moves on to the next placement; once destroyed, the chain stops here.
        if (!destroyed) {
            loadNext(code);
        }
    }

    @Override
    public void onLoadStart() {
        if (!destroyed && listener != null) {
            listener.onLoadStart();
        }
    }
}
