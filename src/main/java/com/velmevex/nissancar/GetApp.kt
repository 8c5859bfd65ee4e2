/*
 * Returns the same shared App instance as the top-level app.
 */
package com.velmevex.nissancar

fun getApp(): App = app
