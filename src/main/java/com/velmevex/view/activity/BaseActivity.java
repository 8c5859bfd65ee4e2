/*
 * Common activity behaviour for the app's screens. It requests the legacy Maps renderer in
 * onCreate and offers a network check that shows an alert when offline. It also asks the server
 * for version info and shows an update dialog when the installed versionName is older.
 * handleErrorCode lets a subclass show a pending notice or error held in protected fields and then
 * rerun the version check. A Navigator for hosted pages and a logout that resets app state and
 * returns to LoginActivity are supplied as well.
 */
package com.velmevex.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.object.ResultModel;
import com.velmevex.object.VersionModel;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;

import java.lang.reflect.Type;

public class BaseActivity extends FragmentActivity {

    /**
     * Shared by this class and its subclasses, such as LoginActivity, for parsing server
     * responses.
     */
    protected static final Gson gson = new GsonBuilder().create();
    public static LoadingDialog appState;

    /**
     * Zero means no pending notice. handleErrorCode matches this against the codes a subclass asks
     * about and shows noticeMessage when one is set.
     */
    protected int noticeCode = 0;
    protected String noticeMessage = null;

    /**
     * Zero means no pending error; it is paired with errorMessage the same way noticeCode is
     * paired with noticeMessage.
     */
    protected int errorCode = 0;
    protected String errorMessage = null;

    /**
     * Shows the offline alert itself, so callers only need the returned flag to decide whether to
     * skip their request.
     */
    protected boolean checkNetworkConnected() {
        boolean isNetworkConnected = UiHelper.isNetworkConnected(this);
        if(!isNetworkConnected)
            DialogHelper.showAlertDialog(getSupportFragmentManager(), "注意", "請檢查您的網路連線狀態，然後再試一次。", "確認", null, null);
        return isNetworkConnected;
    }

    /**
     * Any exception while parsing the response or reading the package info is printed and
     * swallowed, and a failed request shows nothing to the user.
     */
    private void checkVersion(boolean showDialog){
        WebController.getVersion(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) { handleResponse(response); }

            public void handleResponse(String response){
                try {
                    Type type = new TypeToken<ResultModel<VersionModel>>() {}.getType();
                    ResultModel<VersionModel> resultModel = gson.fromJson(response, type);
                    VersionModel result = resultModel.getResult();
                    if(result != null){
                        String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        // compareVersions compares the dot-separated parts as numbers, so
                        // "1.10.0" is newer than "1.9.0". Being below apiVersion shows
                        // the dialog without a close button; otherwise being below version shows it
                        // with "關閉".
                        if(compareVersions(versionName, result.getApiVersion()) < 0){
                            showUpdateDialog();
                        } else if(compareVersions(versionName, result.getVersion()) < 0){
                            showUpdateDialogWithClose();
                        }
                    }
                    // Runs after every parsed response, with or without a version result, whenever
                    // MainActivity has a live instance.
                    if (MainActivity.instance != null) {
                        MainActivity.instance.handleServerError(0, null);
                    }
                    ResultModel.ErrorModel errorModel = resultModel.getError();
                    // The same showDialog flag is passed in all three positions of
                    // TokenHelper.handleError.
                    TokenHelper.handleError(errorModel, showDialog, showDialog, showDialog);
                } catch (Exception e) { e.printStackTrace(); }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { String errMsg = error.getMessage(); }
        });
    }

    /**
     * Returns -1, 0 or 1, and a missing part counts as 0, so "1.2" equals "1.2.0". For example,
     * "1.9.3" against "1.10": the first parts are 1 and 1, then 9 < 10, giving -1. Both strings
     * must be non-null because split is called on them.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? leadingNumber(x[i]) : 0;
            long q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /**
     * Reads digits only up to the first non-digit: "3-beta" gives 3, while "rc1" and "" give 0. A
     * digit run too long for a long overflows and wraps.
     */
    private static long leadingNumber(String s) {
        long n = 0;
        for (int i = 0; i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9'; i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    /**
     * Passes only the "更新" label and no close label. The listener's onCancel opens this package's
     * Play Store page, and onSubmit does nothing.
     */
    private void showUpdateDialog(){
        DialogHelper.showAlertDialog(getSupportFragmentManager(), "提醒", "已發佈最新版本，請您盡速更新", "更新", null, new NissanAlertDialog.AlertListener() {
            @Override
            public void onSubmit() { }
            @Override
            public void onCancel() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
    }

    /**
     * Same dialog and store link as showUpdateDialog, but it also passes "關閉" as a second label.
     */
    private void showUpdateDialogWithClose(){
        DialogHelper.showAlertDialog(getSupportFragmentManager(), "提醒", "已發佈最新版本，請您盡速更新", "更新", "關閉", new NissanAlertDialog.AlertListener() {
            @Override
            public void onSubmit() { }
            @Override
            public void onCancel() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
    }

    public void checkVersionIfOnline(boolean showDialog){
        if(checkNetworkConnected()) checkVersion(showDialog);
    }

    /**
     * For each requested code, the notice is checked before the error, and the first match returns
     * true. The dialog and a fresh version check happen only when the matching message is
     * non-null. The fields are not cleared here, so a later call with the same code matches again.
     * Example: noticeCode 5, errorCode 0, arguments (0) gives 0 ≠ 5, then 0 == errorCode, so it
     * returns true.
     */
    public boolean handleErrorCode(int... codeIds){
        if (errorCode != 0 || noticeCode != 0){
            for(int codeId : codeIds){
                if(codeId == noticeCode){
                    if(noticeMessage != null){
                        DialogHelper.showAlertDialog(getSupportFragmentManager(), "注意", noticeMessage, "關閉", null, null);
                        checkVersionIfOnline(true);
                    }
                    return true;
                }
                else if(codeId == errorCode){
                    if(errorMessage != null){
                        DialogHelper.showAlertDialog(getSupportFragmentManager(), "錯誤訊息", errorMessage, "關閉", null, null);
                        checkVersionIfOnline(true);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every subclass through super.onCreate and requests the legacy renderer before
        // any map is created. The callback only logs which renderer the SDK actually chose.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LEGACY, new OnMapsSdkInitializedCallback() {
            @Override
            public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
                switch (renderer) {
                    case LATEST:
                        Log.d("MapsDemo", "The latest version of the renderer is used.");
                        break;
                    case LEGACY:
                        Log.d("MapsDemo", "The legacy version of the renderer is used.");
                        break;
                    default: break;
                }
            }
        });
    }

    @Override
    protected void onStart() { super.onStart(); }

    /** What a page (a web page through WebViewFragment) may ask of the activity that hosts it. */
    public interface Navigator {
        void openLogin();
        void closeCurrentPage();
    }

    /** Login opens the member login screen; closing a page pops it, or ends the activity at its first page. */
    public Navigator getNavigator() {
        return new Navigator() {
            @Override
            public void openLogin() {
                startActivity(new Intent(BaseActivity.this, RealLoginActivity.class));
            }

            @Override
            public void closeCurrentPage() {
                // Pops one fragment while any are on the back stack, so the activity finishes only
                // when its first page is closed.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }
        };
    }

    /**
     * Resets app state in a fixed order: token refresh, no attached handler, background flag, page
     * mode 1 and the Bluetooth connect switch turned off. Only then does it open LoginActivity and
     * finish this screen.
     */
    protected void logout() {
        new AccessTokenProvider().refreshAccessToken(this);
        NissanApp.getInstance().attachHandler(null);
        NissanApp.setAppForeground(false);
        NissanApp.setPageMode(1);
        SharePrefHelper.setBtConnectSwitch(BaseActivity.this, false);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
