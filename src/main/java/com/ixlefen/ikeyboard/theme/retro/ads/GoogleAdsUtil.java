/*
 * Loads one interstitial ad, reports whether it loaded by broadcast, and shows it later only if
 * the user's ad option allows. The static sInterstitialAd is shared by all three actions:
 * loadGoogleAds fills it, showAds reads it, and cancelAD drops it.
 */
package com.ixlefen.ikeyboard.theme.retro.ads;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixlefen.ikeyboard.theme.setings.Settings;

public class GoogleAdsUtil {

    // the actions SplashActivity waits for
    private static final String LOADSUCACTION = "loadSucAction";
    private static final String LOADFAILACTION = "loadFailAction";

    /**
     * One ad for the whole process. Each load replaces it, and after cancelAD showAds does nothing
     * until the next load.
     */
    private static InterstitialAd sInterstitialAd;

    public static boolean isShowAds(Context context) {
        // Any stored option other than AD_CLOSE counts as showing ads.
        return Settings.readAdOption(PreferenceManager.getDefaultSharedPreferences(context)) != Settings.AD_CLOSE;
    }

    // loads an interstitial, then tells whether it loaded by a broadcast
    public static void loadGoogleAds(Context context) {
        // The ad and its listener get the application context, not the caller's, because they live
        // in a static field.
        final Context appContext = context.getApplicationContext();
        sInterstitialAd = new InterstitialAd(appContext);
        sInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                appContext.sendBroadcast(new Intent(LOADSUCACTION));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                appContext.sendBroadcast(new Intent(LOADFAILACTION));
            }
        });
        sInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showAds(Context context) {
        // It shows only when all three checks pass, and otherwise returns quietly.
        if (isShowAds(context) && sInterstitialAd != null && sInterstitialAd.isLoaded()) {
            sInterstitialAd.show();
        }
    }

    public static void cancelAD(Context context) {
        sInterstitialAd = null;
    }
}
