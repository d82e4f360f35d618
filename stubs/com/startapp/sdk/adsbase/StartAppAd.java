/*
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ad.
 * Showing one reports it displayed, then hidden, to a listener that was given.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public void loadAd() {
    }

    public void showAd(AdDisplayListener listener) {
        Ad ad = new Ad();
        listener.adDisplayed(ad);
        listener.adHidden(ad);
    }
}
