/*
 * Handles the server reply to adding a favorite location. An error object unchecks the checkbox
 * and shows the server's message. Success checks it, confirms, and rewires the checkbox so its
 * next tap removes the favorite. Self info is refreshed after either reply.
 */
package com.velmevex.view.fragment;

import com.android.volley.Response;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteAddResponseListener implements Response.Listener {
    final FunctionBookingServiceFragment fragment;
    final String carId;

    FavoriteAddResponseListener(FunctionBookingServiceFragment fragment, String carId) {
        this.fragment = fragment;
        this.carId = carId;
    }

    @Override
    public void onResponse(Object response) {
        handleFavoriteAddResponse((String) response);
    }

    /**
     * 處理加入常用據點回應
     */
    public void handleFavoriteAddResponse(String response) {
        UiHelper.getLoadingDialog().dismiss();
        try {
            JSONObject obj = new JSONObject(response);
            // An "error" key that is present but JSON null counts as success; only a non-null
            // value is a failure.
            if (obj.has("error") && !obj.isNull("error")) {
                fragment.pageOneBinding.agreeCheckBox.setChecked(false);
                JSONObject errorObj = obj.getJSONObject("error");
                DialogHelper.showAlertDialog(fragment.getChildFragmentManager(), "錯誤訊息", errorObj.getString("message"), "了解", null, null);
            } else {
                DialogHelper.showAlertDialog(fragment.getChildFragmentManager(), "訊息", "設定成功，已加入常用據點", "了解", null, null);
                fragment.pageOneBinding.agreeCheckBox.setChecked(true);
                fragment.pageOneBinding.agreeCheckBox.setOnClickListener(new FavoriteAddClickListener(this));
            }
            fragment.refreshSelfInfo();
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.pageOneBinding.agreeCheckBox.setChecked(false);
            DialogHelper.showAlertDialog(fragment.getChildFragmentManager(), "錯誤訊息", "設定失敗，請稍後再試", "了解", null, null);
        }
    }
}
