// Stand-in for the Google Mobile Ads service's RewardedVideoAd: the ad service is not rebuilt here.
// A load finishes a moment later on the main Looper; show() uses the loaded ad up, as watched to the
// end: opened, started, rewarded, closed.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loading never fails here, so onRewardedVideoAdFailedToLoad is never called, unlike the
     * library.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        handler.post(() -> {
            if (listener != null) {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("Ads", "RewardedVideoAd shown: " + adUnitId);
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem("coins", 1));
        listener.onRewardedVideoAdClosed();
    }

    /**
     * resume and pause only log here, whereas the library actually resumes and pauses the ad.
     */
    public void resume(Context context) {
        Log.i("Ads", "RewardedVideoAd resumed");
    }

    public void pause(Context context) {
        Log.i("Ads", "RewardedVideoAd paused");
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
        Log.i("Ads", "RewardedVideoAd destroyed");
    }
}
