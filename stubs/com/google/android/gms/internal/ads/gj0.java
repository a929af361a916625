package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads2.FacebookNativeAd;
import app.ads2.NativeAd;
import app.ads2.NativeAdmobAd;

/**
 * Stand-in for the SDK-side renderer of a native ad: puts a plain view of the ad in the
 * container, logs its impression and reports its clicks.
 */
public final class gj0 {
    public static void g(NativeAd ad, FrameLayout container, int theme, boolean fullScreen, Object options) {
        Runnable impression;
        Runnable click;
        if (ad instanceof NativeAdmobAd && ((NativeAdmobAd) ad).nativeAd != null) {
            v6.a_2 nativeAd = ((NativeAdmobAd) ad).nativeAd;
            impression = nativeAd::recordImpression;
            click = nativeAd::performClick;
        } else if (ad instanceof FacebookNativeAd) {
            com.facebook.ads.NativeAd nativeAd = ((FacebookNativeAd) ad).nativeAd;
            impression = nativeAd::logImpression;
            click = nativeAd::performClick;
        } else {
            throw new IllegalArgumentException("Not a loaded native ad: " + ad);
        }
        TextView view = new TextView(container.getContext());
        view.setText("Ad \u00b7 " + ad.adPlacement.platform + "\n" + ad.adPlacement.id());
        view.setTextColor(theme != 0 ? Color.WHITE : Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(fullScreen ? 600 : 200);
        view.setOnClickListener(v -> click.run());
        container.removeAllViews();
        container.addView(view);
        impression.run();
    }
}
