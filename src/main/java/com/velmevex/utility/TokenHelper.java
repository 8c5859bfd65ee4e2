package com.velmevex.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.object.ResultModel;

/**
 * The session token of the old API. "notoken" stands for no login; WebController then sends no
 * token, stamp or stamphash.
 */
public class TokenHelper {

    private static SharedPreferences prefs(Context context) {
        // Pages read the token before they are attached (FunctionStandardWebViewFragment.setUrl), with no context yet.
        return (context != null ? context : NissanApp.getInstance()).getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "notoken");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token == null ? "notoken" : token).apply();
    }

    /**
     * Acts on an error from a ResultModel (null means none): an expired token ends the session, a
     * salt or stamp error renews the salt. Each flag lets the server's message be shown for its
     * group: token errors, salt and stamp errors, and the other codes.
     */
    public static void handleError(ResultModel.ErrorModel error, boolean showTokenError, boolean showSaltError,
                                   boolean showOtherError) {
        if (error == null || error.getCode() == null) {
            return;
        }
        Context context = NissanApp.getInstance().getApplicationContext();
        boolean show;
        switch (error.getCode()) {
            case TOKEN_EXPIRED:
                new AccessTokenProvider().clearToken(context);
                show = showTokenError;
                break;
            case NEED_RENEW_SALT:
            case STAMP_ERROR:
                SharePrefHelper.setSaltValidBefore(context, "");
                WebController.renewSalt(null, null, null);
                show = showSaltError;
                break;
            default:
                show = showOtherError;
                break;
        }
        if (show && error.getMessage() != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
