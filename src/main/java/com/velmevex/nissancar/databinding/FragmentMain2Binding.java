/*
 * Declares an empty final binding class with no fields or methods.
 */
package com.velmevex.nissancar.databinding;

public final class FragmentMain2Binding {}
