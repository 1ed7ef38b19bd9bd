package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;

public class ResUtils {

    // the id of one of this app's resources, looked up by type and name
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
