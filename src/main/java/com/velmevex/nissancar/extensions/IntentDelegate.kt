/*
 * getValue reads the key from a Fragment's arguments or an Activity's intent extras and falls back
 * to the default. setValue first makes sure a bundle exists, then chooses the put call from the
 * value's runtime type, and for an Activity writes the bundle back to the intent.
 */
package com.velmevex.nissancar.extensions

import android.app.Activity
import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Reads and writes a property through a Fragment's arguments or an Activity's intent extras.
internal class IntentDelegate<U, T>(private val key: String, private val defaultValue: T) :
    ReadWriteProperty<U, T> {

    override fun getValue(thisRef: U, property: KProperty<*>): T {
        // Any thisRef that is not a Fragment is cast to Activity, so any other owner type throws
        // ClassCastException.
        val extraValue: Any? = if (thisRef is Fragment) {
            thisRef.arguments?.get(key)
        } else {
            val activity = thisRef as Activity
            activity.intent?.extras?.get(key)
        }
        // When the bundle is null, the key is absent or the stored value is null, the elvis
        // returns defaultValue.
        return extraValue as? T ?: defaultValue
    }

    override fun setValue(thisRef: U, property: KProperty<*>, value: T) {
        val bundle: Bundle? = if (thisRef is Fragment) {
            // A Fragment without arguments gets an empty Bundle first, so the put below has
            // somewhere to go.
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            thisRef.arguments
        } else {
            val activity = thisRef as Activity
            if (activity.intent.extras == null) {
                activity.intent.putExtras(Bundle())
            }
            activity.intent.extras
        }

        if (bundle == null) return

        // Branch order picks the more specific put: String before CharSequence, and Bundle before
        // Parcelable before Serializable. An ArrayList is stored as a Parcelable list only when
        // every element is Parcelable, which an empty list also passes. Any other type throws
        // IllegalStateException.
        when (value) {
            is Boolean -> bundle.putBoolean(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Short -> bundle.putShort(key, value)
            is Long -> bundle.putLong(key, value)
            is Byte -> bundle.putByte(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is Char -> bundle.putChar(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Float -> bundle.putFloat(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Binder -> BundleCompat.putBinder(bundle, key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is ArrayList<*> -> if (value.all { it is Parcelable }) bundle.putParcelableArrayList(key, value as ArrayList<Parcelable>) else bundle.putSerializable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalStateException("Type $value of property ${property.name} is not supported")
        }
        // Intent.getExtras returns a copy, so the filled bundle must be put back with
        // replaceExtras or the write is lost. Fragment arguments are changed in place.
        if (thisRef !is Fragment) (thisRef as Activity).intent.replaceExtras(bundle)
    }
}
