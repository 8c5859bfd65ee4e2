/*
 * Shows the service progress of one of the user's cars, picked from a plate spinner. On resume it
 * reuses the car list shared through AppConstants or fetches it, then fills the spinner. Each
 * selection checks whether the stored salt is still valid before it asks for the maintenance
 * status. A missing or stale salt, or a server error that calls for a new one, goes through
 * messageHandler, which renews the salt, saves it to preferences and repeats the status request.
 * The result fills the detail rows, and tapping the address or phone number opens a map search or
 * the dialer.
 */
package com.velmevex.view.fragment;

import plates.OwnedCarList;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentRepairpercentBinding;
import com.velmevex.object.MaintenanceStatusModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.widget.TitleSpinnerButton;
import trace.ClickTrace;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *
 * A simple {@link Fragment} subclass.
 * Use the {@link RepairPercentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RepairPercentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; every view read and write in this class, including those made from
     * network callbacks, goes through it.
     */
    private FragmentRepairpercentBinding binding;

    /**
     * Plate handed in through newInstance. setupPlateSpinner uses it to preselect that plate; when
     * it is null, the spinner falls back to the list's default flag instead.
     */
    private String plateNo;

    /**
     * Bound to the main looper, so salt renewal and the retried request start on the UI thread.
     * Only messages with what == 1 are handled, and they carry the plate under the key "PlateNo".
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                final String plateNo = (String) bundle.get("PlateNo");
                // On a non-null salt, the salt and its expiry are saved before the retry, so the
                // retried request and later spinner checks both see the new values. A null result
                // or a network error dismisses the loading dialog and shows the connection toast.
                WebController.renewSalt(null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            Type type = new TypeToken<ResultModel<SaltModel>>() {
                            }.getType();
                            ResultModel<SaltModel> rm = gson.fromJson(result, type);
                            SaltModel saltModel = rm.getResult();
                            if (saltModel != null) {
                                SharePrefHelper.setSalt(context, saltModel.getSalt());
                                SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());
                                clearDetails();
                                loadRepairStatus(plateNo);
                            } else {
                                UiHelper.getLoadingDialog().dismiss();
                                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // A parse failure of the renewal reply is only printed, and no retry
                            // follows.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    };

    public RepairPercentFragment() {
        // Required empty public constructor
    }

    /**
     * Besides storing the plate under "PLATE_NO", this resets the shared car list's selection to
     * its default index. That changes global state even before the fragment is attached.
     */
    public static RepairPercentFragment newInstance(String plateNo) {
        RepairPercentFragment fragment = new RepairPercentFragment();
        Bundle args = new Bundle();
        args.putString("PLATE_NO", plateNo);
        fragment.setArguments(args);
        OwnedCarList ownedCarList = AppConstants.ownedCarList;
        if (ownedCarList != null)
            ownedCarList.setSelectedIndex(ownedCarList.getDefaultIndex());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRepairpercentBinding.inflate(inflater, container, false);
        AnalyticsTracker.logScreenView(context, "app-保修進度");
        // The argument is consumed once. Because it is set back to null, a second onCreateView on
        // the same instance reads null into plateNo, and the spinner then uses the default plate
        // instead of re-forcing this one.
        if (getArguments() != null) {
            plateNo = getArguments().getString("PLATE_NO");
            getArguments().putString("PLATE_NO", null);
        }
        // Both the address view and the phone view route to onClick, which picks the action by
        // view id.
        binding.textView.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * Shows the loading dialog and empties the details before the request, so values from the
     * previous plate are never shown beside a new result. The success callback dismisses the
     * dialog first, because some branches return early.
     */
    private void loadRepairStatus(String plateNo) {
        UiHelper.getLoadingDialog().show();
        clearDetails();
        WebController.getMaintenanceStatus(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                UiHelper.getLoadingDialog().dismiss();
                Type type = new TypeToken<ResultModel<MaintenanceStatusModel>>() {
                }.getType();
                ResultModel<MaintenanceStatusModel> rm = gson.fromJson(result, type);
                MaintenanceStatusModel status = rm.getResult();
                // A non-null result makes all five detail rows visible again, since an earlier
                // "not in the shop" reply may have hidden them.
                if (status != null) {
                    binding.linearLayout5.setVisibility(View.VISIBLE);
                    binding.linearLayout4.setVisibility(View.VISIBLE);
                    binding.linearLayout3.setVisibility(View.VISIBLE);
                    binding.linearLayout.setVisibility(View.VISIBLE);
                    binding.linearLayout2.setVisibility(View.VISIBLE);
                    binding.textView5.setText(status.getStatus());
                    binding.textView6.setText(status.getTimeToDeliver());
                    binding.textView4.setText(status.getSvcAdvisor());
                    PreferredLocationIdModel model = status.getLocation();
                    // Without a location, the name, address and phone views stay empty from
                    // clearDetails.
                    if (model != null) {
                        binding.textView3.setText(model.getFullName());

                        SpannableString location = new SpannableString(model.getFullAddress());
                        // The underline spans the whole text (0 to length) to mark the address as
                        // tappable. The phone number below gets the same treatment.
                        location.setSpan(new UnderlineSpan(), 0, location.length(), 0);
                        binding.textView.setText(location);
                        SpannableString phone = new SpannableString(model.getPhone());
                        phone.setSpan(new UnderlineSpan(), 0, phone.length(), 0);
                        binding.textView2.setText(phone);
                    }
                } else {
                    ResultModel.ErrorModel er = rm.getError();
                    // An expired token logs the user out and stops here, leaving the rows as they
                    // are.
                    if (er != null && er.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                        UiHelper.makeToast(getContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();
                        logout();
                        return;
                    } else if (er != null && (er.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT ||
                            er.getCode() == ResultModel.ErrorCode.STAMP_ERROR)) {
                        // Salt errors are not shown to the user. The plate is posted to
                        // messageHandler, which renews the salt and calls this method again, so
                        // the loading dialog reappears on the retry.
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("PlateNo", plateNo);
                        message.setData(bundle);
                        message.what = 1;
                        messageHandler.sendMessage(message);
                        return;
                    }
                    // Any other error, or a reply with neither result nor error, is treated as
                    // "car not in for service": the detail rows are hidden and only the status
                    // text is filled.
                    binding.linearLayout5.setVisibility(View.GONE);
                    binding.linearLayout4.setVisibility(View.GONE);
                    binding.linearLayout3.setVisibility(View.GONE);
                    binding.linearLayout.setVisibility(View.GONE);
                    binding.linearLayout2.setVisibility(View.GONE);

                    // Flags 0 selects the legacy HTML mode. The <br> puts the note on its own
                    // line, and <small> shrinks it.
                    Spanned sp = Html.fromHtml("該車未於廠內進行保養/維修<br><small>(若有進廠施作其他服務請洽服務廠)</small>", 0, null, null);
                    binding.textView5.setText(sp);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the user's cars, wraps them in an OwnedCarList and publishes it through
     * AppConstants, so later onResume calls build the spinner without a network call. No loading
     * dialog is shown here.
     */
    private void loadOwnedCars() {
        WebController.getOwnedCars(new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<ResultModel<List<OwnedCarsModel>>>() {
                    }.getType();
                    ResultModel<List<OwnedCarsModel>> rm = gson.fromJson(result, type);
                    List<OwnedCarsModel> ownedCars = rm.getResult();
                    if (ownedCars != null) {
                        OwnedCarList ownedCarList = new OwnedCarList();
                        ownedCarList.setCars(ownedCars);
                        AppConstants.ownedCarList = ownedCarList;
                        setupPlateSpinner(ownedCarList);
                    } else {
                        ResultModel.ErrorModel er = rm.getError();
                        if (er != null) {
                            if (er.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
                                UiHelper.makeToast(getContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();
                                logout();
                            } else if (er.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT ||
                                    er.getCode() == ResultModel.ErrorCode.STAMP_ERROR) {
                                // After a salt error, the whole car request runs again only when
                                // the renewal returns a salt. A failed renewal ends with just the
                                // connection toast and leaves the spinner empty.
                                WebController.renewSalt(null, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String result) {
                                        try {
                                            Type type = new TypeToken<ResultModel<SaltModel>>() {
                                            }.getType();
                                            ResultModel<SaltModel> rm = gson.fromJson(result, type);
                                            SaltModel saltModel = rm.getResult();
                                            if (saltModel != null) {
                                                SharePrefHelper.setSalt(context, saltModel.getSalt());
                                                SharePrefHelper.setSaltValidBefore(context, saltModel.getValidBefore());
                                                loadOwnedCars();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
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
            public void onErrorResponse(VolleyError volleyError) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Empties the six text views but leaves row visibility untouched. Hiding and showing rows is
     * decided only in loadRepairStatus.
     */
    private void clearDetails() {
        binding.textView3.setText("");
        binding.textView.setText("");
        binding.textView2.setText("");
        binding.textView4.setText("");
        binding.textView5.setText("");
        binding.textView6.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached list skips the network. A null list triggers loadOwnedCars, which calls
        // setupPlateSpinner itself once the list arrives.
        OwnedCarList ownedCarList = AppConstants.ownedCarList;
        if (ownedCarList != null) {
            setupPlateSpinner(ownedCarList);
        } else {
            loadOwnedCars();
        }
    }

    /**
     * Both callers shown here pass the same object that AppConstants.ownedCarList holds. The
     * adapter is built from the shared field, while the listener reads plates from the parameter.
     */
    private void setupPlateSpinner(final OwnedCarList ownedCars) {
        final OwnedCarList ownedCarList = AppConstants.ownedCarList;
        if (ownedCarList != null) {
            String[] plateNos = ownedCarList.getPlateNos();
            if (plateNos != null) {
                binding.spinnerButton.setAdapter(new ArrayList<>(Arrays.asList(plateNos)));
                binding.spinnerButton.setSelectionListener(new TitleSpinnerButton.SelectionListener() {
                    @Override
                    public void onSelected(int position) {
                        // The chosen index is written back to the shared list, so other screens
                        // reading AppConstants.ownedCarList see the same car.
                        AppConstants.ownedCarList.setSelectedIndex(position);
                        final String plateNo = ownedCars.getPlateNos()[position];
                        // SimpleDateFormat reads the S field as a plain millisecond count, not a
                        // fraction. It also parses in the device's default time zone, because none
                        // is set on this formatter.
                        DateFormat dateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.TAIWAN);
                        try {
                            String before = SharePrefHelper.getSaltValidBefore(context);
                            // With no stored expiry there is nothing to check, so the salt is
                            // renewed first and the status is loaded afterwards by messageHandler.
                            if (before == null || "".equals(before)) {
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putString("PlateNo", ownedCars.getPlateNos()[position]);
                                message.setData(bundle);
                                message.what = 1;
                                messageHandler.sendMessage(message);
                                return;
                            } else {
                                UiHelper.getLoadingDialog().show();
                                // Anything from the first '+' onward is dropped, so only the
                                // date-time part before it is parsed with the pattern above.
                                // The fraction is cut to three digits so it is read as milliseconds.
                                String dateTime = before.split("[+]")[0];
                                // For example, a stored value ending in 10:15:30.1234567+08:00
                                // first loses "+08:00", then is cut at dot + 4 to 10:15:30.123. A
                                // fraction of three digits or fewer is left as it is.
                                int dot = dateTime.indexOf('.');
                                if (dot >= 0 && dateTime.length() > dot + 4)
                                    dateTime = dateTime.substring(0, dot + 4);
                                Date expired = dateFormat.parse(dateTime);
                                // The salt is treated as expired five minutes early.
                                Date b4 = new Date(expired.getTime() - 5 * 60 * 1000);
                                // The shifted expiry and the current time pass through the same
                                // formatting and time-zone conversion, so isAfter compares them on
                                // equal terms. When the shifted expiry is still ahead, the stored
                                // salt is used directly.
                                String serverTime = UiHelper.toTimeZone(UiHelper.formatDate(b4), "Asia/Taipei");
                                String now = UiHelper.toTimeZone(UiHelper.formatDate(new Date()), "Asia/Taipei");
                                if (UiHelper.isAfter(serverTime, now)) {
                                    clearDetails();
                                    loadRepairStatus(plateNo);
                                } else {
                                    // A salt that is near or past expiry is renewed through the
                                    // handler before the status request. The loading dialog shown
                                    // above stays up until that renewal or the retried request
                                    // ends.
                                    Message message = new Message();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("PlateNo", ownedCars.getPlateNos()[position]);
                                    message.setData(bundle);
                                    message.what = 1;
                                    messageHandler.sendMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure here, including a stored expiry that does not parse, is
                            // only printed, and no status request is sent.
                            e.printStackTrace();
                        }
                    }
                });
                // A plate passed in through newInstance wins over the list's default.
                // setHasDefault is used only when no plate was given.
                if (plateNo != null) {
                    binding.spinnerButton.setItemSelection(plateNo);
                } else {
                    binding.spinnerButton.setHasDefault(AppConstants.ownedCarList.hasDefault());
                }
            }
        }
    }

    /**
     * The try/finally makes sure ClickTrace.onClickExit runs even if startActivity throws, for
     * example when no app can handle the intent.
     */
    @Override
    public void onClick(View v) {
        ClickTrace.onClickEnter(v);
        try {
            Intent in;
            String link;
            int id = v.getId();
            if (id == R.id.textView) {
                // The displayed address text is appended to a maps query URL and opened with
                // ACTION_VIEW, so any installed map or browser app can handle it.
                link = "http://maps.google.co.in/maps?q=" + binding.textView.getText();
                in = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(in);
            } else if (id == R.id.textView2) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call, so no call permission is needed.
                String phoneNo = binding.textView2.getText().toString();
                in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
                startActivity(in);
            }
        } finally {
            ClickTrace.onClickExit();
        }
    }


}
