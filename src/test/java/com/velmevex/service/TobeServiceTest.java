/*
 * Tests the car link through the application object and its bound service, with a car unit object
 * playing the car and the stub server acting as the upload gateway. The setUp method clears the
 * static service field, creates the service and registers its binder so the application's bind
 * requests reach that instance, then makes a car with PIN 1234. The link helper stores the gateway
 * settings and the car's ids, binds the car to this test's uuid and waits until link-up has set
 * the car's RF time. The reply and waitFor helpers turn the application's handler callbacks into
 * blocking calls by idling the main looper in 20 ms steps.
 */
package com.velmevex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.velmevex.NissanApp;
import com.velmevex.stub.StubServer;
import com.velmevex.stub.TobeApi;
import com.velmevex.stub.TobeCarUnit;
import com.velmevex.utility.SharePrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The Tobe jobs through NissanApp and the bound TobeService, against the car unit stand-in and the stub gateway. */
@RunWith(RobolectricTestRunner.class)
public class TobeServiceTest {
    private static final String IALARM_ID = "IA00000000000001";
    private static final String DEVICE_ID = "TOBE-0001";
    /**
     * Each test instance draws its own uuid, which link binds the car to and which the pairing
     * calls send.
     */
    private final String uuid = UUID.randomUUID().toString();
    private StubServer server;
    private NissanApp app;
    private TobeService service;
    private TobeCarUnit car;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = (NissanApp) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // NissanApp keeps the bound service in a static field, which outlives the previous test's application.
        Field bound = NissanApp.class.getDeclaredField("tobeService");
        bound.setAccessible(true);
        bound.set(null, null);
        // setupService runs the service's creation; its binder is then registered with the shadow,
        // so a bindService call from the application for this component is connected to this
        // instance.
        service = Robolectric.setupService(TobeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TobeService.class), service.onBind(null));
        car = new TobeCarUnit("1234", IALARM_ID);
    }

    @After
    public void tearDown() {
        // onDestroy unregisters the service's Bluetooth state receiver, as
        // aDestroyedServiceStopsListeningForBluetooth checks.
        service.onDestroy();
        server.stop();
    }

    /** A service the system destroys no longer listens for Bluetooth going off. */
    @Test
    public void aDestroyedServiceStopsListeningForBluetooth() {
        Intent stateChanged = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Counted before the second service exists, so the check holds whatever the setUp service
        // registered: creating another adds exactly one receiver and destroying it takes that one
        // away.
        int listening = shadowOf(app).getReceiversForIntent(stateChanged).size();
        TobeService other = Robolectric.setupService(TobeService.class);
        assertEquals(listening + 1, shadowOf(app).getReceiversForIntent(stateChanged).size());
        other.onDestroy();
        assertEquals(listening, shadowOf(app).getReceiversForIntent(stateChanged).size());
    }

    @Test
    public void bindingInCentralModeWithThePinGivesTheIalarmId() {
        car.advertise();
        assertTrue(reply(app::startTobeService).getBoolean("isSuccess"));

        // A wrong PIN gives a failed reply; the car's own PIN gives success together with the
        // alarm id the car was made with.
        Bundle refused = reply(handler -> app.sendRequest(uuid, "0000", handler));
        assertFalse(refused.getBoolean("isSuccess"));
        Bundle paired = reply(handler -> app.sendRequest(uuid, "1234", handler));
        assertTrue(paired.getBoolean("isSuccess"));
        assertEquals(IALARM_ID, paired.getString("iAlarmId"));
    }

    @Test
    public void linkedCarSetsItsRfTimeAndItsDataIsUploadedToTheGateway() {
        link("tobe-gateway-secret-0123456789abcdef");
        // Uploads happen in the background, so the test waits until the stub gateway holds a
        // report list under this device id.
        waitFor(() -> TobeApi.of(server).reports.containsKey(DEVICE_ID));

        // The first uploaded line must carry the car's readings and the car type that link set.
        JsonObject line = TobeApi.of(server).reports.get(DEVICE_ID).get(0);
        assertEquals(50.0, line.get("diste").getAsDouble(), 0);
        assertEquals(1234.5, line.get("mile").getAsDouble(), 0);
        assertEquals(12.0, line.get("battv").getAsDouble(), 0);
        assertEquals(750.0, line.get("erpm").getAsDouble(), 0);
        assertEquals("NOTE", line.get("model").getAsString());
    }

    @Test
    public void uploadWithAJwtOfAnotherSecretIsRefused() {
        // The car links as usual, but its uploads are signed with a secret the gateway does not
        // share, so the app shows the expected toast and no report is stored under the device id.
        link("another-secret-another-secret-000");
        waitFor(() -> "請檢查您的網路連線狀態，然後再試一次。".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TobeApi.of(server).reports.get(DEVICE_ID));
    }

    @Test
    public void alarmSwitchesAreReadAndChangedAndTheRfTimeIsClamped() {
        link("tobe-gateway-secret-0123456789abcdef");
        assertEquals(0x0B, reply(app::registerHandler).getByte("setting"));

        // Sending the flags (false, true, true, false, true) must leave the car with switch value
        // 22, that is 4 + 2 + 16.
        assertTrue(reply(handler -> app.sendStatusUpdate(false, true, true, false, true, handler)).getBoolean("isSuccess"));
        assertEquals(4 + 2 + 16, car.alarmSwitch);
        // Asking for an RF time of 0 leaves the car at 1, not 0, so the value is clamped on its
        // way to the car.
        assertTrue(reply(handler -> app.requestMode(0, handler)).getBoolean("isSuccess"));
        assertEquals(1, car.rfTime);
    }

    /**
     * Binds the car as TobeMainFragment does: gateway settings from tobe/gateKeeperSetting, then peripheral mode.
     * On link-up the service's RF-time broadcast makes NissanApp send the stored get interval (5) to the car.
     */
    private void link(String jwtSecret) {
        // Every setting is stored before startTobeServer, which runs last, after the car is bound
        // and advertising.
        SharePrefHelper.setBaseUri(app, server.baseUrl() + "gateway");
        SharePrefHelper.setApiKey(app, "tobe-gateway-key-01");
        SharePrefHelper.setJwtSecret(app, jwtSecret);
        SharePrefHelper.setCarDataPutInterval(app, 1);
        SharePrefHelper.setTobeDeviceId(app, DEVICE_ID);
        SharePrefHelper.setIalarmNo(app, IALARM_ID);
        SharePrefHelper.setAccountId(app, "M000123");
        NissanApp.setCarType("NOTE");
        car.bindTo(uuid);
        car.advertise();
        app.startTobeServer(uuid, "1234", IALARM_ID);
        waitFor(() -> NissanApp.isAppForeground());
        // Link-up sends the stored RF time; its reply goes to NissanApp's handler, so later calls wait for it.
        waitFor(() -> car.rfTime == 5);
        // After the RF time arrives, the main looper keeps running for another 300 ms of real
        // time, so the rest of the link-up is handled before the test makes its own calls.
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Runs a NissanApp call with a main-looper handler and waits for its what == 1 reply. */
    private Bundle reply(Consumer<Handler> call) {
        LinkedBlockingQueue<Bundle> replies = new LinkedBlockingQueue<>();
        call.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other what are dropped, and only the first what == 1 reply is
                // returned.
                if (msg.what == 1) {
                    replies.add(msg.getData());
                }
            }
        });
        waitFor(() -> !replies.isEmpty());
        return replies.poll();
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds of 20 ms: each idles the main looper's clock by 20 ms and sleeps 20
        // ms of real time, and the condition is tried once more after the loop.
        for (int waited = 0; waited < 20000 && !condition.getAsBoolean(); waited += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met within 20 s", condition.getAsBoolean());
    }
}
