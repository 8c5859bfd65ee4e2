/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.velmevex.nissancar.databinding;

public final class ItemMemberTabBinding {
}
