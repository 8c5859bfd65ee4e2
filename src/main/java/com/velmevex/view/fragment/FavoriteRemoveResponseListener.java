/*
 * Handles the server reply to removing a favorite location, mirroring FavoriteAddResponseListener.
 * Failure keeps the checkbox checked and shows the server's message. Success unchecks it,
 * confirms, and rewires it so the next tap adds the favorite back.
 */
package com.velmevex.view.fragment;

import com.android.volley.Response;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteRemoveResponseListener implements Response.Listener {
    final FunctionBookingServiceFragment fragment;
    final String carId;

    FavoriteRemoveResponseListener(FunctionBookingServiceFragment fragment, String carId) {
        this.fragment = fragment;
        this.carId = carId;
    }

    @Override
    public void onResponse(Object response) {
        handleFavoriteRemoveResponse((String) response);
    }

    /**
     * 處理移除常用據點回應
     */
    public void handleFavoriteRemoveResponse(String response) {
        // The loading dialog is dismissed before parsing so that it closes on every path.
        UiHelper.getLoadingDialog().dismiss();
        try {
            JSONObject obj = new JSONObject(response);
            // Only a present, non-null "error" value is a failure; a null one is treated as
            // success.
            if (obj.has("error") && !obj.isNull("error")) {
                fragment.pageOneBinding.agreeCheckBox.setChecked(true);
                JSONObject errorObj = obj.getJSONObject("error");
                DialogHelper.showAlertDialog(fragment.getChildFragmentManager(), "錯誤訊息", errorObj.getString("message"), "了解", null, null);
            } else {
                DialogHelper.showAlertDialog(fragment.getChildFragmentManager(), "訊息", "設定成功，已移除常用據點", "了解", null, null);
                fragment.pageOneBinding.agreeCheckBox.setChecked(false);
                fragment.pageOneBinding.agreeCheckBox.setOnClickListener(new FavoriteRemoveClickListener(this));
            }
            // Self info refreshes after either outcome, and also when the body fails to parse.
            fragment.refreshSelfInfo();
        } catch (JSONException e) {
            // A malformed body, or an error object lacking a string message, restores the checked
            // state and shows a generic format error.
            e.printStackTrace();
            fragment.pageOneBinding.agreeCheckBox.setChecked(true);
            DialogHelper.showAlertDialog(fragment.getChildFragmentManager(), "錯誤訊息", "伺服器回應格式錯誤", "了解", null, null);
            fragment.refreshSelfInfo();
        }
    }
}
