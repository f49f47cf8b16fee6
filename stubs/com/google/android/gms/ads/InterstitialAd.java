// Stand-in for the Google Mobile Ads service's InterstitialAd: the ad service is not rebuilt here.
// A load finishes a moment later on the main Looper; show() uses the loaded ad up, as watched and
// closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * An unset ad unit ID is not checked and the load never fails here, unlike the library, which
     * throws IllegalStateException when no ID is set.
     */
    public void loadAd(AdRequest request) {
        handler.post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "InterstitialAd shown: " + adUnitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
