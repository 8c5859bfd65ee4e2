package com.velmevex.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velmevex.view.OldScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmevex.NissanApp;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.activities.StartFlow;
import com.velmevex.stub.StubServer;
import com.velmevex.utility.AppConstants;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.widget.FakeSpinnerButton;

import navigation.FragmentNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Locations and coupons of the old app from the old home page (MainActivity with
 * MainPageFragment), on the member's input, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesScreensTest {
    private static final String TOKEN = "5f1c2a9e0b7d4c3a8e6f1d2c3b4a5968";
    /** The home page's menu buttons as MainPageFragment.onClick compares them. */
    private static final int HOME_COUPON = 2131230893;
    private static final int HOME_LOCATIONS = 2131230895;
    private StubServer server;
    private NissanApp app;

    @Before
    public void setUp() throws Exception {
        server = startOldApi(TOKEN);
        app = (NissanApp) RuntimeEnvironment.getApplication();
        online();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The old screens keep the profile and the last fix in static fields, which outlive the previous test's
        // application.
        AppConstants.siteMember = null;
        AppConstants.preferredLocations = new ArrayList<>();
        // A phone with a location fix near the Songshan plant (the location page waits for one).
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0500);
        here.setLongitude(121.5600);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity.lastLocation = null;
        MainActivity.gpsLocation = null;
        MainActivity.networkLocation = null;
        resetStatics();
    }

    /** The state the old screens keep in static fields, which outlives a test's application. */
    private static void resetStatics() throws Exception {
        for (Class<?> type : new Class<?>[] {NissanAlertDialog.class, NissanDescriptionDialog.class}) {
            Field shared = type.getDeclaredField("instance");
            shared.setAccessible(true);
            shared.set(null, null);
        }
        NissanApp.setDeepLink(null, null);
        AppConstants.ownedCarList = null;
        AppConstants.cityIds = null;
        AppConstants.cityNames = null;
        MainActivity.locationManager = null;
    }

    @After
    public void tearDown() throws Exception {
        resetStatics();
        MainActivity.lastLocation = null;
        MainActivity.gpsLocation = null;
        MainActivity.networkLocation = null;
        stopOldApi(server);
    }

    /**
     * From a push tap, by touches: 據點查詢's pickers read their prompts until a pick; the nearest plant opens
     * its details and becomes a favourite.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void nearestServicePlantByGpsOpensItsDetailsAndBecomesAFavourite() throws Exception {
        FragmentActivity activity = locationsFromPushTap();
        FunctionServiceLocationFragment page = shown(activity, FunctionServiceLocationFragment.class);
        // The city list arrives first (the picker gets its listener then); the nearest search asks each city's
        // districts.
        FakeSpinnerButton cities = page.requireView().findViewById(R.id.first_spinner_button);
        assertNotNull(runUntil(() -> cities.itemListener != null && AppConstants.cityIds.length == 2 ? true : null));
        TextView city = cities.findViewById(R.id.label_text);
        TextView district = page.requireView().findViewById(R.id.second_spinner_button).findViewById(R.id.label_text);
        assertEquals("請選擇縣市", city.getText().toString());
        assertEquals("請選擇區域", district.getText().toString());
        // The city list opens on a tap and a tap on a row picks it: its label shows it, its districts load.
        AppConstants.districtNames = null;
        String picked = pick(city, 1);
        assertEquals(AppConstants.cityNames[1], picked);
        assertEquals(picked, city.getText().toString());
        assertNotNull(runUntil(() -> AppConstants.districtNames != null && AppConstants.districtNames.length > 1 ? true : null));
        tap(page.requireView().findViewById(R.id.actionButton));

        FunctionServiceLocationDetailsFragment details = shown(activity, FunctionServiceLocationDetailsFragment.class);
        assertEquals("松山服務廠", text(details, R.id.title_text));
        TextView favourite = details.requireView().findViewById(R.id.favorite_button);
        assertEquals("加入常用", favourite.getText().toString());
        click(favourite);
        NissanAlertDialog done = shown(details, NissanAlertDialog.class);
        assertEquals("設定成功，已加入常用據點", text(done, R.id.tv_alert_content));
        assertEquals("移除常用", favourite.getText().toString());
        assertEquals("L002", preferredIds().get(0));
    }

    /**
     * A city's plants are listed (none while they have not come), and the list and a plant's details each come
     * back after a rotation.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aCitysPlantsListAndDetailsComeBackAfterARotation() throws Exception {
        FragmentActivity activity = locationsFromPushTap();
        FunctionServiceLocationFragment page = shown(activity, FunctionServiceLocationFragment.class);
        FakeSpinnerButton cities = page.requireView().findViewById(R.id.first_spinner_button);
        assertNotNull(runUntil(() -> cities.itemListener != null && AppConstants.cityIds.length == 2 ? true : null));
        // 確認 tapped while the city's plants are still on the way (the network held): an empty list.
        RequestQueue queue = requestQueue();
        queue.stop();
        AppConstants.districtNames = null;
        try {
            pick(cities.findViewById(R.id.label_text), 0);
            tap(page.requireView().findViewById(R.id.secondaryButton));
            FunctionServiceLocationListFragment early = shown(activity, FunctionServiceLocationListFragment.class);
            assertEquals(0, ((ViewGroup) early.requireView().findViewById(R.id.list_layout)).getChildCount());
        } finally {
            queue.start();
        }
        back(activity);
        assertNotNull(runUntil(() -> AppConstants.districtNames != null ? true : null));
        tap(shown(activity, FunctionServiceLocationFragment.class).requireView().findViewById(R.id.secondaryButton));
        FunctionServiceLocationListFragment list = shown(activity, FunctionServiceLocationListFragment.class);
        int rows = ((ViewGroup) list.requireView().findViewById(R.id.list_layout)).getChildCount();
        assertTrue(rows > 0);

        activity = mainController.recreate().get();
        list = shown(activity, FunctionServiceLocationListFragment.class);
        ViewGroup listed = list.requireView().findViewById(R.id.list_layout);
        assertEquals(rows, listed.getChildCount());
        String plant = ((TextView) listed.getChildAt(0).findViewById(R.id.subtitle)).getText().toString();
        click(listed.getChildAt(0).findViewById(R.id.container));
        assertEquals(plant, text(shown(activity, FunctionServiceLocationDetailsFragment.class), R.id.title_text));

        activity = mainController.recreate().get();
        assertEquals(plant, text(shown(activity, FunctionServiceLocationDetailsFragment.class), R.id.title_text));
    }

    /**
     * The showroom tab: 尋找附近展示中心 asks each city for its showrooms and opens the nearest once the last city
     * has answered, here 新北市, which has none.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void nearestShowroomOpensWhenTheLastCityHasNone() throws Exception {
        FragmentActivity activity = locationsFromPushTap();
        tap(label(shown(activity, FunctionServiceLocationManageFragment.class).requireView(), "展示中心"));
        FunctionServiceCenterFragment centers = shown(activity, FunctionServiceCenterFragment.class);
        assertNotNull(runUntil(() -> AppConstants.cityIds != null && AppConstants.cityIds.length == 2 ? true : null));
        assertEquals("NTP", AppConstants.cityIds[1]);
        // One network thread: the cities answer in the order they are asked, so 新北市's empty answer comes last.
        Field dispatchers = RequestQueue.class.getDeclaredField("mDispatchers");
        dispatchers.setAccessible(true);
        RequestQueue queue = requestQueue();
        NetworkDispatcher[] threads = (NetworkDispatcher[]) dispatchers.get(queue);
        for (int i = 1; i < threads.length; i++) {
            threads[i].quit();
        }
        try {
            tap(label(centers.requireView(), "尋找附近展示中心"));
            FunctionServiceLocationDetailsFragment details = shown(activity, FunctionServiceLocationDetailsFragment.class);
            assertEquals("信義展示中心", text(details, R.id.title_text));
        } finally {
            queue.start();
        }
    }

    @Test
    public void aFavouriteRemovedInEditModeLeavesTheProfileAndTheList() {
        JsonObject self = member().getAsJsonObject("self");
        self.add("preferredLocationIds", JsonParser.parseString("[{\"id\":\"L001\",\"fullName\":\"內湖服務廠\",\"fullAddress\":"
                + "\"114台北市內湖區瑞光路100號\",\"address\":\"瑞光路100號\",\"city\":\"台北市\",\"district\":\"內湖區\",\"phone\":"
                + "\"02-27901234\",\"latitude\":25.079,\"longitude\":121.575,\"payByTravel\":false,\"withCarSpa\":true,\"withSales\":true}]"));

        FragmentActivity activity = locations();
        FunctionServiceLocationFragment page = shown(activity, FunctionServiceLocationFragment.class);
        ViewGroup rows = page.requireView().findViewById(R.id.layout_first);
        assertNotNull(runUntil(() -> rows.getChildCount() == 1 ? true : null));
        click(page.requireView().findViewById(R.id.textView));
        View remove = rows.getChildAt(0).findViewById(R.id.img_remove);
        assertEquals(View.VISIBLE, remove.getVisibility());
        click(remove);

        NissanAlertDialog done = shown(page, NissanAlertDialog.class);
        assertEquals("設定成功，已移除常用據點", text(done, R.id.tv_alert_content));
        assertEquals(0, preferredIds().size());
        assertNotNull(runUntil(() -> rows.getChildCount() == 0 ? true : null));
    }

    @Test
    public void couponsOfTheCarAreListedAndAnOpenCouponIsTaken() {
        FragmentActivity activity = home();
        shown(activity, PlateBannerFragment.class); // the coupon entry needs the car summaries that bring the plate banners
        click(shown(activity, MainPageFragment.class).requireView().findViewById(HOME_COUPON));
        FunctionCouponFragment coupons = shown(activity, FunctionCouponFragment.class);
        // Valid coupons: two plain ones and the passport's three.
        assertNotNull(runUntil(() -> "共 5 張".equals(text(coupons, R.id.labelText)) ? true : null));

        FunctionCouponManageFragment manage = shown(activity, FunctionCouponManageFragment.class);
        ((TabLayout) manage.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        FunctionCouponReceiveFragment receive = shown(activity, FunctionCouponReceiveFragment.class);
        ViewGroup list = receive.requireView().findViewById(R.id.couponRowLayout4);
        assertNotNull(runUntil(() -> list.getChildCount() == 3 ? true : null));
        assertEquals("立即領取", ((TextView) list.getChildAt(0).findViewById(R.id.v7f080451)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.v7f080241));

        assertNotNull(runUntil(() -> "已領取".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        // The list comes again: this car has taken its one.
        assertNotNull(runUntil(() -> list.getChildCount() == 3
                && "已領取".equals(((TextView) list.getChildAt(0).findViewById(R.id.v7f080451)).getText().toString()) ? true : null));
    }

    @Test
    public void anEmptyPromotionCodeIsNotSent() {
        FragmentActivity activity = home();
        shown(activity, PlateBannerFragment.class); // the coupon entry needs the car summaries that bring the plate banners
        click(shown(activity, MainPageFragment.class).requireView().findViewById(HOME_COUPON));
        FunctionCouponManageFragment manage = shown(activity, FunctionCouponManageFragment.class);
        ((TabLayout) manage.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        FunctionCouponReceiveFragment receive = shown(activity, FunctionCouponReceiveFragment.class);

        click(receive.requireView().findViewById(R.id.valueText));
        assertEquals("尚未填入促銷碼", ShadowToast.getTextOfLatestToast());

        // A code typed by a member whose car has been removed meanwhile asks for a car instead of being sent.
        AppConstants.ownedCarList.setCars(null);
        ((EditText) receive.requireView().findViewById(R.id.codeInput)).setText("SPRING2026");
        click(receive.requireView().findViewById(R.id.valueText));
        assertEquals("請先登錄愛車資訊", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bonusPageShowsTheCarsPointsHistoryAndLastMaintenance() {
        // Opened as the home page's "bonus" link handler opens it (MainActivity's own router takes that link first).
        FragmentActivity activity = home();
        shown(activity, PlateBannerFragment.class);
        assertNotNull(runUntil(() -> AppConstants.siteMember));
        FragmentNavigator.navigate(activity.getSupportFragmentManager(), true, new FunctionMyPointFragment(), "我的紅利");
        FunctionMyPointFragment points = shown(activity, FunctionMyPointFragment.class);

        assertNotNull(runUntil(() -> "620 點".equals(text(points, R.id.point_text)) ? true : null));
        assertNotNull(runUntil(() -> "2026/09/12".equals(text(points, R.id.last_maintenance_text)) ? true : null));
        ViewGroup history = points.requireView().findViewById(R.id.history_layout);
        assertNotNull(runUntil(() -> history.getChildCount() == 2 ? true : null));
        assertEquals("+500", ((TextView) history.getChildAt(0).findViewById(R.id.period_text)).getText().toString());
    }

    /** The old home page as the app opens it with a stored login. */
    private FragmentActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 據點查詢 touched on the home page after a push tap and the captcha login, its reminder closed. */
    private FragmentActivity locationsFromPushTap() throws Exception {
        FragmentActivity activity = homeFromPushTap(server);
        assertNotNull(runUntil(() -> AppConstants.siteMember));
        tap(label(shown(activity, MainPageFragment.class).requireView(), "據點查詢"));
        NissanAlertDialog reminder = shown(shown(activity, FunctionServiceLocationFragment.class), NissanAlertDialog.class);
        assertEquals("提醒", text(reminder, R.id.tv_alert_title));
        tap(reminder.requireView().findViewById(R.id.btn_alert_cancel));
        return activity;
    }

    /** The home page's 據點查詢 entry, once the home page has the member's profile. */
    private FragmentActivity locations() {
        FragmentActivity activity = home();
        assertNotNull(runUntil(() -> AppConstants.siteMember));
        click(shown(activity, MainPageFragment.class).requireView().findViewById(HOME_LOCATIONS));
        return activity;
    }

    private JsonObject member() {
        return server.seed.getAsJsonObject("oldStart").getAsJsonArray("members").get(0).getAsJsonObject();
    }

    private List<String> preferredIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : (JsonArray) member().getAsJsonObject("self").get("preferredLocationIds")) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static <T> T runUntil(Supplier<T> found) {
        return StartFlow.INSTANCE.runUntil(found::get);
    }
}
