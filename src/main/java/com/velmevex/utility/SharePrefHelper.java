/*
 * Static accessors for app settings kept in the private "Settings" SharedPreferences file, reading
 * each key with a fixed default and writing through apply(). Most entries are plain strings,
 * booleans or ints. Some keys are built per vehicle by appending a suffix to a plate number, and
 * the account id passes through a lazily created CryptoHelper. The cached web view config is kept
 * as raw JSON and parsed on demand by getLinkById. Every method opens the preferences from the
 * Context it is given, so no setup call is needed first; a value written by a setter is seen only
 * by a getter that uses the identical key.
 */
package com.velmevex.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velmevex.object.AllLinkModel;
import com.velmevex.object.LinkModel;
import com.velmevex.object.ResultModel;

import java.lang.reflect.Type;

/**
 * Declared abstract and holding only static members, so it serves as a namespace and is never
 * instantiated directly.
 */
public abstract class SharePrefHelper {
    /**
     * One Gson instance is shared by all calls. Gson instances are thread-safe, and here the
     * instance only parses the cached webviewConfig in getLinkById.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Created on the first call to getAccountId or setAccountId from the Context passed at that
     * moment. Every later call reuses it, whichever Context that call passes.
     */
    private static CryptoHelper crypto;

    /**
     * Returns "" when the key was never stored. Like the other plain String getters here, it gives
     * back the empty string rather than null, so callers must treat "" as absent.
     */
    public static String getPrefKeyAes(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("PREF_KEY_AES", "");
    }

    /**
     * Defaults to true, so auto unlock counts as on until false has been stored under this key.
     */
    public static boolean getBleAutoUnlock(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getBoolean("bleAutoUnlock", true);
    }

    /**
     * Defaults to false; logout in BaseActivity writes false here through setBtConnectSwitch.
     */
    public static boolean getBtConnectSwitch(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getBoolean("btConnectSwitch", false);
    }

    /**
     * Falls back to 5 only when the key is absent; a stored value, including 0 or a negative one,
     * is returned as it is.
     */
    public static int getCarDataGetInterval(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getInt("carDataGetInterval", 5);
    }

    public static int getCarDataPutInterval(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // In seconds, as tobe/ialarmSetting gives it and TobeService schedules it: the default is five minutes.
        return pref.getInt("carDataPutInterval", 60 * 5);
    }

    public static String getModelNo(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("ModelNo", "");
    }

    public static String getPlateNo(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("PlateNo", "");
    }

    public static String getTobeDeviceId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("TobeDeviceId", "");
    }

    /**
     * Defaults to false until setFinishFirstIntoTobe stores true.
     */
    public static boolean getFinishFirstIntoTobe(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getBoolean("finishFirstIntoTobe", false);
    }

    public static String getApiKey(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("apiKey", "");
    }

    public static String getBaseUri(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("baseUri", "");
    }

    public static String getJwtSecret(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("jwtSecret", "");
    }

    public static String getPrefKeyIv(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("PREF_KEY_IV", "");
    }

    public static String getIalarmNo(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("ialarmNo", "");
    }

    /**
     * Defaults to true, so notifications count as enabled until false is stored.
     */
    public static boolean getIsNotification(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getBoolean("IsNotification", true);
    }

    // The account id is stored encrypted
    public static String getAccountId(Context context) {
        // getAccountId decrypts exactly what setAccountId encrypted with the same shared crypto
        // instance, so this key must only be written through setAccountId.
        if(crypto == null) crypto = new CryptoHelper(context);
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return crypto.decrypt(pref.getString("accountId", ""));
    }

    public static String getNotFinishRegister(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("notFinishRegister", "");
    }

    /**
     * Per-vehicle keys are the plate number followed by a suffix. For example, plate "ABC-1234"
     * reads the key "ABC-1234_ecuid", and a null plateNo concatenates to "null_ecuid". Each
     * plate's values therefore stay apart from every other plate's.
     */
    public static String getEcuid(Context context, String plateNo) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString(plateNo + "_ecuid", "");
    }

    /**
     * Uses the same per-plate scheme with the "_pin" suffix. It must be given the identical
     * plateNo string that setPin used, including case and spacing.
     */
    public static String getPin(Context context, String plateNo) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString(plateNo + "_pin", "");
    }

    /**
     * Per-plate key with the "_uuid" suffix, paired with setUuid.
     */
    public static String getUuid(Context context, String plateNo) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString(plateNo + "_uuid", "");
    }

    public static String getSalt(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("Salt", "");
    }

    public static String getSaltValidBefore(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("SaltValidBefore", "");
    }

    public static String getSno(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("sno", "");
    }

    public static String getWebviewConfig(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return pref.getString("webviewConfig", "");
    }

    /**
     * Parses the stored webviewConfig JSON as a ResultModel wrapping an AllLinkModel and returns
     * the first link whose id equals content_id. It returns null when the parsed result is null or
     * no link matches.
     */
    public static LinkModel getLinkById(Context context, String content_id){
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String webviewConfig = pref.getString("webviewConfig", "");
        // The anonymous TypeToken subclass captures the full generic type, so Gson can build both
        // the wrapper and the AllLinkModel inside it.
        Type type = new TypeToken<ResultModel<AllLinkModel>>() {}.getType();
        // The config is parsed again on every call, so the next lookup sees a new setWebviewConfig
        // straight away.
        ResultModel<AllLinkModel> resultModel = gson.fromJson(webviewConfig, type);
        AllLinkModel webviewConfigModel = resultModel.getResult();
        if(webviewConfigModel != null){
            // Links are scanned in stored order and the first match wins, so a duplicated id
            // returns its earliest entry. content_id must be non-null because equals is called on
            // it.
            for (LinkModel link : webviewConfigModel.getLinks()){
                if(content_id.equals(link.getId())) return link;
            }
        }
        return null;
    }

    /**
     * Every setter here uses apply(). It updates the in-memory preferences at once and writes to
     * disk in the background, so a getter called right afterwards already sees the new value.
     */
    public static void setVersion(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("version", value).apply();
    }

    public static void setPrefKeyAes(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("PREF_KEY_AES", value).apply();
    }

    public static void setIsNotification(Context context, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putBoolean("IsNotification", value).apply();
    }

    /**
     * Encrypts before storing, so the raw "accountId" entry holds ciphertext; read it back only
     * through getAccountId.
     */
    public static void setAccountId(Context context, String value) {
        if(crypto == null) crypto = new CryptoHelper(context);
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("accountId", crypto.encrypt(value)).apply();
    }

    public static void setCarDataGetInterval(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putInt("carDataGetInterval", value).apply();
    }

    public static void setModelNo(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("ModelNo", value).apply();
    }

    public static void setPlateNo(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("PlateNo", value).apply();
    }

    public static void setTobeDeviceId(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("TobeDeviceId", value).apply();
    }

    public static void setFcmInstanceId(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("FCMInstanceID", value).apply();
    }

    public static void setFinishFirstIntoTobe(Context context, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putBoolean("finishFirstIntoTobe", value).apply();
    }

    public static void setBtConnectSwitch(Context context, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putBoolean("btConnectSwitch", value).apply();
    }

    /**
     * Stored as given with no range check; getCarDataPutInterval substitutes 300 only when the key
     * is absent.
     */
    public static void setCarDataPutInterval(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putInt("carDataPutInterval", value).apply();
    }

    public static void setApiKey(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("apiKey", value).apply();
    }

    public static void setBaseUri(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("baseUri", value).apply();
    }

    public static void setJwtSecret(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("jwtSecret", value).apply();
    }

    public static void setPrefKeyIv(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("PREF_KEY_IV", value).apply();
    }

    public static void setIalarmNo(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("ialarmNo", value).apply();
    }

    public static void setNotFinishRegister(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("notFinishRegister", value).apply();
    }

    /**
     * Writes a per-plate "_dcmImei" key, built the same way as the ecuid, pin and uuid keys.
     */
    public static void setDcmImei(Context context, String plateNo, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString(plateNo + "_dcmImei", value).apply();
    }

    /**
     * Paired with getEcuid; both sides must build the key from the identical plateNo.
     */
    public static void setEcuid(Context context, String plateNo, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString(plateNo + "_ecuid", value).apply();
    }

    public static void setPin(Context context, String plateNo, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString(plateNo + "_pin", value).apply();
    }

    public static void setUuid(Context context, String plateNo, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString(plateNo + "_uuid", value).apply();
    }

    public static void setSalt(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("Salt", value).apply();
    }

    public static void setSaltValidBefore(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("SaltValidBefore", value).apply();
    }

    public static void setSno(Context context, String sno) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("sno", sno).apply();
    }

    /**
     * Stores the server response body exactly as received. getLinkById expects it to be the JSON
     * of a ResultModel wrapping an AllLinkModel.
     */
    public static void setWebviewConfig(Context context, String webviewConfig) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("webviewConfig", webviewConfig).apply();
    }

    public static void setGcmToken(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putString("GcmToken", value).apply();
    }

    public static void setLoggedIn(Context context, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        pref.edit().putBoolean("loggedIn", value).apply();
    }
}
