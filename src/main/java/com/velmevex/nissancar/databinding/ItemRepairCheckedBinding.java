package com.velmevex.nissancar.databinding;

/**
 * Declares an empty final class with no fields, views or methods.
 */
public final class ItemRepairCheckedBinding {}
