package com.velmevex.view.fragment.tobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velmevex.view.OldScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.databinding.FragmentMainpageBinding;
import com.velmevex.service.TobeService;
import com.velmevex.stub.StubServer;
import com.velmevex.stub.TobeApi;
import com.velmevex.stub.TobeCarUnit;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.fragment.MainPageFragment;
import com.velmevex.view.widget.PinView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Tobe screens as the app opens them: the old MainActivity's "tobe" route, on the member's car
 * with its Tobe unit, against the stub server and the car unit stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TobeScreensTest {
    private static final String TOKEN = "5f1c2a9e0b7d4c3a8e6f1d2c3b4a5968";
    private static final String PLATE = "ABC-1234";
    private static final String IALARM_ID = "IA00000000000001";
    private StubServer server;
    private NissanApp app;
    private TobeService service;
    private TobeCarUnit car;

    @Before
    public void setUp() throws Exception {
        server = startOldApi(TOKEN);
        app = (NissanApp) RuntimeEnvironment.getApplication();
        AtomicReference<String> salt = new AtomicReference<>();
        WebController.renewSalt(null, salt::set, error -> salt.set("error " + error));
        assertNotNull(runUntil(salt::get));
        online();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // NissanApp keeps its link to the service in a static field, which outlives the previous test's application.
        Field bound = NissanApp.class.getDeclaredField("tobeService");
        bound.setAccessible(true);
        bound.set(null, null);
        service = Robolectric.setupService(TobeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TobeService.class), service.onBind(null));
        car = new TobeCarUnit("1234", IALARM_ID);
    }

    @After
    public void tearDown() {
        service.onDestroy();
        stopOldApi(server);
    }

    @Test
    public void bindingTheCarUnitWithItsPinRecordsTheBindingAndOpensSmartConnect() {
        car.advertise();
        FragmentActivity activity = openTobe();
        TobeBindingFragment binding = shown(activity, TobeBindingFragment.class);
        // The plate list opens on a tap on its title and a tap on the row picks the car.
        assertEquals(PLATE, pick(binding.requireView().findViewById(R.id.spinner_button).findViewById(R.id.text1), 0));
        click(binding.requireView().findViewById(R.id.v7f080068));

        TobeCodeFragment code = shown(activity, TobeCodeFragment.class);
        PinView pin = code.requireView().findViewById(R.id.pin_view);
        pin.setText("123");
        send(code);
        assertEquals("Pin Code 未滿四位數", ShadowToast.getTextOfLatestToast());

        pin.setText("1234");
        send(code);
        NissanAlertDialog done = runUntil(() -> {
            NissanAlertDialog dialog = find(code.getChildFragmentManager().getFragments(), NissanAlertDialog.class);
            return dialog != null && "綁定成功。".equals(dialog.requireArguments().getString("ALERT_CONTENT")) ? dialog : null;
        });
        assertNotNull("no 綁定成功", done);
        assertEquals(IALARM_ID, SharePrefHelper.getEcuid(app, PLATE));
        assertEquals("1234", SharePrefHelper.getPin(app, PLATE));
        assertEquals(5, SharePrefHelper.getCarDataGetInterval(app));
        click(done.requireView().findViewById(R.id.btn_alert_cancel));
        shown(activity, TobeMainFragment.class);
    }

    @Test
    public void smartConnectLinksTheCarSetsItsRfTimeAndLocksTheDoorsThroughTheServer() {
        TobeMainFragment main = linkFromTobeMain();
        assertEquals(5, car.rfTime);

        click(main.requireView().findViewById(R.id.btn_remote_lock));
        assertNotNull(runUntil(() -> "訊息已送達".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertTrue(TobeApi.of(server).doorLocked(PLATE));

        // Once the car has no DCM (its unit alone is left), the server commands nothing: the unlock is not delivered.
        server.seed.getAsJsonObject("oldStart").getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("ownedCars")
                .get(0).getAsJsonObject().addProperty("dcmImei", "");
        click(main.requireView().findViewById(R.id.btn_remote_unlock));
        assertNotNull(runUntil(() -> "解鎖失敗".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertTrue(TobeApi.of(server).doorLocked(PLATE));
    }

    @Test
    public void alarmSwitchesAreReadFromTheCarAndChangedOnIt() {
        TobeMainFragment main = linkFromTobeMain();
        click(main.requireView().findViewById(R.id.btn_tobe_setting));
        TobeSettingFragment setting = shown(main.requireActivity(), TobeSettingFragment.class);
        View openDoor = setting.requireView().findViewById(R.id.switch_open_door);
        // The car's 0x0B: anti-collision and reverse on, open door and auto unlock off.
        assertNotNull(runUntil(() -> checked(setting, R.id.switch_anti_collision) ? true : null));
        assertTrue(checked(setting, R.id.switch_reverse));

        click(openDoor);
        assertNotNull(runUntil(() -> "修改已完成".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertEquals(0x0F, car.alarmSwitch);

        click(setting.requireView().findViewById(R.id.switch_auto_unlock));
        NissanAlertDialog confirm = shown(setting, NissanAlertDialog.class);
        click(confirm.requireView().findViewById(R.id.btn_alert_cancel));
        assertNotNull(runUntil(() -> car.alarmSwitch == 0x1F ? true : null));
        assertNotNull(runUntil(() -> checked(setting, R.id.switch_auto_unlock) ? true : null));
    }

    /** Sends the PIN; on a phone that looks rooted (a Linux host with su does) the warning is accepted first ("是"). */
    private static void send(TobeCodeFragment code) {
        click(code.requireView().findViewById(R.id.button));
        NissanAlertDialog warning = find(code.getChildFragmentManager().getFragments(), NissanAlertDialog.class);
        if (warning != null) {
            click(warning.requireView().findViewById(R.id.btn_alert_cancel));
        }
    }

    /**
     * The state a finished binding leaves: the unit bound to this phone's uuid with its PIN, the binding
     * recorded on the server and kept in the app; then TobeMain's Bluetooth switch connects to it.
     */
    private TobeMainFragment linkFromTobeMain() {
        String uuid = UUID.randomUUID().toString();
        AtomicReference<String> recorded = new AtomicReference<>();
        WebController.getIalarmBounded(PLATE, IALARM_ID, recorded::set, error -> recorded.set("error " + error));
        assertNotNull(runUntil(recorded::get));
        SharePrefHelper.setPlateNo(app, PLATE);
        SharePrefHelper.setUuid(app, PLATE, uuid);
        SharePrefHelper.setPin(app, PLATE, "1234");
        SharePrefHelper.setEcuid(app, PLATE, IALARM_ID);
        car.bindTo(uuid);
        car.advertise();

        TobeMainFragment main = shown(openTobe(), TobeMainFragment.class);
        click(main.requireView().findViewById(R.id.btn_blutooth_binding));
        assertNotNull(runUntil(() -> "已連線".equals(((android.widget.TextView) main.requireView().findViewById(R.id.tv_bluetooth_status))
                .getText().toString()) ? true : null));
        // Link-up sends the stored RF time to the car; its answer comes back through NissanApp's handler.
        assertNotNull(runUntil(() -> car.rfTime == 5 ? true : null));
        return main;
    }

    /** The old home page's 智行車聯 entry, once the page shows the member's cars. */
    private FragmentActivity openTobe() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentMainpageBinding home = FragmentMainpageBinding.bind(shown(activity, MainPageFragment.class).requireView());
        assertNotNull("no cars on the home page", runUntil(() -> AppConstants.ownedCarList != null
                && home.platePager.getAdapter() != null && home.platePager.getAdapter().getItemCount() > 0 ? true : null));
        click(home.tobeButton);
        return activity;
    }

    private static boolean checked(Fragment fragment, int id) {
        return ((android.widget.CompoundButton) fragment.requireView().findViewById(id)).isChecked();
    }

}
