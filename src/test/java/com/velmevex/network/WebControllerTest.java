package com.velmevex.network;

import static com.velmevex.view.OldScreens.startOldApi;
import static com.velmevex.view.OldScreens.stopOldApi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmevex.NissanApp;
import com.velmevex.object.ResultModel;
import com.velmevex.object.SystemStatesModel;
import com.velmevex.stub.StubServer;
import com.velmevex.utility.SharePrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * WebController against the stub's old v3 API: requests are signed with token, stamp and a hash over the
 * salt that renewSalt issued; a salt within five minutes of its expiry is renewed before the request goes
 * out, and a stamphash over a salt the server never issued is refused with STAMP_ERROR (800).
 * The device runs on Taipei time, as the app's clock and salt checks expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NissanApp.class)
public class WebControllerTest {

    private static final String TOKEN = "5f1c2a9e0b7d4c3a8e6f1d2c3b4a5968";

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = startOldApi(TOKEN);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        stopOldApi(server);
    }

    /** Runs the main looper until the listener or error listener has answered. */
    private String await(AtomicReference<String> answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no answer from the stub", answer.get());
        return answer.get();
    }

    private String getStates() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        WebController.getStates(answer::set, error -> answer.set("volley error " + error));
        return await(answer);
    }

    private static ResultModel<SystemStatesModel> parse(String response) {
        return new Gson().fromJson(response, new TypeToken<ResultModel<SystemStatesModel>>() {}.getType());
    }

    @Test
    public void staleSaltIsRenewedBeforeTheSignedRequest() throws Exception {
        AtomicReference<String> renewed = new AtomicReference<>();
        WebController.renewSalt(null, renewed::set, error -> renewed.set("volley error " + error));
        await(renewed);
        String firstSalt = SharePrefHelper.getSalt(context);
        assertNotEquals("", firstSalt);

        // The stored expiry is two minutes away, inside the five-minute margin: the salt counts as stale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.US);
        SharePrefHelper.setSaltValidBefore(context, format.format(new Date(System.currentTimeMillis() + 2 * 60 * 1000)) + "+08:00");

        // System/getStates answers bare (no envelope) when the request passes the check.
        SystemStatesModel states = new Gson().fromJson(getStates(), SystemStatesModel.class);
        assertNotNull(states.getStates());
        String secondSalt = SharePrefHelper.getSalt(context);
        assertNotEquals(firstSalt, secondSalt);
        assertTrue(SharePrefHelper.getSaltValidBefore(context).endsWith("+08:00"));
    }

    @Test
    public void stamphashOverAnUnknownSaltIsRefused() throws Exception {
        AtomicReference<String> renewed = new AtomicReference<>();
        WebController.renewSalt(null, renewed::set, error -> renewed.set("volley error " + error));
        await(renewed);
        assertNull(parse(getStates()).getError());

        WebController.setSalt("0123456789abcdef0123456789abcdef");
        ResultModel<SystemStatesModel> refused = parse(getStates());
        assertEquals(ResultModel.ErrorCode.STAMP_ERROR, refused.getError().getCode());
    }

    @Test
    public void requestHeldForARenewalIsSignedWithTheNewSalt() throws Exception {
        AtomicReference<String> renewed = new AtomicReference<>();
        WebController.renewSalt(null, renewed::set, error -> renewed.set("volley error " + error));
        await(renewed);

        // A salt the server never issued, two minutes from expiry: getStates waits for a renewal.
        WebController.setSalt("0123456789abcdef0123456789abcdef");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", Locale.US);
        SharePrefHelper.setSaltValidBefore(context, format.format(new Date(System.currentTimeMillis() + 2 * 60 * 1000)) + "+08:00");

        SystemStatesModel states = new Gson().fromJson(getStates(), SystemStatesModel.class);
        assertNotNull(states.getStates());
    }
}
