/*
 * Relays AppNotifierData events from send to whatever collects notificationFlow, a hot stream
 * shared by all observers.
 */
package com.velmevex.nissancar.app_notifier

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class AppNotifierViewModel : ViewModel() {

    // 為通知事件創建一個私有的共享流
    private val _notificationFlow = MutableSharedFlow<AppNotifierData<*>>(
        replay = 0, // 不重播歷史事件給新的訂閱者
        extraBufferCapacity = 1, // 允許一個事件的緩衝
        onBufferOverflow = BufferOverflow.DROP_OLDEST // 緩衝區滿了則丟棄最舊的事件
    )
    val notificationFlow: SharedFlow<AppNotifierData<*>> = _notificationFlow

    /**
     * 發送一個通知事件。
     * @param appNotifierData 要發送的通知資料。
     */
    fun send(appNotifierData: AppNotifierData<Any?>) {
        // Because T is declared out, any AppNotifierData<X> fits this parameter; with replay 0 an
        // event sent while nothing collects is lost, and DROP_OLDEST keeps emit from suspending.
        viewModelScope.launch {
            _notificationFlow.emit(appNotifierData)
        }
    }
}
