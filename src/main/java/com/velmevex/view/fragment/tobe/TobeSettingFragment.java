/*
 * Shows four on/off settings that the car holds and writes any change back to it. On view creation
 * the fragment opens a loading dialog and registers loadHandler with the app object; the reply
 * carries one byte whose bits loadHandler maps onto the switches. Each switch click sends all four
 * switch states through sendStatusUpdate with saveHandler as the reply target, and saveHandler
 * registers loadHandler again, so a save ends with the switches re-read from the car. Both
 * handlers share progressDialog and binding, which onCreateView sets before registering the first
 * handler.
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

import com.velmevex.NissanApp;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentTobeSettingBinding;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.fragment.BaseFragment;

public class TobeSettingFragment extends BaseFragment  implements View.OnClickListener {
    private FragmentTobeSettingBinding binding;
    private LoadingDialog progressDialog;
    /**
     * Receives the result of a sendStatusUpdate call; only a message with what 1 is handled, and
     * it carries an isSuccess flag in its data bundle. It runs on the main looper, so it may touch
     * views and show toasts directly.
     */
    private final Handler saveHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The dialog was shown by the click that started the save, so it is closed before
                // either outcome is handled.
                progressDialog.dismiss();
                // Bundle.getBoolean yields false when the key is absent, so such a reply counts as
                // a failure.
                boolean isSuccess = msg.getData().getBoolean("isSuccess");
                if (isSuccess) {
                    UiHelper.makeToast(context, "修改已完成", Toast.LENGTH_SHORT).show();
                    // Reload the settings from the car after a successful save.
                    NissanApp.getInstance().registerHandler(loadHandler);
                } else {
                    // A failed save reloads too, so the switches go back to what the car holds.
                    NissanApp.getInstance().registerHandler(loadHandler);
                }
            }
        }
    };
    /**
     * Receives the settings byte under the key "setting"; because it runs on the main looper it
     * can set the switches directly.
     */
    private final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Closes the dialog opened in onCreateView or left from a save.
                progressDialog.dismiss();
                // Bundle.getByte yields 0 when the key is absent, which would turn every switch
                // off.
                byte autoUnlockByBle = msg.getData().getByte("setting");
                try {
                    // Each setting is one bit of the byte, read from the most significant bit first.
                    String bitStr = toBitString(autoUnlockByBle);
                    // Index 0 is bit 7, so index 3 is bit 4 (auto unlock), 4 is bit 3
                    // (anti-collision), 5 is bit 2 (open door) and 6 is bit 1 (reverse); bits 7,
                    // 6, 5 and 0 are ignored. For example 0x1A gives "00011010": auto unlock,
                    // anti-collision and reverse on, open door off.
                    String anticollisionWarningForCstatStr = bitStr.substring(4, 5);
                    String openDoorWarningStr = bitStr.substring(5, 6);
                    String backWarningStr = bitStr.substring(6, 7);
                    String automaticlyUnlockWarningStr = bitStr.substring(3, 4);
                    // This replaces the value read from SharePrefHelper in onCreateView with what
                    // the car reports.
                    binding.switchAutoUnlock.setChecked("1".equals(automaticlyUnlockWarningStr));
                    binding.switchAntiCollision.setChecked("1".equals(anticollisionWarningForCstatStr));
                    binding.switchOpenDoor.setChecked("1".equals(openDoorWarningStr));
                    binding.switchReverse.setChecked("1".equals(backWarningStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    // Returns the byte as eight '0'/'1' characters, most significant bit first.
    private String toBitString(byte b) {
        byte mask;
        byte result;
        // The mask is (byte) 0x80, which is -128 and widens to 0xFFFFFF80; for a negative b, b &
        // mask stays negative and the arithmetic >> 7 gives -1, so the trailing & 1 is needed to
        // reduce it to 1. Example: b = 0x90 gives -128 >> 7 = -1, then 1.
        mask = (byte) (0x01 << 7);
        result = (byte) (((b & mask) >> 7) & 1);
        String bit9String = "" + result;
        mask = (byte) (0x01 << 6);
        // Masks 0x40 down to 0x01 are positive, so b & mask is either 0 or the mask itself and the
        // shift leaves exactly 0 or 1, with no sign to clear.
        result = (byte) ((b & mask) >> 6);
        String bit8String = "" + result;
        mask = (byte) (0x01 << 5);
        result = (byte) ((b & mask) >> 5);
        String bit7String = "" + result;
        mask = (byte) (0x01 << 4);
        result = (byte) ((b & mask) >> 4);
        String bit6String = "" + result;
        mask = (byte) (0x01 << 3);
        result = (byte) ((b & mask) >> 3);
        String bit5String = "" + result;
        mask = (byte) (0x01 << 2);
        result = (byte) ((b & mask) >> 2);
        String bit4String = "" + result;
        mask = (byte) (0x01 << 1);
        result = (byte) ((b & mask) >> 1);
        String bit3String = "" + result;
        mask = (byte) (0x01 << 0);
        result = (byte) ((b & mask) >> 0);
        String bit2String = "" + result;
        // For b = 0x90 the result is "10010000": bit 7 from the first step and bit 4 from the 0x10
        // step.
        return bit9String + bit8String + bit7String + bit6String + bit5String + bit4String + bit3String + bit2String;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTobeSettingBinding.inflate(inflater, container, false);
        progressDialog = UiHelper.createLoadingDialog(activity);
        // The dialog is shown before loadHandler is registered, so the handler's dismiss closes it
        // once the car's settings arrive.
        progressDialog.show();
        NissanApp.getInstance().registerHandler(loadHandler);
        // Gives the auto-unlock switch a stored value until loadHandler replaces it with the car's
        // bit; the other three switches are not set here.
        binding.switchAutoUnlock.setChecked(SharePrefHelper.getBleAutoUnlock(context));
        // Switches use click listeners rather than change listeners, so the setChecked calls in
        // the handlers and dialog callbacks do not send another update.
        binding.switchAutoUnlock.setOnClickListener(this);
        binding.switchAntiCollision.setOnClickListener(this);
        binding.switchOpenDoor.setOnClickListener(this);
        binding.switchReverse.setOnClickListener(this);
        binding.infoAutoUnlock.setOnClickListener(this);
        binding.infoAntiCollision.setOnClickListener(this);
        binding.infoOpenDoor.setOnClickListener(this);
        binding.infoReverse.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view each time the fragment resumes.
        AnalyticsTracker.trackScreen(context, "app-智行車聯-藍牙基本設定頁");
    }

    @Override
    public void onClick(View view) {
        // onClickExit() sits in the finally block so it always follows this call, even when a case throws.
        trace.ClickTrace.onClickEnter(view);
        try{
        // Info ids only log an event and open an alert with one button and no listener; switch ids
        // send the full set of four states, since each update carries all of them.
        switch (view.getId()) {
            case R.id.info_anti_collision: {
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定-防追撞警示");
                DialogHelper.showAlert(getChildFragmentManager(), "防追撞警示", "當功能開啟，車輛緊急煞車時，雙黃燈自動閃爍。", "關閉視窗", null, null);
                break;
            }
            case R.id.info_open_door: {
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定-開車門警示");
                DialogHelper.showAlert(getChildFragmentManager(), "開車門警示", "當功能開啟，車門未關時，雙黃燈自動閃爍。車輛若為熄火狀態，且車門持續未關，此功能持續180秒停止。\n\n※車門狀態改變則重新計時", "關閉視窗", null, null);
                break;
            }

            case R.id.info_reverse: {
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定-倒車警示");
                DialogHelper.showAlert(getChildFragmentManager(), "倒車警示", "當功能開啟，車輛排R檔倒車時，雙黃燈自動閃爍。", "關閉視窗", null, null);
                break;
            }
            case R.id.info_auto_unlock: {
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定-藍牙自動開解鎖");
                DialogHelper.showAlert(getChildFragmentManager(), "藍牙自動上解鎖", "當功能開啟，在車輛熄火狀態下，已配對成功之Contoso Auto需於前景/背景運行中，並需開啟藍牙，向車輛靠近時，車輛自動解鎖；遠離時，車輛將自動上鎖。 \n\n" +
                        "※ 為確保安全，必須至服務廠將手機(App)與車輛完成配對，一台車輛僅限配對一支手機(App) ，但一支手機(App)可綁定多台車輛\n" +
                        "※ 手機App必須於前景/背景運行中，且必須開啟藍牙功能。", "關閉視窗", null, null);
                break;
            }
            case R.id.switch_auto_unlock: {
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定-藍牙自動開解鎖");
                // The click has already flipped the switch, so isChecked gives the new state;
                // turning auto unlock on goes through the alert below, while turning it off sends
                // at once.
                if (binding.switchAutoUnlock.isChecked() == true) {
                    DialogHelper.showAlert(getChildFragmentManager(), "藍牙自動上解鎖", "【將開啟藍牙自動上解鎖功能，請確認】\n" +
                            "遠離車輛，車輛將會自動上鎖，\n" +
                            "靠近車輛，車輛將會自動解鎖。\n" +
                            "並需滿足下述條件，機能方有作動之可能：\n" +
                            "※當車輛與手機已配對並於遠離或靠近之過程保持藍牙連線。\n" +
                            "※APP需於背景或前景正常運行中。\n" +
                            "※車輛處於熄火狀態。\n" +
                            "※遠離或靠近之作動距離，將因手機藍牙連線強度而各有所不同。\n" +
                            "\n" +
                            "備註：\n" +
                            "※請務必妥善保管並建議設置密碼鎖保護您的裝置。\n" +
                            "※此功能可能因手機與藍牙之相容性問題或其他因素而導致功能無法正常運作。\n" +
                            "※部分車型若非透過藍牙上鎖，進行藍牙解鎖後車輛防盜器將鳴叫30秒（使用iKey之解鎖鍵可立即終止鳴叫）或無法成功解鎖。\n" +
                            "※若使用時發生預期之外的狀況(例如：因網路傳輸或其他因素導致指令未送達導致功能無作動)，請將此功能關閉。範例公司不保證每支手機皆能正常使用此功能。\n", "確認", "關閉視窗", new NissanAlertDialog.AlertListener() {
                        @Override
                        public void onSubmit() {
                            // onSubmit puts the switch back to off and sends nothing, so no update
                            // reaches the car.
                            binding.switchAutoUnlock.setChecked(false);
                        }
                        @Override
                        public void onCancel() {
                            // onCancel sends the states with auto unlock true and keeps the switch
                            // on; the other three switches are read when the callback runs, not
                            // when the alert opened.
                            progressDialog.show();
                            NissanApp.getInstance().sendStatusUpdate(binding.switchAntiCollision.isChecked(), binding.switchOpenDoor.isChecked(), binding.switchReverse.isChecked(), true, true, saveHandler);
                            binding.switchAutoUnlock.setChecked(true);
                        }
                    }
                    );
                } else {
                    progressDialog.show();
                    // Turning auto unlock off skips the alert and sends false for it. The fourth
                    // argument is true in every sendStatusUpdate call here.
                    NissanApp.getInstance().sendStatusUpdate(binding.switchAntiCollision.isChecked(), binding.switchOpenDoor.isChecked(), binding.switchReverse.isChecked(), true, false, saveHandler);
                    binding.switchAutoUnlock.setChecked(false);
                }
                break;
            }
            case R.id.switch_reverse: {
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定-倒車警示");
                // The reverse switch is already flipped by the click, so its new value is sent
                // along with the other three current states; saveHandler later reloads them all
                // from the car.
                progressDialog.show();
                NissanApp.getInstance().sendStatusUpdate(binding.switchAntiCollision.isChecked(), binding.switchOpenDoor.isChecked(), binding.switchReverse.isChecked(), true, binding.switchAutoUnlock.isChecked(), saveHandler);
                break;
            }
            case R.id.switch_open_door: {
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定-開車門警示");
                progressDialog.show();
                // Same update as for the reverse switch; only the event name differs.
                NissanApp.getInstance().sendStatusUpdate(binding.switchAntiCollision.isChecked(), binding.switchOpenDoor.isChecked(), binding.switchReverse.isChecked(), true, binding.switchAutoUnlock.isChecked(), saveHandler);
                break;
            }
            case R.id.switch_anti_collision: {
                AnalyticsTracker.trackEvent(context, "app-智行車聯-藍牙基本設定-防追撞警示");
                progressDialog.show();
                // Same update again, sent after the anti-collision switch flips.
                NissanApp.getInstance().sendStatusUpdate(binding.switchAntiCollision.isChecked(), binding.switchOpenDoor.isChecked(), binding.switchReverse.isChecked(), true, binding.switchAutoUnlock.isChecked(), saveHandler);
                break;
            }
        }
        }finally {
            // Runs even when a case above throws, so every onClickEnter call is paired with this
            // exit.
            trace.ClickTrace.onClickExit();
        }
    }
}
