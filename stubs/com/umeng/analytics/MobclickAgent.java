// Stands in for the analytics agent (MobclickAgent): a plain stand-in that logs each call with
// android.util.Log and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "Analytics";
    /** The online settings by name: none, unless a test puts one. */
    public static final Map<String, String> onlineSettings = new HashMap<String, String>();

    /** Settings made at start. */
    public static void a() {
        Log.d(TAG, "setting a");
    }

    public static void b() {
        Log.d(TAG, "setting b");
    }

    /** Page start and end. */
    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    /** Session pause, resume and start. */
    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context);
    }

    public static void c(Context context) {
        Log.d(TAG, "start " + context);
    }

    /** Events, with a label, attributes, or attributes and a value. */
    public static void onEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d(TAG, "event " + event + " " + label);
    }

    public static void onEvent(Context context, String event, Map<String, String> map) {
        Log.d(TAG, "event " + event + " " + map);
    }

    public static void onEventValue(Context context, String event, Map<String, String> map, int value) {
        Log.d(TAG, "event " + event + " " + map + " " + value);
    }

    /** The online setting of that name, null when there is none. */
    public static String getConfigParams(Context context, String name) {
        return onlineSettings.get(name);
    }
}
