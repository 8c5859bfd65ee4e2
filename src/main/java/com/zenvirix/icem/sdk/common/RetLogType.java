/*
 * Enumerates the seven log event kinds; value() returns each one's string, for example
 * "siteClkImpr" for SITECLKIMPR.
 */
package com.zenvirix.icem.sdk.common;

public enum  RetLogType {

    TRACK("track"),
    RETIMPR("retImpr"),
    RETCLK("retClk"),
    SITECLK("siteClk"),
    SITECLKIMPR("siteClkImpr"),
    BUY("buy"),
    CART("cart");

    private String value;

    RetLogType(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }
}
