/*
 * Runs a two-tab service-booking screen. The first tab picks a car, a service location (from the
 * user's preferred list or by city, district and location), then a date, time, advisor and
 * mechanic, and submits a booking; the second tab lists the car's booking history with cancel,
 * call and directions actions. Nearly every step is a WebController request whose listener parses
 * a ResultModel with gson, fills FakeSpinnerButton items and shared AppConstants arrays, and
 * starts the next load, so choices cascade from car to history to location to booking dates,
 * advisors and mechanics. Form state lives in fields such as carId, selectedDate, advisorCode and
 * mechanicCode; spinner listeners set them and onReset clears them. bookingState switches page one
 * between the booking form and the summary of an existing booking, and a main-looper Handler
 * renews the request salt before advisors and mechanics are fetched.
 */
package com.velmevex.view.fragment;

import trace.ClickTrace;
import navigation.FragmentNavigator;
import plates.OwnedCarList;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FunctionMaintenceHistoryExpandViewBinding;
import com.velmevex.nissancar.databinding.FunctionServiceBookingBinding;
import com.velmevex.nissancar.databinding.FunctionServiceBookingPage01Binding;
import com.velmevex.nissancar.databinding.FunctionServiceBookingPage02Binding;
import com.velmevex.nissancar.databinding.FunctionServiceBookingSubPage01Binding;
import com.velmevex.nissancar.databinding.FunctionServiceBookingSubPage02Binding;
import com.velmevex.nissancar.databinding.ViewNoteItemBinding;
import com.velmevex.object.AdvisorModel;
import com.velmevex.object.CarDetailModel;
import com.velmevex.object.CarHistoryModel;
import com.velmevex.object.CityModel;
import com.velmevex.object.DistrictsServicedModel;
import com.velmevex.object.HistoryModel;
import com.velmevex.object.MaintenanceModel;
import com.velmevex.object.MechanicModel;
import com.velmevex.object.NotesOptionsModel;
import com.velmevex.object.OnePackageModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.PreferredLocationIdModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.ScheduleModel;
import com.velmevex.object.SelfModel;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AnalyticsTracker;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.GpsChecker;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.widget.FakeSpinnerButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * context, activity and gson are used here without being declared, so they come from BaseFragment.
 * The fragment is itself the click listener for sectionOne and topPanel and the reset listener for
 * most spinners, which is why onClick and onReset switch on view ids.
 */
public class FunctionBookingServiceFragment extends BaseFragment implements View.OnClickListener, FakeSpinnerButton.OnResetListener {
    /**
     * NOW_BOOKING and RETURN_BOOKING both show bookingPanel, and BOOKED shows panelFive instead.
     * RETURN_BOOKING also changes what a successful cancelBooking does (it submits the pending
     * form) and how the toolbar and back key behave.
     */
    public enum BookingState{NOW_BOOKING,BOOKED,RETURN_BOOKING}
    /**
     * Read once at the end of onCreateView: BOOKING_HISTORY clicks the history tab, BOOKING clicks
     * the booking tab, and null leaves whatever page onCreateView already placed.
     */
    public enum EntryMode{BOOKING,BOOKING_HISTORY};
    /**
     * Has no zone or fraction fields, so callers cut a stored validBefore at its first '+' before
     * parsing. It is used only inside the main-looper handler below.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);

    /**
     * Null when the no-argument constructor is used; onCreateView then triggers neither tab
     * button.
     */
    private EntryMode entryMode;

    /**
     * Both are set false just before the advisor and mechanic requests go out, and each turns true
     * when its own answer arrives, even an error answer; bookingRequirementsLoaded dismisses the
     * loading dialog only once both are true.
     */
    boolean advisorsLoaded;
    boolean mechanicsLoaded;

    /**
     * bookingBinding is the outer layout with the two tab buttons and bottomBar; the tab handlers
     * swap pageOneBinding or pageTwoBinding into bottomBar.
     */
    FunctionServiceBookingBinding bookingBinding;
    FunctionServiceBookingPage01Binding pageOneBinding;
    /**
     * The history page: titleSpinner chooses a car and contentPanel receives one row per history
     * from bindHistoryList.
     */
    private FunctionServiceBookingPage02Binding pageTwoBinding;

    /**
     * Alternatives shown inside pageOneBinding.bottomPanel: sub page one holds the city, district
     * and location spinners, and sub page two the single spinner over preferred locations.
     */
    private FunctionServiceBookingSubPage01Binding subPageOneBinding;
    private FunctionServiceBookingSubPage02Binding subPageTwoBinding;

    /**
     * Stored in onCreateView and reused to inflate note cells and history rows, so loadNotes and
     * bindHistoryList depend on onCreateView having run.
     */
    private LayoutInflater inflater;

    /**
     * Index 0 is the preferred-location path and index 1 the self-select path, as the branch in
     * the booking-type listener in onCreateView shows.
     */
    private final ArrayList<String> bookingTypes = new ArrayList<>(Arrays.asList(new String[] {"常用服務廠","自行選擇服務廠"}));
    /**
     * submitBooking sends the selected position plus one as notesLevel, so the first entry becomes
     * "1" and the second "2".
     */
    private final ArrayList<String> maintenanceTypes = new ArrayList<>(Arrays.asList(new String[] {"定期保養","一般維修"}));

    /**
     * Starts as NOW_BOOKING; bindHistory later moves it to BOOKED or back to NOW_BOOKING depending
     * on whether the car has an available booking.
     */
    private BookingState bookingState = BookingState.NOW_BOOKING;

    /**
     * The location openMap centres on. LocationSelectListener sets it, onResume copies
     * initialLocation into it, and the preferred-type switch and onReset clear it.
     */
    private PreferredLocationIdModel selectedLocation;

    /**
     * Set only by the two-argument constructor. When non-null it selects the self-select booking
     * type, preselects city, district and location by name, and stops bindHistory from resetting
     * those spinners.
     */
    private PreferredLocationIdModel initialLocation;

    /**
     * LocationSelectListener stores the chosen location's id here, and bindLocationViews passes it
     * to loadCarSummary, loadPackageNotes and the favourite calls; submitBooking sends it to
     * addBooking as well.
     */
    String carId;
    /**
     * Must hold a date and a time separated by one space, because submitBooking splits it on " "
     * and reads both parts. It is set outside the code shown here and cleared when the time
     * spinner resets.
     */
    String selectedDate;
    /**
     * Filled from AppConstants.advisorCodes and mechanicCodes by index when a staff spinner
     * selects, and set to null by onReset or by switching to the preferred booking type;
     * submitBooking refuses to send while either is null.
     */
    String advisorCode;
    String mechanicCode;

    /**
     * Filled from the chosen location's full name by LocationSelectListener; an empty string when
     * selection fails.
     */
    String locationName = "";

    /**
     * Shown underlined in labelSixth by bindLocationViews; tapping it opens the map only while the
     * value is non-null.
     */
    String locationAddress = "";


    /**
     * Expected in a dash-separated form, because the phone tap handler joins the parts before and
     * after the first '-' to dial.
     */
    String locationPhone = "";

    /**
     * The last history answer for the selected car. bindHistory, bindHistoryList and the cancel
     * handler in onClick read it, and each loadCarHistory answer replaces it, even with null.
     */
    private CarHistoryModel carHistory;
    /**
     * Placeholder for labelPhone when no location is chosen; locationPromptDefault below holds the
     * same text and is used for labelSixth.
     */
    final String locationPrompt = "請先選擇服務廠";

    final String locationPromptDefault = "請先選擇服務廠";

    /**
     * Only message what == 1 is handled, and startBooking is the sender. Running on the main
     * looper means the salt callbacks and spinner updates below touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                Bundle bundle = msg.getData();
                // The keys match the Bundle that startBooking builds, and the three values are
                // captured for the loads after the salt answer.
                String locationId = (String) bundle.get("locationId");
                String date = (String) bundle.get("date");
                String startTime = (String) bundle.get("startTime");

                //重新post一次取得新salt
            WebController.renewSalt(null,new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handle(response);
                }
                public void handle(String response) {
                    try{
                        // The renewed salt is written only when no validBefore is stored yet or
                        // when the new one differs from the stored one, so a renewal that returns
                        // the same expiry keeps the stored salt.
                        ResultModel<SaltModel> resultModel = gson.fromJson(response,new TypeToken<ResultModel<SaltModel>>(){}.getType());
                        SaltModel saltModel = resultModel.getResult();
                        if(saltModel != null) {
                            String currValidBefore = SharePrefHelper.getSaltValidBefore(context);
                            String oldValidBefore = saltModel.getValidBefore();
                            // No stored expiry at all, so the answer is taken as is.
                            if(currValidBefore == null || "".equals(currValidBefore)){
                                SharePrefHelper.setSalt(context,saltModel.getSalt());
                                SharePrefHelper.setSaltValidBefore(context,oldValidBefore);
                            }else {
                                // Both texts are cut at the first '+' so that TIME_FORMAT, which
                                // has no zone field, can parse them; text that still does not
                                // parse throws into the catch below and skips both loads.
                                Date currValidBeforeDate = TIME_FORMAT.parse(currValidBefore.split("[+]")[0]);
                                Date oldValidBeforeDate = TIME_FORMAT.parse(oldValidBefore.split("[+]")[0]);
                                // Whether two parsed instants count as the same is decided by
                                // UiHelper.isSameTime; only a difference triggers the overwrite.
                                if(!UiHelper.isSameTime(currValidBeforeDate,oldValidBeforeDate)){
                                    SharePrefHelper.setSalt(context,saltModel.getSalt());
                                    SharePrefHelper.setSaltValidBefore(context,oldValidBefore);
                                }
                            }

                            // The flags are cleared before either request, so
                            // bookingRequirementsLoaded waits for both new answers. The second
                            // argument joins date and time with one space, for example "D" and "T"
                            // become "D T".
                            advisorsLoaded = false;
                            mechanicsLoaded = false;
                            loadAdvisors(locationId,date+" "+startTime);
                            loadMechanics(locationId,date+" "+startTime);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure shows the connection toast; advisors and mechanics are not
                    // requested.
                    UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                }
            });
            }
        }
    };

    /**
     * Leaves entryMode and initialLocation null: no tab is forced and no location is preselected.
     */
    public FunctionBookingServiceFragment() {
    }

    public FunctionBookingServiceFragment(EntryMode entryMode){
        this.entryMode = entryMode;
    }

    /**
     * Keeps the passed location as initialLocation; onResume copies it into selectedLocation and
     * enables the location spinners.
     */
    public FunctionBookingServiceFragment(PreferredLocationIdModel selectedLocation,EntryMode entryMode) {
        initialLocation = selectedLocation;
        this.entryMode = entryMode;
    }

    /** Request location permissions */
    private static final String[] LOCATION_PERMISSIONS = new String[] {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Asks only for the location permissions not yet granted, and asks nothing when both are
     * granted. Request code 1 is the one onRequestPermissionsResult checks.
     */
    public void requestLocationPermissions() {
        ArrayList<String> permissions = new ArrayList<String>();
        for (String perm : LOCATION_PERMISSIONS) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context,perm)) {
                permissions.add(perm);
            }
        }
        if (permissions.size() > 0) {
            String[] reqPermissions = new String[permissions.size()];
            permissions.toArray(reqPermissions);
            requestPermissions(reqPermissions, 1);
        }
    }

    /**
     * Returns true only when a last known location is available. With neither fine nor coarse
     * permission it asks for them and returns false, and the grant later calls this method again
     * from onRequestPermissionsResult.
     */
    public boolean fetchCurrentLocation() {
        // Both must be denied to stop here; holding either one of the permissions is enough to
        // continue.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)){
            requestLocationPermissions();
            return false;
        }
        // The manager is stored in a static field of MainActivity, so the location fields below
        // are shared with the rest of the app.
        MainActivity.locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        GpsChecker gpsChecker = new GpsChecker(activity);
        // When GpsChecker.check returns false, the method returns false without reading any
        // location.
        if (gpsChecker.check(getChildFragmentManager())) {
            // Reads the last known location once, without waiting for a fix.
            if (MainActivity.lastLocation == null) {
                // Check location
                MainActivity.gpsLocation = MainActivity.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                MainActivity.networkLocation = MainActivity.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // When both providers have a last location, the network one is assigned second and
                // wins; with neither, lastLocation stays null and false is returned.
                if (MainActivity.gpsLocation != null) {
                    MainActivity.lastLocation = MainActivity.gpsLocation;
                }
                if (MainActivity.networkLocation != null) {
                    MainActivity.lastLocation = MainActivity.networkLocation;
                }
            }
            // Once lastLocation is set it is reused on later calls, because the providers are read
            // only while it is null.
            return MainActivity.lastLocation != null;
        } else {
            return false;
        }
    }

    /**
     * Builds the grid of note option buttons in panelSeven once; later calls return at once while
     * the grid has children.
     */
    private void loadNotes(){
        // A non-empty panel means the grid was already built, so no request and no loading dialog.
        if(pageOneBinding.panelSeven.getChildCount() == 0) {
            UiHelper.getLoadingDialog().show();

            WebController.getBookingNotesOptions(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handle((String) response);
                }

                //串好後塞入option
                public void handle(String response) {
                    UiHelper.getLoadingDialog().dismiss();
                    // Checked again in the answer, because two calls made before either answer
                    // would otherwise both build rows.
                    if(pageOneBinding.panelSeven.getChildCount() == 0) {
                        ResultModel<NotesOptionsModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<NotesOptionsModel>>() {
                        }.getType());
                        NotesOptionsModel notesOptionsModel = resultModel.getResult();
                        if (notesOptionsModel != null) {
                            List<String> options = notesOptionsModel.getOptions();
                            // The row created here is only a placeholder: option index 0 always
                            // starts a new row before any cell is used.
                            LinearLayout rowLayout = new LinearLayout(context);
                            // One LayoutParams object is shared by every row; setting its top
                            // margin of 5 dp again for each row gives all rows the same value.
                            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            int optionIndex = 0;
                            if (options != null) {
                                for (String option : options) {
                                    // A new horizontal row with weight sum 3 starts at option
                                    // indexes 0, 3, 6 and so on.
                                    if (optionIndex % 3 == 0) {
                                        rowLayout = new LinearLayout(context);
                                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        rowLayoutParams.setMargins(0, UiHelper.dpToPx(context, 5.0f), 0, 0);
                                        rowLayout.setLayoutParams(rowLayoutParams);
                                        rowLayout.setWeightSum(3.0f);
                                        pageOneBinding.panelSeven.addView(rowLayout);
                                    }
                                    // Each new row gets three equal-weight cells at once, so the
                                    // last row is padded; with 7 options, 3 rows and 9 cells are
                                    // built and the last two cells keep no text.
                                    if (optionIndex % 3 == 0) {
                                        for (int i = 0; i < 3; i++) {
                                            ViewNoteItemBinding buttonBinding = ViewNoteItemBinding.inflate(inflater);
                                            TableLayout.LayoutParams cellParams =
                                                    new TableLayout.LayoutParams(0,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                            buttonBinding.getRoot().setLayoutParams(cellParams);
                                            // Only the second and third cells get the 5 dp left
                                            // gap, so the row starts flush.
                                            if (i % 3 > 0) {
                                                cellParams.leftMargin = UiHelper.dpToPx(context, 5.0f);
                                            }
                                            // Each cell is tagged "N" and made visible before any
                                            // option text is assigned to it.
                                            buttonBinding.button.setTag("N");
                                            buttonBinding.getRoot().setVisibility(View.VISIBLE);
                                            rowLayout.addView(buttonBinding.getRoot());
                                        }
                                    }
                                    TextView noteOption = null;
                                    // The option goes into cell index % 3 of the current row;
                                    // option index 4, for example, lands in the second row's
                                    // middle cell.
                                    if (optionIndex % 3 == 0) {
                                        noteOption = (TextView) rowLayout.getChildAt(0).findViewById(R.id.button);
                                    } else if (optionIndex % 3 == 1) {
                                        noteOption = (TextView) rowLayout.getChildAt(1).findViewById(R.id.button);
                                    } else {
                                        noteOption = (TextView) rowLayout.getChildAt(2).findViewById(R.id.button);
                                    }
                                    if (noteOption != null) {
                                        rowLayout.setVisibility(View.VISIBLE);
                                        noteOption.setVisibility(View.VISIBLE);
                                        noteOption.setText(option);
                                        // Tapping an option appends its text to the notes field
                                        // editSecond.
                                        noteOption.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ClickTrace.onClickEnter(view);
                                                try {
                                                    String notes = pageOneBinding.editSecond.getText().toString().trim();
                                                    // The field is trimmed first, so its trailing
                                                    // newline is dropped: "A\n" followed by a tap on B
                                                    // becomes "A, B\n".
                                                    if(!notes.isEmpty()) {
                                                    notes = notes
                                                            + ", " + ((TextView) view).getText() + "\n";
                                                        pageOneBinding.editSecond.setText(notes);
                                                    }else{
                                                        // An empty field gets just the option text and a
                                                        // newline.
                                                        notes = String.format("%s\n",((TextView) view).getText());
                                                        pageOneBinding.editSecond.setText(notes);
                                                    }
                                                } finally {
                                                    ClickTrace.onClickExit();
                                                }
                                            }
                                        });
                                    }

                                    // Counts only options actually iterated, so the row and cell
                                    // positions above follow the list order.
                                    optionIndex++;
                                }
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request leaves panelSeven empty, so the next loadNotes call tries
                    // again.
                    UiHelper.getLoadingDialog().dismiss();
                    UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**Load cities**/
    private void loadCities(){
        // The loading dialog stays up until the answer is handled or the request fails.
        UiHelper.getLoadingDialog().show();
        WebController.getServicedCities(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handle(response);
            }

            public void handle(String response) {
                try {
                    ResultModel<List<CityModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<CityModel>>>() {
                    }.getType());
                    List<CityModel> cityModels = resultModel.getResult();
                    // cityNames and cityIds are parallel arrays, so a spinner index picks the id
                    // at the same position. A null result throws here and is reported by the catch
                    // below.
                    AppConstants.cityNames = new String[cityModels.size()];
                    AppConstants.cityIds = new String[cityModels.size()];
                    for (int i = 0; i < cityModels.size(); i++) {
                        AppConstants.cityIds[i] = cityModels.get(i).getId();
                        AppConstants.cityNames[i] = cityModels.get(i).getName();
                    }
                    // The city spinner shows names in answer order.
                    subPageOneBinding.spinnerFirst.setItems(null,new ArrayList<String>(Arrays.asList(AppConstants.cityNames)));
                    // Choosing a city hides the package notes, clears the district and location
                    // spinners and loads the districts for the id at the same index.
                    subPageOneBinding.spinnerFirst.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            pageOneBinding.panelTwo.setVisibility(View.GONE);
                            pageOneBinding.labelFifth.setText("--");
                            subPageOneBinding.spinnerSecond.clearItems();
                            subPageOneBinding.spinnerThird.clearItems();
                            loadDistricts(AppConstants.cityIds[index]);
                        }
                    });
                    // Preselection is by city name. A failure is printed and the spinner simply
                    // has no selection.
                    if (initialLocation != null) {
                        try {
                            subPageOneBinding.spinnerFirst.setItemSelection(initialLocation.getCity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    UiHelper.getLoadingDialog().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An error answer with no city list, or one that does not parse.
                    UiHelper.getLoadingDialog().dismiss();
                    UiHelper.showToast(context, "取得資料錯誤，請再試一次", Toast.LENGTH_LONG).show();
                }
            }
        }
                /*end getServicedCities*/,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Decides whether the stored salt can be reused before fetching advisors and mechanics for the
     * chosen location, date and start time. When it cannot, the work is handed to the handler,
     * which renews the salt first.
     */
    final void startBooking(String locationId, String date, String startTime) {
        try {
            //Loading Salt
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
            //Check if salt is exist.
            String validBefore = SharePrefHelper.getSaltValidBefore(context);
            // A stored, non-empty validBefore is checked for expiry; otherwise the else branch
            // renews at once.
            if((validBefore == null || "".equals(validBefore)) == false) {
                //Check if salt is expired by validBefore time.
                boolean isExpiredSalt = true;
                // Only the text before the first '+' is parsed, so a zone offset suffix is
                // dropped. The remaining text must start with "yyyy-MM-dd'T'HH:mm:ss" (the fraction
                // is ignored), or parse throws and the catch at the end skips the whole booking load.
                Date currDate = format.parse(validBefore.split("[+]")[0]);
                // 5 * 60 * 1000 is 300000 ms, so the stored expiry is moved five minutes earlier
                // before it is compared with now.
                currDate.setTime(currDate.getTime() - 5 * 60 * 1000); //5 mins in ms.
                // Both instants are converted to Asia/Taipei calendars. Only when
                // UiHelper.isSameTime reports them as matching is the stored salt kept and both
                // loads started directly.
                if(UiHelper.isSameTime(UiHelper.toZone(UiHelper.toCalendar(new Date(currDate.getTime())), "Asia/Taipei"),
                        UiHelper.toZone(UiHelper.toCalendar(new Date()), "Asia/Taipei")))
                {
                    isExpiredSalt = false;
                    advisorsLoaded = false;
                    mechanicsLoaded = false;
                    loadAdvisors(locationId, date + " " + startTime);
                    loadMechanics(locationId, date + " " + startTime);
                }

                //isExpiredSalt == true, then renewSalt
                if(isExpiredSalt){
                    // The Bundle carries location id, date and start time under the keys the
                    // handler reads back.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("locationId", locationId);
                    bundle.putString("date", date);
                    bundle.putString("startTime", startTime);
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            } else {
                //If salt not exist, then renewSalt.
                Message msg = new Message();
                // Same message as the expiry branch; the two must use the same keys and what == 1.
                Bundle bundle = new Bundle();
                bundle.putString("locationId", locationId);
                bundle.putString("date", date);
                bundle.putString("startTime", startTime);
                msg.setData(bundle);
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Despite its name the argument is a location id, passed from carId by the favourite checkbox.
     * FavoriteAddResponseListener receives the fragment and the id.
     */
    final void addFavoriteCar(String locationId) {
        UiHelper.getLoadingDialog().show();
        WebController.addPreferredLocation(locationId ,new FavoriteAddResponseListener(this, locationId), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The removal counterpart of addFavoriteCar; the network error path dismisses the dialog and
     * shows the connection toast.
     */
    final void removeFavoriteCar(String locationId){
        UiHelper.getLoadingDialog().show();
        WebController.removePreferredLocation(locationId,
                                            new FavoriteRemoveResponseListener(this,locationId),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Collects the form and sends one addBooking request; the success answer is handled by
     * SaveBookingResponseListener, which gets the notes level, the date and time halves of
     * selectedDate and the spinnerFifth text.
     */
    private void submitBooking() {
        // Taken from spinnerFifth, which showCarSpinner fills with the owned cars' ids.
        String preferredPhone = pageOneBinding.spinnerFifth.getSelectedString();
        String firstFieldText = pageOneBinding.editFirst.getText().toString().trim();
        String selectedMechanicCode = mechanicCode;
        String selectedAdvisorCode = advisorCode;
        // A position of -1 means no type is selected and yields null, which blocks sending;
        // positions 0 and 1 become "1" and "2".
        String notesLevel = pageOneBinding.spinnerSecond.getSelectedPosition() > -1? String.valueOf(pageOneBinding.spinnerSecond.getSelectedPosition() + 1):null;
        StringBuilder notes = new StringBuilder(pageOneBinding.editSecond.getText().toString().trim());
        String carOwner = pageOneBinding.editFourth.getText().toString().trim();
        String contactTel = pageOneBinding.editThird.getText().toString().trim();
        String email = pageOneBinding.editFifth.getText().toString().trim();
        // True only when the radio button with id button01 is checked.
        boolean loanerCarNeed = pageOneBinding.radioGroup.getCheckedRadioButtonId() == R.id.button01;

        //Check issues
        if(mechanicCode != null && advisorCode != null && selectedDate != null && notesLevel != null ){
            // Sends only when mechanic, advisor, date and type are all chosen. The action button
            // stays disabled while the request is in flight, so a second tap cannot send a
            // duplicate.
            pageOneBinding.actionButton.setEnabled(false);
            UiHelper.getLoadingDialog().show();
            // selectedDate "D T" splits into date "D" and time "T"; a value without a space throws
            // here.
            WebController.addBooking(preferredPhone, carId, selectedDate,
                                    firstFieldText, selectedMechanicCode, selectedAdvisorCode,
                                    notesLevel, loanerCarNeed, notes.toString(),carOwner,email,contactTel,
                                    new SaveBookingResponseListener(
                                            this, notesLevel, selectedDate.split(" ")[0],
                                            selectedDate.split(" ")[1], preferredPhone),
                                            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only the network error path re-enables the button here; the success path
                    // belongs to SaveBookingResponseListener.
                    pageOneBinding.actionButton.setEnabled(true);
                    UiHelper.getLoadingDialog().dismiss();
                    UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                }
            });
        }else{
            // Any missing choice shows one short toast and sends nothing.
            UiHelper.showToast(context,"有未選擇項目",Toast.LENGTH_SHORT).show();
        }
    }

    /**Load Districts**/
    private void loadDistricts(String cityId){
        // Fills the district spinner for one city and wires the location spinner below it, both
        // from a single answer.
        UiHelper.getLoadingDialog().show();
        WebController.getServicedDistricts(cityId, "service",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handle(response);
            }
            public void handle(String response) {
                ResultModel<List<DistrictsServicedModel>> resultModel = gson.fromJson(response,new TypeToken<ResultModel<List<DistrictsServicedModel>>>(){}.getType());
                List<DistrictsServicedModel> districtsServicedModels = resultModel.getResult();
                // One extra slot is reserved because index 0 of the names is the fixed
                // all-districts entry.
                AppConstants.districtNames = new String [districtsServicedModels.size()+1];
                AppConstants.districtPreferredLocations = new JSONArray[districtsServicedModels.size()+1];
                AppConstants.districtNames[0] = "全區";
                for(int i= 0;i < districtsServicedModels.size(); i++){
                    DistrictsServicedModel districtsServicedModel = districtsServicedModels.get(i);
                    AppConstants.districtNames[i+1] = districtsServicedModel.getName();
                    // Each location model is turned into JSON with gson and stored as a
                    // JSONObject, so the per-district lists can be rebuilt into models with gson
                    // later.
                    JSONArray jsonArray = new JSONArray();
                    for(PreferredLocationIdModel preferredLocationIdModel:districtsServicedModel.getPreferredLocationIdModels()) {
                        try {
                            jsonArray.put(new JSONObject(gson.toJson(preferredLocationIdModel)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Locations are stored at i while names are at i + 1, so spinner index k maps
                    // to districtPreferredLocations[k - 1].
                    AppConstants.districtPreferredLocations[i] = jsonArray;
                }
                ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(activity,
                        android.R.layout.select_dialog_singlechoice, AppConstants.districtNames);
                // The names, all-districts entry included, go to both the adapter and the item
                // list.
                subPageOneBinding.spinnerSecond.setItems(districtAdapter,new ArrayList<String>(Arrays.asList(AppConstants.districtNames)));
                // Choosing a district hides the package notes and rebuilds the location names, ids
                // and model list for the location spinner.
                subPageOneBinding.spinnerSecond.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        pageOneBinding.panelTwo.setVisibility(View.GONE);
                        pageOneBinding.labelFifth.setText("--");
                        List<PreferredLocationIdModel> districtlocations;
                        // A specific district: its stored JSON array supplies the ids and the
                        // "fullName" values, and currentLocations keeps that array.
                        if (index > 0) {
                            AppConstants.locationNames = new String[AppConstants.districtPreferredLocations[index - 1].length()];
                            AppConstants.locationIds = new String[AppConstants.districtPreferredLocations[index - 1].length()];
                            AppConstants.currentLocations = AppConstants.districtPreferredLocations[index - 1];
                            for (int i = 0; i < AppConstants.districtPreferredLocations[index - 1].length(); i++) {
                                try {
                                    AppConstants.locationIds[i] = ((JSONObject) AppConstants.districtPreferredLocations[index - 1].get(i)).getString("id");
                                    AppConstants.locationNames[i] = ((JSONObject) AppConstants.districtPreferredLocations[index - 1].get(i)).getString("fullName");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            subPageOneBinding.spinnerThird.clearItems();
                            // The same array is turned back into models in the same order as the
                            // names, which LocationSelectListener relies on.
                            districtlocations = gson.fromJson(AppConstants.currentLocations.toString(), new TypeToken<List<PreferredLocationIdModel>>() {
                            }.getType());
                            //如果為全區
                        } else if (index == 0) {
                        // The all-districts entry merges every district's list in district order;
                        // a slot that cannot be read is printed and skipped.
                        List<PreferredLocationIdModel> allLocations = new ArrayList<>();
                        for(JSONArray jsonArray:AppConstants.districtPreferredLocations){
                            try {
                                List<PreferredLocationIdModel> locations = gson.fromJson(jsonArray.toString(),
                                        new TypeToken<List<PreferredLocationIdModel>>() {
                                        }.getType());
                                allLocations.addAll(locations);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Ids and names are rebuilt from the merged list so their positions match
                        // the models.
                        AppConstants.locationNames = new String[allLocations.size()];
                        AppConstants.locationIds = new String[allLocations.size()];
                        int idCount = 0;
                        for(PreferredLocationIdModel location:allLocations){
                            AppConstants.locationIds[idCount] = location.getId();
                            AppConstants.locationNames[idCount] = location.getFullName();
                            idCount++;
                        }
                        districtlocations = allLocations;
                    }else {
                            // Any other index gives an empty model list, and the location spinner
                            // keeps the names from the previous build.
                            districtlocations = new ArrayList<>();
                        }
                        // The location spinner gets the names built above, and its listener gets
                        // the model list in the same order.
                        subPageOneBinding.spinnerThird.setItems(null,new ArrayList<String>(Arrays.asList(AppConstants.locationNames)));
                        subPageOneBinding.spinnerThird.setItemListener(new LocationSelectListener(districtlocations));
                        // An initial location is reselected by full name each time a district is
                        // chosen.
                        if (initialLocation != null) {
                            try {
                                subPageOneBinding.spinnerThird.setItemSelection(initialLocation.getFullName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }});
                    // With an initial location the district is preselected by name; otherwise the
                    // default index 0 selects the all-districts entry.
                    if(initialLocation != null) {
                        try {
                            subPageOneBinding.spinnerSecond.setItemSelection(initialLocation.getDistrict());
                        }catch(Exception e){
                        e.printStackTrace();
                        }
                    }else{
                        subPageOneBinding.spinnerSecond.setHasDefault(0);
                    }
                    // The dialog is dismissed only on the success path; a null result throws
                    // before this line.
                    UiHelper.getLoadingDialog().dismiss();
            }/*end getServicedDistricts*/},new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    UiHelper.getLoadingDialog().dismiss();
                    UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                }
        });
    }

    /**
     * Turns a spinner index into location state. The list it is given must be in the same order as
     * the spinner's names: district models here, or AppConstants.preferredLocations for the
     * preferred path.
     */
    private class LocationSelectListener implements FakeSpinnerButton.OnItemSelectedListener{
        List items;
        public LocationSelectListener(List districtlocations){
            items = districtlocations;
        }
        @Override
        public void onItemSelected(int index) {
            String preferredPhone = "";
            String fullName = "";
            String id = "";
            PreferredLocationIdModel selectedLocationModel = null;
            try {
                // An index out of range or an item of another type is printed, leaving empty
                // strings and a null model, and those are still bound below.
                selectedLocationModel = (PreferredLocationIdModel)items.get(index);
                fullName = selectedLocationModel.getFullName();
                locationAddress = selectedLocationModel.getFullAddress();
                preferredPhone = selectedLocationModel.getPhone();
                id = selectedLocationModel.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // carId receives the location id, which every later location-based call uses.
            selectedLocation = selectedLocationModel;
            carId = id;
            locationName = fullName;
            locationPhone = preferredPhone;

            // Refreshes the address and phone labels, the favourite checkbox and the date and
            // notes loads for the new location.
            bindLocationViews();
        }
    }

    /**
     * Fetches the user's cars and shares them through AppConstants.ownedCarList. Salt errors renew
     * the salt and call this method again, so each repeated salt error starts another renewal and
     * retry.
     */
    private void loadOwnedCars() {
        WebController.getOwnedCars(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handle(response);
            }
            public void handle(String response) {
                try {
                    ResultModel<List<OwnedCarsModel>> resultModel = gson.fromJson(response, new TypeToken<ResultModel<List<OwnedCarsModel>>>() {
                    }.getType());
                    List<OwnedCarsModel> resultObj = resultModel.getResult();
                    // A non-null list becomes the shared OwnedCarList and fills both car spinners.
                    if (resultObj != null) {
                        OwnedCarList ownedCars = new OwnedCarList();
                        ownedCars.setCars(resultObj);
                        AppConstants.ownedCarList = ownedCars;
                        showCarSpinner(ownedCars);
                    }else{
                        // A null result is read as an error; codes other than the three handled
                        // below are ignored silently.
                        ResultModel.ErrorModel errorModel = resultModel.getError();
                        if(errorModel != null){
                            // An expired token shows a toast and logs the user out with no retry.
                            if(errorModel.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED){
                                UiHelper.showToast(getContext(),"登入狀態已失效", Toast.LENGTH_LONG).show();
                                logout();
                            }else if(errorModel.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT
                                    || errorModel.getCode() == ResultModel.ErrorCode.STAMP_ERROR){
                                //重新post一次取得新salt
                                WebController.renewSalt(null,new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        handle(response);
                                    }
                                    public void handle(String response) {
                                        try{
                                            // Parses the renewal answer inside the nested
                                            // listener, whose names hide the outer response and
                                            // resultModel.
                                            ResultModel<SaltModel> resultModel = gson.fromJson(response,new TypeToken<ResultModel<SaltModel>>(){}.getType());
                                            SaltModel saltModel = resultModel.getResult();
                                            if(saltModel != null) {
                                                // Unlike the handler, this path always overwrites
                                                // the stored salt and expiry, then repeats
                                                // loadOwnedCars with the new values.
                                                SharePrefHelper.setSalt(context,saltModel.getSalt());
                                                SharePrefHelper.setSaltValidBefore(context,saltModel.getValidBefore());
                                                //使用新Salt加上原有Action再做一次
                                                loadOwnedCars();
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                },new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse failures of the cars answer are only printed; the spinners keep their
                    // old items.
                    e.printStackTrace();
                }
            }
        }/*end getOwnedCars*/,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fills spinnerFifth on page one and titleSpinner on page two with the same car ids and the
     * same initial index.
     */
    private void showCarSpinner(OwnedCarList ownedCars) {
        if(pageOneBinding.spinnerFifth != null) {
            // Selecting the index the list already reports keeps its selection state consistent
            // before the spinners read it.
            ownedCars.select(ownedCars.getSelectedIndex());
            pageOneBinding.spinnerFifth.setItems(null, new ArrayList<String>(Arrays.asList(ownedCars.getCarIds())));
            // Choosing a car clears location-dependent views and the first text field, records the
            // choice in the shared list, and reloads that car's booking history and last
            // maintenance.
            pageOneBinding.spinnerFifth.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (AppConstants.ownedCarList != null) {
                        AnalyticsTracker.track(context, "app-預約保修-車牌");
                        pageOneBinding.panelTwo.setVisibility(View.GONE);
                        pageOneBinding.labelFifth.setText("--");
                        pageOneBinding.panelOne.setVisibility(View.GONE);
                        pageOneBinding.editFirst.setText("");
                        pageOneBinding.editFirst.clearFocus();
                        // select must run before getCarIds()[index] is read, so the shared list
                        // and the loads agree on the car.
                        AppConstants.ownedCarList.select(index);
                        loadCarHistory(AppConstants.ownedCarList.getCarIds()[index]);
                        loadLastMaintenance( AppConstants.ownedCarList.getCarIds()[index]);
                        pageOneBinding.spinnerFifth.requestFocus();
                    }
                }
            });
            // Applies the list's selected index to spinnerFifth's default.
            pageOneBinding.spinnerFifth.setHasDefault(ownedCars.getSelectedIndex());
        }

        // On page two only the history is reloaded through onCarSelected, not the last
        // maintenance.
        pageTwoBinding.titleSpinner.setAdapter(new ArrayList<String>(Arrays.asList(ownedCars.getCarIds())));
        pageTwoBinding.titleSpinner.setSelectionListener(index -> {
            onCarSelected(index);
        });
        pageTwoBinding.titleSpinner.setHasDefault(ownedCars.getSelectedIndex());
    }

    /**
     * Shows the car's last maintenance in the page one labels, or placeholders when the car has
     * none.
     */
    private void loadLastMaintenance(String plateNo){
        UiHelper.getLoadingDialog().show();
        WebController.getCarDetail(plateNo,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handle(response);
                    }

                            //Parse car detail
                            public void handle(String response) {
                                // The dialog is dismissed again at the end of the method; a parse
                                // failure throws between the two.
                                UiHelper.getLoadingDialog().dismiss();
                                ResultModel<CarDetailModel> resultModel =
                                        gson.fromJson(response, new TypeToken<ResultModel<CarDetailModel>>() {
                                        }.getType());
                                CarDetailModel carDetail = resultModel.getResult();
                                // A null detail leaves every label as it was.
                                if(carDetail != null) {
                                    MaintenanceModel maintenanceModel = carDetail.getLastMaintenance();
                                    if(maintenanceModel != null){
                                        pageOneBinding.labelFourteenth.setVisibility(View.VISIBLE);
                                        pageOneBinding.panelEight.setVisibility(View.VISIBLE);
                                        //Set Last Maintenance
                                        pageOneBinding.labelTenth.setText(maintenanceModel.getDate());
                                        pageOneBinding.labelEleventh.setText(
                                                String.valueOf(maintenanceModel.getOdoMeters()));
                                        pageOneBinding.labelThirteenth.setText(maintenanceModel.getDealerDept());
                                        pageOneBinding.labelNinth.setText(maintenanceModel.getSvcAdvisor());
                                        pageOneBinding.labelTwelfth.setText(maintenanceModel.getMechanic());
                                    }else{
                                        // With no last maintenance, the section is hidden and each
                                        // label reset to "--" or a date placeholder.
                                        pageOneBinding.labelFourteenth.setVisibility(View.GONE);
                                        pageOneBinding.panelEight.setVisibility(View.GONE);
                                        pageOneBinding.labelTenth.setText("-- / -- / --");
                                        pageOneBinding.labelThirteenth.setText("--");
                                        pageOneBinding.labelEleventh.setText("--");
                                        pageOneBinding.labelNinth.setText("--");
                                        pageOneBinding.labelTwelfth.setText("--");
                                    }
                                }
                                UiHelper.getLoadingDialog().dismiss();
                            }/*end getCarDetail*/
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                UiHelper.getLoadingDialog().dismiss();
                                UiHelper.showToast(context,
                                        "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                            }
                        });
    }

    /**
     * bindLocationViews passes carId, which holds the chosen location id; DateListResponseListener
     * receives the fragment and that id.
     */
    private void loadCarSummary(String plateNo) {
        UiHelper.getLoadingDialog().show();

        WebController.getBookingDates(plateNo,
                new DateListResponseListener(this, plateNo), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes one booking entry. Success in RETURN_BOOKING goes straight on to submitBooking, so
     * cancelling the old booking comes before sending the new one.
     */
    final void cancelBooking(String plateNo, String locationId, String entryId) {
        UiHelper.getLoadingDialog().show();

        WebController.deleteBooking(plateNo, locationId, entryId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handle(response);
            }

            public void handle(String response) {
                UiHelper.getLoadingDialog().dismiss();

                ResultModel<Boolean> resultModel = gson.fromJson(response, new TypeToken<ResultModel<Boolean>>() {
                }.getType());
                // Only an explicit TRUE counts as success; null or FALSE shows the error message.
                if (Boolean.TRUE.equals(resultModel.getResult())) { // On result
                    // The return-booking flow submits the form now that the earlier booking is
                    // gone.
                    if (bookingState == BookingState.RETURN_BOOKING) {
                        submitBooking();
                    } else {
                        // A plain cancel confirms and reloads the history, which recomputes the
                        // booking state.
                        DialogHelper.showConfirm(getChildFragmentManager(),"訊息","您的預約保修已取消。","了解", null,null);
                        loadCarHistory(plateNo);
                    }
                } else {// On error
                    // The server error's message is shown in a dialog titled as a failed cancel.
                    ResultModel.ErrorModel error = resultModel.getError();
                    DialogHelper.showConfirm(getChildFragmentManager(),"取消失敗",error.getMessage(),"了解", null,null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the booking history and drives bindHistory, which also decides between the summary and
     * the form.
     */
    final void loadCarHistory(String plateNo) {
        UiHelper.getLoadingDialog().show();
        WebController.getBookingHistory(plateNo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handle(response);
            }
            public void handle(String response) {
                UiHelper.getLoadingDialog().dismiss();

                ResultModel<CarHistoryModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<CarHistoryModel>>() {
                    }.getType() );
                // Assigned even when the result is null, replacing the previous history.
                carHistory = resultModel.getResult();
                // A page left before the answer has no form or list to bind.
                if (carHistory != null && isAdded()) {
                    bindHistory();
                }
            }
            }, new Response.ErrorListener() {
                    @Override
                        public void onErrorResponse(VolleyError error) {
                            UiHelper.getLoadingDialog().dismiss();
                    UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                        }
                    });
    }

    /**
     * Reloads the user's profile, stores it through AppConstants.saveSelf and posts empty fragment
     * results under "reload" and "location_detail_reload" so listeners for those keys refresh.
     */
    final void refreshSelfInfo() {
        WebController.getSelfProfile(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                handle(response);
            }
            public void handle(String response) {
                // The loading dialog is dismissed here although this method does not show it, so a
                // dialog opened by an earlier step closes when the profile arrives.
                UiHelper.getLoadingDialog().dismiss();
                try {
                    ResultModel<SelfModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<SelfModel>>() {
                    }.getType());
                    SelfModel self = resultModel.getResult();
                    if (self != null) {
                        AppConstants.saveSelf(self);
                        // Results are posted to the activity's fragment manager, so they reach
                        // listeners registered there, not in this fragment's child manager.
                        activity.getSupportFragmentManager().setFragmentResult("reload", new Bundle());
                        activity.getSupportFragmentManager().setFragmentResult("location_detail_reload", new Bundle());
                    }else{
                        ResultModel.ErrorModel errorModel = resultModel.getError();
                        if(errorModel != null){
                            // Token expiry and salt errors are handled as in loadOwnedCars, with
                            // this method repeated after a successful renewal.
                            if(errorModel.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED){
                                UiHelper.showToast(getContext(),"登入狀態已失效", Toast.LENGTH_LONG).show();
                                logout();
                            }else if(errorModel.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT
                                    || errorModel.getCode() == ResultModel.ErrorCode.STAMP_ERROR){
                                //重新post一次取得新salt
                                WebController.renewSalt(null,new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        handle(response);
                                    }
                                    public void handle(String response) {
                                        try{
                                            // The renewal answer is stored without comparing
                                            // expiries before refreshSelfInfo runs again.
                                            ResultModel<SaltModel> resultModel = gson.fromJson(response,new TypeToken<ResultModel<SaltModel>>(){}.getType());
                                            SaltModel saltModel = resultModel.getResult();
                                            if(saltModel != null) {
                                                SharePrefHelper.setSalt(context,saltModel.getSalt());
                                                SharePrefHelper.setSaltValidBefore(context,saltModel.getValidBefore());
                                                //使用新Salt加上原有Action再做一次
                                                refreshSelfInfo();
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                },new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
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
                UiHelper.getLoadingDialog().dismiss();
                UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Counts per-history steps still outstanding in bindHistory; each valid history's answer or
     * error and each other history counts it down once.
     */
    private int pendingCount = 0;
    /**
     * The check comes before the decrement, so the last outstanding call builds the list and
     * leaves the count at 0. With zero histories bindHistory builds the list itself; when
     * checkNetwork fails, nothing calls this, and the history page is not rebuilt from bindHistory.
     */
    private void onHistoryLoaded(){
        if(pendingCount == 1){
            bindHistoryList();
        }
        pendingCount--;
    }
    /**
     * Resolves locations for the car's histories, then shows either the active booking summary or
     * the booking form. The history list is built only after the last location answer arrives.
     */
    private void bindHistory() {
        List<HistoryModel> historyModelList = carHistory.getHistories();
        // Set to the full history count before any request goes out. Example with three histories
        // of which one is valid: the two others count 3 to 2 to 1, and the valid one's answer,
        // arriving later, builds the list at 1.
        pendingCount = historyModelList.size();
        // Without an initial location, the preferred and city spinners are reset so the user
        // chooses again.
        if (initialLocation == null) {
            try {
                subPageTwoBinding.spinnerButton.reset();
                subPageOneBinding.spinnerFirst.reset();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        if(UiHelper.checkNetwork(getChildFragmentManager(),activity)) {
                //Get locations for histories
                for (HistoryModel history : historyModelList) {
                // Only histories with this status get a location request; the status string must
                // match exactly.
                if("有效".equals(history.getStatus())) {
                    WebController.getOnePackage(history.getLocationId(), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            handle(response);
                        }

                        public void handle(String response) {
                            try {
                                ResultModel<OnePackageModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<OnePackageModel>>() {
                                }.getType());
                                OnePackageModel onePackageModel = resultModel.getResult();
                                if (onePackageModel != null) {
                                    PreferredLocationIdModel location = onePackageModel.getLocation();
                                    if (location != null) {
                                        // The location is attached to the history object, and
                                        // bindHistoryList shows its phone and address panel from
                                        // it.
                                        history.setPreferredLocationIdModel(location);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached after a parse failure as well, so one bad answer cannot
                            // stall the count.
                            onHistoryLoaded();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed request counts down too, and the list is still built
                            // without that location.
                            onHistoryLoaded();
                            UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                        }
                    });
                }else{
                    // Histories with any other status count down at once, without a request.
                    onHistoryLoaded();
                }
            }
        }
        // With no histories no call counts down, so the list (now empty) is built here.
        if (historyModelList.isEmpty()) {
            bindHistoryList();
        }

        // An available first booking switches page one to the summary; anything else shows the
        // form and loads its first data.
        HistoryModel activeHistory = carHistory.getFirstAvailable();
        if((activeHistory != null)
                &&(activeHistory.isAvailable())){
            setBookingState(BookingState.BOOKED);
            pageOneBinding.labelSeventeenth.setText(activeHistory.getBookedTime());
            pageOneBinding.labelEighteenth.setText(activeHistory.getDealerDept());
            // An empty advisor or mechanic name shows a fixed placeholder text instead.
            pageOneBinding.footerText.setText("".equals(activeHistory.getSvcAdvisor())?"不指定":activeHistory.getSvcAdvisor());
            pageOneBinding.labelNineteenth.setText("".equals(activeHistory.getMechanic())?"不指定":activeHistory.getMechanic());
            pageOneBinding.headerText.setText(activeHistory.getStatus());
            pageOneBinding.labelSixteenth.setText(activeHistory.getType());
        }else{
            // The form path loads cities and note options; loadNotes does nothing when its grid
            // already exists.
            setBookingState(BookingState.NOW_BOOKING);
            loadCities();
            loadNotes();
        }
    }

    /**
     * Shows the location's schedule notes in panelTwo, or hides the panel when there are none.
     */
    private void loadPackageNotes(String locationId){
        if(UiHelper.checkNetwork(getChildFragmentManager(),activity)) {
            WebController.getOnePackage(locationId, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handle(response);
                }

                public void handle(String response) {
                    try {
                        ResultModel<OnePackageModel> resultModel = gson.fromJson(response, new TypeToken<ResultModel<OnePackageModel>>() {
                        }.getType());
                        OnePackageModel onePackageModel = resultModel.getResult();
                        if (onePackageModel != null) {
                            ScheduleModel scheduleModel = onePackageModel.getSchedule();
                            if (scheduleModel != null) {
                                // Null or empty notes hide the panel. When the answer has no
                                // package, the panel keeps the hidden state bindLocationViews gave
                                // it.
                                if (scheduleModel.getNotes() != null && "".equals(scheduleModel.getNotes()) == false) {
                                    pageOneBinding.panelTwo.setVisibility(View.VISIBLE);
                                    pageOneBinding.labelFifth.setText(String.format("%s", scheduleModel.getNotes()));
                                } else {
                                    pageOneBinding.panelTwo.setVisibility(View.GONE);
                                }
                            } else {
                                pageOneBinding.panelTwo.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    UiHelper.showToast(context, "請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Binds the chosen location to page one: tappable address and phone, booking dates, package
     * notes and the favourite checkbox. LocationSelectListener must set the location fields first.
     */
    private void bindLocationViews() {
        // Plain text is set first and then replaced by an underlined copy covering the whole
        // string.
        pageOneBinding.labelSixth.setText(String.format("%s", locationAddress));
        pageOneBinding.labelSixth.setClickable(true);
        pageOneBinding.labelSixth.setTextColor(getResources().getColor(R.color.black, null));
        SpannableString content = new SpannableString(String.format("%s", locationAddress));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        pageOneBinding.labelSixth.setText(content);
        pageOneBinding.labelSixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.onClickEnter(view);
                try {
                    // The map opens only with network and a selected location; openMap's own
                    // failures are printed.
                    if (locationAddress != null) {
                        try {
                            openMap();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });
        //Bind phone
        pageOneBinding.labelPhone.setClickable(true);
        pageOneBinding.labelPhone.setTextColor(getResources().getColor(R.color.black, null));
        SpannableString labelPhone = new SpannableString(String.format("%s", locationPhone));
        labelPhone.setSpan(new UnderlineSpan(), 0, labelPhone.length(), 0);
        pageOneBinding.labelPhone.setText(labelPhone);
        pageOneBinding.labelPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.onClickEnter(view);
                try {
                    if (locationPhone != null) {
                        try {
                            // Dials the parts before and after the first '-' joined, so "AA-BBBB"
                            // becomes "AABBBB" and a third part is dropped; a number without '-'
                            // throws and is printed, and nothing is dialled.
                            UiHelper.callPhone(getChildFragmentManager(),activity, locationPhone.split("-")[0]+ locationPhone.split("-")[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });

        // The date spinner is cleared before the new location's dates are requested.
        pageOneBinding.spinnerSixth.clearItems();
        loadCarSummary( carId);

        // The notes panel is hidden until loadPackageNotes finds notes for this location.
        pageOneBinding.panelTwo.setVisibility(View.GONE);
        pageOneBinding.labelFifth.setText("--");
        loadPackageNotes(carId);
        pageOneBinding.panelOne.setVisibility(View.VISIBLE);
        // The checkbox reflects the current favourite state, and the listener chosen here adds or
        // removes accordingly; it stays until the next bind.
        pageOneBinding.agreeCheckBox.setChecked(UiHelper.isFavoriteCar(carId));
        if(UiHelper.isFavoriteCar(carId)){
            pageOneBinding.agreeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTrace.onClickEnter(view);
                    try {
                        if(UiHelper.checkNetwork(getChildFragmentManager(),activity)) {
                            removeFavoriteCar(carId);
                        }
                    } finally {
                        ClickTrace.onClickExit();
                    }
                }
            });
        }else{
            pageOneBinding.agreeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTrace.onClickEnter(view);
                    try {
                        if(UiHelper.checkNetwork(getChildFragmentManager(),activity)) {
                            addFavoriteCar(carId);
                        }
                    } finally {
                        ClickTrace.onClickExit();
                    }
                }
            });
        }
    }

    /**
     * The first parameter receives the location id from startBooking.
     */
    private void loadMechanics(String carId, String date) {
        UiHelper.getLoadingDialog().show();
        WebController.getMechanicsAvailable(carId , date,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handle(response);
                    }
                    public void handle(String response) {
                        UiHelper.getLoadingDialog().dismiss();
                        // The flag is set before parsing, so an error answer also counts as loaded
                        // for bookingRequirementsLoaded.
                        mechanicsLoaded = true;
                        bookingRequirementsLoaded();
                        ResultModel<List<MechanicModel>> resultModel = gson.fromJson(
                                response, new TypeToken<ResultModel<List<MechanicModel>>>() {
                                }.getType());
                        // An error answer keeps the previous mechanic spinner items.
                        if (resultModel.getError() != null) { // On error
                            return;
                        } else {
                            List<MechanicModel> mechanics = resultModel.getResult();
                            ArrayList<String> mechanicNameList = new ArrayList<String>();
                            ArrayList<String> mechanicCodeList = new ArrayList<String>();

                            // Only mechanics marked available are listed, with names and codes
                            // kept at matching positions.
                            for (MechanicModel mechanicModel : mechanics) {
                                if(mechanicModel.getAvailable()){
                                    mechanicNameList.add(mechanicModel.getName());
                                    mechanicCodeList.add(mechanicModel.getCode());
                                }
                            }

                            // Arrays sized to the filtered lists, so the mechanic spinner index
                            // maps straight to mechanicCodes.
                            AppConstants.mechanicNames = new String[mechanicNameList.size()];
                            AppConstants.mechanicCodes = new String[mechanicCodeList.size()];

                            AppConstants.mechanicNames =
                                    mechanicNameList.toArray(AppConstants.mechanicNames);
                            AppConstants.mechanicCodes =
                                    mechanicCodeList.toArray(AppConstants.mechanicCodes);

                            if (AppConstants.mechanicNames == null)
                                return;

                            pageOneBinding.spinnerFourth.setItems(null, new ArrayList<String>(Arrays.asList(AppConstants.mechanicNames)));
                            // Index -1 leaves mechanicCode as it was.
                            pageOneBinding.spinnerFourth.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    if (index > -1) {
                                        mechanicCode = AppConstants.mechanicCodes[index];
                                    }
                                }
                            });
                            // Applies default index 0 to the mechanic spinner.
                            pageOneBinding.spinnerFourth.setHasDefault(0);
                        }
                    }/*end getMechanics*/

                },new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }



    /**
     * Mirror of loadMechanics for service advisors, filling spinnerThird and advisorCode.
     */
    private void loadAdvisors(String serviceId, String date) {
        UiHelper.getLoadingDialog().show();
        WebController.getServiceAdvisorsAvailable(serviceId, date,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handle(response);
                    }
                    public void handle(String response) {
                        UiHelper.getLoadingDialog().dismiss();
                        // Like the mechanic flag, set before parsing so an error answer still
                        // counts as loaded.
                        advisorsLoaded = true;
                        bookingRequirementsLoaded();
                        ResultModel<List<AdvisorModel>> resultModel = gson.fromJson(
                                response, new TypeToken<ResultModel<List<AdvisorModel>>>() {
                                }.getType());
                        if (resultModel.getError() != null) { // On error
                            return;
                        } else {
                            List<AdvisorModel> advisors = resultModel.getResult();
                            ArrayList<String> advisorNameList = new ArrayList<String>();
                            ArrayList<String> advisorCodeList = new ArrayList<String>();
                            for (AdvisorModel advisorModel : advisors) {
                                if(advisorModel.getAvailable()){
                                    advisorNameList.add(advisorModel.getName());
                                    advisorCodeList.add(advisorModel.getCode());
                                }
                            }

                            // Names and codes are filtered by availability together, so
                            // advisorCodes[index] matches the spinner index.
                            AppConstants.advisorNames =
                                    advisorNameList.toArray(AppConstants.advisorNames = new String[advisorNameList.size()]);
                            AppConstants.advisorCodes =
                                    advisorCodeList.toArray(AppConstants.advisorCodes = new String[advisorCodeList.size()]);

                            if (AppConstants.advisorNames == null)
                                return;

                            // advisorNames is always a fresh array from toArray, so the spinner is
                            // rebuilt on every successful answer.
                            pageOneBinding.spinnerThird.setItems(null, new ArrayList<String>(Arrays.asList(AppConstants.advisorNames)));
                            pageOneBinding.spinnerThird.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    if (index > -1) {
                                        // The selected advisor code is stored only for indexes
                                        // from 0 up.
                                        advisorCode = AppConstants.advisorCodes[index];
                                    }
                                }
                            });
                            pageOneBinding.spinnerThird.setHasDefault(0);
                        }/*end load advisors*/
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Requests the time slots for one location and day; TimeSlotResponseListener receives the
     * fragment and the derived start date.
     */
    final void loadAvailability(String locationId, String date) {
        // Keeps the text before the first 'T' and then drops its first character, so the input
        // must start with one extra character; "XD" followed by "T..." yields "D".
        String startDate = date.split("T")[0].substring(1);
        UiHelper.getLoadingDialog().show();
        WebController.getServiceSlotsAvailable(locationId , startDate,
                new TimeSlotResponseListener(this, startDate),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        UiHelper.getLoadingDialog().dismiss();
                        UiHelper.showToast(context,"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The only place bookingState changes; it also records the page view and swaps bookingPanel
     * and panelFive.
     */
    private void setBookingState(BookingState state) {
        if (state == BookingState.NOW_BOOKING) {
            AnalyticsTracker.trackPage(context,"app-預約保修");
            bookingState = BookingState.NOW_BOOKING;
            pageOneBinding.bookingPanel.setVisibility(View.VISIBLE);
            pageOneBinding.panelFive.setVisibility(View.GONE);
        } else if (state == BookingState.RETURN_BOOKING) {
            AnalyticsTracker.trackPage(context,"app-預約保修-新增其他預約頁");
            bookingState = BookingState.RETURN_BOOKING;
            pageOneBinding.bookingPanel.setVisibility(View.VISIBLE);
            pageOneBinding.panelFive.setVisibility(View.GONE);
        } else {
            // BOOKED hides the form and shows the existing booking's summary panel.
            AnalyticsTracker.trackPage(context,"app-預約保修-預約紀錄");
            bookingState = BookingState.BOOKED;
            pageOneBinding.bookingPanel.setVisibility(View.GONE);
            pageOneBinding.panelFive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the selected location on a web map; without network or without a selected location it
     * stops early.
     */
    private void openMap() {
        if(!UiHelper.checkNetwork(getChildFragmentManager(),activity)){
            return;
        }
        // Stays 0.0 when the getters throw, and the map then opens at 0,0.
        Double longitude = 0.0;
        Double latitude = 0.0;
        if (selectedLocation == null) {
            UiHelper.showToast(context,"請選擇服務廠。", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            longitude = selectedLocation.getLongitude();
            latitude = selectedLocation.getLatitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL places latitude before longitude and ends with a zoom of 20.
        String url = "https://www.google.com.tw/maps/@"
                + latitude.toString()
                + ","
                + longitude.toString()
                + ",20z";

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Builds every page and sub page up front, wires spinners and buttons, and starts the car
     * load; most later methods assume these bindings exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentNavigator.navigateTo("預約保修");
        // Kept so note cells and history rows can be inflated after this method returns.
        this.inflater = inflater;
        bookingBinding = FunctionServiceBookingBinding.inflate(inflater, container, false);
        // Pages are inflated without a parent and added to containers by hand below and by the tab
        // handlers.
        pageOneBinding = FunctionServiceBookingPage01Binding.inflate(inflater);
        pageTwoBinding = FunctionServiceBookingPage02Binding.inflate(inflater);
        subPageOneBinding = FunctionServiceBookingSubPage01Binding.inflate(inflater);
        subPageTwoBinding = FunctionServiceBookingSubPage02Binding.inflate(inflater);

        // Each registered spinner reports its resets to onReset, which clears dependent state by
        // view id.
        subPageOneBinding.spinnerFirst.setOnSpinnerListener(this);
        subPageOneBinding.spinnerSecond.setOnSpinnerListener(this);
        subPageOneBinding.spinnerThird.setOnSpinnerListener(this);
        subPageTwoBinding.spinnerButton.setOnSpinnerListener(this);

        pageOneBinding.spinnerSixth.setOnSpinnerListener(this);
        pageOneBinding.spinnerSeventh.setOnSpinnerListener(this);
        pageOneBinding.spinnerThird.setOnSpinnerListener(this);
        pageOneBinding.spinnerFourth.setOnSpinnerListener(this);
        // Clicks on sectionOne and topPanel go to this fragment's onClick; only sectionOne has a
        // case there.
        pageOneBinding.sectionOne.setOnClickListener(this);
        // No notes to show yet
        pageOneBinding.panelTwo.setVisibility(View.GONE);

        // Page one is in bottomBar from the start, before any tab button is pressed.
        bookingBinding.bottomBar.addView(pageOneBinding.getRoot());

        // Sub page one sits in page one's bottomPanel at first; the booking-type listener swaps
        // sub pages there.
        pageOneBinding.bottomPanel.addView(subPageOneBinding.getRoot());
        pageOneBinding.topPanel.setOnClickListener(this);
        // Switches to page one only with network and a loaded car list; otherwise the tap changes
        // nothing.
        bookingBinding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTrace.onClickEnter(v);
                try {
                    if(UiHelper.checkNetwork(getChildFragmentManager(),activity)) {
                        if (AppConstants.ownedCarList != null) {
                            AnalyticsLogger.logEvent("booking service");
                            bookingBinding.firstButton.setBackgroundResource(R.drawable.shape_button_rounded_2);
                            bookingBinding.firstButton.setTextColor(getResources().getColor(R.color.black, null));
                            bookingBinding.secondButton.setBackgroundResource(R.drawable.shape_button_rounded_3);
                            bookingBinding.secondButton.setTextColor(getResources().getColor(R.color.black_2, null));
                            // The car spinner default goes back to the list's default index on
                            // every tab switch.
                            pageOneBinding.spinnerFifth.setHasDefault(AppConstants.ownedCarList.getDefaultIndex());
                            // bottomBar holds one page at a time, so it is emptied before the page
                            // is added.
                            bookingBinding.bottomBar.removeAllViews();
                            bookingBinding.bottomBar.addView(pageOneBinding.getRoot());
                        }
                    }
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });
        // The history tab follows the same checks and swap, with page two in bottomBar.
        bookingBinding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTrace.onClickEnter(v);
                try {
                    if(UiHelper.checkNetwork(getChildFragmentManager(),activity)) {
                        if (AppConstants.ownedCarList != null) {
                            AnalyticsLogger.logEvent("booking history");
                            bookingBinding.secondButton.setBackgroundResource(R.drawable.shape_button_rounded_2);
                            bookingBinding.secondButton.setTextColor(getResources().getColor(R.color.black, null));
                            bookingBinding.firstButton.setBackgroundResource(R.drawable.shape_button_rounded_3);
                            bookingBinding.firstButton.setTextColor(getResources().getColor(R.color.black_2, null));
                            pageTwoBinding.titleSpinner.setHasDefault(AppConstants.ownedCarList.getDefaultIndex());
                            bookingBinding.bottomBar.removeAllViews();
                            bookingBinding.bottomBar.addView(pageTwoBinding.getRoot());
                            bookingBinding.firstButton.setClickable(true);
                        }
                    }
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });
        // The booking-type spinner; its default is set further down from initialLocation.
        pageOneBinding.spinnerFirst.setItems(null, bookingTypes);
        pageOneBinding.spinnerFirst.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The favourite checkbox is refreshed for carId before either branch runs.
                pageOneBinding.agreeCheckBox.setChecked(UiHelper.isFavoriteCar(carId));
                // Self-select shows sub page one, resets the preferred and city spinners and hides
                // the location-dependent panels.
                if (index == 1) { // 自行選擇
                    if(!UiHelper.checkNetwork(getChildFragmentManager(),activity)) return;
                    pageOneBinding.bottomPanel.removeAllViews();
                    pageOneBinding.bottomPanel.addView(subPageOneBinding.getRoot());
                    subPageTwoBinding.spinnerButton.reset();
                    subPageOneBinding.spinnerFirst.reset();
                    pageOneBinding.panelTwo.setVisibility(View.GONE);
                    pageOneBinding.labelFifth.setText("--");
                    pageOneBinding.panelOne.setVisibility(View.GONE);
                } else { //  常用服務廠
                    // The preferred path lists AppConstants.preferredLocations in their stored
                    // order, which LocationSelectListener relies on.
                    if(!UiHelper.checkNetwork(getChildFragmentManager(),activity)) return;
                    // While the preferred list is null, this selection loads the owned cars
                    // instead of showing sub page two.
                    if (AppConstants.preferredLocations != null) {
                        AppConstants.locationIds = new String[AppConstants.preferredLocations.size()];
                        AppConstants.locationNames = new String[AppConstants.preferredLocations.size()];
                        for (int i = 0; i < AppConstants.preferredLocations.size(); i++) {
                            try {
                                AppConstants.locationIds[i] = AppConstants.preferredLocations.get(i).getId();
                                AppConstants.locationNames[i] = AppConstants.preferredLocations.get(i).getFullName();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Names are built at the same positions as the models handed to
                        // LocationSelectListener below.
                        subPageTwoBinding.spinnerButton.setItems(null,new ArrayList<String>(Arrays.asList(AppConstants.locationNames)));
                        subPageTwoBinding.spinnerButton.setItemListener(new LocationSelectListener(AppConstants.preferredLocations));
                        // An empty preferred list shows a notice that explains how to add a
                        // preferred location.
                        subPageTwoBinding.spinnerButton.setOnEmptyListener(new FakeSpinnerButton.OnEmptyListener() {
                            @Override
                            public void onEmpty() {
                                DialogHelper.showNotice(getChildFragmentManager(), "提醒",
                                        "請先設定常用據點，步驟如下\n1. 請先移至”服務據點”\n2. 選擇到您欲新增之服務廠\n3. 按下”加入我的常用據點”即完成新增",
                                        "了解", null);
                            }
                        });
                        pageOneBinding.bottomPanel.removeAllViews();
                        pageOneBinding.bottomPanel.addView(subPageTwoBinding.getRoot());
                        pageOneBinding.labelSixth.setText(locationPromptDefault);
                        pageOneBinding.labelSixth.setClickable(false);
                        pageOneBinding.labelSixth.setTextColor(getResources().getColor(R.color.gray_3, null));
                        pageOneBinding.labelPhone.setText(locationPrompt);
                        pageOneBinding.labelPhone.setClickable(false);
                        pageOneBinding.labelPhone.setTextColor(getResources().getColor(R.color.gray_3, null));
                        // Switching type drops the chosen location and both staff codes, so
                        // submitBooking cannot send stale codes.
                        selectedLocation = null;
                        mechanicCode = null;
                        advisorCode = null;
                        pageOneBinding.panelTwo.setVisibility(View.GONE);
                        pageOneBinding.labelFifth.setText("--");
                        pageOneBinding.panelOne.setVisibility(View.GONE);
                    } else {
                        loadOwnedCars();
                    }
                }
            }
        }); // end init bookingTypeSpinner
        // Hidden until a location is bound.
        pageOneBinding.panelOne.setVisibility(View.GONE);
        // An initial location starts on the self-select type (index 1) so its city, district and
        // location can be preselected.
        if(initialLocation != null) {
            pageOneBinding.spinnerFirst.setHasDefault(1);
        }else{
            pageOneBinding.spinnerFirst.setHasDefault(0);
        }
        // Contact fields start from the stored profile defaults.
        pageOneBinding.editFourth.setText(AppConstants.defaultName);
        pageOneBinding.editFifth.setText(AppConstants.defaultEmail);
        pageOneBinding.editThird.setText(AppConstants.defaultPhone);


        pageOneBinding.spinnerSecond.setItems(null,maintenanceTypes);
        // Empty listener; the selected type is read from the spinner when submitBooking runs.
        pageOneBinding.spinnerSecond.setItemListener(new FakeSpinnerButton.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
        // The action button's effect depends on bookingState; in BOOKED it does nothing.
        pageOneBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTrace.onClickEnter(view);
                try {
                    if(UiHelper.checkNetwork(getChildFragmentManager(),activity)) {
                        if (bookingState == BookingState.NOW_BOOKING) {
                            AnalyticsTracker.track(context, "app-預約保修-確認送出");
                            submitBooking();
                        } else if (bookingState == BookingState.RETURN_BOOKING) {
                            AnalyticsTracker.track(context, "app-預約保修-新增其他預約頁-確認送出");
                            // The new booking is sent from the listener's onCancel, while onSubmit
                            // does nothing.
                            DialogHelper.showConfirm(getChildFragmentManager(), "提醒", "成功預約其他時段後，將自動取消先前既有之預約", "確認", "取消", new NissanAlertDialog.AlertListener() {
                                @Override
                                public void onSubmit() {
                                }

                                @Override
                                public void onCancel() {
                                    submitBooking();
                                }
                            });
                        }
                    }
                } finally {
                    ClickTrace.onClickExit();
                }
            }
        });

        // A car list already in AppConstants is reused without a request.
        if (AppConstants.ownedCarList != null) {
            showCarSpinner(AppConstants.ownedCarList);
        }else{
            loadOwnedCars();
        }
        // The tab switch goes through the buttons' own handlers. If there is no network or
        // AppConstants.ownedCarList is still null, the switch does not happen and the first page
        // stays.
        if(entryMode != null) {
            // callOnClick runs the same handler as a user tap, checks included.
            if(EntryMode.BOOKING_HISTORY == entryMode){
                bookingBinding.secondButton.callOnClick();
            }else{
                bookingBinding.firstButton.callOnClick();
            }
        }
        return bookingBinding.getRoot();
    }

    /**
     * Confirms and cancels one history row's booking by its plate, location and entry ids.
     */
    private class CancelBookingClickListener implements View.OnClickListener{
        HistoryModel item;
        public CancelBookingClickListener(HistoryModel item){
            this.item = item;
        }
        @Override
        public void onClick(View view) {
            DialogHelper.showConfirm( getChildFragmentManager(), "取消預約", "您確定要取消預約嗎？",
                                        "是","否", new NissanAlertDialog.AlertListener() {
                @Override
                public void onSubmit() {

                }
                @Override
                public void onCancel() {
                    AnalyticsTracker.track(context, "app-預約保修-直接取消預約");
                    // Runs from the listener's onCancel, matching the other cancel dialogs here;
                    // onSubmit does nothing.
                    cancelBooking(item.getPlateNo(), item.getLocationId(), item.getEntryId());
                }
            });
        }
    }

    /**
     * Used by page two's car spinner. Unlike page one's spinner, it reloads only the history, and
     * it ignores calls while no car list is loaded.
     */
    private void onCarSelected(final int index){
        if (AppConstants.ownedCarList != null) {
            pageOneBinding.editFirst.setText("");
            pageOneBinding.editFirst.clearFocus();
            // The shared list is updated first, so getCarIds()[index] names the car just chosen.
            AppConstants.ownedCarList.select(index);
            loadCarHistory(AppConstants.ownedCarList.getCarIds()[index]);
            pageOneBinding.spinnerFifth.requestFocus();
        }
    }

    /**
     * Rebuilds page two's history rows from carHistory, each expandable, with location and cancel
     * actions where they apply.
     */
    private void bindHistoryList() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        pageTwoBinding.contentPanel.removeAllViews();
        if (carHistory != null) {
            if (carHistory.getHistories() != null && carHistory.getHistories().size() > 0) {
                for (HistoryModel item : carHistory.getHistories()) {
                    // Uses the inflater stored in onCreateView; each row's listeners capture their
                    // own binding and item.
                    final FunctionMaintenceHistoryExpandViewBinding historyBinding = FunctionMaintenceHistoryExpandViewBinding.inflate(inflater);
                    historyBinding.textBookedTime.setText(item.getBookedTime());
                    historyBinding.textStatus.setText(item.getStatus());
                    historyBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTrace.onClickEnter(v);
                            try {
                                // Tapping a row toggles its detail panel and turns the arrow 180
                                // degrees while expanded.
                                if(historyBinding.detailPanel.getVisibility() == View.GONE){ //Expand
                                    historyBinding.detailPanel.setVisibility(View.VISIBLE);
                                    historyBinding.arrowIcon.setRotation(180.0f);
                                }else{
                                    historyBinding.detailPanel.setVisibility(View.GONE);
                                    historyBinding.arrowIcon.setRotation(0);
                                }
                            } finally {
                                ClickTrace.onClickExit();
                            }
                        }
                    });
                    // Rows start collapsed. A null status throws into the catch and leaves the
                    // cancel button in its inflated state.
                    try{
                        historyBinding.detailPanel.setVisibility(View.GONE);
                        historyBinding.textDealerDept.setText(item.getDealerDept());
                        historyBinding.textAdvisor.setText("".equals(item.getSvcAdvisor())?"不指定":item.getSvcAdvisor());
                        historyBinding.textMechanic.setText("".equals(item.getMechanic())?"不指定":item.getMechanic());
                        String status = item.getStatus();
                        // These four statuses hide and disable the cancel button; any other status
                        // shows it.
                        if(status.equals("取消")
                                ||status.equals("過期")
                                ||status.equals("結案")
                                ||status.equals("作廢")){
                            historyBinding.cancelButton.setEnabled(false);
                            historyBinding.cancelButton.setVisibility(View.GONE);
                        }else{ //有效
                            historyBinding.cancelButton.setEnabled(true);
                            historyBinding.cancelButton.setVisibility(View.VISIBLE);
                        }
                        historyBinding.textType.setText(item.getType());
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    //取得服務廠
                    if(item.getPreferredLocationIdModel() != null){
                        // The location panel appears only when bindHistory attached a location to
                        // this history.
                        historyBinding.locationPanel.setVisibility(View.VISIBLE);
                        historyBinding.locationHeader.setVisibility(View.VISIBLE);
                        // A missing phone shows "--"; tapping still dials whatever the phone
                        // getter returns.
                        SpannableString content = new SpannableString(String.format("%s", (item.getPreferredLocationIdModel().getPhone() != null)?item.getPreferredLocationIdModel().getPhone():"--"));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        historyBinding.textPhone.setText(content);
                        historyBinding.textPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTrace.onClickEnter(v);
                                try {
                                    UiHelper.callPhone(getChildFragmentManager(),activity, item.getPreferredLocationIdModel().getPhone());
                                } finally {
                                    ClickTrace.onClickExit();
                                }
                            }
                        });
                        // The address text is the full address, but whether it shows or "--"
                        // depends on the plain address being non-null.
                        content = new SpannableString(String.format("%s", (item.getPreferredLocationIdModel().getAddress() != null)?item.getPreferredLocationIdModel().getFullAddress():"--"));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        historyBinding.textAddress.setText(content);
                        historyBinding.textAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClickTrace.onClickEnter(v);
                                try {
                                    // Directions start only when fetchCurrentLocation returns
                                    // true; otherwise the tap may just request permissions.
                                    if (fetchCurrentLocation()) {
                                        // The URL gives the current location as the start and the
                                        // history's location as the destination, each as
                                        // latitude,longitude.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                                .parse("http://maps.google.com/maps?"
                                                        + "saddr=" + MainActivity.lastLocation.getLatitude()
                                                        + "," + MainActivity.lastLocation.getLongitude()
                                                        + "&daddr=" + item.getPreferredLocationIdModel().getLatitude()
                                                        + "," + item.getPreferredLocationIdModel().getLongitude()));
                                        startActivity(intent);
                                    }
                                } finally {
                                    ClickTrace.onClickExit();
                                }
                            }
                        });
                    }else{
                        historyBinding.locationPanel.setVisibility(View.GONE);
                        historyBinding.locationHeader.setVisibility(View.GONE);
                    }

                    // Only valid bookings get the cancel panel and a listener bound to that row's
                    // history.
                    if("有效".equals(item.getStatus())) {
                        historyBinding.cancelPanel.setVisibility(View.VISIBLE);
                        historyBinding.cancelButton.setOnClickListener(new CancelBookingClickListener(item));
                    }else{
                        historyBinding.cancelPanel.setVisibility(View.GONE);
                    }
                    // Rows are appended in the order the history list gives.
                    pageTwoBinding.contentPanel.addView(historyBinding.getRoot());
                }
            }
        }
    }

    @Override
    public void onDetach() {
        // Removes this fragment's toolbar and back handlers from the activity before detaching.
        MainActivity.setToolbarActions(null,null);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 1 is the one requestLocationPermissions uses; any other code is ignored.
        if (requestCode == 1) {
            // Only the first result is checked, and 0 is PackageManager.PERMISSION_GRANTED, so a
            // granted first permission retries the location read.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                fetchCurrentLocation();
            }
        }
    }

    /**
     * Called by both staff loaders; the dialog closes only after both answers arrived since the
     * flags were last cleared.
     */
    private void bookingRequirementsLoaded() {
        if (advisorsLoaded && mechanicsLoaded) {
            UiHelper.getLoadingDialog().dismiss();
        }
    }

    /**
     * Restores a remembered location and registers toolbar and back-key handlers that undo
     * RETURN_BOOKING before leaving the page.
     */
    @Override
    public void onResume() {
        // As in fetchCurrentLocation, the network location is assigned last and wins when both
        // exist.
        if(MainActivity.gpsLocation != null){
            MainActivity.lastLocation = MainActivity.gpsLocation;
        }
        if(MainActivity.networkLocation != null){
            MainActivity.lastLocation = MainActivity.networkLocation;
        }
        // An initial location enables the location spinners and becomes the map target again on
        // each resume.
        if( initialLocation != null){
            pageOneBinding.spinnerFirst.setCanUse(true);
            subPageOneBinding.spinnerFirst.setCanUse(true);
            subPageOneBinding.spinnerSecond.setCanUse(true);
            subPageOneBinding.spinnerThird.setCanUse(true);
            subPageTwoBinding.spinnerButton.setCanUse(true);
            selectedLocation = initialLocation;
        }

		 // The toolbar action returns from RETURN_BOOKING to BOOKED and otherwise pops the
		 // activity's back stack.
		 MainActivity.setToolbarActions(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               ClickTrace.onClickEnter(v);
                                               try {
                                                   if (bookingState == BookingState.RETURN_BOOKING) {
                                                       setBookingState(BookingState.BOOKED);
                                                   } else {
                                                       activity.getSupportFragmentManager().popBackStack();
                                                   }
                                               } finally {
                                                   ClickTrace.onClickExit();
                                               }
                                           }
                                       },
           new MainActivity.BackKeyHandler() {
            // Returns false after switching RETURN_BOOKING back to BOOKED, and true in every other
            // state.
            @Override
            public boolean shouldInterceptBack() {
                if (bookingState == BookingState.RETURN_BOOKING) {
                    setBookingState(BookingState.BOOKED);
                    return false;
                } else {
                    return true;
                }
            }
        });
        super.onResume();
    }

    /**
     * Clears state that depends on a reset spinner, choosing by view id. Both pages have a
     * spinnerThird, so resetting either one clears advisorCode.
     */
    @Override
    public void onReset(View spinnerView) {
        switch(spinnerView.getId()){
            // Resetting the mechanic spinner drops mechanicCode, so submitBooking will refuse to
            // send.
            case R.id.spinnerFourth:
                mechanicCode = null;
                break;
            case R.id.spinnerLocation:
            case R.id.spinnerButton:
                // A location reset clears the dates, restores the grey prompts, unchecks the
                // favourite box and drops selectedLocation.
                pageOneBinding.spinnerSixth.clearItems();
                pageOneBinding.spinnerSixth.setErrorMsg("請先選擇服務地點");
                pageOneBinding.labelSixth.setText(locationPromptDefault);
                pageOneBinding.labelSixth.setClickable(false);
                pageOneBinding.labelSixth.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_3, null));
                pageOneBinding.labelPhone.setText(locationPrompt);
                pageOneBinding.labelPhone.setClickable(false);
                pageOneBinding.labelPhone.setTextColor(ResourcesCompat.getColor(getResources(), R.color.gray_3, null));
                pageOneBinding.agreeCheckBox.setChecked(false);
                selectedLocation = null;
                break;
            case R.id.spinnerThird:
                advisorCode = null;
                break;
            // A city reset clears the districts, and a district reset clears the locations below.
            case R.id.spinnerCity:
                subPageOneBinding.spinnerSecond.clearItems();
                break;
            case R.id.spinnerDistrict:
                subPageOneBinding.spinnerThird.clearItems();
                break;
            // A date reset empties the time spinner and shows its prompt.
            case R.id.spinnerSixth:
                pageOneBinding.spinnerSeventh.clearItems();
                pageOneBinding.spinnerSeventh.setErrorMsg("請先選擇日期");
                break;
            // A time reset drops selectedDate and empties both staff spinners.
            case R.id.spinnerSeventh:
                selectedDate = null;
                pageOneBinding.spinnerThird.clearItems();
                pageOneBinding.spinnerThird.setErrorMsg("請先選擇日期時間");
                pageOneBinding.spinnerFourth.clearItems();
                pageOneBinding.spinnerFourth.setErrorMsg("請先選擇日期時間");
                break;
            default:
                break;
        }

    }

    /**
     * Handles sectionOne here; the cancelBooking case serves a view registered outside the code
     * shown.
     */
    @Override
    public void onClick(View v) {
        ClickTrace.onClickEnter(v);
        try {
            switch (v.getId()) {
                // Asks for confirmation only with network; the cancel itself runs from the
                // listener's onCancel.
                case R.id.cancelBooking: {
                    if(UiHelper.checkNetwork(getChildFragmentManager(),activity)) {
                        DialogHelper.showConfirm(getChildFragmentManager(), "取消預約", "您確定要取消預約嗎？",
                                "是", "否", new NissanAlertDialog.AlertListener() {
                                    @Override
                                    public void onSubmit() {

                                    }
                                    @Override
                                    public void onCancel() {
                                        AnalyticsTracker.track(context, "app-預約保修-直接取消預約");
                                        // Cancels the first available booking of the current
                                        // history, and does nothing when there is none.
                                        HistoryModel activeHistory = carHistory.getFirstAvailable();
                                        if(activeHistory != null) {
                                            cancelBooking(activeHistory.getPlateNo(), activeHistory.getLocationId(), activeHistory.getEntryId());
                                        }
                                    }
                                });
                    }
                    break;
                }
                // Opens the booking form over an existing booking; a successful submit there first
                // needs the old booking cancelled through cancelBooking.
                case R.id.sectionOne: {
                    AnalyticsTracker.track(context, "app-預約保修-新增其他預約");
                    setBookingState(BookingState.RETURN_BOOKING);
                    break;
                }
            }
        } finally {
            ClickTrace.onClickExit();
        }
    }


}
