/*
 * Static helpers store and read an ad option integer and a data source URL in caller-supplied
 * SharedPreferences, falling back to fixed defaults when a key is absent.
 */
package com.ixlefen.ikeyboard.theme.setings;

import android.content.SharedPreferences;

public class Settings {

    public static final String PREF_AD_OPTION = "pref_ad_option";

    public static final String PREF_AD_UPDATETIME = "pref_ad_updatetime";

    public static final int AD_CLOSE = 0;
    public static final int AD_SOLO = 1;
    public static final int AD_PARBAT = 2;
    /**
     * readAdOption returns this, AD_PARBAT (2), until writeAdOption has stored a value.
     */
    public static final int DEFAULT_AD_OPTION = AD_PARBAT;

    public static final String PREF_DATA_SRC_URL = "pref_data_src_url";
    public static final String DEFAULT_DATA_SRC_URL = "https://api.example/keyboard/typerecommend.kb.php";

    public static void writeAdOption(SharedPreferences prefs, int type) {
        // apply() writes asynchronously, and any int is stored, not only the three constants.
        prefs.edit().putInt(PREF_AD_OPTION, type).apply();
    }

    public static int readAdOption(SharedPreferences prefs) {
        return prefs.getInt(PREF_AD_OPTION, DEFAULT_AD_OPTION);
    }

    public static void writeDataSrcUrl(SharedPreferences prefs, String url) {
        prefs.edit().putString(PREF_DATA_SRC_URL, url).apply();
    }

    public static String readDataSrcUrl(SharedPreferences prefs) {
        // Returns DEFAULT_DATA_SRC_URL until writeDataSrcUrl has stored a value.
        return prefs.getString(PREF_DATA_SRC_URL, DEFAULT_DATA_SRC_URL);
    }
}
