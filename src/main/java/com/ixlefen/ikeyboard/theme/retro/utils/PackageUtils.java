/*
 * Reports whether any package is installed, through IMEUtils' version lookup, which gives -1 only
 * when the lookup fails.
 */
package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;

public class PackageUtils {

    public static boolean checkPackageInstalled(Context context, String packageName) {
        return IMEUtils.getImeVersionCode(context, packageName) != IMEUtils.NOT_INSTALLED;
    }
}
