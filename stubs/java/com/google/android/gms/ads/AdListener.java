/* Plain stand-in for the Google Mobile Ads SDK's AdListener (see InterstitialAd). */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
