/*
 * Loads a native ad through an i6.d_2 loader assembled step by step and shows it by starting
 * NativeIntAd. loadAd attaches a NativeAdLoadedListener, native options whose options placement
 * depends on layout direction, style and the placement's layout, and an inline listener that
 * routes failures, impressions and clicks into NativeAd's handlers; it then issues the request and
 * calls onLoadStart. isValid depends on the loaded flag and cacheTime, and destroy clears loaded.
 */
package app.ads2;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.k0_2;

import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.internal.ads.qw;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.ads.zzbdl;
import com.calnodor.repeater.share.ads.nativeads.full.NativeIntAd;

import i6.q_2;

import admob.NativeAdLoadedListener;
import config.AdPlacement;
import listener.AdShowListener;
import util.AppContext;

import java.util.Locale;

import o6.n3_2;

public final class NativeAdmobAd extends NativeAd {
    public i6.d_2 adLoader;
    /**
     * Gate for isValid; destroy sets it back to false.
     */
    public boolean loaded;
    /**
     * Released in destroy when it is non-null.
     */
    public v6.a_2 nativeAd;

    public NativeAdmobAd(String adPlaceId, AdPlacement adPlacement) {
        super(adPlaceId, adPlacement);
        // This writes into the AdPlacement object passed in, so every holder of that same
        // placement sees type adv_nav afterwards.
        adPlacement.type = "adv_nav";
    }

    /**
     * Reads the style field, so setStyle has to run before loadAd for the options placement to
     * reflect the chosen style.
     */
    public final void loadAd() {
        AdPlacement adPlacement = this.adPlacement;
        i6.d_2.a_2 builder = new i6.d_2.a_2(AppContext.get(), adPlacement.id());
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        // Each builder step has its own RemoteException catch, so a failed step is logged and
        // loading carries on without that piece.
        try {
            builder.b.v0(new qw(loadedListener));
        } catch (RemoteException e) {
            y20.h("Failed to add google native ad listener", e);
        }
        q_2.a_2 videoOptionsBuilder = new q_2.a_2();
        q_2 videoOptions = new q_2(videoOptionsBuilder);
        // the options placement is mirrored for right-to-left layouts
        int adChoicesPlacement = 0;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // Example: in a left-to-right locale, style 1 gives 1 and style 2 with layout full
            // gives 0; in a right-to-left locale the same two cases give 0 and 1.
            if ((style == 2 || style == 3 || style == 0) && TextUtils.equals(adPlacement.layout, "full")) {
                adChoicesPlacement = 1;
            }
        } else {
            if (!((style == 2 || style == 3 || style == 0) && TextUtils.equals(adPlacement.layout, "full"))) {
                adChoicesPlacement = 1;
            }
        }
        try {
            builder.b.T3(new zzbdl(4, false, -1, false, adChoicesPlacement, new zzfl(videoOptions), false, 0, 0, false));
        } catch (RemoteException e) {
            y20.h("Failed to specify native ad options", e);
        }
        i6.c_2 adListener = new i6.c_2() {
            @Override
            public final void b(i6.i_2 loadAdError) {
                NativeAdmobAd.this.onLoadFailed(loadAdError.a);
            }

            @Override
            public final void c() {
                k0_2.t("on native adv impression");
                NativeAdmobAd.this.onAdShowed();
            }

            @Override
            public final void v() {
                NativeAdmobAd.this.onAdClicked();
            }
        };
        try {
            builder.b.n1(new n3_2(adListener));
        } catch (RemoteException e) {
            y20.h("Failed to set AdListener.", e);
        }
        // The finished loader is kept in adLoader and then used to send the request.
        this.adLoader = builder.a();
        i6.e_2.a_2 requestBuilder = new i6.e_2.a_2();
        this.adLoader.a(new i6.e_2(requestBuilder));
        // onLoadStart fires only after the request has been handed to the loader.
        onLoadStart();
    }

    @Override
    public final void destroy() {
        v6.a_2 ad = this.nativeAd;
        if (ad != null) {
            ad.a();
        }
        // A destroyed ad is no longer valid, so the cache stops handing it out.
        this.loaded = false;
    }

    @Override
    public final boolean isValid() {
        // a cached ad stays usable for 58 minutes
        return System.currentTimeMillis() - this.cacheTime < 3480000L && this.loaded;
    }

    @Override
    public final boolean show(Activity activity) {
        if (isValid()) {
            NativeIntAd.start(activity, this.adPlaceId, this.adPlacement.id());
            return true;
        }
        // An invalid ad is reported to showListener with code -600 as well as by the false return.
        AdShowListener adShowListener = this.showListener;
        if (adShowListener != null) {
            adShowListener.onAdShowFailed(-600);
        }
        return false;
    }
}
