package com.velmevex.nissancar.extensions

/** The plain-function form of Int?.toCommaSeparatedString(). */
fun toCommaSeparatedString(value: Int?): String = value.toCommaSeparatedString()
