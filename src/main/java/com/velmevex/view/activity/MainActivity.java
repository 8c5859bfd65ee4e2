/*
 * Hosts the app's single activity, which stacks feature fragments on one FragmentManager above a
 * main page fragment and sends deep-link actions and notification extras to the matching page. On
 * each resume it first compares the device clock with the server time. If the clock passes, it
 * loads the owned-car list into AppConstants, and only then handles a pending notification
 * category or deep-link action, since many pages need that list. Server calls go through
 * WebController with Volley listeners and are parsed with the inherited Gson instance; a salt or
 * stamp error renews the salt and then repeats the same request. Static fields expose this
 * instance, the frame fragment, a web view, location fixes and a back-key handler to other
 * classes.
 */
package com.velmevex.view.activity;

import android.Manifest;
import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.ActivityMainBinding;
import com.velmevex.object.LinkModel;
import com.velmevex.object.OwnedCarsModel;
import com.velmevex.object.RecallModel;
import com.velmevex.object.RecallProjectsModel;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SaltModel;
import com.velmevex.object.SelfModel;
import com.velmevex.object.StatesModel;
import com.velmevex.object.SystemStatesModel;
import com.velmevex.utility.AccessTokenProvider;
import com.velmevex.utility.AnalyticsLogger;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.DialogHelper;
import com.velmevex.utility.LoadingDialog;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.CarHelperFragment;
import com.velmevex.view.fragment.FunctionBookingServiceFragment;
import com.velmevex.view.fragment.FunctionCouponManageFragment;
import com.velmevex.view.fragment.FunctionEditOwnerInfoFragment;
import com.velmevex.view.fragment.FunctionFrameFragment;
import com.velmevex.view.fragment.FunctionGettingPointRuleFragment;
import com.velmevex.view.fragment.FunctionMailFragment;
import com.velmevex.view.fragment.FunctionMaintenanceHistoryListFragment;
import com.velmevex.view.fragment.FunctionMoreFragment;
import com.velmevex.view.fragment.FunctionOpinionsFeedbackFragment;
import com.velmevex.view.fragment.FunctionRecallFragment;
import com.velmevex.view.fragment.FunctionRepairManageFragment;
import com.velmevex.view.fragment.FunctionServiceLocationListFragment;
import com.velmevex.view.fragment.FunctionServiceLocationManageFragment;
import com.velmevex.view.fragment.FunctionStandardWebViewFragment;
import com.velmevex.view.fragment.MainPageFragment;
import com.velmevex.view.fragment.MyPolicyFragment;
import com.velmevex.view.fragment.WebViewFragment;
import com.velmevex.view.fragment.tobe.FunctionCarInfoManagerFragment;
import com.velmevex.view.fragment.tobe.TobeBindingFragment;
import com.velmevex.view.fragment.tobe.TobeMainFragment;
import navigation.FragmentNavigator;
import plates.OwnedCarList;
import trace.ClickTrace;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationListener so startLocationUpdates can register this activity for fixes.
 * Implements View.OnClickListener so onClick can wrap the empty handleClick in ClickTrace start
 * and end calls.
 */
public class MainActivity extends BaseActivity implements LocationListener, View.OnClickListener {
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Bluetooth scan, Bluetooth connect and coarse location, requested together through
	 * permissionLauncher. These Bluetooth permissions are defined only from API 31 (S), and
	 * onRequestPermissionsResult launches this set only on S or later.
	 */
	private final String[] requiredPermissions = new String[]{
			"android.permission.BLUETOOTH_SCAN",
			"android.permission.BLUETOOTH_CONNECT",
			"android.permission.ACCESS_COARSE_LOCATION",
	};
	/**
	 * Set in onCreate to the support fragment manager, and most navigation below goes through it,
	 * so no routing may run before onCreate.
	 */
	FragmentManager fragmentManager;
	/**
	 * Kept as a field only so onCreate can register permissionLauncher with it.
	 */
	private ActivityResultContracts.RequestMultiplePermissions permissionRequestContract;
	/**
	 * Formats the device time shown in the clock warning: year, month and day followed by Chinese
	 * unit characters, then hours and minutes.
	 */
	private final static DateFormat taiwanDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.TAIWAN);
	/**
	 * Fine location, then coarse location; requestLocationPermissions asks only for the ones not
	 * yet granted, using request code 1.
	 */
	private static final String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
	};
	// ----- static ------------------------
	public static int screenWidth;
	/**
	 * Assigned in onCreate and never set back to null in this class. handleErrorCode and the stop
	 * announcement in showRepairOrder call through it.
	 */
	public static MainActivity instance = null;
	/**
	 * Recreated in each onCreate; setToolbarActions forwards the back-click listener to it only
	 * when it is non-null.
	 */
	public static FunctionFrameFragment frameFragment;
	/**
	 * Set by a page through setWebView. While it is set and can go back, the back key walks its
	 * history instead of the fragment stack.
	 */
	public static WebView webView;
	public static MainPageFragment mainPageFragment;
	/**
	 * Last known GPS fix, read in startLocationUpdates. It may be null, and onLocationChanged does
	 * not refresh it.
	 */
	public static Location gpsLocation = null;
	/**
	 * Last known network fix, read alongside the GPS fix in startLocationUpdates; it may be null
	 * as well.
	 */
	public static Location networkLocation = null;
	public static Location lastLocation = null;
	/**
	 * Obtained in startLocationUpdates. onLocationChanged assumes it is set, and onDestroy
	 * unregisters this listener from it only when it is non-null.
	 */
	public static LocationManager locationManager;
	/**
	 * The handler of the page on screen. onKeyDown consults it only after the web view and the
	 * one-entry exit prompt have both passed on a back press.
	 */
	public static BackKeyHandler backKeyHandler;
	/**
	 * Formats the maintenance-history range bounds as year-month-day separated by hyphens, the
	 * form passed to WebController.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);

	// ----- private -----------------------
	private ActivityMainBinding binding;
	/**
	 * Results go to logPermissionResult, which only logs them.
	 */
	private ActivityResultLauncher<String[]> permissionLauncher;
	/**
	 * True from onCreate and again after each onNewIntent, false once the window detaches.
	 * onNewIntent uses it to choose between pushing a page onto the current stack and replacing
	 * the page.
	 */
	private boolean isActive = false;

	/**
	 * Sets instance and registers the permission launcher first; the ActivityResult API requires
	 * registration before the activity is started. The main page is added only on a fresh start,
	 * because after recreation the fragment manager restores its own stack and adding the page
	 * again would duplicate it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		isActive = true;
		permissionRequestContract = new ActivityResultContracts.RequestMultiplePermissions();
		permissionLauncher = registerForActivityResult(permissionRequestContract, MainActivity::logPermissionResult);

		Point size = new Point();
		// Width in pixels of the default display, published through the static screenWidth.
		getWindowManager().getDefaultDisplay().getSize(size);
		screenWidth = size.x;

		binding = ActivityMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Creates the loading dialog kept in the inherited appState field.
		appState = LoadingDialog.create(this, "", true, false, null);

		// Each creation makes new frame and main page fragments, so the static references always
		// point at this activity's instances.
		frameFragment = new FunctionFrameFragment();
		mainPageFragment = new MainPageFragment();

		fragmentManager = getSupportFragmentManager();
		if (savedInstanceState == null) {
			// The tag "MainPageFragment" is the name that many routes below pass to
			// popBackStackImmediate with flags 0. That call removes the entries above the named
			// one and keeps it.
			FragmentNavigator.initFragment(fragmentManager, true, mainPageFragment, "MainPageFragment");
		}
	}

	/**
	 * Replaces any earlier handler; null makes onKeyDown fall back to default back handling once
	 * the web view and exit prompt pass.
	 */
	public static void setBackKeyHandler(BackKeyHandler handler) {
		backKeyHandler = handler;
	}

	/**
	 * Null stops onKeyDown from sending back presses to a web view.
	 */
	public static void setWebView(WebView view) {
		webView = view;
	}

	/** The toolbar's back action (on the frame's back button) and the back-key handler of the page shown. */
	public static void setToolbarActions(View.OnClickListener backClickListener, BackKeyHandler handler) {
		setBackKeyHandler(handler);
		// Before the first onCreate the frame fragment is null, and then only the back-key handler
		// is stored.
		if (frameFragment != null) {
			frameFragment.setBackClickListener(backClickListener);
		}
	}

	/**
	 * Covers the content while the activity is paused; onResume hides the cover again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		binding.coverView.setVisibility(View.VISIBLE);
	}

	/**
	 * Every resume asks the server for its time. If the device clock passes both checks, the owned
	 * cars are fetched, and that callback then handles a pending category extra or deep link.
	 * Otherwise a warning asks the user to correct the device time, and the dialog's cancel
	 * callback finishes the activity. A network failure shows only a connection toast.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		binding.coverView.setVisibility(View.GONE);
		WebController.syncTime(new Response.Listener() {
			@Override
			public void onResponse(Object response) {
				handleTimeResponse((String) response);
			}

			public void handleTimeResponse(String response) {
				try {
					// The reply wraps a Date. A missing result makes dt.getTime() throw into the
					// catch, and then no dialog is shown and no cars are fetched.
					ResultModel<Date> model = gson.fromJson(response,
							new TypeToken<ResultModel<Date>>() {
							}.getType());
					Date dt = model.getResult();
					// First check: server time plus 120,000 ms (2 × 60 × 1000, two minutes) is
					// compared with the device time through UiHelper.isWithinTolerance. A false
					// result shows the clock warning.
					if (!UiHelper.isWithinTolerance(new Date(dt.getTime() + 2 * 60 * 1000), new Date())) {
						DialogHelper.showAlertDialog(getSupportFragmentManager(), "注意", "基於系統安全性考量，請將您的裝置時間調整為目前的正確時間後再重新開啟APP。\n目前裝置的系統時間:" +

										taiwanDateTimeFormat.format(UiHelper.atZone(UiHelper.utcOf(new Date()), "Asia/Taipei")),
								"了解", null, new NissanAlertDialog.AlertListener() {

									@Override
									public void onSubmit() {
									}

									@Override
									public void onCancel() {
										finish();
									}
								});
					} else if (UiHelper.isWithinTolerance(new Date(dt.getTime() - 2 * 60 * 1000), new Date())) {
						// Reached only when the first check passes. Here a true result for the
						// server time minus two minutes shows the same warning.
						DialogHelper.showAlertDialog(getSupportFragmentManager(), "注意", "基於系統安全性考量，請將您的裝置時間調整為目前的正確時間後再重新開啟APP。\n目前裝置的系統時間:" +

										taiwanDateTimeFormat.format(UiHelper.atZone(UiHelper.utcOf(new Date()), "Asia/Taipei")),
								"了解", null, new NissanAlertDialog.AlertListener() {

									@Override
									public void onSubmit() {
									}

									@Override
									public void onCancel() {
										finish();
									}
								});
					} else {
						// Only a clock that passes both checks leads on to loading the owned cars.
						fetchOwnedCars();
					}
					// The error part of the reply goes to TokenHelper.handleError after whichever
					// branch ran, unless parsing threw first.
					TokenHelper.handleError(
							model.getError(),
							false, false, false
					);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Connection-failure toast asking the user to check the network and try again; the
				// other failure listeners below show the same text.
				UiHelper.showToast(getApplicationContext(),
								"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG)
						.show();
			}
		});
	}

	/**
	 * checkVersionIfOnline(false) is inherited. A pending deep-link action is routed at once when
	 * cars are already loaded; otherwise fetchOwnedCars loads them and its callback routes the
	 * action. With no action, cars are fetched here only when none are cached, and onResume may
	 * still fetch them again after its clock check.
	 */
	@Override
	public void onStart() {
		super.onStart();
		checkVersionIfOnline(false);

		String id = NissanApp.getDeepLinkAction();
		NissanApp.getDeviceToken();
		if (id != null) {
			if (AppConstants.ownedCarList != null) {
				routeToPage();
			} else {
				fetchOwnedCars();
			}
		} else if (AppConstants.ownedCarList == null) {
			fetchOwnedCars();
		}
	}

	/**
	 * Loads the member's own profile into AppConstants before opening a page that needs it. Target
	 * "booking" opens the booking page. Target "account" rebuilds the stack as main page, more
	 * page, then the owner-info editor on top. Any other target only stores the profile. An
	 * expired token logs out; a salt or stamp error renews the salt and then runs this method
	 * again with the same target.
	 */
	final void fetchSelfAndOpen(final String target) {
		WebController.getSelfProfile(
				new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						handleSelfResponse((String) response);
					}

					public void handleSelfResponse(String response) {
						try {
							ResultModel<SelfModel> model = gson.fromJson(response,
									new TypeToken<ResultModel<SelfModel>>() {
									}.getType());
							SelfModel result = model.getResult();
							if (result != null) {
								AppConstants.setSelf(result);
								if ("booking".equals(target)) {
									FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionBookingServiceFragment(), "預約保修");
								} else if ("account".equals(target)) {
									// update account info
									AnalyticsLogger.logEvent("more");
									// Removes every entry above the main page, so the more page
									// and the editor sit directly on it.
									fragmentManager.popBackStackImmediate("MainPageFragment", 0);
									FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
									AnalyticsLogger.logEvent("account");
									FragmentNavigator.addFragmentWithTitle(fragmentManager, true, new FunctionEditOwnerInfoFragment(), "編輯車主資料");
								}
							} else {
								ResultModel.ErrorModel error = model.getError();
								if (error != null) {
									if (error.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
										logout();
									} else if (error.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT || error.getCode() == ResultModel.ErrorCode.STAMP_ERROR) {
										WebController.renewSalt(
												null,
												new Response.Listener() {
													@Override
													public void onResponse(Object response) {
														handleSaltResponse(
																(String) response
														);
													}

													public void handleSaltResponse(String response) {
														try {
															ResultModel<SaltModel> model = gson.fromJson(response,
																	new TypeToken<ResultModel<SaltModel>>() {
																	}.getType());
															SaltModel result = model.getResult();
															// Stores the new salt and its expiry, then repeats
															// the profile request with the same target. A reply
															// without a salt retries nothing.
															if (result != null) {
																SharePrefHelper.setSalt(getApplicationContext(), result.getSalt());
																SharePrefHelper.setSaltValidBefore(getApplicationContext(), result.getValidBefore());
																fetchSelfAndOpen(target);
															}
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												},
												new Response.ErrorListener() {
													@Override
													public void onErrorResponse(VolleyError error) {
														UiHelper.showToast(getApplicationContext(),
																		"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG)
																.show();
													}
												}
										);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						UiHelper.showToast(getApplicationContext(),
										"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG)
								.show();
					}
				}
		);
	}

	/**
	 * Checks the system states before opening repair progress for a plate, and dismisses the
	 * loading dialog on success or failure. SYSTEM_STOPPED shows an announcement whose close
	 * finishes the activity and resets the application's handler, foreground flag and page mode.
	 * SDMS_STOPPED shows an announcement and suppresses the page. Otherwise the repair page opens
	 * with 1 and plateNo, and a null plate opens nothing.
	 */
	private void showRepairOrder(String plateNo) {
		WebController.getStates(
				new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						handleStatesResponse(
								(String) response
						);
					}

					public void handleStatesResponse(String response) {
						UiHelper.getLoadingDialog().dismiss();
						boolean openFragment = true;
						try {
							SystemStatesModel model = gson.fromJson(response,
									new TypeToken<SystemStatesModel>() {
									}.getType());
							// A null model or state list skips the checks and goes straight to
							// opening the page.
							if (model != null && model.getStates() != null) {
								for (StatesModel state : model.getStates()) {
									// State codes are strings, so the enum's code is converted
									// with toString before comparing. Objects.equals also accepts
									// a null state code.
									if (Objects.equals(state.getCode(), ResultModel.ErrorCode.SYSTEM_STOPPED.getCode().toString())) {
										DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "系統公告", state.getMessage(), "了解", new NissanDescriptionDialog.DescriptionListener() {

											@Override
											public void onClose() {
												instance.finish();
												NissanApp.getInstance().attachHandler(null);
												NissanApp.setAppForeground(false);
												NissanApp.setPageMode(1);
											}
										});
										// Returns at once: a stop announcement wins over any other
										// state, and the page is never opened.
										return;
									} else if (Objects.equals(state.getCode(), ResultModel.ErrorCode.SDMS_STOPPED.getCode().toString())) {
										DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "系統公告", state.getMessage(), "了解", null);
										// Keeps scanning, so a later SYSTEM_STOPPED state still
										// takes precedence over this one.
										openFragment = false;
									}
								}
								if (!openFragment) {
									return;
								}
							}
							if (plateNo != null) {
								FragmentNavigator.replaceFragment(getSupportFragmentManager(), true, FunctionRepairManageFragment.newInstanceWithPlate(1, plateNo), "保修進度");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						UiHelper.getLoadingDialog().dismiss();
					}
				}
		);
	}

	/**
	 * Returns false at the first permission not granted. A null array also gives false, while an
	 * empty array gives true because the loop never runs.
	 */
	private boolean hasAllPermissions(String[] permissions) {
		if (permissions != null) {
			for (String str : permissions) {
				Log.d(TAG, "" + ContextCompat.checkSelfPermission(this, str));
				if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
					Log.d("PERMISSIONS", "Permission is not granted: " + str);
					return false;
				} else {
					Log.d("PERMISSIONS", "Permission already granted: " + str);
				}
			}
			return true;
		} else return false;
	}

	/**
	 * Only logs the grant map. A false value adds a second log line, and no further request is
	 * made from here.
	 */
	private static void logPermissionResult(Map<String, Boolean> map) {
		String status = "Launcher result: " + map.toString();
		Log.d("PERMISSIONS", status);
		if (map.containsValue(false)) {
			Log.d("PERMISSIONS", "At least one of the permissions was not granted, launching again...");
		}
	}

	/**
	 * When at least one permission is missing, launches the system request for all three together,
	 * including those already granted.
	 */
	private void requestPermissions() {
		if (!hasAllPermissions(requiredPermissions)) {
			Log.d("PERMISSIONS", "Launching multiple contract permission launcher for ALL required permissions");
			permissionLauncher.launch(requiredPermissions);
		} else {
			Log.d("PERMISSIONS", "All permissions are already granted");
		}
	}

	/**
	 * Called from onRequestPermissionsResult. The launcher itself was registered in onCreate, so
	 * this only starts a request.
	 */
	private void setupPermissionLauncher() {
		requestPermissions();
	}

	/**
	 * Resets the car list, then looks for the first car with a Tobe device id. If that car exists,
	 * TobeMainFragment opens for the plate saved in preferences, not the matching car's plate,
	 * when uuid, pin and ecuid are stored for that plate or the first visit was recorded.
	 * Otherwise TobeBindingFragment opens. With no such car, a notice says the car has no
	 * Bluetooth unit; with no car list, nothing happens.
	 */
	private void openTobeFragment() {
		if (AppConstants.ownedCarList != null) {
			AppConstants.ownedCarList.reset();
			List<OwnedCarsModel> cars = AppConstants.ownedCarList.cars;
			for (int i = 0; i < cars.size(); i++) {
				if (cars.get(i).getTobeDeviceId() != null) {
					String plateNo = SharePrefHelper.getPlateNo(this.getApplicationContext());
					// uuid, pin and ecuid are stored per plate, so an empty saved plate skips
					// those lookups.
					if (!"".equals(plateNo)) {
						String uuid = SharePrefHelper.getUuid(this.getApplicationContext(), plateNo);
						String pin = SharePrefHelper.getPin(this.getApplicationContext(), plateNo);
						String ecuid = SharePrefHelper.getEcuid(this.getApplicationContext(), plateNo);
						if (!"".equals(uuid) && !"".equals(pin) && !"".equals(ecuid)) {
							FragmentNavigator.replaceFragment(fragmentManager, true, TobeMainFragment.newInstance(plateNo), "智行車聯");
						} else if (SharePrefHelper.getFinishFirstIntoTobe(this.getApplicationContext())) {
							FragmentNavigator.replaceFragment(fragmentManager, true, TobeMainFragment.newInstance(plateNo), "智行車聯");
						} else {
							FragmentNavigator.replaceFragment(fragmentManager, true, new TobeBindingFragment(), "藍牙綁定");
						}
					} else {
						if (SharePrefHelper.getFinishFirstIntoTobe(this.getApplicationContext())) {
							// With no saved plate, the main page still opens with the empty plate
							// once the first visit has been recorded.
							FragmentNavigator.replaceFragment(fragmentManager, true, TobeMainFragment.newInstance(plateNo), "智行車聯");
						} else {
							FragmentNavigator.replaceFragment(fragmentManager, true, new TobeBindingFragment(), "藍牙綁定");
						}
					}
					// Only the first car with a device id decides the page.
					return;
				}
			}
			DialogHelper.showAlertDialog(
					getSupportFragmentManager(), "注意", "您的車款未搭載藍牙車機裝置",
					"關閉視窗", null, null);
		}
	}


	/**
	 * Consumes the notification extras of the launch intent once the car list is ready, and needs
	 * both category and urlFormat to be present. Each extra is removed after reading. The {token}
	 * placeholder, and {headerId} when that extra exists, are filled into urlFormat. Then inbox or
	 * eloqua opens the mail page with the URL, survey opens the survey link, and repair-order
	 * checks system states and opens repair progress for the plateNo extra.
	 */
	private void handleCategoryIntent() {
		if (getIntent().hasExtra("category")) {
			String str = getIntent().getStringExtra("category");
			// Removing the extra at once matters because onStart and onResume can each trigger
			// fetchOwnedCars, which calls this method after every load; without the removal the
			// page could open twice.
			getIntent().removeExtra("category");
			if (getIntent().hasExtra("urlFormat")) {
				String urlFormat = getIntent().getStringExtra("urlFormat");
				getIntent().removeExtra("urlFormat");
				// An empty urlFormat is passed on unchanged.
				if (!"".equals(urlFormat)) {
					AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
					if (getIntent().hasExtra("headerId")) {
						// String.replace substitutes every occurrence. For example,
						// "a/{headerId}/{token}" with headerId "h1" and token "tk" becomes
						// "a/h1/tk".
						urlFormat = urlFormat.replace("{headerId}", getIntent().getStringExtra("headerId"))
								.replace("{token}", accessTokenProvider.getAccessToken(this));
						getIntent().removeExtra("urlFormat");
					} else {
						urlFormat = urlFormat.replace("{token}", accessTokenProvider.getAccessToken(this));
					}

				}

				if ("inbox".equals(str) || "eloqua".equals(str)) {
					Bundle bundle = new Bundle();
					bundle.putString("urlFormat", urlFormat);
					Fragment fragment = new FunctionMailFragment();
					fragment.setArguments(bundle);
					FragmentNavigator.pushFragment(fragmentManager, true, fragment, null);
				} else if ("survey".equals(str)) {
					FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
					LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "survey");
					if (linkModel == null) {
						UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
					} else {
						if (linkModel.getAuthorized()) {
							// For survey, the authorized case parses the filled urlFormat rather
							// than the stored link. The unauthorized case uses the stored link.
							Uri uri = Uri.parse(urlFormat);
							String token = uri.getQueryParameter("token");
							// A token parameter already in the URL is kept, and no second one is
							// added.
							if (token == null) {
								uri = uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(getApplicationContext())).build();
							}
							functionStandardWebViewFragment.setUrl(uri.toString());
						} else {
							functionStandardWebViewFragment.setUrl(linkModel.getLink());
						}
						FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, linkModel.getText());
					}
				} else if ("repair-order".equals(str)) {
					String plateNo = getIntent().getStringExtra("plateNo");
					getIntent().removeExtra("plateNo");
					showRepairOrder(plateNo);
				}
			}
		}
	}

	/**
	 * Dispatches the pending deep-link action. It reads the action id and a path from the
	 * application class's getDeviceToken, then hands nulls to setDeviceIdAndToken before acting.
	 * Callers check the action is non-null first, because id.equals would throw on null. Many ids
	 * need the owned-car list and do nothing without it. Link-backed pages look up a LinkModel by
	 * id in preferences and show a coming-soon toast when none is stored. An id with no branch
	 * does nothing.
	 */
	private void routeToPage() {
		String id = NissanApp.getDeepLinkAction();
		String path = NissanApp.getDeviceToken();
		NissanApp.setDeviceIdAndToken(null, null);
		if (id.equals("homepage")) { // 首頁
			// Pops the top entry and then everything above the main page, but only when more than
			// one fragment is attached.
			if (getSupportFragmentManager().getFragments().size() > 1) {
				getSupportFragmentManager().popBackStackImmediate();
				getSupportFragmentManager().popBackStackImmediate("MainPageFragment", 0);
			}
		} else if (id.equals("mycar")) { // 愛車資訊
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("mycar");
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionCarInfoManagerFragment.createWithTab(0), "愛車資訊");
			}
		} else if (id.equals("parts")) { // 耗材更換
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("mycar");
				// Same page as mycar, opened with tab argument 1 instead of 0.
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionCarInfoManagerFragment.createWithTab(1), "愛車資訊");
			}
		} else if (id.equals("drivehelper")) { // 行車幫手
			AnalyticsLogger.logEvent("drive helper");
			FragmentNavigator.replaceFragment(fragmentManager, true, new CarHelperFragment(), "行車幫手");
		} else if (id.equals("bookinghistory")) { // 預約紀錄
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("bookinghistory");
				FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionBookingServiceFragment(FunctionBookingServiceFragment.EntryMode.BOOKING_HISTORY), "預約保修");
			}
		} else if (id.equals("booking")) { // 預約保修
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("booking");
				// Booking opens only after fetchSelfAndOpen has stored the profile.
				fetchSelfAndOpen("booking");
			}
		} else if (id.equals("maintenanceprogress")) { // 保修進度
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("status check");
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionRepairManageFragment.newInstanceWithTab(0), "保修進度");
			} else {
				// Without a car list, the repair ids show a notice asking the user to register a
				// car first; its close callback does nothing.
				DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {

					@Override
					public void onClose() {
					}
				});
			}
		} else if (id.equals("repairorder")) { // 線上交修
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("status check");
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionRepairManageFragment.newInstanceWithTab(1), "線上交修");
			} else {
				DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {

					@Override
					public void onClose() {
					}
				});
			}
		} else if (id.equals("paintingprogress")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("status check");
				// Tab argument 2 of the repair page, shown under the same title as repairorder.
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionRepairManageFragment.newInstanceWithTab(2), "線上交修");
			} else {
				DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "請先登錄愛車資訊", "", "了解", new NissanDescriptionDialog.DescriptionListener() {

					@Override
					public void onClose() {
					}
				});
			}
		} else if (id.equals("service")) { // 服務說明
			AnalyticsLogger.logEvent("service description");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "services");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			// An authorized link gets the TokenHelper token as a query parameter unless it already
			// has one; an unauthorized link opens as stored.
			if (linkModel.getAuthorized()) {
				Uri uri = Uri.parse(linkModel.getLink());
				String token = uri.getQueryParameter("token");
				if (token == null) {
					uri = uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(getApplicationContext())).build();
				}
				functionStandardWebViewFragment.setUrl(uri.toString());
			} else {
				functionStandardWebViewFragment.setUrl(linkModel.getLink());
			}
			FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
		} else if (id.equals("maintenanceplant")) {
			AnalyticsLogger.logEvent("maintenanceplant");
			// checkSelfPermission returns 0 for granted, so the request runs only when both fine
			// and coarse location are denied. The result arrives in onRequestPermissionsResult,
			// which starts location updates but does not open this page.
			if (ContextCompat.checkSelfPermission(getApplicationContext(), permission.ACCESS_FINE_LOCATION) != 0
					&& ContextCompat.checkSelfPermission(getApplicationContext(), permission.ACCESS_COARSE_LOCATION) != 0) {
				requestLocationPermissions();
			} else {
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
			}
		} else if (id.equals("showroom")) {
			if (ContextCompat.checkSelfPermission(getApplicationContext(), permission.ACCESS_FINE_LOCATION) != 0
					&& ContextCompat.checkSelfPermission(getApplicationContext(), permission.ACCESS_COARSE_LOCATION) != 0) {
				requestLocationPermissions();
			} else {
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionServiceLocationManageFragment.newInstance(1), "據點查詢");
			}
		} else if (id.equals("myfavoriteplant")) {
			AnalyticsLogger.logEvent("maintenanceplant");
			if (ContextCompat.checkSelfPermission(getApplicationContext(), permission.ACCESS_FINE_LOCATION) != 0
					&& ContextCompat.checkSelfPermission(getApplicationContext(), permission.ACCESS_COARSE_LOCATION) != 0) {
				requestLocationPermissions();
			} else {
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
				AnalyticsLogger.logEvent("my favorite location");
				// Stacks the service-location list over the location search page, passing the
				// current location kept in AppConstants.
				FragmentNavigator.addFragmentWithTitle(fragmentManager, true, new FunctionServiceLocationListFragment(FunctionServiceLocationListFragment.ListType.SERVICE, null, null, AppConstants.currentLocation), "據點查詢");
			}
		} else if (id.equals("searchplant")) {
			AnalyticsLogger.logEvent("maintenanceplant");
			if (ContextCompat.checkSelfPermission(getApplicationContext(), permission.ACCESS_FINE_LOCATION) != 0
					&& ContextCompat.checkSelfPermission(getApplicationContext(), permission.ACCESS_COARSE_LOCATION) != 0) {
				requestLocationPermissions();
			} else {
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionServiceLocationManageFragment.newInstance(0), "據點查詢");
			}
		} else if (id.equals("news")) {
			AnalyticsLogger.logEvent("news");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "news");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			functionStandardWebViewFragment.setUrl(linkModel.getLink());
			FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
		} else if (id.equals("callbacknews")) {
			AnalyticsLogger.logEvent("news");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "callbacknews");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			functionStandardWebViewFragment.setUrl(linkModel.getLink());
			FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
		} else if (id.equals("mapdata")) {
		} else if (id.equals("branding")) {
			AnalyticsLogger.logEvent("news");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "branding");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			functionStandardWebViewFragment.setUrl(linkModel.getLink());
			FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
		} else if (id.equals("sp")) {
			AnalyticsLogger.logEvent("news");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "sp");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			functionStandardWebViewFragment.setUrl(linkModel.getLink());
			FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
		} else if (id.equals("newslist")) {
			AnalyticsLogger.logEvent("news");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "newslist");
			// Unlike the other news ids, a missing link here is ignored without a toast.
			if (linkModel != null) {
				functionStandardWebViewFragment.setUrl(linkModel.getLink());
				FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
			}
		} else if (id.equals("inbox")) {
			if (AppConstants.ownedCarList != null) {
				Fragment fragment = new FunctionMailFragment();
				FragmentNavigator.pushFragment(fragmentManager, true, fragment, null);
			}
		} else if (id.equals("personalmessage")) {
			// 個人化訊息
			if (AppConstants.ownedCarList != null) {
				// Opens the mail page with no arguments, exactly as inbox does.
				Fragment fragment = new FunctionMailFragment();
				FragmentNavigator.pushFragment(fragmentManager, true, fragment, null);
			}
		} else if (id.equals("recommend")) {
			if (AppConstants.ownedCarList != null) {
				// 創建 AccessTokenProvider 實例並獲取令牌
				AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
				FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
				LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "recommend");
				// Needs a stored link with a non-null URL. When authorized, the
				// AccessTokenProvider token is appended even if the link already carries one,
				// unlike the TokenHelper pages that check first.
				if (linkModel != null && linkModel.getLink() != null) {
					Uri uri = null;
					boolean needJwt = linkModel.getAuthorized();
					if (needJwt) {
						uri = Uri.parse(linkModel.getLink());
						uri = uri.buildUpon()
								.appendQueryParameter("token", accessTokenProvider.getAccessToken(getApplicationContext()))
								.build();
					} else {
						uri = Uri.parse(linkModel.getLink());
					}

					functionStandardWebViewFragment.setUrl(uri.toString());
					FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
				}

			}
		} else if (id.equals("activitymessage")) {
			if (AppConstants.ownedCarList != null) {
				Fragment fragment = new FunctionMailFragment();
				Bundle bundle = new Bundle();
				// The function argument selects the activity-message mode of the mail page.
				bundle.putString("function", FunctionMailFragment.MailType.ACTIVITY_MESSAGE.getValue());
				fragment.setArguments(bundle);
				FragmentNavigator.pushFragment(fragmentManager, true, fragment, null);
			}
		} else if (id.equals("more")) {
			FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
		} else if (id.equals("chargestation")) {
			AnalyticsLogger.logEvent("charge-station description");
			LinkModel linkModel = SharePrefHelper.getLinkById(
					getApplicationContext(),
					"charge-station"
			);
			if (linkModel != null) {
				// Opens the link outside the app through ACTION_VIEW instead of an in-app web
				// view.
				Uri webpage = Uri.parse(linkModel.getLink());
				Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
				startActivity(intent);
			} else {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
			}
		} else if (id.equals("tobe")) {
			// All four Bluetooth-related ids lead to the same choice made by openTobeFragment.
			openTobeFragment();
		} else if (id.equals("searchlocation")) {
			openTobeFragment();
		} else if (id.equals("bluetoothsetting")) {
			openTobeFragment();
		} else if (id.equals("binding")) {
			openTobeFragment();
		} else if (id.equals("questionnaire") || id.equals("survey")) {
			// Both ids use the stored survey link; as with recommend, an authorized link always
			// gets the access token appended.
			AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
			AnalyticsLogger.logEvent("survey description");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "survey");
			if (linkModel != null && linkModel.getLink() != null) {
				Uri uri = null;
				boolean needJwt = linkModel.getAuthorized();
				if (needJwt) {
					uri = Uri.parse(linkModel.getLink());
					uri = uri.buildUpon()
							.appendQueryParameter("token", accessTokenProvider.getAccessToken(getApplicationContext()))
							.build();
				} else {
					uri = Uri.parse(linkModel.getLink());
				}
				functionStandardWebViewFragment.setUrl(uri.toString());
				FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
			}
		} else if (id.equals("coupon")) {
			// 優惠
			if (AppConstants.ownedCarList != null) {
				// Clears the pages above the main page first, so the coupon page is placed
				// directly on it.
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				AnalyticsLogger.logEvent("coupon");
				FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionCouponManageFragment(), "抵用券");
			}
		} else if (id.equals("getcoupon")) {
			if (AppConstants.ownedCarList != null) {
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				AnalyticsLogger.logEvent("coupon");
				// Same coupon page, created through newInstance(1) instead of the no-argument
				// constructor.
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionCouponManageFragment.newInstance(1), "抵用券");
			}
		} else if (id.equals("insurance")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("mycar");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				// Replaces with the car-info page for the selected car, then adds the policy page
				// for the same plate on top. getSelected() must return a car here.
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelected().getPlateNo(), 0), "愛車資訊");
				AnalyticsLogger.logEvent("insurance");
				FragmentNavigator.addFragmentWithTitle(fragmentManager, true, MyPolicyFragment.newInstance(AppConstants.ownedCarList.getSelected().getPlateNo()), "我的保單");
			}
		} else if (id.equals("maintenancehistory")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("mycar");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				FragmentNavigator.replaceFragment(fragmentManager, true, FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelected().getPlateNo(), 0), "愛車資訊");
				AnalyticsLogger.logEvent("history");
				String plate = AppConstants.ownedCarList.getSelected().getPlateNo();
				// The history page is added later by openMaintenanceHistory's callback, on top of
				// the car-info page placed just above.
				openMaintenanceHistory(plate);
			}
		} else if (id.equals("recall")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("recall");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				// Takes the plate from the path's first segment. For "/P1/x", split("/") gives
				// ["", "P1", "x"], so the plate is "P1". A path of just "/" splits to no elements,
				// so no plate is found and nothing opens. Without a path, the selected car is
				// used.
				if (path != null && path.length() > 0 && path.startsWith("/")) {
					String[] param = path.split("/");
					String plate = param.length > 1 ? param[1] : null;
					if (plate != null) {
						FragmentNavigator.replaceFragment(fragmentManager, true,
								FunctionCarInfoManagerFragment.createWithPlateAndTab(plate, 0),
								"愛車資訊");
						loadRecallInfo(param[1]);
					}
				} else {
					FragmentNavigator.replaceFragment(fragmentManager, true,
							FunctionCarInfoManagerFragment.createWithPlateAndTab(AppConstants.ownedCarList.getSelected().getPlateNo(), 0), "愛車資訊");
					loadRecallInfo(AppConstants.ownedCarList.getSelected().getPlateNo());
				}
			}
		} else if (id.equals("account")) {
			if (AppConstants.ownedCarList != null) {
				fetchSelfAndOpen("account");
			}
		} else if (id.equals("passwordsetting")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("more");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
				AnalyticsLogger.logEvent("password");
				// passwordsetting, personalinfo and registcar build the same stack of main page,
				// more page and owner-info editor; they differ only in the editor tab and the
				// analytics event.
				FragmentNavigator.addFragmentWithTitle(fragmentManager, true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_PASSWORD), "編輯車主資料");
			}
		} else if (id.equals("personalinfo")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("more");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
				AnalyticsLogger.logEvent("personal information");
				FragmentNavigator.addFragmentWithTitle(fragmentManager, true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_PERSONAL), "編輯車主資料");
			}
		} else if (id.equals("registcar")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("more");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
				AnalyticsLogger.logEvent("car information");
				FragmentNavigator.addFragmentWithTitle(fragmentManager, true, FunctionEditOwnerInfoFragment.newInstance(FunctionEditOwnerInfoFragment.OwnerInfoTab.EDIT_CARS), "編輯車主資料");
			}
		} else if (id.equals("highwaytraffic")) {
			AnalyticsLogger.logEvent("drive helper");
			fragmentManager.popBackStackImmediate("MainPageFragment", 0);
			FragmentNavigator.replaceFragment(fragmentManager, true, new CarHelperFragment(), "行車幫手");
			AnalyticsLogger.logEvent("immediate traffic");
			// The traffic address comes from a string resource and opens outside the app.
			Uri webpage = Uri.parse(getString(R.string.traffic_url));
			Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
			startActivity(intent);
		} else if (id.equals("etag")) {
			AnalyticsLogger.logEvent("drive helper");
			fragmentManager.popBackStackImmediate("MainPageFragment", 0);
			FragmentNavigator.replaceFragment(fragmentManager, true, new CarHelperFragment(), "行車幫手");
			AnalyticsLogger.logEvent("e-tag");
			LinkModel linkModel = SharePrefHelper.getLinkById(this.getApplicationContext(), "etag");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			Uri webpage = Uri.parse(linkModel.getLink());
			Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
			startActivity(intent);
		} else if (id.equals("QA")) {
			AnalyticsLogger.logEvent("drive helper");
			// Unlike warninglight and dashboard, this id does not pop back to the main page first.
			FragmentNavigator.replaceFragment(fragmentManager, true, new CarHelperFragment(), "行車幫手");
			AnalyticsLogger.logEvent("Q&A");
			LinkModel linkModel = SharePrefHelper.getLinkById(this.getApplicationContext(), "qa");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			FragmentNavigator.pushFragment(fragmentManager, true, WebViewFragment.newInstance(linkModel.getLink()), null);
		} else if (id.equals("warninglight")) {
			AnalyticsLogger.logEvent("drive helper");
			fragmentManager.popBackStackImmediate("MainPageFragment", 0);
			FragmentNavigator.replaceFragment(fragmentManager, true, new CarHelperFragment(), "行車幫手");
			AnalyticsLogger.logEvent("warninglight");
			LinkModel linkModel = SharePrefHelper.getLinkById(this.getApplicationContext(), "sign-warning");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			FragmentNavigator.pushFragment(fragmentManager, true, WebViewFragment.newInstance(linkModel.getLink()), null);
		} else if (id.equals("dashboard")) {
			AnalyticsLogger.logEvent("drive helper");
			fragmentManager.popBackStackImmediate("MainPageFragment", 0);
			FragmentNavigator.replaceFragment(fragmentManager, true, new CarHelperFragment(), "行車幫手");
			AnalyticsLogger.logEvent("dashboard");
			LinkModel linkModel = SharePrefHelper.getLinkById(this.getApplicationContext(), "sign-info");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			FragmentNavigator.pushFragment(fragmentManager, true, WebViewFragment.newInstance(linkModel.getLink()), null);
		} else if (id.equals("bonuscheck")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("bonus");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
				LinkModel linkModel = SharePrefHelper.getLinkById(this.getApplicationContext(), "bonus");
				if (linkModel != null && linkModel.getLink() != null) {
					Uri uri = Uri.parse(linkModel.getLink());
					if (linkModel.getAuthorized()) {
						// Same steps as the bonus id below: an authorized link always gets the
						// access token appended, and the page opens in a WebViewFragment.
						uri = uri.buildUpon().appendQueryParameter("token", accessTokenProvider.getAccessToken(this)).build();
					}
					FragmentNavigator.pushFragment(fragmentManager, true, WebViewFragment.newInstance(uri.toString()), null);
				}
			}
		} else if (id.equals("bonusrules")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("bonus rules");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				FragmentNavigator.pushFragment(fragmentManager, true, new FunctionGettingPointRuleFragment(), null);
			}
		} else if (id.equals("bonus")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("bonus");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
				LinkModel linkModel = SharePrefHelper.getLinkById(this.getApplicationContext(), "bonus");
				if (linkModel != null && linkModel.getLink() != null) {
					Uri uri = Uri.parse(linkModel.getLink());
					if (linkModel.getAuthorized()) {
						uri = uri.buildUpon().appendQueryParameter("token", accessTokenProvider.getAccessToken(this)).build();
					}
					FragmentNavigator.pushFragment(fragmentManager, true, WebViewFragment.newInstance(uri.toString()), null);
				}
			}
		} else if (id.equals("redemptiondisplay")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("bonus collection");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
				LinkModel linkModel = SharePrefHelper.getLinkById(this.getApplicationContext(), "redemptiondisplay");
				if (linkModel != null && linkModel.getLink() != null) {
					Uri uri = Uri.parse(linkModel.getLink());
					if (linkModel.getAuthorized()) {
						uri = uri.buildUpon().appendQueryParameter("token", accessTokenProvider.getAccessToken(this)).build();
					}
					FragmentNavigator.pushFragment(fragmentManager, true, WebViewFragment.newInstance(uri.toString()), null);
				}
			}
		} else if (id.equals("feedback")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("drive helper");
				fragmentManager.popBackStackImmediate("MainPageFragment", 0);
				FragmentNavigator.replaceFragment(fragmentManager, true, new CarHelperFragment(), "行車幫手");
				AnalyticsLogger.logEvent("feedback");
				FragmentNavigator.addFragmentWithTitle(fragmentManager, true, new FunctionOpinionsFeedbackFragment(), "意見反映");
			}
		} else if (id.equals("winnerlist")) {
			// Replaces with the more page before pushing the link page, so the link page sits
			// above the more page.
			FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
			AnalyticsLogger.logEvent("winner list");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "winners");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			functionStandardWebViewFragment.setUrl(linkModel.getLink());
			FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
		} else if (id.equals("mobilewebsite")) {
			FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
			LinkModel linkModel = SharePrefHelper.getLinkById(this.getApplicationContext(), "nissan-mobile");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkModel.getLink())));
		} else if (id.equals("setting")) {
			FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
		} else if (id.equals("apprating")) {
			FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
			// Opens this app's store listing through ACTION_VIEW after showing the more page.
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.velmevex.nissancar")));
		} else if (id.equals("membershipterms")) {
			FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "terms");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			if (linkModel.getAuthorized()) {
				Uri uri = Uri.parse(linkModel.getLink());
				String token = uri.getQueryParameter("token");
				if (token == null) {
					// Same token rule as the service page: a token is appended only when the link
					// lacks one.
					uri = uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(getApplicationContext())).build();
				}
				functionStandardWebViewFragment.setUrl(uri.toString());
			} else {
				functionStandardWebViewFragment.setUrl(linkModel.getLink());
			}
			FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
		} else if (id.equals("privacystatement")) {
			FragmentNavigator.replaceFragment(fragmentManager, true, new FunctionMoreFragment(), "");
			FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
			LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "privacy");
			if (linkModel == null) {
				UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
				return;
			}
			functionStandardWebViewFragment.setUrl(linkModel.getLink());
			FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
		} else if (id.equals("6615")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("service description");
				FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
				AnalyticsLogger.logEvent("6615");
				// The ids "6615" and "68" each log two events and open the stored link of the same
				// id, and both need the car list.
				LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "6615");
				if (linkModel == null) {
					UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
					return;
				}
				functionStandardWebViewFragment.setUrl(linkModel.getLink());
				FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
			}
		} else if (id.equals("68")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("service description");
				FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
				AnalyticsLogger.logEvent("68");
				LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "68");
				if (linkModel == null) {
					UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
					return;
				}
				functionStandardWebViewFragment.setUrl(linkModel.getLink());
				FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
			}
		} else if (id.equals("cheapertorepair")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("cheapertorepair");
				FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
				LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "cheapertorepair");
				if (linkModel == null) {
					UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
					return;
				}
				functionStandardWebViewFragment.setUrl(linkModel.getLink());
				FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
			}
		} else if (id.equals("careasy")) {
			if (AppConstants.ownedCarList != null) {
				AnalyticsLogger.logEvent("careasy");
				FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
				LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "careasy");
				if (linkModel == null) {
					UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
					return;
				}
				functionStandardWebViewFragment.setUrl(linkModel.getLink());
				FragmentNavigator.pushFragment(fragmentManager, true, functionStandardWebViewFragment, null);
			}
		}
	}

	/**
	 * Fetches recall projects for a plate. Only when at least one recall exists, it adds the
	 * recall page with two parallel lists: names and contents at the same index. The plate handed
	 * to the page is the one in the reply, not the argument. A reply without a result opens
	 * nothing.
	 */
	private void loadRecallInfo(String plateNo) {
		WebController.getRecallProjects(
				plateNo,
				new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						handleRecallResponse((String) response);
					}

					public void handleRecallResponse(String response) {
						ResultModel<RecallProjectsModel> model = gson.fromJson(response,
								new TypeToken<ResultModel<RecallProjectsModel>>() {
								}.getType());
						RecallProjectsModel resultProjects = model.getResult();
						if (resultProjects != null) {
							ArrayList<String> arrayList1 = new ArrayList<>();
							ArrayList<String> arrayList2 = new ArrayList<>();
							if (resultProjects.getRecalls() != null && resultProjects.getRecalls().size() > 0) {
								for (RecallModel recall : resultProjects.getRecalls()) {
									arrayList1.add(recall.getName());
									arrayList2.add(recall.getContent());
								}
								// Added on top of the car-info page that routeToPage placed before
								// calling this method.
								FragmentNavigator.addFragment(getSupportFragmentManager(), true, FunctionRecallFragment.newInstance(resultProjects.getPlateNo(), arrayList1, arrayList2), "召回資訊");
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						UiHelper.showToast(getApplicationContext(),
										"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG)
								.show();
					}
				}
		);
	}

	/**
	 * Requests the maintenance history for a plate, showing the loading dialog until either
	 * callback dismisses it. On success the list page is added with the plate and the raw history
	 * array. A server error or malformed reply shows an error dialog asking the user to try again.
	 */
	private void openMaintenanceHistory(final String plateNo) {
		// 日期範圍：35個月前的月初至今天
		Calendar calendar = Calendar.getInstance();
		Calendar now = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		Calendar begin = Calendar.getInstance();
		// Calendar.add rolls the year as well. From month index 4 (May), going back 35 months
		// lands on index 5 (June) three years earlier, so the range covers 36 calendar months
		// counting the current one.
		calendar.add(Calendar.MONTH, -35);
		// set(year, month, day) leaves the time-of-day fields of the current moment in place, but
		// only the date part is formatted.
		begin.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
		end.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		UiHelper.getLoadingDialog().show();
		UiHelper.getLoadingDialog().reset();
		WebController.getMaintenanceHistory(
				plateNo,
				dateFormat.format(begin.getTime()),
				dateFormat.format(end.getTime()),
				new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						handleHistoryResponse((String) response);
					}

					public void handleHistoryResponse(
							String response) {
						UiHelper.getLoadingDialog().dismiss();
						try {
							JSONObject obj = new JSONObject(response);
							// An error key with a non-null value shows the error dialog. A null
							// error falls through to reading result.history; a missing result or
							// history throws JSONException and shows the same dialog.
							if (obj.has("error") && !obj.isNull("error")) {
								DialogHelper.showAlertDialog(getSupportFragmentManager(),
										"錯誤訊息",
										"取得資料錯誤，請再試一次",
										"了解", null, null);
							} else {
								Fragment modelFragment = new FunctionMaintenanceHistoryListFragment();
								Bundle bundle = new Bundle();
								bundle.putString("plateNo", plateNo);
								// The history array is passed on as its JSON text.
								bundle.putString("jsonArray", obj.getJSONObject("result").getJSONArray("history").toString());
								modelFragment.setArguments(bundle);
								FragmentNavigator.addFragmentWithTitle(getSupportFragmentManager(), true, modelFragment, "保修紀錄");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							DialogHelper.showAlertDialog(getSupportFragmentManager(),
									"錯誤訊息",
									"取得資料錯誤，請再試一次",
									"了解", null, null);
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						UiHelper.getLoadingDialog().dismiss();
						UiHelper.showToast(getApplicationContext(),
										"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG)
								.show();
					}
				}
		);
	}

	/**
	 * Loads the owned cars into a new OwnedCarList stored in AppConstants, then calls
	 * handleCategoryIntent and, when a deep-link action is pending, routeToPage; both depend on
	 * the list. An expired token shows a login-expired toast and logs out. A salt or stamp error
	 * renews the salt and fetches again. A network failure shows the connection toast.
	 */
	private void fetchOwnedCars() {
		WebController.getOwnedCars(
				new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						handleOwnedCarsResponse((String) response);
					}

					public void handleOwnedCarsResponse(String response) {
						try {
							ResultModel<List<OwnedCarsModel>> model = gson.fromJson(response,
									new TypeToken<ResultModel<List<OwnedCarsModel>>>() {
									}.getType());
							List<OwnedCarsModel> cars = model.getResult();
							if (cars != null) {
								OwnedCarList ownedCarList = new OwnedCarList();
								ownedCarList.setCars(cars);
								// The earlier selection carries over only when its index is above
								// 0. For example, a previous index of 2 is copied to the new list,
								// while index 0 leaves the new list's own default.
								if (AppConstants.ownedCarList != null && AppConstants.ownedCarList.getSelectedIndex() > 0)
									ownedCarList.setSelectedIndex(AppConstants.ownedCarList.getSelectedIndex());
								AppConstants.ownedCarList = ownedCarList;
								handleCategoryIntent();
								if (NissanApp.getDeepLinkAction() != null)
									routeToPage();
							} else {
								ResultModel.ErrorModel error = model.getError();
								if (error != null) {
									if (error.getCode() == ResultModel.ErrorCode.TOKEN_EXPIRED) {
										UiHelper.showToast(getApplicationContext(), "登入狀態已失效", Toast.LENGTH_LONG).show();
										logout();
									} else if (error.getCode() == ResultModel.ErrorCode.NEED_RENEW_SALT || error.getCode() == ResultModel.ErrorCode.STAMP_ERROR) {
										WebController.renewSalt(
												null,
												new Response.Listener() {
													@Override
													public void onResponse(Object response) {
														handleSaltRenewResponse(
																(String) response
														);
													}

													public void handleSaltRenewResponse(String response) {
														try {
															ResultModel<SaltModel> model = gson.fromJson(response,
																	new TypeToken<ResultModel<SaltModel>>() {
																	}.getType());
															SaltModel result = model.getResult();
															if (result != null) {
																SharePrefHelper.setSalt(getApplicationContext(), result.getSalt());
																SharePrefHelper.setSaltValidBefore(getApplicationContext(), result.getValidBefore());
																// Stores the renewed salt and its expiry, then
																// repeats the fetch. A reply without a salt stops
																// here.
																fetchOwnedCars();
															}
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												},
												new Response.ErrorListener() {
													// A failed renewal is silent here, unlike the
													// profile flow, which shows the connection toast.
													@Override
													public void onErrorResponse(VolleyError error) {
													}
												}
										);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						UiHelper.showToast(getApplicationContext(),
										"請檢查您的網路連線狀態，然後再試一次。", Toast.LENGTH_LONG)
								.show();
					}
				}
		);
	}

	/**
	 * Collects the location permissions still denied and requests only those, with request code 1,
	 * which onRequestPermissionsResult matches. With both already granted, no request is made.
	 */
	public void requestLocationPermissions() {
		ArrayList<String> arrayList = new ArrayList<>();
		for (String permission : locationPermissions) {
			if (ContextCompat.checkSelfPermission(this.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
				arrayList.add(permission);
			}
		}
		if (arrayList.size() > 0) {
			String[] tmp = new String[arrayList.size()];
			arrayList.toArray(tmp);
			ActivityCompat.requestPermissions(this, tmp, 1);
		}
	}

	/**
	 * Shows a server announcement once per distinct code, storing the code and message in the
	 * inherited noticeCode and noticeMessage. Calling twice with 500 shows one dialog, and the
	 * second call changes nothing. Closing the dialog for code 500 finishes the activity and
	 * resets the application's handler, foreground flag and page mode. A null message, or no
	 * instance, records the code without showing anything.
	 */
	public void handleServerError(final int code, String message) {
		if (noticeCode != code) {
			noticeCode = code;
			noticeMessage = message;
			if (message != null && instance != null) {
				DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "系統公告", message, "了解", new NissanDescriptionDialog.DescriptionListener() {

					@Override
					public void onClose() {
						if (code == 500) {
							finish();
							NissanApp.getInstance().attachHandler(null);
							NissanApp.setAppForeground(false);
							NissanApp.setPageMode(1);
						}
					}
				});
			}
		}
	}

	/**
	 * Same once-per-code pattern on the separate errorCode and errorMessage pair; closing its
	 * announcement does nothing more.
	 */
	public void handleSystemNotice(int code, String message) {
		if (errorCode != code) {
			errorCode = code;
			errorMessage = message;
			if (message != null) {
				DialogHelper.showDescriptionDialog(getSupportFragmentManager(), "系統公告", message, "了解", null);
			}
		}
	}

	/**
	 * Records a notice without a dialog on the same pair handleServerError uses, so a later
	 * handleServerError with that code shows nothing.
	 */
	public void setErrorState(int code, String message) {
		if (noticeCode != code) {
			noticeCode = code;
			noticeMessage = message;
		}
	}

	/**
	 * Returns true when any given code equals the stored notice code or error code, first calling
	 * the inherited checkVersionIfOnline(true) if that code has a message. Returns false at once
	 * when both stored codes are 0. Each argument is tried against the notice code first: with
	 * notice 7 and error 9, a call with (9, 7) matches 9 to the error code on the first pass and
	 * returns.
	 */
	@Override
	public boolean handleErrorCode(int... codeIds) {
		if (noticeCode != 0 || errorCode != 0) {
			for (int codeId : codeIds) {
				if (codeId == noticeCode) {
					if (noticeMessage != null) {
						MainActivity.instance.checkVersionIfOnline(true);
					}
					return true;
				} else if (codeId == errorCode) {
					if (errorMessage != null) {
						MainActivity.instance.checkVersionIfOnline(true);
					}
					return true;
				}
			}
		}
		return false;
	}

	/** No view of this activity is given it as its click listener, so a click has nothing to do. */
	private void handleClick() {
	}

	/**
	 * The try/finally makes onClickEnd run even if handling throws.
	 */
	@Override
	public void onClick(View view) {
		ClickTrace.onClickStart(view);
		try {
			handleClick();
		} finally {
			ClickTrace.onClickEnd();
		}
	}

	/**
	 * Back presses are handled in this order. A web view that can go back steps back. Else, with
	 * exactly one back-stack entry, an exit prompt appears whose cancel callback finishes the
	 * activity and resets the application's state. Else, with no handler, default handling runs.
	 * Else default handling runs only when shouldInterceptBack returns true, and the press is
	 * otherwise consumed. Other keys and actions get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else if (fragmentManager.getBackStackEntryCount() == 1) {
				DialogHelper.showAlertDialog(getSupportFragmentManager(), "注意", "是否確認退出？",
						"確認", "取消", new NissanAlertDialog.AlertListener() {
							@Override
							public void onSubmit() {
							}

							@Override
							public void onCancel() {
								finish();
								NissanApp.getInstance().attachHandler(null);
								NissanApp.setAppForeground(false);
								NissanApp.setPageMode(1);
							}
						});
			} else if (backKeyHandler == null) {
				return super.onKeyDown(keyCode, keyEvent);
			} else if (backKeyHandler.shouldInterceptBack()) {
				return super.onKeyDown(keyCode, keyEvent);
			}
			// Consumed: the web view, the exit prompt, or a handler returning false took the
			// press.
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	/**
	 * The settings item is consumed without any action, other items get default handling, and
	 * ClickTrace wraps either path.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ClickTrace.onMenuItemStart(item);
		try {
			int id = item.getItemId();
			if (id == R.id.action_settings) {
				return true;
			}
			return super.onOptionsItemSelected(item);
		} finally {
			ClickTrace.onMenuItemEnd();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Only an out-of-service status reacts, with a toast saying location service is
		// unavailable out of range.
		if (status == LocationProvider.OUT_OF_SERVICE) {
			UiHelper.showToast(this, "超出服務範圍，定位服務無法使用!", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Handles request code 1 from requestLocationPermissions; an empty result array, as after a
	 * cancelled request, does nothing. Result indices follow the requested array, fine then coarse
	 * when both were missing. A granted first result starts location updates. A granted second
	 * result on S or later goes on to request the Bluetooth and location set through the launcher.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startLocationUpdates();
			}
			if (grantResults[1] == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				setupPermissionLauncher();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * With neither location permission granted, explains the need in a dialog and requests the
	 * permissions when it closes. Otherwise reads the last known GPS and network fixes. For each
	 * provider whose fix is missing or at least 120,000 ms old, it registers this activity for
	 * updates with no minimum time or distance. A GPS fix 90 seconds old is kept and no GPS
	 * updates are requested; one 150 seconds old triggers them.
	 */
	private void startLocationUpdates() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			DialogHelper.showDescriptionDialog(
					getSupportFragmentManager(),
					"使用權限說明",
					getString(R.string.location_permission_description),
					"了解",
					new NissanDescriptionDialog.DescriptionListener() {
						@Override
						public void onClose() {
							requestLocationPermissions();
						}
					}
			);
		} else {
			gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (gpsLocation == null
					|| gpsLocation.getTime() <= Calendar.getInstance().getTimeInMillis() - 2 * 60 * 1000L) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, this);
			}
			if (networkLocation == null
					|| networkLocation.getTime() <= Calendar.getInstance().getTimeInMillis() - 2 * 60 * 1000L) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0f, this);
			}
		}
	}

	/**
	 * The first fix from either provider removes all of this listener's updates, for both
	 * providers, and the new location itself is not stored.
	 */
	@Override
	public void onLocationChanged(Location location) {
		locationManager.removeUpdates(this);
	}

	/**
	 * Handles a notification delivered to the running activity, only when urlFormat is present. It
	 * fills {headerId} and {token} like handleCategoryIntent, but reads the extras without
	 * removing them. setIntent is not called, so getIntent() still returns the launch intent.
	 * While active, each category pushes its page. When inactive, inbox replaces the current page
	 * and takes its title from the stored inbox link, or shows the coming-soon toast when that
	 * link is missing. isActive is true afterwards either way.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.hasExtra("urlFormat")) {
			String urlFormat = intent.getStringExtra("urlFormat");
			if (!"".equals(urlFormat)) {
				AccessTokenProvider accessTokenProvider = new AccessTokenProvider();
				if (intent.hasExtra("headerId")) {
					urlFormat = urlFormat.replace("{headerId}", intent.getStringExtra("headerId"))
							.replace("{token}", accessTokenProvider.getAccessToken(this));
				} else {
					urlFormat = urlFormat.replace("{token}", accessTokenProvider.getAccessToken(this));
				}
			}
			Fragment fragment = new FunctionMailFragment();
			intent.getStringExtra("message");
			if (isActive) {
				if (intent.hasExtra("category")) {
					String category = intent.getStringExtra("category");
					if ("inbox".equals(category) || "eloqua".equals(category)) {
						Bundle bundle = new Bundle();
						bundle.putString("urlFormat", urlFormat);
						fragment.setArguments(bundle);
						FragmentNavigator.pushFragment(
								fragmentManager,
								true,
								fragment,
								null
						);
					} else if ("survey".equals(category)) {
						FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
						LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "survey");
						if (linkModel == null) {
							UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
						} else {
							// Here survey uses the stored link rather than the filled urlFormat,
							// unlike handleCategoryIntent.
							if (linkModel.getAuthorized()) {
								Uri uri = Uri.parse(linkModel.getLink());
								String token = uri.getQueryParameter("token");
								if (token == null) {
									uri = uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(getApplicationContext())).build();
								}
								functionStandardWebViewFragment.setUrl(uri.toString());
							} else {
								functionStandardWebViewFragment.setUrl(linkModel.getLink());
							}
							FragmentNavigator.pushFragment(
									fragmentManager,
									true,
									functionStandardWebViewFragment,
									null
							);
						}
					} else if ("repair-order".equals(category)) {
						String plateNo = intent.getStringExtra("plateNo");
						showRepairOrder(plateNo);
					}
				}
			} else {
				if (intent.hasExtra("category")) {
					String category = intent.getStringExtra("category");
					if ("inbox".equals(category) || "eloqua".equals(category)) {
						LinkModel inboxLink = SharePrefHelper.getLinkById(getApplicationContext(), "inbox");
						if (inboxLink == null) {
							UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("urlFormat", urlFormat);
							fragment.setArguments(bundle);
							FragmentNavigator.replaceFragment(
									fragmentManager,
									true,
									fragment,
									inboxLink.getText()
							);
						}
					} else if ("survey".equals(category)) {
						FunctionStandardWebViewFragment functionStandardWebViewFragment = new FunctionStandardWebViewFragment();
						LinkModel linkModel = SharePrefHelper.getLinkById(getApplicationContext(), "survey");
						if (linkModel == null) {
							UiHelper.showToast(getApplicationContext(), "即將上線，敬請期待。", Toast.LENGTH_LONG).show();
						} else {
							if (linkModel.getAuthorized()) {
								Uri uri = Uri.parse(linkModel.getLink());
								String token = uri.getQueryParameter("token");
								if (token == null) {
									uri = uri.buildUpon().appendQueryParameter("token", TokenHelper.getToken(getApplicationContext())).build();
								}
								functionStandardWebViewFragment.setUrl(uri.toString());
							} else {
								functionStandardWebViewFragment.setUrl(linkModel.getLink());
							}
							FragmentNavigator.pushFragment(
									fragmentManager,
									true,
									functionStandardWebViewFragment,
									null
							);
						}
					} else if ("repair-order".equals(category)) {
						String plateNo = intent.getStringExtra("plateNo");
						showRepairOrder(plateNo);
					}
				}
			}
		}
		isActive = true;
	}

	/**
	 * Marks the activity inactive when its window detaches; onNewIntent sets the flag true again
	 * after handling.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isActive = false;
	}

	/**
	 * Unregisters this listener so the static location manager stops holding and calling a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	/**
	 * Implemented by pages to steer onKeyDown: true lets the activity's default back handling run,
	 * and false consumes the press.
	 */
	public interface BackKeyHandler {
		boolean shouldInterceptBack();
	}
}
