/*
 * Reads and writes UTF-8 text, either from the app's assets or from files in its internal cache
 * directory. Any IOException is logged under one tag, and a failed read becomes null. Both readers
 * go through readStream, which drains a stream fully and then closes it.
 */
package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Returns null when the asset cannot be opened or read, because AssetManager.open throws
     * IOException for a missing name.
     */
    public static String getStringFromAssetFile(Context context, String fileName) {
        try {
            return readStream(context.getAssets().open(fileName));
        } catch (IOException e) {
            Log.e(TAG, "cannot read asset " + fileName, e);
            return null;
        }
    }

    /**
     * A failed write is only logged, so callers cannot tell whether the cache holds the text.
     * FileOutputStream truncates any older file of the same name.
     */
    public static void writeStringToFileCache(Context context, String fileName, String text) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), fileName))) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "cannot write cache " + fileName, e);
        }
    }

    // the cached text, or null when there is none
    public static String readStringFromFileCache(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        try {
            // The isFile check makes a missing cache return null without a log entry. Only an
            // unreadable file is logged.
            return file.isFile() ? readStream(new FileInputStream(file)) : null;
        } catch (IOException e) {
            Log.e(TAG, "cannot read cache " + fileName, e);
            return null;
        }
    }

    /**
     * The bytes are decoded once, after all chunks are gathered. A multi-byte character split
     * across two 4096-byte reads is therefore not garbled. The stream is closed even when a read
     * throws.
     */
    static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        try {
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
