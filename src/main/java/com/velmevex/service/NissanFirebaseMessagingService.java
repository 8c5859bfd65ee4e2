/*
 * Receives push messages and token updates from Firebase Cloud Messaging. A message with a
 * non-empty data payload becomes a local notification whose tap opens LoginActivity with the
 * message, category, optional URL format and plate number as extras; messages without data are
 * ignored. A new token is saved in preferences and, when notifications are enabled and
 * TokenHelper's token is not the literal notoken, reported to the server, whose reply then
 * switches the stored notification setting on or off.
 */
package com.velmevex.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velmevex.NissanApp;
import com.velmevex.R;
import com.velmevex.network.WebController;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.view.activity.LoginActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NissanFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Static and overwritten from a string resource each time a notification is shown, so this
     * initial value only holds before the first one.
     */
    public static String channelId = "nissan_01";

    private boolean suppressNotifications = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The notification payload's title, when present, takes priority over the data payload's
        // title in showNotificationFromData.
        String messageTitle = null;

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            messageTitle = notification.getTitle();
        }

        //get data
        Map data = remoteMessage.getData();
        // A message with only a notification payload and no data shows nothing from this method.
        if (data.size() > 0) {
            if (suppressNotifications) {
                handleSuppressedMessage();
            } else {
                showNotificationFromData(messageTitle, data);
            }
        }
    }

    private void handleSuppressedMessage() {
    }

    private void showNotificationFromData(String messageTitle, Map data) {
        // Message precedence is notification title, then data title, then an empty string; e.g. a
        // null notification title with data {title: Hi} gives Hi. Every other missing field also
        // becomes an empty string.
        String message = (messageTitle == null) ? (data.get("title") == null ? "" : (String) data.get("title")) : messageTitle;
        String category = (data.get("category") == null ? "" : (String) data.get("category"));
        String urlFormat = (data.get("urlFormat") == null ? "" : (String) data.get("urlFormat"));
        String plateNo = (data.get("plateNo") == null ? "" : (String) data.get("plateNo"));

        // An empty URL format is turned into null so showNotification leaves the urlFormat extra
        // out of the bundle entirely.
        if ("".equals(urlFormat))
            showNotification(message, category, null, plateNo);
        else
            showNotification(message, category, urlFormat, plateNo);
    }

    private void showNotification(String message, String category, String urlFormat, String plateNo) {
        channelId = getString(R.string.nissan_notification_channel_id);
        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("category", category);
        if (urlFormat != null)
            bundle.putString("urlFormat", urlFormat);
        bundle.putString("plateNo", plateNo);
        intent.putExtras(bundle);
        // If LoginActivity is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // Request code 0 is shared by every notification, so they all match one PendingIntent;
            // FLAG_UPDATE_CURRENT gives it this push's extras.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            // Before Android 12 no mutability flag is added; the shared request code 0 still means
            // every push updates one PendingIntent.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.nissan_notification_big))
                        .setSmallIcon(R.drawable.nissan_notification_small)
                        .setColor(Color.parseColor("#666666"))
                        .setContentTitle("Acme Motors Assist")
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setChannelId(channelId)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel is registered before each notify, so it exists even on the first push.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Acme Motors",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            // A fixed ID means each new push replaces the previous notification instead of adding
            // another.
            notificationManager.notify(21382910 /* ID of notification */, notificationBuilder.build());
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        handleNewToken(token);
    }

    private void handleNewToken(String instanceId) {
        // The same token is stored under two preference entries.
        SharePrefHelper.setFcmInstanceId(this.getBaseContext(), instanceId) ;
        SharePrefHelper.setGcmToken(this, instanceId);

        // Report the notification setting to the server when a push token is available
        if ((SharePrefHelper.getIsNotification(this))
                && !"notoken".equals(TokenHelper.getToken(NissanApp.getInstance().getApplicationContext()))) {
            try {
                // The installed app's versionName goes with the token; if the package lookup
                // fails, the stack trace is printed and nothing is sent.
                sendTokenToServer(true, getBaseContext().getPackageManager().getPackageInfo(getBaseContext().getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendTokenToServer(final boolean isSendPushToken, String appVersion){
        // Passes true for isSendPushToken along with the version; the reply updates the local
        // notification setting.
        WebController.updatePushToken(isSendPushToken,
                appVersion,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // An error key with a non-null value turns notifications off locally;
                            // a missing key or JSON null, e.g. {"error": null}, turns them on. An
                            // unparseable reply leaves the setting unchanged.
                            if (json.has("error") && !json.isNull("error"))
                                SharePrefHelper.setIsNotification(NissanFirebaseMessagingService.this.getApplicationContext(), false);
                            else
                                SharePrefHelper.setIsNotification(NissanFirebaseMessagingService.this.getApplicationContext(), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network failures are ignored, leaving the stored setting as it was.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }
}
