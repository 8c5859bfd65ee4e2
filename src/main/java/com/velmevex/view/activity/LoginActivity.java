/*
 * Splash-style login gate run on every resume. It first parks the access token behind a "notoken"
 * marker and fetches the web view config, caching it on success. If the request fails, it
 * continues with a config that is already cached. After an 800 ms delay it checks that an access
 * token exists and compares the device clock with the server time. A matching clock opens
 * MainActivity with the launch extras and deep link. A clock out of range shows a warning instead,
 * and a missing token sends the user to RealLoginActivity.
 */
package com.velmevex.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.object.AllLinkModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.SelfModel;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.CryptoHelper;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LoginActivity extends BaseActivity {
    /**
     * Application context set in onCreate, used for preferences, tokens and toasts so no callback
     * holds the activity through it.
     */
    private Context context;
    /**
     * Set to this in onCreate and used as the Intent source for MainActivity.
     */
    private FragmentActivity activity;
    private final AccessTokenProvider tokenStore = new AccessTokenProvider();
    /**
     * The delayed server-time check is posted here so that onPause can cancel it.
     */
    private final Handler handler = new Handler();

    private void fetchLinks() {
        // Backs up the current token before replacing it with the "notoken" marker. The step is
        // skipped when the marker is already in place, so a second pass never overwrites the
        // backup with the marker.
        if(!"notoken".equals(tokenStore.getAccessToken(context))){
            tokenStore.backupAccessToken(context, tokenStore.getAccessToken(context));
            tokenStore.setAccessToken(context, "notoken");
        }
        TokenHelper.saveToken(context, tokenStore.getStoredToken(context));
        WebController.getWebviewConfig(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) { handleLinks(response); }

            public void handleLinks(String response){
                Type type = new TypeToken<ResultModel<AllLinkModel>>() {}.getType();
                ResultModel<AllLinkModel> resultModel;
                // Malformed JSON is turned into null, and Gson also returns null for an empty
                // body. Both cases end in the connection toast below.
                try {
                    resultModel = gson.fromJson(response, type);
                } catch (JsonParseException e) {
                    resultModel = null;
                }
                if(resultModel == null) {
                    UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    return;
                }
                AllLinkModel result = resultModel.getResult();
                if(result != null) {
                    // Only a response with a result replaces the cached config.
                    SharePrefHelper.setWebviewConfig(context, response);
                    checkServerTime();
                } else {
                    ResultModel.ErrorModel errorModel = resultModel.getError();
                    if(errorModel != null) {
                        // A stopped-system error shows the announcement, and closing it finishes
                        // this screen and resets the same app state that logout resets.
                        if (errorModel.getCode() == ResultModel.ErrorCode.SYSTEM_STOPPED) {
                            DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "公告", errorModel.getMessage(), "了解", new NissanDescriptionDialog.DescriptionListener() {
                                @Override
                                public void onClose() {
                                    finish();
                                    NissanApp.getInstance().attachHandler(null);
                                    NissanApp.setAppForeground(false);
                                    NissanApp.setPageMode(1);
                                }
                            });
                        } else {
                            // Any other error only shows a short toast; the flow resumes on the
                            // next onResume.
                            UiHelper.makeToast(context, errorModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Offline fallback: any non-empty cached config lets the flow continue to the
                    // time check.
                    String link = SharePrefHelper.getWebviewConfig(context);
                    if(!"".equals(link)) {
                        checkServerTime();
                    } else {
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                }
        });
    }

    private void openMainActivity(){
        Intent intent = new Intent(activity, MainActivity.class);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String category = bundle.getString("category", "");
            if(!"".equals(category)) intent.putExtra("category", category);
            String urlFormat = bundle.getString("urlFormat", "");
            if(!"".equals(urlFormat)) intent.putExtra("urlFormat", urlFormat);
            String message = bundle.getString("message", "");
            if(!"".equals(message)) intent.putExtra("message", message);
            String plateNo = bundle.getString("plateNo", "");
            if(!"".equals(plateNo)) intent.putExtra("plateNo", plateNo);
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            String host = uri.getHost();
            String path = uri.getPath();
            NissanApp.setDeviceIdAndToken(host, path);
            intent.putExtra("func", host);
            intent.putExtra("path", path);
        }
        startActivity(intent);
        // Finishing here keeps Back from returning to this screen.
        finish();
    }

    /**
     * Year, month and day with Chinese markers followed by 24-hour time, in the Taiwan locale;
     * used only for the clock warning text.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.TAIWAN);

    /**
     * The 800 ms delay runs on the main thread, and onPause drops the check if the user leaves
     * first.
     */
    private void checkServerTime(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no salt stored, the access token is refreshed before checking whether one
                // exists.
                if("".equals(SharePrefHelper.getSalt(context))){
                    tokenStore.refreshAccessToken(context);
                }
                if(tokenStore.hasAccessToken(context)) {
                    WebController.syncTime(new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) { handleTimeResponse(response); }

                        public void handleTimeResponse(String response) {
                            try {
                                Type type = new TypeToken<ResultModel<Date>>() {}.getType();
                                ResultModel<Date> resultModel = gson.fromJson(response, type);
                                // A missing result or a body that cannot be parsed throws here and
                                // falls into the catch, which shows the connection toast.
                                Date result = resultModel.getResult();
                                // The device clock must be within two minutes of the server time
                                if(!UiHelper.isBefore(new Date(result.getTime() + 2 * 60 * 1000), new Date())) {
                                        // The device time shown is converted to Asia/Taipei
                                        // through UiHelper, so the user can compare it with local
                                        // time.
                                        DialogHelper.showAlertDialog(getSupportFragmentManager(), "注意", "基於系統安全性考量，請將您的裝置時間調整為目前的正確時間後再重新開啟APP。\n目前裝置的系統時間:" + dateFormat.format(UiHelper.convertZone(UiHelper.toUtc(new Date()), "Asia/Taipei")), "關閉視窗", null, new NissanAlertDialog.AlertListener() {
                                            @Override
                                            public void onSubmit() { }
                                            @Override
                                            public void onCancel() { onBackPressed(); }
                                        });
                                    } else if (UiHelper.isBefore(new Date(result.getTime() - 2 * 60 * 1000), new Date())) {
                                        DialogHelper.showAlertDialog(getSupportFragmentManager(), "注意", "基於系統安全性考量，請將您的裝置時間調整為目前的正確時間後再重新開啟APP。\n目前裝置的系統時間:" + dateFormat.format(UiHelper.convertZone(UiHelper.toUtc(new Date()), "Asia/Taipei")), "關閉視窗", null, new NissanAlertDialog.AlertListener() {
                                            @Override
                                            public void onSubmit() { }
                                            @Override
                                            public void onCancel() { onBackPressed(); }
                                        });
                                    } else {
                                        // Repeats the backup-and-swap from fetchLinks just before
                                        // MainActivity opens, because refreshAccessToken may have
                                        // run in between.
                                        if(!"notoken".equals(tokenStore.getAccessToken(context))){
                                            tokenStore.backupAccessToken(context, tokenStore.getAccessToken(context));
                                            tokenStore.setAccessToken(context, "notoken");
                                        }
                                        TokenHelper.saveToken(context, tokenStore.getStoredToken(context));
                                        openMainActivity();
                                    }
                                } catch (Exception e) { e.printStackTrace(); UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show(); }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // Without an access token, the user goes to the member login screen and
                        // this screen finishes.
                        Intent intent = new Intent(context, RealLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, 800);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = getApplicationContext();
        CryptoHelper crypto = new CryptoHelper(context);
        setContentView(com.velmevex.R.layout.view_login_activity1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen refetches the config and reruns the whole check.
        fetchLinks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops only the pending delayed check; network requests already sent are not cancelled
        // here.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Subclassing TypeToken captures the full generic type, including its type arguments, for Gson
     * deserialization.
     */
    private static class OwnedCarsResultType extends TypeToken<ResultModel<List<OwnedCarsModel>>> {
    }

    private static class SaltResultType extends TypeToken<ResultModel<SaltModel>> {
    }

    private static class SelfResultType extends TypeToken<ResultModel<SelfModel>> {
    }
}
