/*
 * Builds the settings page: it shows the app version and the notification switch, and handles row
 * clicks. Link rows look up a stored LinkModel by id and either open it externally or load it in
 * FunctionStandardWebViewFragment. A missing link shows a toast instead. The notification switch
 * runs a chain of calls. On API 33+, requestNotificationPermission shows a rationale dialog and
 * launches permissionLauncher, whose result reaches handlePermissionResult. Then
 * checkSaltAndUpdate either calls sendPushSetting directly or posts what == 1 to handler, which
 * renews the salt first. The stored notification flag changes only after the server accepts the
 * update. logout2 clears local session state and goes to LoginActivity once the server logout
 * succeeds.
 */
package com.velmevex.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionNewMorePageBinding;
import com.velmevex.object.LinkModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.LoginActivity;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import navigation.FragmentNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionMoreFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = FunctionMoreFragment.class.getSimpleName();
    /**
     * Used by the salt response handler. Server timestamps are split at "+" before parsing, so
     * only the part before the offset is read, and the seven-digit fraction is ignored.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
    /**
     * Static, so it is shared by every instance. It is assigned only on API 33+ and stays null
     * below that, which makes requestNotificationPermission do nothing there.
     */
    private static String[] permissions;
    /**
     * Stays "" if the package lookup fails. It is sent with every push-setting update.
     */
    private String versionName;
    private FunctionNewMorePageBinding binding;
    /**
     * Registered in onCreate, since activity-result launchers must be registered before the
     * fragment is started.
     */
    private ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.POST_NOTIFICATIONS
            };
        }
        //read version name
        String versionName = "";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding = FunctionNewMorePageBinding.inflate(inflater, container, false);
        // Starts from the stored preference. sendPushSetting stores the switch's state back only
        // after a successful server reply.
        binding.switchToggle.setChecked(SharePrefHelper.getIsNotification(activity));
        this.versionName = versionName;
        binding.ninthRow.setOnClickListener(this);

        binding.firstRow.setOnClickListener(this);

        binding.secondRow.setOnClickListener(this);

        binding.eighthRow.setOnClickListener(this);

        binding.sixthRow.setOnClickListener(this);

        binding.secondButton.setOnClickListener(this);

        binding.switchToggle.setOnClickListener(this);//notification switch

        binding.seventhRow.setOnClickListener(this);

        binding.fifthRow.setOnClickListener(this);

        binding.firstButton.setOnClickListener(this);

        binding.titleText.setText(String.format("版本: %s", versionName));//version

        //analytics
        AnalyticsLogger.log("more");
        return binding.getRoot();
    }

    /**
     * what == 1 fetches a new salt and then sends the push setting. A null result skips the send,
     * and a network error shows a toast; both close the progress dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                WebController.renewSalt(null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The TypeToken keeps the generic ResultModel<SaltModel> type, which
                            // Gson cannot recover from the erased class alone.
                            ResultModel<SaltModel> salt = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {//parse to object template
                            }.getType());
                            SaltModel saltModel = salt.getResult();
                            if (saltModel != null) {
                                String sharedValidBefore = SharePrefHelper.getSaltValidBefore(context);
                                String validBeforeServer = saltModel.getValidBefore();
                                // With no stored expiry, the received salt and its expiry are
                                // stored unconditionally.
                                if (sharedValidBefore == null || "".equals(sharedValidBefore)) {
                                    SharePrefHelper.setSalt(context, saltModel.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context, validBeforeServer);
                                } else {
                                    Date currentValidBefore = dateFormat.parse(sharedValidBefore.split("[+]")[0]);
                                    Date receiveValidBefore = dateFormat.parse(validBeforeServer.split("[+]")[0]);
                                    //比較salt ValidBefore，並存入較晚的那一批
                                    if (!UiHelper.isAfter(currentValidBefore, receiveValidBefore)) {
                                        SharePrefHelper.setSalt(context, saltModel.getSalt());
                                        SharePrefHelper.setSaltValidBefore(context, validBeforeServer);
                                    }
                                }
                                // The update is sent whether the stored salt was replaced or kept.
                                // sendPushSetting's callbacks close the progress dialog.
                                sendPushSetting(binding.switchToggle.isChecked(), versionName);
                            } else {
                                // A null result ends the flow without sending and without a
                                // message to the user.
                                UiHelper.getProgressDialog().dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UiHelper.getProgressDialog().dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getProgressDialog().dismiss();
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    };

    /**
     * Shows the rationale dialog for the first permission not yet granted and launches the request
     * only after that dialog closes. The result goes to handlePermissionResult. When everything is
     * granted, the salt check and send run once per entry in permissions.
     */
    public void requestNotificationPermission() {
        if (permissions != null) {
            for (String permission : permissions) {
                // Only the first permission not granted is handled before returning. The launcher
                // then requests the whole array.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    DialogHelper.showDescriptionDialog(getChildFragmentManager(), "使用權限說明", getString(R.string.permission_notification), "了解", new NissanDescriptionDialog.DescriptionListener() {
                        @Override
                        public void onClose() {
                            permissionLauncher.launch(permissions);
                        }
                    });
                    return;
                }
                checkSaltAndUpdate();
            }
        }
    }

    /**
     * A stored expiry more than five minutes in the future counts as still valid, and the update
     * is sent at once; otherwise the salt is renewed first through handler. Any exception is only
     * logged.
     */
    private void checkSaltAndUpdate() {
        try {
            AnalyticsTracker.track(context, "app-首頁-訊息推播設定");
            // This local formatter shadows the static dateFormat.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
            String saltValidBefore = SharePrefHelper.getSaltValidBefore(context);
            // With no stored expiry, renewal starts without the progress dialog being shown here.
            if (saltValidBefore == null || "".equals(saltValidBefore)) {
                //send webController url
                Message message = new Message();
                message.what = 1;
                // The handler runs on the main looper, so the renewal request starts on a later
                // pass of the main thread.
                handler.sendMessage(message);
            } else {
                // If the stored value cannot be parsed, the exception is thrown before the dialog
                // is shown, and nothing is sent.
                Date salt = dateFormat.parse(saltValidBefore.split("[+]")[0]);
                UiHelper.getProgressDialog().show();
                // Both times are formatted and re-parsed in Asia/Taipei, and the expiry is first
                // moved back 5 × 60 × 1000 = 300000 ms. With an expiry of 10:20, the cut-off is
                // 10:15. At 10:10 the setting is sent directly; at 10:16 the salt is renewed
                // first.
                if (UiHelper.isAfter(UiHelper.parseInTimeZone(UiHelper.formatDate(new Date(salt.getTime() - 5 * (60 * 1000))), "Asia/Taipei"),
                        UiHelper.parseInTimeZone(UiHelper.formatDate(new Date()), "Asia/Taipei"))) {//salt有效的話
                    sendPushSetting(binding.switchToggle.isChecked(), versionName);
                } else {
                    //send webController url
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendPushSetting(boolean isChecked, String versionName) {
        // Both callbacks close the progress dialog first.
        WebController.updatePushToken(isChecked, versionName, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                UiHelper.getProgressDialog().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply counts as success when it has no "error" key or that key is JSON
                    // null; only then is the switch state stored. An error object only logs its
                    // message. A non-JSON reply or a network error leaves the stored preference
                    // unchanged.
                    if (!jsonObject.has("error") || jsonObject.isNull("error")) {
                        savePushSetting(isChecked);
                    } else {
                        JSONObject errorObj = jsonObject.getJSONObject("error");
                        Log.d(TAG, errorObj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getProgressDialog().dismiss();
            }
        });
    }

    private void savePushSetting(boolean isChecked) {
        SharePrefHelper.setIsNotification(activity, isChecked);
        // Stores an empty string as the GCM token each time the notification setting is saved.
        SharePrefHelper.setGcmToken(activity, "");
    }

    private void showPrivacyPolicy() {
        // If no network is available, nothing further happens here.
        if (!UiHelper.isNetworkAvailable(getChildFragmentManager(), activity)) return;
        FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
        LinkModel linkModel = SharePrefHelper.getLinkById(context, "terms");
        if (linkModel == null) {
            UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
            return;
        }
        if (linkModel.getAuthorized()) {
            Uri uri = Uri.parse(linkModel.getLink());
            if (uri.getQueryParameter("token") == null) {
                uri = uri.buildUpon()
                        .appendQueryParameter("token", TokenHelper.getToken(context))
                        .build();
            }
            fragment.setUrl(uri.toString());
        } else {
            fragment.setUrl(linkModel.getLink());
        }
        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, fragment, "");
    }

    @Override
    public void onResume() {
        // Clears the frame title each time the page returns to the foreground.
        MainActivity.frameFragment.setPageTitle("");
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The finally block pairs onClickEnter with onClickExit, so the exit runs even after the
        // early returns in the winner-list case or after an exception.
        trace.ClickTrace.onClickEnter(view);
        try {
            switch (view.getId()) {
                case R.id.more_option_logout:
                    AnalyticsTracker.track(context, "app-首頁-登出點擊");
                    logout2();
                    break;
                case R.id.more_option_edit_profile:
                    AnalyticsLogger.log("account");
                    AnalyticsTracker.track(context, "app-首頁-編輯車主資料點擊");
                    FragmentNavigator.showFragmentWithTitle(activity.getSupportFragmentManager(), true, new FunctionEditOwnerInfoFragment(), "編輯車主資料");
                    break;
                case R.id.more_option_line:
                    AnalyticsLogger.log("LINE");
                    AnalyticsTracker.track(context, "app-首頁-LINE點擊");
                    // Each external-link row follows the same pattern: look up the link id and
                    // open it with ACTION_VIEW, or show the coming-soon toast when no link is
                    // stored.
                    LinkModel lineLink = SharePrefHelper.getLinkById(context, "line");
                    if (lineLink != null) {
                        Intent lineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lineLink.getLink()));
                        startActivity(lineIntent);
                    } else {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.more_option_nissan_mobile:
                    AnalyticsLogger.log("mobile official page");
                    AnalyticsTracker.track(context, "app-首頁-行動官網點擊");
                    LinkModel mobileLink = SharePrefHelper.getLinkById(context, "nissan-mobile");
                    if (mobileLink != null) {
                        Intent mobileIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mobileLink.getLink()));
                        startActivity(mobileIntent);
                    } else {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.more_option_youtube:
                    AnalyticsLogger.log("Youtube");
                    AnalyticsTracker.track(context, "app-首頁-YouTube點擊");
                    LinkModel youtubeLink = SharePrefHelper.getLinkById(context, "youtube");
                    if (youtubeLink != null) {
                        Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeLink.getLink()));
                        startActivity(youtubeIntent);
                    } else {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.more_option_facebook:
                    AnalyticsLogger.log("FB");
                    AnalyticsTracker.track(context, "app-首頁-Facebook點擊");
                    LinkModel fbLink = SharePrefHelper.getLinkById(context, "fb");
                    if (fbLink != null) {
                        Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbLink.getLink()));
                        startActivity(fbIntent);
                    } else {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.more_option_winner_list:
                    // Either early return skips the analytics calls as well as the navigation.
                    if (MainActivity.instance.handleErrorCode(500)) return;
                    if (!UiHelper.isNetworkAvailable(getChildFragmentManager(), activity)) return;
                    AnalyticsLogger.log("winner list");
                    AnalyticsTracker.track(context, "app-首頁-中獎名單點擊");
                    FunctionStandardWebViewFragment fragment = new FunctionStandardWebViewFragment();
                    LinkModel winnersLink = SharePrefHelper.getLinkById(context, "winners");
                    if (winnersLink != null) {
                        // Unlike the terms link, this URL is loaded without adding a token.
                        fragment.setUrl(winnersLink.getLink());
                        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, fragment, "");
                    } else {
                        UiHelper.makeToast(context, "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.more_option_contact_us:
                    // The deletion flow moves forward only through each dialog's onCancel
                    // callback, and both onSubmit callbacks do nothing. The second confirmation
                    // opens 200 ms after the first dialog's onCancel. Its own onCancel logs out
                    // and opens the contact page.
                    DialogHelper.showAlertDialog(getParentFragmentManager(), "注意", "若您欲刪除帳號，請您在稍後將會導向至的\"聯絡我們\"頁面中陳述您的需求，將會有專人為您處理", "確定", "取消",
                            new NissanAlertDialog.AlertListener() {
                                @Override
                                public void onSubmit() {
                                }

                                @Override
                                public void onCancel() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogHelper.showAlertDialog(getParentFragmentManager(), "注意", "是否真的要進行刪除流程?\nAPP稍後將會被自動登出", "確定", "取消",
                                                    new NissanAlertDialog.AlertListener() {
                                                        @Override
                                                        public void onSubmit() {
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            // logout2 clears the session at once but finishes
                                                            // the activity only when the server replies. The
                                                            // contact page is therefore launched before that
                                                            // reply arrives.
                                                            logout2();
                                                            //go to inquiry page
                                                            Uri uri = Uri.parse("https://service.dealer.example/testdrive/info/contact-us");
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                    }, 200);
                                }
                            });
                    break;
                //notification
                case R.id.more_option_notification:
                    // POST_NOTIFICATIONS exists as a runtime permission only from API 33. Older
                    // versions go straight to the salt check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestNotificationPermission();
                    } else {
                        checkSaltAndUpdate();
                    }
                    break;
                case R.id.more_option_privacy: //隐私权与条款
                    AnalyticsTracker.track(context, "app-首頁-隱私權與條款點擊");
                    showPrivacyPolicy();
                    break;
                default:
                    break;
            }
        } finally {
            trace.ClickTrace.onClickExit();
        }
    }

    private void logout2() {
        // Local state is cleared before the server call, so it stays cleared even when the logout
        // request fails and only the toast is shown.
        new AccessTokenProvider().clearToken(context);
        NissanApp.getInstance().attachHandler(null);
        NissanApp.setAppForeground(false);
        NissanApp.setPageMode(1);
        SharePrefHelper.setBtConnectSwitch(context, false);
        //also send API_logout
        WebController.logout(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void handlePermissionResult(Map<String, Boolean> result) {
        // Any denial unchecks the switch without contacting the server. An empty result map has no
        // false value, so it proceeds to checkSaltAndUpdate.
        if (result.containsValue(false)) {
            binding.switchToggle.setChecked(false);
        } else {
            checkSaltAndUpdate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lambda sends each launcher result to handlePermissionResult.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (result) -> handlePermissionResult(result));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only POST_NOTIFICATIONS entries are acted on. A grant starts the salt check, and a
        // denial unchecks the switch.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.POST_NOTIFICATIONS)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    checkSaltAndUpdate();
                } else {
                    binding.switchToggle.setChecked(false);
                }
            }
        }
    }

}
