/*
 * Plain stand-in for the Google Mobile Ads SDK's interstitial, an ad service that is not rebuilt here: it loads
 * a blank ad at once and tells its listener so; showing it only logs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mLoaded = true;
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        Log.i("InterstitialAd", "blank interstitial shown");
    }
}
