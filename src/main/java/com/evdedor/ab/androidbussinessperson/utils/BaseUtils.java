package com.evdedor.ab.androidbussinessperson.utils;

import android.content.Context;

/**
 * Shared helpers: the text check every caller relies on and the stored login values.
 */
public class BaseUtils {
    /** Shared preferences key of the logged-in vendor's id. */
    public static final String VENDOR_BASICINFO_ID = "vendorBasicInfoId";
    /** Rows asked for in one page of a list. */
    public static final int PAGESIZE = 10;
    private static final String PREFERENCES = "config";

    /**
     * True when s holds text, that is when it is neither null nor empty.
     */
    public static boolean isNull(String s) {
        return s != null && s.length() > 0;
    }

    public static String getSharePerference(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setSharePerference(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
