package com.facebook.login;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import util.AdPreferences;

/** Stand-in for an obfuscated OkHttp callback: caches the fetched style file, undecoded, with its time. */
public class b0_2 implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("StyleFetch", "style fetch failed", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful()) {
                AdPreferences.instance().preferences.edit()
                        .putString("key_mode_style_cache", body.string())
                        .putLong("key_mode_style_cache_time", System.currentTimeMillis())
                        .apply();
            }
        }
    }
}
