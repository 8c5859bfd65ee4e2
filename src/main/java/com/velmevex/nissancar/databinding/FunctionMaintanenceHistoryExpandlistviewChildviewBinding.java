package com.velmevex.nissancar.databinding;

/**
 * An empty final class with no fields or methods, so it binds no views.
 */
public final class FunctionMaintanenceHistoryExpandlistviewChildviewBinding {
}
