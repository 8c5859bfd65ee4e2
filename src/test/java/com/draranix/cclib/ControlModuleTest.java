/*
 * Drives ControlModule against a TobeCarUnit stub that advertises over Robolectric's shadowed
 * Bluetooth LE, and checks each listener callback in the order it arrives. Setup turns on the LE
 * feature, grants the scan and connect permissions and enables the adapter before the module is
 * built, and every test ends with stopService. Recorder turns each callback into a short string in
 * a queue, and next() hands the strings out oldest first while advancing the main looper. The
 * assertions therefore read the module's replies as a sequence: the start, then events or car
 * data, then one reply per command.
 */
package com.draranix.cclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import com.draranix.cclib.intf.CarInfoListener;
import com.velmevex.stub.TobeCarUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ControlModuleTest {
    /**
     * The car unit's id. The stub is built with it, and the module must either report it back
     * after binding or be started with it.
     */
    private static final String IALARM_ID = "IA00000000000001";
    /**
     * A fresh id for each test instance. A car bound to it with bindTo is what peripheral mode is
     * then started with.
     */
    private final String uuid = UUID.randomUUID().toString();
    private final Recorder listener = new Recorder();
    /**
     * Built anew in each setup with listener. A test that builds a second module stops that module
     * itself, because stop only handles this one.
     */
    private ControlModule module;

    @Before
    public void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The feature, the permissions and an enabled adapter are all in place before the module
        // is built on the next line.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        module = new ControlModule(app, listener);
    }

    @After
    public void stop() {
        module.stopService();
    }

    @Test
    public void bindingWithThePinGivesTheCarsIalarmIdAndAWrongPinIsRefused() throws Exception {
        TobeCarUnit car = new TobeCarUnit("1234", IALARM_ID);
        car.advertise();
        // Central mode with no prior binding: the first reply is a successful start with code 0.
        module.startServiceInCentralMode();
        assertEquals("start true 0", listener.next());

        // A wrong PIN gets COMMAND_FAILED with null data, and the car stays unbound. The right PIN
        // then binds the car and returns IALARM_ID as the data.
        module.changeKey(uuid, "9999");
        assertEquals("changeKey false " + StatusCodes.COMMAND_FAILED + " null", listener.next());
        assertFalse(car.isBound());
        module.changeKey(uuid, "1234");
        assertEquals("changeKey true 0 " + IALARM_ID, listener.next());
        assertTrue(car.isBound());
    }

    @Test
    public void boundCarLinksUpReportsItsDataAndTakesCommands() throws Exception {
        TobeCarUnit car = new TobeCarUnit("1234", IALARM_ID);
        // The car is bound beforehand, so peripheral mode can start with the same uuid, PIN and
        // id. After the start come event 201 and one carInfo line holding engineRPM and
        // distanceTotalizer.
        car.bindTo(uuid);
        car.advertise();
        module.startServiceInPeripheralsMode(uuid, "1234", IALARM_ID);
        assertEquals("start true 0", listener.next());
        assertEquals("event 201", listener.next());
        assertEquals("carInfo 1770 3039", listener.next());

        // For these five flags the car's stored switch value is expected to be 26 = 8 + 2 + 16,
        // and readAlarmSwitch reports that same 26 back.
        module.changeAlarmSwitch(true, false, true, false, true);
        assertEquals("setAlarm true 0", listener.next());
        assertEquals(8 + 2 + 16, car.alarmSwitch);
        module.readAlarmSwitch();
        assertEquals("getAlarm true 0 26", listener.next());
        // An RF time of 5 is accepted and stored, while 9 is refused with INVALID_RF_TIME.
        module.changeCarRFTime(5);
        assertEquals("setRfTime true 0", listener.next());
        assertEquals(5, car.rfTime);
        module.changeCarRFTime(9);
        assertEquals("setRfTime false " + StatusCodes.INVALID_RF_TIME, listener.next());
        module.unlockRequest();
        assertEquals("unlock true 0", listener.next());
        assertFalse(car.locked);
        module.lockRequest();
        assertEquals("lock true 0", listener.next());
        assertTrue(car.locked);
        // After the exchanges above, the stub's last recorded RSSI is expected to be -60.
        assertEquals(-60, car.lastRssi);
        // changeKey is accepted in central mode; in peripheral mode it is refused with WRONG_MODE
        // and null data.
        module.changeKey(uuid, "1234");
        assertEquals("changeKey false " + StatusCodes.WRONG_MODE + " null", listener.next());
    }

    @Test
    public void aCarWithAnotherKeyFailsAuthenticationAndAShortPinIsRefused() throws Exception {
        TobeCarUnit car = new TobeCarUnit("1234", IALARM_ID);
        car.bindTo(uuid);
        car.advertise();
        // The car is bound with PIN 1234 but the module starts with 4321. The start still succeeds
        // and event 201 arrives, and AUTH_FAILED follows.
        module.startServiceInPeripheralsMode(uuid, "4321", IALARM_ID);
        assertEquals("start true 0", listener.next());
        assertEquals("event 201", listener.next());
        assertEquals("event " + StatusCodes.AUTH_FAILED, listener.next());

        Recorder shortPin = new Recorder();
        // A second module with its own Recorder. With a two-digit PIN its first recorded call is
        // INVALID_PASSCODE, with no start reply before it.
        ControlModule other = new ControlModule(RuntimeEnvironment.getApplication(), shortPin);
        other.startServiceInPeripheralsMode(uuid, "12", IALARM_ID);
        assertEquals("event " + StatusCodes.INVALID_PASSCODE, shortPin.next());
        other.stopService();
    }

    @Test
    public void aClientStartScansAgainAfterBluetoothWasOffWhenItStopped() throws Exception {
        // No car around: the client scan runs, Bluetooth goes off, the app stops the service.
        module.startServiceInCentralMode();
        // Bluetooth is switched off while the scan runs, so stopService runs with the adapter
        // disabled. After re-enabling, the restart must still reach a successful start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        module.stopService();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TobeCarUnit car = new TobeCarUnit("1234", IALARM_ID);
        car.advertise();
        module.startServiceInCentralMode();
        assertEquals("start true 0", listener.next());
    }

    /** Records the listener calls in order, as short strings. */
    static class Recorder implements CarInfoListener {
        /**
         * A thread-safe queue, so callbacks from any thread can add to it while next() polls.
         */
        private final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();

        /** Waits for the next call, letting the clock of the module's handler thread run meanwhile. */
        String next() throws InterruptedException {
            // Up to 1000 rounds, each a 20 ms poll plus 20 ms of looper time, which is about 20 s
            // of waiting before giving up.
            for (int waited = 0; waited < 20000; waited += 20) {
                String call = calls.poll(20, TimeUnit.MILLISECONDS);
                if (call != null) {
                    return call;
                }
                // Advances the main looper's clock, so delayed work the module posts there can run
                // while the test waits.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            // A sentinel instead of null, so a missing callback fails assertEquals with a readable
            // message.
            return "nothing within 20 s";
        }

        @Override public void onCarInfoError(int errorCode) { calls.add("carInfoError " + errorCode); }
        @Override public void onCarInfoUpdate(HashMap<String, String> carInfo) {
            // Only these two keys are recorded; a key that is absent shows as null in the string.
            calls.add("carInfo " + carInfo.get("engineRPM") + " " + carInfo.get("distanceTotalizer"));
        }
        @Override public void onStartServiceRequest(boolean isSuccess, int errorCode) { calls.add("start " + isSuccess + " " + errorCode); }
        @Override public void onServiceError(int errorCode) { calls.add("event " + errorCode); }
        @Override public boolean onUnLockRequest() { return true; }
        @Override public void onLockRequestACK(boolean isSuccess, int errorCode) { calls.add("lock " + isSuccess + " " + errorCode); }
        @Override public void onUnLockRequestACK(boolean isSuccess, int errorCode) { calls.add("unlock " + isSuccess + " " + errorCode); }
        @Override public void onGetAlarmSwitchRequest(boolean isSuccess, int errorCode, byte switchFlag) {
            calls.add("getAlarm " + isSuccess + " " + errorCode + " " + switchFlag);
        }
        @Override public void onChangeAlarmSwitchRequest(boolean isSuccess, int errorCode) { calls.add("setAlarm " + isSuccess + " " + errorCode); }
        /**
         * Unlike the other acknowledgements, this string leaves out errorCode.
         */
        @Override public void onGetCarRFTimeRequest(boolean isSuccess, int errorCode, byte carRfTime) { calls.add("getRfTime " + isSuccess + " " + carRfTime); }
        @Override public void onChangeCarRFTimeRequest(boolean isSuccess, int errorCode) { calls.add("setRfTime " + isSuccess + " " + errorCode); }
        @Override public void onChangeKeyRequest(boolean isSuccess, int errorCode, String data2) {
            calls.add("changeKey " + isSuccess + " " + errorCode + " " + data2);
        }
    }
}
