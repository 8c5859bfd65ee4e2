/*
 * Creates a new IntentDelegate for each delegated property, passing on the key and default value
 * it holds.
 */
package com.velmevex.nissancar.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BindLoader<U, T>(private val key: String, private val defaultValue: T) {
    operator fun provideDelegate(thisRef: U, prop: KProperty<*>): ReadWriteProperty<U, T> =
        IntentDelegate(key, defaultValue)
}
