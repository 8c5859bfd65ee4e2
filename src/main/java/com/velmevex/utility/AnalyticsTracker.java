package com.velmevex.utility;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velmevex.NissanApp;
import com.zenvirix.icem.sdk.agent.RetChatAgent;
import com.zenvirix.icem.sdk.vo.RetBundle;
import com.zenvirix.icem.sdk.vo.RetLogParamVO;

/**
 * The app's analytics: clicks and events go to Firebase Analytics as select_content with the event's
 * text as item name, screens as screen_view with the screen's name. AnalyticsLogger and AnalyticsHelper
 * are the same wrapper under the names other screens use; the names here are its forms.
 */
public class AnalyticsTracker {

    public static void logEvent(Context context, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void logScreen(Context context, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /** The event, plus a click with the bundle's fields to the iCEM tracking SDK. */
    public static void logEventWithBundle(Context context, RetBundle bundle, String name) {
        logEvent(context, name);
        RetLogParamVO param = new RetLogParamVO();
        param.setBundle(bundle);
        RetChatAgent.siteClk(context, param, name);
    }

    /** Events logged without a context go through the application's. */
    public static void log(String name) {
        logEvent(NissanApp.getInstance(), name);
    }

    public static void logEvent(String name) {
        log(name);
    }

    public static void track(Context context, String name) {
        logEvent(context, name);
    }

    public static void trackClick(Context context, String name) {
        logEvent(context, name);
    }

    public static void trackEvent(Context context, String name) {
        logEvent(context, name);
    }

    public static void trackBundleClick(Context context, RetBundle bundle, String name) {
        logEventWithBundle(context, bundle, name);
    }

    public static void logScreenView(Context context, String name) {
        logScreen(context, name);
    }

    public static void trackPage(Context context, String name) {
        logScreen(context, name);
    }

    public static void trackPageView(Context context, String name) {
        logScreen(context, name);
    }

    public static void trackScreen(Context context, String name) {
        logScreen(context, name);
    }

    public static void trackScreenView(Context context, String name) {
        logScreen(context, name);
    }
}
