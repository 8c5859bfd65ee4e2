/*
 * Collects a four-digit PIN for Bluetooth pairing with a vehicle unit and takes it through a chain
 * of steps. A click first runs a root/jailbreak check and then calls requestPairing.
 * requestPairing hands the PIN and a per-instance pairing id to NissanApp and waits for a
 * main-thread Handler message. On success it saves the car's identifiers to SharePrefHelper and
 * calls verifyPairingCode. If the server confirms, bindDevice fetches the unit settings, stores
 * them and offers navigation to TobeMainFragment. Each network step shows the shared loading
 * dialog and dismisses it in both its success and error callbacks.
 */
package com.velmevex.view.fragment.tobe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import navigation.FragmentNavigator;

import security.RootDetector;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentTobeCodeBinding;
import com.velmevex.object.IalarmSettingModel;
import com.velmevex.object.ResultModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.fragment.BaseFragment;
import trace.ClickTrace;

import java.util.UUID;

public class TobeCodeFragment extends BaseFragment implements View.OnClickListener
{
    private FragmentTobeCodeBinding binding;

    /**
     * Generated once per fragment instance and sent with the PIN. After a successful pairing it is
     * stored as this plate's uuid, so a recreated fragment pairs under a new id.
     */
    private String pairingId = UUID.randomUUID().toString();
    private String pinCode;
    private String plateNo;

    private String modelNo;
    private String tobeDeviceId;

    /**
     * Second step of the chain, reached only after the device reports a successful pairing. It
     * asks the server whether the plate is bound to the reported iAlarm id, and only a "success"
     * result moves on to bindDevice.
     */
    private void verifyPairingCode(final String iAlarmId)
    {
        UiHelper.getLoadingDialog().show();

        WebController.getIalarmBounded(plateNo, iAlarmId, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                UiHelper.getLoadingDialog().dismiss();

                ResultModel<String> result = gson.fromJson(response, new TypeToken<ResultModel<String>>()
                {
                }.getType());
                if ("success".equals(result.getResult()))
                {
                    bindDevice();
                }
                else
                {
                    // Server errors show their message, except an expired token, which gets no
                    // toast here. A failure with no error object shows nothing at all.
                    if (result.getError() != null && result.getError().getCode() != ResultModel.ErrorCode.TOKEN_EXPIRED)
                    {
                        UiHelper.makeToast(context, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                UiHelper.getLoadingDialog().dismiss();

                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Last step of the chain. It fetches the unit settings for the plate and stores the Bluetooth
     * switch, the car-data get/put intervals and the version before telling the user that binding
     * succeeded.
     */
    private void bindDevice()
    {
        UiHelper.getLoadingDialog().show();

        // 取得車機設定資訊
        WebController.getIalarmSetting(plateNo, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                UiHelper.getLoadingDialog().dismiss();

                ResultModel<IalarmSettingModel> result = gson.fromJson(response, new TypeToken<ResultModel<IalarmSettingModel>>()
                {
                }.getType());
                IalarmSettingModel model = result.getResult();
                // A null settings result dismisses the loading dialog and shows nothing, so the
                // user stays on this page.
                if (model != null)
                {
                    SharePrefHelper.setBtConnectSwitch(context, true);
                    SharePrefHelper.setCarDataGetInterval(context, model.getCarDataGetInterval());
                    SharePrefHelper.setCarDataPutInterval(context, model.getCarDataPutInterval());
                    SharePrefHelper.setVersion(context, model.getVersion());

                    // The dialog gets no negative-button label, and only onCancel carries an
                    // action. The move to the main page therefore happens through the cancel
                    // callback, while onSubmit does nothing.
                    DialogHelper.showConfirmDialog(getChildFragmentManager(),
                            "訊息", "綁定成功。", "成功", null, new NissanAlertDialog.AlertListener()
                            {
                                @Override
                                public void onSubmit()
                                {

                                }

                                @Override
                                public void onCancel()
                                {
                                    // Opens TobeMainFragment for the same plate, using the plate
                                    // captured from this fragment's arguments.
                                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), false, TobeMainFragment.newInstance(plateNo), "智行車聯");
                                }
                            });
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                UiHelper.getLoadingDialog().dismiss();

                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The three argument keys must match the getString calls in onCreateView, which read them back
     * into the fields used throughout the pairing chain.
     */
    public static TobeCodeFragment newInstance(String plateNo, String modelNo, String tobeDeviceId)
    {
        TobeCodeFragment fragment = new TobeCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PLATENO", plateNo);
        bundle.putString("MODELNO", modelNo);
        bundle.putString("TOBEDEVICEID", tobeDeviceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Reads the PIN from the pin view and starts pairing only when it has exactly four characters.
     * A null or empty value does nothing. Three characters show the "not four digits" toast. Five
     * or more fall through both branches silently.
     */
    private void requestPairing()
    {
        this.pinCode = this.binding.pinView.getValue();
        if (this.pinCode != null && !"".equals(this.pinCode))
        {
            if (this.pinCode.length() != 4)
            {
                if (this.pinCode.length() < 4)
                {
                    UiHelper.makeToast(context, "Pin Code 未滿四位數", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                UiHelper.getLoadingDialog().show();
                // The Handler is bound to the main looper, so handleMessage may update views and
                // show toasts. NissanApp can call back from any thread.
                NissanApp.getInstance().sendRequest(this.pairingId, this.pinCode, new Handler(Looper.getMainLooper())
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        // Only messages with what == 1 are handled. Any other code leaves the
                        // loading dialog showing.
                        if (msg.what == 1)
                        {
                            UiHelper.getLoadingDialog().dismiss();

                            // The Bundle is expected to carry "isSuccess" and "iAlarmId". A
                            // missing isSuccess reads as false and leads to the "pairing failed"
                            // toast.
                            Bundle extraData = msg.getData();
                            if (extraData != null)
                            {
                                boolean isSuccess = extraData.getBoolean("isSuccess");
                                String iAlarmId = extraData.getString("iAlarmId");

                                if (isSuccess)
                                {
                                    // 保存資訊
                                    SharePrefHelper.setPlateNo(context, plateNo);
                                    // Plate, model, device id, pairing id and PIN are saved before
                                    // server verification. They therefore remain stored even if
                                    // verifyPairingCode or bindDevice later fails.
                                    SharePrefHelper.setModelNo(context, modelNo);
                                    SharePrefHelper.setTobeDeviceId(context, tobeDeviceId);
                                    SharePrefHelper.setUuid(context, plateNo, pairingId);
                                    SharePrefHelper.setPin(context, plateNo, pinCode);

                                    // The ECU id is saved only when the iAlarm id returned by the
                                    // device equals the one already stored. Otherwise the chain
                                    // continues without it.
                                    if (SharePrefHelper.getIalarmNo(context).equals(iAlarmId))
                                    {
                                        SharePrefHelper.setEcuid(context, plateNo, iAlarmId);
                                    }

                                    verifyPairingCode(iAlarmId);
                                }
                                else
                                {
                                    UiHelper.makeToast(context, "配對失敗", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The arguments are read here with no null check on getArguments, so the fragment must be
        // created through newInstance.
        this.binding = FragmentTobeCodeBinding.inflate(inflater, container, false);

        // 追蹤
        AnalyticsTracker.trackScreen(context, "app-智行車聯-藍牙綁定驗證碼頁");

        this.plateNo = getArguments().getString("PLATENO");
        this.modelNo = getArguments().getString("MODELNO");
        this.tobeDeviceId = getArguments().getString("TOBEDEVICEID");

        this.binding.button.setOnClickListener(this);

        return this.binding.getRoot();
    }

    @Override
    public void onClick(View view)
    {
        ClickTrace.begin(view);
        try
        {
            int i = view.getId();
            if (i == R.id.button)
            {
                // A root or jailbreak result shows a warning dialog, and pairing goes ahead only
                // through that dialog's onCancel callback.
                final RootDetector rootDetector = new RootDetector(context);
                if (rootDetector.isRooted())
                {
                    DialogHelper.showConfirmDialog(getChildFragmentManager(), "注意",
                            "偵測到您的手機裝置有刷機或越獄(Root或Jailbreak)等破解行為，可能有暴露個資風險，請自行評估風險、謹慎使用，謝謝。", "是", "否", new NissanAlertDialog.AlertListener()
                            {
                                @Override
                                public void onSubmit()
                                {

                                }

                                @Override
                                public void onCancel()
                                {
                                    requestPairing();
                                }
                            });
                    // Returning here also skips the submit analytics event, which is sent only on
                    // the path with no root or jailbreak detected.
                    return;
                }
                if (rootDetector.isJailbroken())
                {
                    DialogHelper.showConfirmDialog(getChildFragmentManager(), "注意",
                            "偵測到您的手機裝置有刷機或越獄(Root或Jailbreak)等破解行為，可能有暴露個資風險，請自行評估風險、謹慎使用，謝謝。", "是", "否", new NissanAlertDialog.AlertListener()
                            {
                                @Override
                                public void onSubmit()
                                {

                                }

                                @Override
                                public void onCancel()
                                {
                                    requestPairing();
                                }
                            });
                    return;
                }
                // 追蹤
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙綁定驗證碼頁-送出");
                requestPairing();
            }
        }
        finally
        {
            ClickTrace.end();
        }
    }
}
