package com.velmevex.utility;

/** AnalyticsTracker under the name the Tobe binding screen uses (logEvent, logScreen). */
public class AnalyticsHelper extends AnalyticsTracker {
}
