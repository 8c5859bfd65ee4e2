/*
 * Carries one app-wide event: its type, text, optional target fragment tag and typed payload.
 */
package com.velmevex.nissancar.app_notifier

import java.util.UUID

/**
 * timestamp and id are set at construction, so two events built with equal fields still differ
 * under data-class equals.
 */
data class AppNotifierData<out T>(
    val eventType: TYPE = TYPE.LOGIN,
    val message: String = "",
    val targetFragmentTag: String? = null,
    val extraData: T? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val id: String = UUID.randomUUID().toString() // 確保唯一性
) {
    enum class TYPE{
        LOGIN,
        LOGIN_POP_TO_REGISTER_CAR,
        LOGIN_POP_TO_CAR_LIST,
        CHANGE_PLATE_NO,
        NOTIFY
    }
}
