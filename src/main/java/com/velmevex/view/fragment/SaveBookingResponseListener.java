/*
 * Handles the reply to submitting a booking. It keeps the chosen service type, date, time and car
 * ID so that, on success, the dialog listener can open the booking details screen with them and
 * with the returned result object.
 */
package com.velmevex.view.fragment;

import com.android.volley.Response;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SaveBookingResponseListener implements Response.Listener {
    final FunctionBookingServiceFragment fragment;
    final String serviceType;
    final String date;
    final String time;
    final String carId;

    SaveBookingResponseListener(FunctionBookingServiceFragment fragment, String serviceType, String date, String time, String carId) {
        this.fragment = fragment;
        this.serviceType = serviceType;
        this.date = date;
        this.time = time;
        this.carId = carId;
    }

    @Override
    public void onResponse(Object response) {
        handleSaveResponse((String) response);
    }

    /**
     * 處理預約送出回應
     */
    public void handleSaveResponse(String response) {
        // The submit button is re-enabled first, so the user can retry after every outcome,
        // including the silent failures.
        fragment.pageOneBinding.actionButton.setEnabled(true);
        UiHelper.getLoadingDialog().dismiss();
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            if (obj.has("error") && !obj.isNull("error")) {
                JSONObject error = obj.getJSONObject("error");
                DialogHelper.showAlertDialog(fragment.getChildFragmentManager(), "預約失敗", error.getString("message"), "了解", null, null);
                return;
            }
        } catch (JSONException e) {
            // A body that is not JSON, or an error without a message, ends here with no dialog
            // shown.
            e.printStackTrace();
            return;
        }
        try {
            // A missing or non-object "result" throws and is caught below, so success is announced
            // only when a result object exists.
            JSONObject obj2 = obj.getJSONObject("result");
            DialogHelper.showActionDialog(fragment.getChildFragmentManager(), "訊息", "預約成功，您的預約保修已送出！", "了解",
                    new ServiceSentDialogListener(this, obj2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
