/*
 * Full-screen activity that shows a place's cached ad. start puts the place id in the intent.
 * onCreate takes the first valid cached ad of that place from AdManager, marks it showing so it
 * leaves the cache, and renders it into the container. However the screen closes, onDestroy then
 * tells the ad's show listener that it closed.
 */
package com.calnodor.repeater.share.ads.nativeads.full;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnodor.repeater.share.R;
import com.google.android.gms.internal.ads.gj0;

import app.ads2.NativeAd;
import manager.AdManager;

/**
 * Shows the cached native ad of a place full screen and reports its close to the ad's show
 * listener.
 */
public class NativeIntAd extends AppCompatActivity {
    public NativeAd ad;

    public static void start(Activity activity, String placeId, String placementId) {
        Intent intent = new Intent(activity, NativeIntAd.class);
        intent.putExtra("bundle_key_place_id", placeId);
        intent.putExtra("bundle_key_placement_id", placementId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_int_ad);
        AdManager manager = AdManager.getInstance();
        ad = manager.getCachedAd(getIntent().getStringExtra("bundle_key_place_id"));
        // With no valid ad for the place the screen closes at once, so ad stays null and onDestroy
        // reports nothing.
        if (ad == null) {
            finish();
            return;
        }
        manager.markShowing(ad);
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        gj0.g(ad, findViewById(R.id.ad_container), manager.defaultTheme, true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && ad.showListener != null) {
            ad.showListener.onAdClosed();
        }
    }
}
