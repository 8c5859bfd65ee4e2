/*
 * Holds three sets of id, icon type and image resource id in one immutable value.
 */
package com.velmevex.nissancar.extensions

data class HomeCardItem(
    val id1: Int,
    val iconType1: String,
    val imageResId1: Int,
    val id2: Int,
    val iconType2: String,
    val imageResId2: Int,
    val id3: Int,
    val iconType3: String,
    val imageResId3: Int
)
