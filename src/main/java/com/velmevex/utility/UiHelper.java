package com.velmevex.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velmevex.object.PreferredLocationIdModel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared UI and time helpers of the older screens. Several names stand for one operation, as the
 * callers use them.
 * <p>
 * Time comparisons: isAfter, isBefore, isSameTime and isWithinTolerance all answer "is the first
 * time later than the second" (isWithinTolerance: "not earlier"), which is how every caller reads
 * them (a salt is still used while its expiry less five minutes is later than now; the clock
 * check alerts when the device runs more than two minutes from the server).
 */
public class UiHelper {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US);
        format.setTimeZone(zone);
        return format;
    }

    // ---- loading dialog ----

    public static LoadingDialog getLoadingDialog() {
        return LoadingDialog.getShared();
    }

    public static LoadingDialog loadingDialog() {
        return getLoadingDialog();
    }

    public static LoadingDialog getProgressDialog() {
        return getLoadingDialog();
    }

    public static LoadingDialog createLoadingDialog(Activity activity) {
        return LoadingDialog.create(activity, "", true, false, null);
    }

    // ---- toasts ----

    public static Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast showToast(Context context, String text, int duration) {
        return makeToast(context, text, duration);
    }

    public static Toast makeText(Context context, String text, int duration) {
        return makeToast(context, text, duration);
    }

    // ---- network guards ----

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** True when the network is up; otherwise shows the network alert and returns false. */
    public static boolean checkNetwork(FragmentManager fragmentManager, Activity activity) {
        if (isNetworkConnected(activity)) {
            return true;
        }
        DialogHelper.showAlertDialog(fragmentManager, "注意", "請檢查您的網路連線狀態，然後再試一次。", "確認", null, null);
        return false;
    }

    public static boolean checkNetwork(Context context, Activity activity) {
        return checkNetwork(((FragmentActivity) activity).getSupportFragmentManager(), activity);
    }

    public static boolean isNetworkAvailable(FragmentManager fragmentManager, Activity activity) {
        return checkNetwork(fragmentManager, activity);
    }

    public static boolean isNetworkAvailable(Context context, Activity activity) {
        return checkNetwork(context, activity);
    }

    public static boolean checkAvailable(FragmentManager fragmentManager, Activity activity) {
        return checkNetwork(fragmentManager, activity);
    }

    public static boolean checkConnection(FragmentManager fragmentManager, Context context) {
        return checkNetwork(fragmentManager, (Activity) context);
    }

    public static boolean canProceed(FragmentManager fragmentManager, Activity activity) {
        return checkNetwork(fragmentManager, activity);
    }

    public static boolean checkLogin(FragmentManager fragmentManager, Activity activity) {
        return checkNetwork(fragmentManager, activity);
    }

    // ---- phone ----

    /** Opens the dialer with the number, when the network guard lets it. */
    public static void callPhone(FragmentManager fragmentManager, Activity activity, String phone) {
        if (phone == null || !checkNetwork(fragmentManager, activity)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void dialPhone(FragmentManager fragmentManager, Activity activity, String phone) {
        callPhone(fragmentManager, activity, phone);
    }

    public static void dialPhone(Context context, Activity activity, String phone) {
        callPhone(((FragmentActivity) activity).getSupportFragmentManager(), activity, phone);
    }

    public static void showCallDialog(FragmentManager fragmentManager, Activity activity, String phone) {
        callPhone(fragmentManager, activity, phone);
    }

    // ---- sizes, hashes, favourites ----

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** SHA-256 of the UTF-8 text, as lower-case hex (the old API's stamphash). */
    public static String hashString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the location id is one of the member's preferred locations. */
    public static boolean isFavoriteLocation(String locationId) {
        if (locationId == null || AppConstants.preferredLocations == null) {
            return false;
        }
        for (PreferredLocationIdModel location : AppConstants.preferredLocations) {
            if (locationId.equals(location.getId())) {
                return true;
            }
        }
        return false;
    }

    /** The booking page keeps the selected location's id as carId. */
    public static boolean isFavoriteCar(String carId) {
        return isFavoriteLocation(carId);
    }

    // ---- time ----

    /** The date as "yyyy-MM-dd HH:mm:ss" in the device's zone. */
    public static String formatDate(Date date) {
        return format(TimeZone.getDefault()).format(date);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date);
    }

    public static String normalizeDate(Date date) {
        return formatDate(date);
    }

    public static String formatTimestamp(Date date) {
        return formatDate(date);
    }

    /** A device-zone date text shown as the wall clock of the zone. */
    public static String toTimeZone(String dateText, String zone) {
        try {
            return format(TimeZone.getTimeZone(zone)).format(format(TimeZone.getDefault()).parse(dateText));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String convertToZone(String dateText, String zone) {
        return toTimeZone(dateText, zone);
    }

    /** The zone's wall clock for a device-zone date text, as a Date in the device's zone. */
    public static Date convertTimeZone(String dateText, String zone) {
        try {
            return format(TimeZone.getDefault()).parse(toTimeZone(dateText, zone));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Date parseInTimeZone(String dateText, String zone) {
        return convertTimeZone(dateText, zone);
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** The same instant, seen in the zone. */
    public static Calendar toZone(Calendar calendar, String zone) {
        Calendar zoned = Calendar.getInstance(TimeZone.getTimeZone(zone));
        zoned.setTimeInMillis(calendar.getTimeInMillis());
        return zoned;
    }

    /** The calendar's instant as the zone's wall clock text. */
    public static String formatInZone(Calendar calendar, String zone) {
        return format(TimeZone.getTimeZone(zone)).format(calendar.getTime());
    }

    public static Date toUtc(Date date) {
        return date;
    }

    public static Date utcOf(Date date) {
        return date;
    }

    /** The zone's wall clock of the instant, as a Date to format in the device's zone. */
    public static Date convertZone(Date date, String zone) {
        return convertTimeZone(formatDate(date), zone);
    }

    public static Date atZone(Date date, String zone) {
        return convertZone(date, zone);
    }

    public static boolean isAfter(Date first, Date second) {
        return first.after(second);
    }

    public static boolean isAfter(String first, String second) {
        return first.compareTo(second) > 0;
    }

    public static boolean isBefore(Date first, Date second) {
        return isAfter(first, second);
    }

    public static boolean isBefore(Calendar first, Calendar second) {
        return first.after(second);
    }

    public static boolean isBefore(String first, String second) {
        return isAfter(first, second);
    }

    public static boolean isSameTime(Date first, Date second) {
        return isAfter(first, second);
    }

    public static boolean isSameTime(Calendar first, Calendar second) {
        return first.after(second);
    }

    public static boolean isWithinTolerance(Date limit, Date now) {
        return !now.after(limit);
    }
}
