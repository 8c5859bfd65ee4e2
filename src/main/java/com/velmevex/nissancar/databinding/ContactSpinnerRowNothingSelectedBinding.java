/*
 * Final binding class with no fields, views or methods.
 */
package com.velmevex.nissancar.databinding;

public final class ContactSpinnerRowNothingSelectedBinding {
}
