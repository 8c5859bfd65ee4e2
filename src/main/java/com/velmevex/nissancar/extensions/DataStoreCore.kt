package com.velmevex.nissancar.extensions

import android.content.Context
import com.velmevex.nissancar.apiservice.APIs

/**
 * The time (ms) each API was last called, kept on disk; the view models skip a call while its
 * `cache` window since that time has not passed.
 */
class DataStoreCore(context: Context) {
    private val prefs = context.getSharedPreferences("nissancar_api_times", Context.MODE_PRIVATE)

    fun readDisk(tag: APIs): Long = prefs.getLong(tag.name, 0L)

    fun writeDisk(tag: APIs, time: Long = System.currentTimeMillis()) {
        prefs.edit().putLong(tag.name, time).apply()
    }
}
