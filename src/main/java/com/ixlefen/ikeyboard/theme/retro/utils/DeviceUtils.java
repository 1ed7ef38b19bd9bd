/*
 * Reads device facts: a country code, the UI language, and a maker, model and SDK string for
 * reports.
 */
package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceUtils {

    // country of the SIM card, else of the device's locale
    public static String getICC(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String icc = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        // isEmpty covers both a null ISO (no telephony service) and an empty one, such as when
        // there is no SIM.
        if (TextUtils.isEmpty(icc)) {
            icc = Locale.getDefault().getCountry();
        }
        // It is upper-cased under Locale.US so the default locale's case rules can't change the
        // letters, e.g. "us" gives "US".
        return icc.toUpperCase(Locale.US);
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getDeviceBaseInfo() {
        // The fields are joined by '|', with the SDK level as a plain integer, e.g.
        // "MAKER|MODEL|28".
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT;
    }
}
