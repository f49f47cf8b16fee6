// Stand-in for the StartApp ad service's StartAppAd: the ad service is not rebuilt here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    /**
     * This only logs, whereas StartApp's showAd displays an ad.
     */
    public static void showAd(Context context) {
        Log.i("Ads", "StartAppAd shown");
    }
}
