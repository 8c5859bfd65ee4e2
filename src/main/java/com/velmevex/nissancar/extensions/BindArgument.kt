package com.velmevex.nissancar.extensions

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty

/** A property kept in the Fragment's arguments (or the Activity's extras) under key. */
fun <T> bindArgument(key: String, defaultValue: T): BindLoader<Any, T> = BindLoader(key, defaultValue)

/** The same, keyed by the property's own name. */
fun <T> bindArgument(defaultValue: T): PropertyDelegateProvider<Any, ReadWriteProperty<Any, T>> =
    PropertyDelegateProvider { _, property -> IntentDelegate(property.name, defaultValue) }

/** The same, for the given owner. */
fun <U, T> bindArgument(thisRef: U, key: String, defaultValue: T): BindLoader<U, T> = BindLoader(key, defaultValue)
