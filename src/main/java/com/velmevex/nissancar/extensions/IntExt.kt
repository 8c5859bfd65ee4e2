package com.velmevex.nissancar.extensions

/** "1,234,567" for 1234567; "0" for null. */
fun Int?.toCommaSeparatedString(): String = this?.toString().toCommaSeparatedString()
