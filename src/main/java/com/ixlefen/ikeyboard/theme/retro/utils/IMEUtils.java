/*
 * Answers questions about an input method by its package: its installed version code (or -1),
 * whether it is enabled, and whether it is the current default. The last two read Settings.Secure
 * strings whose entries have the form package/class.
 */
package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class IMEUtils {

    /**
     * Returned when the package lookup fails. PackageUtils compares against it to mean not
     * installed.
     */
    static final int NOT_INSTALLED = -1;

    // the version code of each IME up to which it takes no theme broadcast and must be opened instead
    public static final Map<String, Integer> sVersionCodeMap = new HashMap<String, Integer>();

    static {
        sVersionCodeMap.put("com.emoji.ikeyboard", 1300);
        sVersionCodeMap.put("com.qisiemoji.inputmethod", 1200);
    }

    public static boolean isImeEnabled(Context context, String imePackage) {
        String enabledImes = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        // The leading ':' lets the first entry match too, e.g. "a.b/.X:c.d/.Y" finds "c.d" and
        // "a.b". The trailing '/' stops the prefix "a" from matching "a.b".
        return enabledImes != null && (":" + enabledImes).contains(":" + imePackage + "/");
    }

    public static boolean isImeCurrentInvoked(Context context, String imePackage) {
        String currentIme = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The '/' keeps "a.b" from matching a current "a.bc/...".
        return currentIme != null && currentIme.startsWith(imePackage + "/");
    }

    public static int getImeVersionCode(Context context, String imePackage) {
        try {
            return context.getPackageManager().getPackageInfo(imePackage, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return NOT_INSTALLED;
        }
    }
}
