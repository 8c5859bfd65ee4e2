/*
 * Holds one car's id, name, number and dividend as an immutable value.
 */
package com.velmevex.nissancar.extensions

data class HomeUserCarItem(
    val carId1: Int,
    val carName1: String,
    val carNumber1: String,
    val carDividend1: Int
)
