/*
 * Turns each received broadcast into an empty message on the Handler given at construction, using
 * the int extra BLE_STATUS as the message's what, or 1 when the extra is absent.
 */
package com.velmevex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class BleLinkedBroadcastReceiver extends BroadcastReceiver {

    private Handler handler;

    public BleLinkedBroadcastReceiver(Handler handler){
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.sendEmptyMessage(intent.getIntExtra("BLE_STATUS", 1));
    }
}
