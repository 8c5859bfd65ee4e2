/*
 * Callback contract for car information and car service results. Most methods report whether a
 * request succeeded, with an error code, and some also carry a returned value: a switch flag byte,
 * an RF time byte or key data. onUnLockRequest returns a boolean to whoever calls it.
 */
package com.draranix.cclib.intf;

import java.util.HashMap;

public interface CarInfoListener {
    void onCarInfoError(int errorCode);
    void onCarInfoUpdate(HashMap<String, String> carInfo);
    void onStartServiceRequest(boolean isSuccess, int errorCode);
    void onServiceError(int errorCode);
    boolean onUnLockRequest();
    void onLockRequestACK(boolean isSuccess, int errorCode);
    void onUnLockRequestACK(boolean isSuccess, int errorCode);
    void onGetAlarmSwitchRequest(boolean isSuccess, int errorCode, byte switchFlag);
    void onChangeAlarmSwitchRequest(boolean isSuccess, int errorCode);
    void onGetCarRFTimeRequest(boolean isSuccess, int errorCode, byte carRfTime);
    void onChangeCarRFTimeRequest(boolean isSuccess, int errorCode);
    void onChangeKeyRequest(boolean isSuccess, int errorCode, String data2);
}
