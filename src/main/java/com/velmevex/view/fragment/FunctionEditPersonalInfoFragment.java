/*
 * Fills a profile form from the values held in AppConstants, lets the user change them and sends
 * the result to the server. onCreate starts a profile fetch whose handler only passes the result
 * to AppConstants.saveSelf and never touches the views. onCreateView reads AppConstants right
 * away, so the fields show whatever was stored when the view was built. The birthday drives three
 * dependent pickers: spinnerThird holds years, spinnerSecond months and spinnerFirst days. The day
 * count comes from daysInMonth. A successful save runs the fetch again.
 */
package com.velmevex.view.fragment;

import trace.ClickTrace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionEditPersonalInfoPageBinding;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SelfModel;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.widget.FakeSpinnerButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for editing phone, name, email, gender, birthday and bulk-mail consent. Fields start from
 * AppConstants and are sent back through WebController.updateSelf.
 */
public class FunctionEditPersonalInfoFragment extends BaseFragment {
    private FunctionEditPersonalInfoPageBinding binding;

    /**
     * Parses the date part of the stored birthday, which is expected as year/month/day separated
     * by slashes.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);

    private final ArrayList items = new ArrayList<String>();

    /**
     * Labels for months 1 to 12. Position i holds month i+1, which lines up with the zero-based
     * values of Calendar.MONTH.
     */
    private final ArrayList<String> monthList = new ArrayList<>(
            Arrays.asList("1","2","3","4","5","6","7","8","9","10","11","12")
    );
    private final ArrayList<String> dayList = new ArrayList<>();

    /**
     * Captured when the fragment is created, and its year is the exclusive upper end of the year
     * list.
     */
    private final Calendar currentCalendar = Calendar.getInstance();
    /**
     * Starts at the current moment and is overwritten only when the stored birthday parses. Its
     * year, month and day supply the default positions of the pickers.
     */
    private final Calendar birthCalendar = Calendar.getInstance();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts before the view exists, and the reply only updates AppConstants.
        loadPersonalInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FunctionEditPersonalInfoPageBinding.inflate(inflater, container, false);


        // Null stored values are shown as empty fields.
        binding.phoneInput.setText(AppConstants.phone == null ? "" : AppConstants.phone);
        binding.emailInput.setText(AppConstants.email == null ? "" : AppConstants.email);
        binding.nameInput.setText(AppConstants.name == null ? "" : AppConstants.name);

        // Only "M" and "F" check a button, so any other gender, or null, leaves the group as the
        // layout defines it.
        if("M".equals(AppConstants.gender)){
            binding.genderGroup.check( R.id.radio_one);
        }
        else if("F".equals(AppConstants.gender)){
            binding.genderGroup.check(R.id.radio_three);
        }


        // A birthday with a time part keeps only the text before the first space, so "YYYY/MM/DD
        // hh:mm:ss" becomes "YYYY/MM/DD". A null birthday becomes an empty string, which fails to
        // parse.
        String dt = AppConstants.birthday == null ? "" :
                (AppConstants.birthday.contains(" ") ? AppConstants.birthday.split(" ")[0].trim() : AppConstants.birthday);

        try {
            birthCalendar.setTime(Objects.requireNonNull(dateFormat.parse(dt)));
            // Month and day spinners are filled only from the selection listeners set up in
            // populateYears and populateMonths.
            populateYears();
        } catch (ParseException e) {
            e.printStackTrace();
            // Without a birthday the years are listed with none picked; months and days follow
            // the user's pick.
            populateYears();
        }

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.enter(view);
                try {
                    AnalyticsTracker.logEvent(context, "app-首頁-編輯車主資料-確認送出");
                    // Nothing is sent when UiHelper.canProceed returns false.
                    if(!UiHelper.canProceed(getChildFragmentManager(), getActivity())){
                        return;
                    }

                    String memberId = AppConstants.memberId;
                    String phone = binding.phoneInput.getText().toString().trim();
                    String name = binding.nameInput.getText().toString().trim();
                    String email = binding.emailInput.getText().toString().trim();

                    // Stays null when neither button is checked, and is sent as null.
                    String gender = null;
                    if (binding.genderGroup.getCheckedRadioButtonId() == R.id.radio_one) {
                        gender = "M";
                    } else if (binding.genderGroup.getCheckedRadioButtonId() == R.id.radio_three) {
                        gender = "F";
                    }

                    // Built as year/month/day from the spinner labels, which are not zero-padded,
                    // so month 5 and day 7 give "<year>/5/7".
                    String brith = binding.spinnerThird.getSelectedString() + "/" + binding.spinnerSecond.getSelectedString() + "/" + binding.spinnerFirst.getSelectedString();

                    boolean isBulkMail = binding.agreeCheckBox.isChecked();

                    // 儲存基本資訊
                    savePersonalInfo(memberId, phone, name, email, gender, brith, isBulkMail);
                } finally {
                    ClickTrace.exit();
                }
            }
        });


        return  binding.getRoot();
    }

    /**
     * Fetches the profile and stores it through AppConstants.saveSelf. Any exception while parsing
     * or storing is only printed. Called from onCreate and after each successful save.
     */
    private void loadPersonalInfo(){
        WebController.getSelfProfile(
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }
                    
                    public void handleResponse(String response) {
                        try {
                            ResultModel<SelfModel> results = gson.fromJson(response, new TypeToken<ResultModel<SelfModel>>(){}.getType());
                            SelfModel model = results.getResult();
                            AppConstants.saveSelf(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure shows the same connection message.
                        UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。",
                                Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * 呼叫儲存個人資料 API
     */
    private void savePersonalInfo(String memberId, String phone, String fullname, String email, String gender, String bithday, boolean isBulkMail) {

        // The arguments follow the order of this call: memberId, name, email, phone, gender,
        // birthday and then the bulk-mail flag.
        WebController.updateSelf(memberId, fullname, email, phone, gender, bithday, isBulkMail, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    public void handleResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // 檢查是否有錯誤
                            if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                                // As with the password form, an "error" key holding JSON null
                                // falls through to the success branch.
                                JSONObject errorObj = jsonObject.getJSONObject("error");
                                String errorMessage = errorObj.getString("message");

                                // A screen left before the answer has no dialogs to show; the reload still runs.
                                if (isAdded()) DialogHelper.showDialog(getChildFragmentManager(), "訊息", errorMessage, "了解", null, null);
                            } else {
                                // 修改成功
                                if (isAdded()) DialogHelper.showDialog(getChildFragmentManager(), "訊息", "設定成功，個人資料已變更", "了解", null, null);
                                // Fetches again so AppConstants hold the values just saved. The
                                // form fields are not refilled by this call.
                                loadPersonalInfo();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or that lacks error.message, shows nothing
                            // to the user.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.makeToast(context, "請檢查您的網路連線狀態，然後再試一次。",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the number of days in a month numbered 1 to 12 of the given year.
     */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, (month - 1)); // Java months are zero-based
        // The day is set to 1 before any field is computed, so a current date such as the 31st
        // cannot push a shorter month into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Roll back by 1 day to get the last day of the month
        calendar.roll(Calendar.DAY_OF_MONTH, -1);

        // roll wraps inside the month without changing MONTH or YEAR, so day 1 becomes the last
        // day. Month 4 gives 30, and month 2 gives 29 in a leap year and 28 otherwise.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rebuilds the day list from the year and month labels currently selected, both parsed as
     * integers, and preselects the birth day.
     */
    private void populateDays(){

        int days = daysInMonth(Integer.parseInt(binding.spinnerThird.getSelectedString()), Integer.parseInt(binding.spinnerSecond.getSelectedString()));

        ArrayList days1 = new ArrayList<String>();
        for (int i=1; i<=days; i++){
            days1.add(i+"");
        }
        binding.spinnerFirst.setItems(null, days1);

        // This listener does nothing, because a picked day is read only when saving.
        binding.spinnerFirst.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
        // Positions are zero-based, so day d maps to index d-1; a day past the month's end picks
        // its last day.
        binding.spinnerFirst.setHasDefault(Math.min(birthCalendar.get(Calendar.DAY_OF_MONTH), days)-1);
    }

    /**
     * Fills the twelve months. Picking one clears any selected day and rebuilds the day list for
     * that month.
     */
    private void populateMonths(){
        binding.spinnerSecond.setItems(null, monthList);
        binding.spinnerSecond.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A selected day is reset, and the day list is built again for the new month.
                if(binding.spinnerFirst.getSelectedPosition() > -1){
                    binding.spinnerFirst.reset();
                }
                populateDays();
            }
        });
        // Calendar.MONTH is zero-based, matching the list positions: a birthday in May gives 4,
        // the position of "5".
        binding.spinnerSecond.setHasDefault(birthCalendar.get(Calendar.MONTH));
    }

    private void populateYears(){
        ArrayList yearList = new ArrayList<String>();

        // Lists 1911 up to the year before the current one, so the current year itself is never
        // offered.
        for (int y=1911; y < currentCalendar.get(Calendar.YEAR); y++){
            yearList.add(y+"");
        }

        binding.spinnerThird.setItems(null, yearList);

        binding.spinnerThird.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Changing the year resets day and month if they are selected. Months are filled
                // only when no month is selected yet and a year is picked.
                if(binding.spinnerFirst.getSelectedPosition() > -1){
                    binding.spinnerFirst.reset();
                }

                if(binding.spinnerSecond.getSelectedPosition() > -1){
                    binding.spinnerSecond.reset();
                }
                else if (index > -1) {
                    populateMonths();
                }
            }
        });
        // With current year Y and birth year B, the list has Y-1911 entries. The index is then
        // (Y-1911)-(Y-B) = B-1911, which is the position of B. Without a birthday, birthCalendar
        // stays in the current year, past the list, and no year is picked.
        int yearIndex = yearList.size() - (currentCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR));
        binding.spinnerThird.setHasDefault(yearIndex < yearList.size() ? yearIndex : -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen is logged again.
        AnalyticsTracker.logScreen(context, "app-首頁-編輯車主資料頁");
    }
}
