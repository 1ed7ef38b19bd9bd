package com.ixlefen.ikeyboard.theme.setings;

import android.content.SharedPreferences;

public class Settings {

    public static final String PREF_AD_OPTION = "pref_ad_option";

    public static final String PREF_AD_UPDATETIME = "pref_ad_updatetime";

    public static final int AD_CLOSE = 0;
    public static final int AD_SOLO = 1;
    public static final int AD_PARBAT = 2;
    public static final int DEFAULT_AD_OPTION = AD_PARBAT;

    public static void writeAdOption(SharedPreferences prefs, int type) {
        prefs.edit().putInt(PREF_AD_OPTION, type).apply();
    }

    public static int readAdOption(SharedPreferences prefs) {
        return prefs.getInt(PREF_AD_OPTION, DEFAULT_AD_OPTION);
    }
}
