package com.garleno.sdk.utils;

public class LogUtil {
    /**
     * Android log tags are limited to 23 characters.
     */
    public static String tag(Class<?> type) {
        String tag = "GarleNo." + type.getSimpleName();
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
