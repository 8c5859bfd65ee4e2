/*
 * Declares an empty class with no fields or methods to use.
 */
package com.velmevex.nissancar.databinding;

public final class FunctionWelcomeBinding {}
