/*
 * Declares a final class with no members, so it holds no views.
 */
package com.velmevex.nissancar.databinding;

public final class FunctionContentTestBinding {
}
