/*
 * Holds one package-visible compile-time logging flag, set to true.
 */
package com.zenvirix.icem.sdk.common;

public class Config {

    final static boolean enableLog = true;

}
