/*
 * Registers this device's push token with the server; WebController.updatePushToken runs it on its
 * own thread. With FCM it asks Firebase for the token asynchronously; the upload then happens in
 * PushTokenCallback, and a Firebase failure reaches errorListener wrapped in a VolleyError.
 * Without FCM it posts an empty pushToken at once through dispatchRequest, so both paths send the
 * same form fields.
 */
package com.velmevex.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velmevex.NissanApp;
import com.velmevex.utility.TokenHelper;

import java.util.HashMap;
import java.util.Map;

class PushTokenTask implements Runnable {
    final boolean useFcm;
    final String appVersion;
    final Response.Listener<String> listener;
    final Response.ErrorListener errorListener;

    PushTokenTask(boolean isGoogle, String appVersion, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.useFcm = isGoogle;
        this.appVersion = appVersion;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        NissanApp myApp = NissanApp.getInstance();
        try {
            if (useFcm) {
                // PushTokenCallback.onSuccess builds and sends the request with the received token. This
                // branch queues nothing itself.
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new PushTokenCallback(this, myApp))
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // errorListener may be null, and the Firebase failure is then
                                // dropped; wrapping it in a VolleyError lets one
                                // Response.ErrorListener handle both Firebase and network
                                // failures.
                                if (errorListener != null) {
                                    errorListener.onErrorResponse(new VolleyError(e));
                                }
                            }
                        });
            }
            else {
                // Without FCM, register an empty push token
                Map headers = new HashMap();
                // Same fields that PushTokenCallback sends, except that pushToken is empty.
                headers.put("token", TokenHelper.getToken(NissanApp.getInstance().getApplicationContext()));
                headers.put("pushToken", "");
                headers.put("platform", "android");
                headers.put("appVersion", appVersion);
                WebController.MultipartRequest request = new WebController.MultipartRequest(WebController.oldApiBase() + "basic/updatePushToken", listener, errorListener, null, null, headers);
                request.setRetryPolicy(WebController.retryPolicy);
                WebController.dispatchRequest(request);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

}
