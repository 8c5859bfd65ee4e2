/*
 * Shows a booking that has just been sent. The argument constructor copies each value into a
 * field, onCreateView writes them into the layout's text views and hides the periodic-free row
 * when it does not apply, and the button closes the page. Each resume logs a page view.
 */
package com.velmevex.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velmevex.nissancar.databinding.FunctionBookingDetailsBinding;
import com.velmevex.utility.AnalyticsTracker;

import org.json.JSONObject;

import trace.ClickTrace;

/**
 * 預約成功: the booking just sent (ServiceSentDialogListener shows it in place of the booking page, with no
 * back-stack entry). The button takes this page away and goes back to the home page's own entry.
 */
public class FunctionBookingDetailsFragment extends BaseFragment {

    /**
     * Only the argument constructor sets these; nothing puts them into arguments or saved state. A
     * page rebuilt through the empty constructor therefore has every text null and isPeriodicFree
     * false.
     */
    private String locationName;
    private String address;
    private String phone;
    private String date;
    private String time;
    private String serviceType;
    private String carId;
    private boolean isPeriodicFree;
    private JSONObject result;

    private FunctionBookingDetailsBinding binding;

    public FunctionBookingDetailsFragment() {
    }

    /**
     * carId is the booked location's id and result the booking that addBooking returned.
     */
    public FunctionBookingDetailsFragment(String locationName, String address, String phone, String date,
                                          String time, String serviceType, String carId,
                                          boolean isPeriodicFree, JSONObject result) {
        this.locationName = locationName;
        this.address = address;
        this.phone = phone;
        this.date = date;
        this.time = time;
        this.serviceType = serviceType;
        this.carId = carId;
        this.isPeriodicFree = isPeriodicFree;
        this.result = result;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FunctionBookingDetailsBinding.inflate(inflater, container, false);
        binding.textView10.setText(locationName);
        binding.textView12.setText(address);
        binding.textView14.setText(phone);
        binding.textView16.setText(date);
        binding.textView3.setText(time);
        binding.textView5.setText(serviceType);
        // The periodic-free label and value are shown only together. When the flag is false both
        // are GONE, so the row takes no space.
        binding.textView6.setVisibility(isPeriodicFree ? View.VISIBLE : View.GONE);
        binding.textView7.setVisibility(isPeriodicFree ? View.VISIBLE : View.GONE);
        binding.textView7.setText(isPeriodicFree ? "是" : "");
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace's enter and exit are paired in try/finally, so exit still runs if the
                // fragment transaction throws.
                ClickTrace.onClickEnter(v);
                try {
                    // The page has no back-stack entry of its own, so popping alone would not take
                    // it away. It is removed first, and then popBackStack with flags 0 pops every
                    // entry above "MainPageFragment" while keeping that entry.
                    activity.getSupportFragmentManager().beginTransaction()
                            .remove(FunctionBookingDetailsFragment.this).commitAllowingStateLoss();
                    activity.getSupportFragmentManager().popBackStack("MainPageFragment", 0);
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is logged on every resume, so coming back to the page counts again.
        AnalyticsTracker.trackPage(context, "app-預約保修-預約成功");
    }
}
