/*
 * Opens a store page, either for a package name by its details URL, or for any URL, in the Play
 * app when it can take it.
 */
package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GooglePlay {

    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    private static final String DETAILS_URL = "https://play.google.com/store/apps/details?id=";

    public static void gotoGooglePlay(Context context, String packageName) {
        startGooglePlayOrByBrowser(context, DETAILS_URL + packageName);
    }

    // opens the url in the Google Play app when there is one, else in the browser
    public static void startGooglePlayOrByBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets callers pass a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(GOOGLE_PLAY_PACKAGE);
        // Null means the Play package is missing or can't handle this URL; clearing the package
        // lets any app for the URL, such as a browser, open it.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        context.startActivity(intent);
    }
}
