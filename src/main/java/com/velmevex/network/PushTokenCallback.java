/*
 * Receives the FCM token from Firebase for PushTokenTask, saves it with SharePrefHelper, then
 * posts it with the session token, platform and app version to basic/updatePushToken through
 * dispatchRequest, passing the task's listeners on to the request.
 */
package com.velmevex.network;

import com.google.android.gms.tasks.OnSuccessListener;

import android.content.Context;

import com.velmevex.NissanApp;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;

import java.util.HashMap;
import java.util.Map;

class PushTokenCallback implements OnSuccessListener<String> {
    final PushTokenTask task;
    final Context context;

    PushTokenCallback(PushTokenTask task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void onSuccess(String fcmToken) {
        // Saved before the request is built, so the stored token changes even if the upload later
        // fails.
        SharePrefHelper.setGcmToken(context, fcmToken);
        Map headers = new HashMap();
        headers.put("token", TokenHelper.getToken(NissanApp.getInstance().getApplicationContext()));
        headers.put("pushToken", fcmToken);
        headers.put("platform", "android");
        headers.put("appVersion", task.appVersion);
        WebController.MultipartRequest request = new WebController.MultipartRequest(WebController.oldApiBase() + "basic/updatePushToken",
                task.listener, task.errorListener, null, null, headers);
        request.setRetryPolicy(WebController.retryPolicy);
        WebController.dispatchRequest(request);
    }
}
