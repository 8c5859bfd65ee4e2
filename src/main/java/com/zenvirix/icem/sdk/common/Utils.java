/*
 * Small helpers: a permission check for the app's own package, choosing the phone-state permission
 * by API level, a blank-string test, and a recursive conversion of org.json trees into plain
 * HashMap and ArrayList values. main is a standalone demo that pulls an img src value out of HTML
 * with a lookbehind regex.
 */
package com.zenvirix.icem.sdk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenvirix.icem.sdk.type.PermissionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Checks the permission against this app's own package name and is true only when the result
     * is PERMISSION_GRANTED.
     */
    public static boolean checkPermission(Context context, PermissionType permissionType) {
        return context.getPackageManager().checkPermission(permissionType.getType(), context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionType getPermissionType(){
        // API level 29 (Q) and above yields the privileged variant; every earlier level yields the
        // ordinary one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PermissionType.READ_PRIVILEGED_PHONE_STATE;
        } else {
            return PermissionType.READ_PHONE_STATE;
        }
    }

    public static boolean isNullOrEmpty(String str){
        // Trimming first makes whitespace-only input count as empty, so "  " returns true, just
        // like null and "".
        return str == null || str.trim().length() <= 0;
    }

    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();
        // JSONObject.NULL is the library's sentinel for a JSON null, and it maps to an empty map
        // instead of being converted.
        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }


    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            // Nested arrays become Lists and nested objects become Maps, recursing to any depth;
            // strings, numbers, booleans and JSONObject.NULL are stored as they are.
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            // The result is a HashMap, so the key order of the JSON text is not kept.
            map.put(key, value);
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        // Index order is kept, so list position i always holds the converted element i.
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public static void main(String[] args) {

        String text = "<img src=\"http://pixel.example/p/?a=16&cat=CAT_ID_PLACEHOLDER&cert=CERT_PLACEHOLDER\">";

        // The lookbehind requires the prefix <img src=" without including it, and the match then
        // runs up to the next quote, leaving only the attribute value.
        String regex="(?<=<img src=\")[^\"]*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);

        //只执行一次获得下一个匹配值
        m.find();
        // group() throws IllegalStateException if the preceding find() found no match.
        System.out.println("Ret: " + m.group());

    }

}
