/*
 * Lists the three pixel kinds; value() returns the lowercase string each one carries.
 */
package com.zenvirix.icem.sdk.common;

public enum PixelType {

    TRACK("track"),
    CONVERSION("conversion"),
    CLICK("click");

    private String value;

    PixelType(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }
}
