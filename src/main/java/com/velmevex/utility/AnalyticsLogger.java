package com.velmevex.utility;

/** AnalyticsTracker under the name the older screens log through (log, logEvent). */
public class AnalyticsLogger extends AnalyticsTracker {
}
