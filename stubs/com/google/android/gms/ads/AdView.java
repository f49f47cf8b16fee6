// Stand-in for the Google Mobile Ads service's banner: the ad service is not rebuilt here. Once a
// load finishes it shows a plain solid bar.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An unset ad size or unit ID is not checked here, whereas the library throws.
     */
    public void loadAd(AdRequest request) {
        post(() -> {
            setBackgroundColor(Color.DKGRAY);
            Log.i("Ads", "AdView shown");
        });
    }
}
