package com.velmevex.network;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * Network setup run once before the Volley queue is built: a cookie store for the HTTP stack,
 * so the old API's session cookies are kept between requests.
 */
public class NetworkInitializer {

    public static void setup() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        }
    }
}
