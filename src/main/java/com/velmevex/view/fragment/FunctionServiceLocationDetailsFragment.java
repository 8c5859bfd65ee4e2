/*
 * Shows the details of one service location: name, underlined address and phone, opening hours,
 * notes, other services and a weekly schedule grid, with buttons to add or remove it as a
 * favourite, plan a route or start a booking. Values arrive through the constructor arguments, are
 * read back in onCreate and rendered in onCreateView, which also wires the click listeners.
 * Favourite changes go through WebController; on a reply the button's label, look and listeners
 * are swapped, and the user profile is refetched through fetchSelfInfo. That method renews the
 * salt and retries on salt or stamp errors. Map actions fetch the location's coordinates from the
 * server and open a Google Maps URL in another app, using MainActivity's shared static location
 * fields as the start point.
 */
package com.velmevex.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentResultListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionMaintenanceBranchBinding;
import com.velmevex.object.OnePackageModel;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.ScheduleItemModel;
import com.velmevex.object.ScheduleModel;
import com.velmevex.object.SelfModel;
import com.velmevex.object.StatesModel;
import com.velmevex.object.SystemStatesModel;
import com.velmevex.object.VersionModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.GpsChecker;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;
import navigation.FragmentNavigator;
import trace.ClickTrace;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * The lint suppression covers the constructor that takes arguments. The system recreates the page
 * only through the no-argument constructor, which is why each value is also copied into the
 * arguments.
 */
@SuppressLint("ValidFragment")
public class FunctionServiceLocationDetailsFragment extends BaseFragment {
    /**
     * Assigned in onCreateView. Every method that changes buttons or texts reads it, so those
     * methods assume the view has been created.
     */
    FunctionMaintenanceBranchBinding binding;

    /**
     * The server location model that openBooking hands to the booking page. openMap does not use
     * it and fetches the coordinates again for locationId.
     */
    private PreferredLocationIdModel location;
    private String title;
    private String address;
    /**
     * Shown as it is in the phone text, and split on "-" when the user taps to dial.
     */
    private String regionCode;
    private boolean hasShowroom;
    private boolean hasCarBeauty;
    private boolean hasTravelCardCenter;
    /**
     * Source of locationId, the notes, the day and night hours, and the items that fill the
     * weekday grid.
     */
    private ScheduleModel schedule;
    /**
     * Not kept in the arguments. It is assigned from schedule in onCreateView before
     * updateFavoriteButton and the click listeners read it.
     */
    private String locationId;
    /**
     * Decides whether the booking controls show, and which analytics names the screen and the
     * route button log.
     */
    private LocationType locationType;

    /** The system recreates the page (a rotation) through this one, from the arguments the other keeps. */
    public FunctionServiceLocationDetailsFragment() {
    }

    /**
     * All view content is built from these values in onCreateView; schedule must be non-null
     * there, and regionCode must contain a "-" for the phone link. They are also kept in the
     * arguments, which onCreate reads back.
     */
    public FunctionServiceLocationDetailsFragment(LocationType locationType,PreferredLocationIdModel location,String title, String address, String regionCode, boolean hasShowroom, boolean hasCarBeauty, boolean hasTravelCardCenter, ScheduleModel schedule) {
        this.locationType = locationType;
        this.location = location;
        this.title = title;
        this.address = address;
        this.regionCode = regionCode;
        this.hasShowroom = hasShowroom;
        this.hasCarBeauty = hasCarBeauty;
        this.hasTravelCardCenter = hasTravelCardCenter;
        this.schedule = schedule;
        // The keys written here must match the ones onCreate reads. locationId is left out because
        // onCreateView derives it from schedule.
        Bundle arguments = new Bundle();
        arguments.putSerializable("locationType", locationType);
        arguments.putSerializable("location", location);
        arguments.putString("title", title);
        arguments.putString("address", address);
        arguments.putString("regionCode", regionCode);
        arguments.putBoolean("hasShowroom", hasShowroom);
        arguments.putBoolean("hasCarBeauty", hasCarBeauty);
        arguments.putBoolean("hasTravelCardCenter", hasTravelCardCenter);
        arguments.putSerializable("schedule", schedule);
        setArguments(arguments);
    }

    /**
     * Only SERVICE shows the booking section and button. CENTER and NEAR_CENTER differ only in the
     * analytics names they log.
     */
    public enum LocationType{
        CENTER,SERVICE,NEAR_CENTER
    }

    /**
     * LOCATION opens a map centred on the location; DIRECTION opens a route from the device's last
     * known position to the location.
     */
    private enum MapAction {
        LOCATION,
        DIRECTION
    }

    /**
     * Shows the loading dialog for the request, and each reply path dismisses it. On success the
     * button flips to its remove state. After a success or a server error message, fetchSelfInfo
     * refetches the profile, which stores the new self model in AppConstants.
     */
    final void addFavorite(String locationId) {
        UiHelper.getLoadingDialog().show();
        WebController.addPreferredLocation(locationId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleAddFavoriteResponse((String) response);

            }
            public void handleAddFavoriteResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                try {
                    // A body that is not JSON throws JSONException. That lands on the network
                    // toast below and skips fetchSelfInfo.
                    JSONObject jsonObject = new JSONObject(response);

                    // Success is assumed when the "error" key is missing or holds JSON null.
                    if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                        JSONObject jsonError = jsonObject.getJSONObject("error");

                        DialogHelper.showAlert(getChildFragmentManager(), "錯誤訊息", jsonError.getString("message"), "了解", null, null);

                    } else {
                        DialogHelper.showAlert(getChildFragmentManager(), "訊息", "設定成功，已加入常用據點", "了解", null, null);

                        // 移除最愛
                        binding.favoriteButton.setText("移除常用");
                        binding.favoriteButton.setBackgroundResource(R.drawable.favorite_remove_btn_normal);
                        binding.favoriteButton.setTextColor(context.getResources().getColor(R.color.accent_blue, null));
                        // Installs the press highlight with the remove-state colour and drawable,
                        // so the button returns to the remove look when released.
                        setFavoriteTouchColors(R.color.accent_blue, R.drawable.favorite_remove_btn_normal);

                        // Replaces the click and touch listeners set by updateFavoriteButton.
                        binding.favoriteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTrace.onClickEnter(v);
                                try {
                                    AnalyticsTracker.logEvent(context, "app-據點查詢(服務據點)-據點查詢結果-移除常用");

                                    if (!UiHelper.checkAvailable(getChildFragmentManager(), activity)) {
                                        return;
                                    }

                                    // This locationId is addFavorite's parameter, which shadows
                                    // the field. The two hold the same value when the call comes
                                    // from this page's buttons.
                                    removeFavorite(locationId);
                                } finally {
                                    ClickTrace.onClickExit();
                                }
                            }
                        });
                    }
                    // Runs after both branches, so the stored profile is refreshed even when the
                    // server answered with an error message.
                    fetchSelfInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Mirrors addFavorite with the same dialog handling, error check and profile refresh. On
     * success it puts the button in its add state and rewires its click to addFavorite.
     */
    final void removeFavorite(String locationId) {
        UiHelper.getLoadingDialog().show();
        WebController.removePreferredLocation(locationId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleRemoveFavoriteResponse((String) response);

            }
            public void handleRemoveFavoriteResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                        JSONObject jsonError = jsonObject.getJSONObject("error");

                        DialogHelper.showAlert(getChildFragmentManager(), "錯誤訊息", jsonError.getString("message"), "了解", null, null);

                    } else {
                        DialogHelper.showAlert(getChildFragmentManager(), "訊息", "設定成功，已移除常用據點", "了解", null, null);

                        binding.favoriteButton.setText("加入常用");
                        binding.favoriteButton.setBackgroundResource(R.drawable.favorite_add_btn_normal);
                        binding.favoriteButton.setTextColor(context.getResources().getColor(R.color.text_dark, null));
                        // Restores the add-state colour and drawable on release, matching the text
                        // and background set just above.
                        setFavoriteTouchColors(R.color.text_dark, R.drawable.favorite_add_btn_normal);

                        binding.favoriteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTrace.onClickEnter(v);
                                try {
                                    AnalyticsTracker.logEvent(context, "app-據點查詢-新增常用服務廠-確認");

                                    if (!UiHelper.checkAvailable(getChildFragmentManager(), activity)) {
                                        return;
                                    }

                                    addFavorite(locationId);
                                } finally {
                                    ClickTrace.onClickExit();
                                }
                            }
                        });
                    }
                    fetchSelfInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Refreshes the user profile. A returned profile is stored in AppConstants and announced with
     * an empty "reload" result on the activity's fragment manager. Without a profile, the error
     * code decides: an expired token shows a toast and logs out, salt or stamp errors renew the
     * salt and call this method again, and other codes do nothing.
     */
    final void fetchSelfInfo() {
        WebController.getSelfProfile(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleSelfResponse((String) response);

            }
            public void handleSelfResponse(String response) {
                UiHelper.getLoadingDialog().hide();

                try {
                    // The anonymous TypeToken keeps the full generic type, so Gson can fill the
                    // nested SelfModel. A malformed body throws into the outer catch, which only
                    // prints the trace.
                    ResultModel<SelfModel> result = gson.fromJson(response, new TypeToken<ResultModel<SelfModel>>() {}.getType());
                    SelfModel self = result.getResult();

                    if (self != null) {
                        AppConstants.setSelfModel(self);

                        // The result Bundle is empty; listeners registered for "reload" on the
                        // activity's manager react to the key alone.
                        activity.getSupportFragmentManager().setFragmentResult("reload", new Bundle());
                    } else {
                        ResultModel.ErrorModel error = result.getError();

                        if (error != null) {
                            // Only the codes tested here are acted on. Any other error code leaves
                            // the page unchanged without a message.
                            if (error.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                UiHelper.makeToast(getContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();

                                logout();
                            } else if (error.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT
                                    || error.getCode() == ResultModel.ErrorCode.STAMP_ERROR
                            ) {
                                // When a salt comes back, it and its validity limit are saved to
                                // shared preferences before the retry, so the repeated request can
                                // use them. A reply without a salt ends the chain with no message.
                                WebController.renewSalt(null, new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        handleSaltResponse((String) response);
                                    }

                                    public void handleSaltResponse(String response) {

                                        try {
                                            ResultModel<SaltModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<SaltModel>>() {}.getType());
                                            SaltModel saltModel = resultModel.getResult();

                                            if (saltModel != null) {
                                                SharePrefHelper.setSalt(context, saltModel.getSalt());
                                                SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());

                                                // Each retry goes through every check again, so the
                                                // chain continues as long as the server keeps
                                                // answering with a salt or stamp error and a new
                                                // salt.
                                                fetchSelfInfo();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                    }

                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Checks the system states before opening booking. If a state's code equals the string form of
     * SDMS_STOPPED's or SYSTEM_STOPPED's code, that state's message is shown as a notice and the
     * method stops. A null model or state list skips this check. Otherwise it logs the event,
     * checks availability, listens for a reload result and navigates to the booking page.
     */
    private void openBooking() {
        WebController.getStates(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleStatesResponse((String) response);
            }

            public void handleStatesResponse(String response) {
                UiHelper.getLoadingDialog().dismiss();
                try {
                    // A body that fails to parse, or any later exception in this block, is only
                    // printed, and the booking page does not open.
                    SystemStatesModel model = gson.fromJson(response, new TypeToken<SystemStatesModel>() {
                    }.getType());

                    if (model != null && model.getStates() != null) {
                        // The first matching state is shown and ends the loop, so later stop
                        // states are not shown.
                        for (StatesModel states : model.getStates()) {
                            if (Objects.equals(states.getCode(), ResultModel.ErrorCode.SDMS_STOPPED.getCode().toString())) {
                                DialogHelper.showNotice(getChildFragmentManager(), "系統公告", states.getMessage(), "了解", null);
                                return;
                            } else if (Objects.equals(states.getCode(), ResultModel.ErrorCode.SYSTEM_STOPPED.getCode().toString())) {
                                DialogHelper.showNotice(getChildFragmentManager(), "系統公告", states.getMessage(), "了解", null);
                                return;
                            }
                        }
                    }
                    AnalyticsTracker.logEvent(context, "app-據點查詢-據點查詢結果-預約保修");

                    // Checked after the stop notices, so a stopped system is reported even when
                    // this availability check would fail.
                    if (!UiHelper.checkAvailable(getChildFragmentManager(), activity)) {
                        return;
                    }

                    // 注册回调
                    activity.getSupportFragmentManager().setFragmentResultListener("location_detail_reload", getViewLifecycleOwner(), new FragmentResultListener() {
                        @Override
                        public void onFragmentResult(String requestKey, Bundle result) {
                            if ("location_detail_reload".equals(requestKey)) {
                                // Rebuilds the favourite button from UiHelper's current answer for
                                // locationId when that result arrives.
                                updateFavoriteButton();
                            }
                        }
                    });

                    // Passes the location model from the arguments together with the BOOKING entry
                    // mode.
                    FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionBookingServiceFragment(location, FunctionBookingServiceFragment.EntryMode.BOOKING), "預約保修");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
            }
        });
    }

    /**
     * Used after a favourite change. The button looks pressed while a press is held, and any other
     * action restores the given colour and drawable. Returning false leaves the event unconsumed,
     * so the click listener still fires.
     */
    private void setFavoriteTouchColors(final int textColor, final int background) {
        binding.favoriteButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A down event or action code 2 counts as pressed. Up, cancel and all other
                // actions restore the resting look.
                if (event.getAction() == MotionEvent.ACTION_DOWN || 2 == event.getAction()) {
                    binding.favoriteButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.link_pressed, null));
                    binding.favoriteButton.setBackgroundResource(R.drawable.favorite_btn_pressed);
                } else {
                    binding.favoriteButton.setTextColor(ResourcesCompat.getColor(getResources(), textColor, null));
                    binding.favoriteButton.setBackgroundResource(background);
                }

                return false;
            }
        });
    }

    /**
     * Sets the button from UiHelper.isFavoriteLocation(locationId). A favourite gets the remove
     * label, accent text and a click that calls removeFavorite; otherwise the button gets the add
     * label and a click that calls addFavorite. It needs binding and locationId, so it runs from
     * onCreateView after both are set, and later from the booking reload listener.
     */
    private void updateFavoriteButton(){
        if (UiHelper.isFavoriteLocation(locationId)) {
            binding.favoriteButton.setText("移除常用");
            binding.favoriteButton.setBackgroundResource(R.drawable.favorite_remove_btn);
            binding.favoriteButton.setTextColor(context.getResources().getColor(R.color.accent_blue, null));

            binding.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTrace.onClickEnter(v);
                    try {
                        AnalyticsTracker.logEvent(context, "app-據點查詢-據點查詢結果-移除常用");

                        if (!UiHelper.checkAvailable(getChildFragmentManager(), activity)) {
                            return;
                        }

                        removeFavorite(locationId);
                    } finally {
                        ClickTrace.onClickExit();
                    }
                }
            });

            // The same press handling as setFavoriteTouchColors, written inline with the
            // remove-state colour and drawable.
            binding.favoriteButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN || 2 == event.getAction()) {
                        binding.favoriteButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.link_pressed, null));
                        binding.favoriteButton.setBackgroundResource(R.drawable.favorite_btn_pressed);
                    } else {
                        binding.favoriteButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.accent_blue, null));
                        binding.favoriteButton.setBackgroundResource(R.drawable.favorite_remove_btn_normal);
                    }

                    return false;
                }
            });
        } else {
            binding.favoriteButton.setText("加入常用");
            binding.favoriteButton.setBackgroundResource(R.drawable.favorite_add_btn);
            binding.favoriteButton.setTextColor(context.getResources().getColor(R.color.text_dark, null));

            binding.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTrace.onClickEnter(v);
                    try {
                        AnalyticsTracker.logEvent(context, "app-據點查詢-據點查詢結果-加入常用");

                        if (!UiHelper.checkAvailable(getChildFragmentManager(), activity)) {
                            return;
                        }

                        addFavorite(locationId);
                    } finally {
                        ClickTrace.onClickExit();
                    }
                }
            });

            binding.favoriteButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN || 2 == event.getAction()) {
                        binding.favoriteButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.link_pressed, null));
                        binding.favoriteButton.setBackgroundResource(R.drawable.favorite_btn_pressed);
                    } else {
                        binding.favoriteButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_dark, null));
                        binding.favoriteButton.setBackgroundResource(R.drawable.favorite_add_btn_normal);
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Both actions first need the availability check and isLocationReady to pass. Coordinates come
     * from the package that the server returns for locationId. A null package or location does
     * nothing, and a failed request shows the network toast.
     */
    private void openMap(String locationId, final MapAction action) {
        if (!UiHelper.checkAvailable(getChildFragmentManager(), activity) || !isLocationReady()) {
            return;
        }

        WebController.getOnePackage(locationId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleMapResponse((String) response);
            }

            public void handleMapResponse(String response) {
                try {
                    ResultModel<OnePackageModel> result = gson.fromJson(response, new TypeToken<ResultModel<OnePackageModel>>() {
                    }.getType());
                    OnePackageModel package_ = result.getResult();

                    if (package_ != null) {
                        // This local shadows the field of the same name; only the server's copy is
                        // used for the map.
                        PreferredLocationIdModel location = package_.getLocation();

                        if (location != null) {
                            if (action == MapAction.LOCATION) {
                                // Centres the map on the location at zoom 20. For example,
                                // latitude 25.03 and longitude 121.56 give
                                // .../maps/@25.03,121.56,20z.
                                String uri = "https://www.google.com.tw/maps/@" + location.getLatitude() + "," + location.getLongitude() + "," + "20z";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

                                startActivity(intent);
                            }else if(action == MapAction.DIRECTION) {
                                // Builds a route from MainActivity.lastLocation as saddr to the
                                // location as daddr. isLocationReady found lastLocation non-null
                                // before the request was sent.
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://maps.google.com/maps?saddr="
                                                + MainActivity.lastLocation.getLatitude()
                                                + "," + MainActivity.lastLocation.getLongitude()
                                                + "&daddr="
                                                + location.getLatitude() + "," + location.getLongitude()));

                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned root to container.
        binding = FunctionMaintenanceBranchBinding.inflate(inflater, container, false);
        binding.titleText.setText(title);

        binding.addressText.setClickable(true);
        SpannableString content = new SpannableString(address);
        // Underlines the whole text to mark it as tappable; the phone text below gets the same
        // treatment.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.addressText.setText(content);

        binding.phoneText.setClickable(true);
        SpannableString phone = new SpannableString(regionCode);
        phone.setSpan(new UnderlineSpan(), 0, phone.length(), 0);
        binding.phoneText.setText(phone);

        // Any exception from schedule or its values, such as a null notes string, is printed and
        // leaves the remaining texts unset. locationId is assigned first, so a later failure does
        // not lose it.
        try {
            locationId = schedule.getLocationId();
            String note = schedule.getNotes();
            StringBuilder builder = new StringBuilder();

            // Joins the enabled services with "/" in a fixed order. For example, car beauty and
            // the travel card centre give 汽車美容/國旅卡特約中心, and none gives 無.
            if (hasCarBeauty) {
                builder.append("汽車美容");
            }
            if (hasShowroom) {
                if (builder.length() > 0) {
                    builder.append("/");
                }

                builder.append("展示據點");
            }
            if (hasTravelCardCenter) {
                if (builder.length() > 0) {
                    builder.append("/");
                }

                builder.append("國旅卡特約中心");
            }

            // An empty note or service list is shown as 無 instead of a blank.
            if (note.length() == 0) {
                note = "無";
            }
            if (builder.length() == 0) {
                builder.append("無");
            }

            // Each range is the start and end joined with "-". For example, a start of 08:30 and
            // an end of 17:30 give 08:30-17:30.
            String dayTime = schedule.getDayStart() + "-" + schedule.getDayEnd();
            String nightTime = schedule.getNightStart() + "-" + schedule.getNightEnd();

            binding.dayTimeText.setText(String.format("%s", dayTime));
            binding.nightTimeText.setText(String.format("%s", nightTime));
            binding.notesText.setText(String.format("※ 備註：%s", note));
            binding.otherServicesText.setText(String.format("※ 其他服務：%s", builder));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each item marks one cell of the weekly grid. Weekday w picks row w-1 of scheduleTable,
        // and the part of the id after the first "-" picks the cell: "d" shows child 1, anything
        // else child 2.
        for (ScheduleItemModel item : schedule.getItems()) {
            try {
                int w = item.getWeekday();
                String itemId = item.getId();

                // For example, weekday 3 with id "x-d" shows child 1 of the third row, and weekday
                // 3 with "x-n" shows child 2. An id without "-" or a weekday outside the rows
                // throws, and only that item is skipped.
                if ("d".equals(itemId.split("-")[1])) {
                    LinearLayout schedule = (LinearLayout) binding.scheduleTable.getChildAt(w - 1);

                    schedule.getChildAt(1).setVisibility(View.VISIBLE);
                } else {
                    LinearLayout schedule = (LinearLayout) binding.scheduleTable.getChildAt(w - 1);

                    schedule.getChildAt(2).setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The booking section and its button are shown together only for SERVICE, and removed from
        // layout otherwise.
        if(locationType == LocationType.SERVICE) {
            binding.bookingSection.setVisibility(View.VISIBLE);
            binding.bookingButton.setVisibility(View.VISIBLE);
        } else {
            binding.bookingSection.setVisibility(View.GONE);
            binding.bookingButton.setVisibility(View.GONE);
        }

        // Runs after locationId has been set above, because the favourite lookup and the click
        // handlers it installs read that field.
        updateFavoriteButton();

        binding.addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.onClickEnter(view);
                try {
                    openMap(locationId, MapAction.LOCATION);
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });

        binding.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.onClickEnter(view);
                try {
                    // Dials the parts before and after the first "-" joined together, so "02-1234"
                    // becomes "021234". Index 1 requires the hyphen, as the constructor notes.
                    UiHelper.dialPhone(getChildFragmentManager(), activity, regionCode.split("-")[0] + regionCode.split("-")[1]);
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });

        binding.bookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTrace.onClickEnter(v);
                try {
                    openBooking();
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });

        // Logs a route event named after the location type, then opens the route. NEAR_CENTER, and
        // any other type, falls through to the nearby-centre event name.
        binding.directionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTrace.onClickEnter(v);
                try {
                    if(locationType == LocationType.SERVICE) {
                        AnalyticsTracker.logEvent(context, "app-據點查詢-據點查詢結果-路線規劃");
                    }else if(locationType == LocationType.CENTER) {
                        AnalyticsTracker.logEvent(context, "app-據點查詢-展示中心-展示中心查詢結果-路線規劃");
                    }else {
                        AnalyticsTracker.logEvent(context, "app-據點查詢-展示中心-附近展示中心查詢結果-路線規劃");
                    }

                    openMap(locationId, MapAction.DIRECTION);
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Logs the screen name that matches the location type each time the page resumes, with the
        // same three-way choice as the route button.
        if(locationType == LocationType.SERVICE) {
            AnalyticsTracker.logScreen(context, "app-據點查詢-據點查詢結果頁");
        }else if(locationType == LocationType.CENTER) {
            AnalyticsTracker.logScreen(context, "app-據點查詢-展示中心-展示中心查詢結果頁");
        }else {
            AnalyticsTracker.logScreen(context, "app-據點查詢-展示中心-附近展示中心查詢結果");
        }

        // Refreshes the shared MainActivity.lastLocation from the static provider fields. Network
        // is assigned second, so it wins when both are set; if neither is set, lastLocation keeps
        // its earlier value.
        if(MainActivity.gpsLocation != null) {
            MainActivity.lastLocation = MainActivity.gpsLocation;
        }
        if(MainActivity.networkLocation != null) {
            MainActivity.lastLocation = MainActivity.networkLocation;
        }

        super.onResume();
    }

    /**
     * Returns true only once MainActivity.lastLocation is non-null. While it is null, reads both
     * providers once without waiting for a fix, and returns whether one was found. Returns false
     * at once when the GPS check fails.
     */
    public boolean isLocationReady() {
        GpsChecker gpsChecker = new GpsChecker(activity);
        if (gpsChecker.isGpsEnabled(getChildFragmentManager())) {
            if (MainActivity.lastLocation == null) {
                // Gives up when neither check returns PERMISSION_GRANTED;
                // getLastKnownLocation below needs one of the two permissions.
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                } else {
                    // Reads only cached fixes, each of which can be null for its provider. Network
                    // is applied last, the same order of precedence as in onResume.
                    MainActivity.gpsLocation = MainActivity.locationManager.
                            getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    MainActivity.networkLocation = MainActivity.locationManager.
                            getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    Location location = MainActivity.gpsLocation;
                    if (location != null) {
                        MainActivity.lastLocation = location;
                    }
                    location = MainActivity.networkLocation;
                    if (location != null) {
                        MainActivity.lastLocation = location;
                    }
                }
            }
            return MainActivity.lastLocation != null;
        }
        return false;
    }

    /**
     * Restores every field from the arguments, which covers both the constructor path and
     * recreation through the no-argument constructor. Without arguments the fields keep their
     * defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            locationType = (LocationType) getArguments().getSerializable("locationType");
            location = (PreferredLocationIdModel) getArguments().getSerializable("location");
            title = getArguments().getString("title");
            address = getArguments().getString("address");
            regionCode = getArguments().getString("regionCode");
            hasShowroom = getArguments().getBoolean("hasShowroom");
            hasCarBeauty = getArguments().getBoolean("hasCarBeauty");
            hasTravelCardCenter = getArguments().getBoolean("hasTravelCardCenter");
            schedule = (ScheduleModel) getArguments().getSerializable("schedule");
        }
    }

    /**
     * A named TypeToken subclass that captures ResultModel<VersionModel> for Gson, in the same way
     * the anonymous tokens above capture their types.
     */
    private static class VersionResultType extends TypeToken<ResultModel<VersionModel>> {
    }
}
