/*
 * Runs the Tobe server calls of WebController against the stub's old API, each signed with a salt
 * that setUp obtains from renewSalt before the test starts. call() hands a Volley listener and
 * error listener to a request, then waits on the main looper until one of them answers. It parses
 * the text as a ResultModel of the given type, so the tests check result and error as the screens
 * read them.
 */
package com.velmevex.network;

import static com.velmevex.view.OldScreens.startOldApi;
import static com.velmevex.view.OldScreens.stopOldApi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmevex.object.GateKeeperModel;
import com.velmevex.object.IalarmSettingModel;
import com.velmevex.object.ResultModel;
import com.velmevex.stub.StubServer;
import com.velmevex.stub.TobeApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/** The Tobe screens' server calls (tobe/*) through WebController, signed as the app signs them, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class TobeRequestsTest {
    private static final String TOKEN = "5f1c2a9e0b7d4c3a8e6f1d2c3b4a5968";
    private static final String PLATE = "ABC-1234";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startOldApi(TOKEN);
        // Fetches a salt first, so every later request is signed with one the stub issued. The
        // parsed result of this call is not used.
        call((listener, error) -> WebController.renewSalt(null, listener, error), Object.class);
    }

    @After
    public void tearDown() {
        stopOldApi(server);
    }

    @Test
    public void bindingIsCheckedAndRecordedAndGivesTheIntervalsAndTheGateway() {
        // A non-matching car unit id yields no result and the stub's error message. No setting
        // exists for the plate afterwards, because nothing was bound.
        ResultModel<String> wrong = call((l, e) -> WebController.getIalarmBounded(PLATE, "IA00000000000009", l, e), String.class);
        assertNull(wrong.getResult());
        assertEquals("車機編號不符", wrong.getError().getMessage());
        assertNull(call((l, e) -> WebController.getIalarmSetting(PLATE, l, e), IalarmSettingModel.class).getResult());

        // The matching id binds the plate, and only after that does getIalarmSetting return the 5
        // and 300 intervals.
        assertEquals("success", call((l, e) -> WebController.getIalarmBounded(PLATE, "IA00000000000001", l, e), String.class).getResult());
        IalarmSettingModel setting = call((l, e) -> WebController.getIalarmSetting(PLATE, l, e), IalarmSettingModel.class).getResult();
        assertEquals(5, setting.getCarDataGetInterval());
        assertEquals(300, setting.getCarDataPutInterval());
        GateKeeperModel gateway = call(WebController::getGateKeeperSetting, GateKeeperModel.class).getResult();
        // The gateway address is the stub's own base URL followed by gateway, and a JWT secret is
        // present.
        assertEquals(server.baseUrl() + "gateway", gateway.getBaseUri());
        assertNotNull(gateway.getJwtSecret());
    }

    @Test
    public void remoteDoorLockAndUnlockAreDeliveredThroughTheServer() {
        assertEquals("delivered", call((l, e) -> WebController.sendDcmCommand(PLATE, "doorlock", l, e), String.class).getResult());
        // TobeApi reads the stub's state for the plate, showing that each command reached it.
        assertTrue(TobeApi.of(server).doorLocked(PLATE));
        assertEquals("delivered", call((l, e) -> WebController.sendDcmCommand(PLATE, "doorunlock", l, e), String.class).getResult());
        assertFalse(TobeApi.of(server).doorLocked(PLATE));
    }

    /** Makes the call and waits on the main looper for its answer, parsed as the screens parse it. */
    private static <T> ResultModel<T> call(BiConsumer<Response.Listener<String>, Response.ErrorListener> request, Class<T> type) {
        AtomicReference<String> answer = new AtomicReference<>();
        // Both listeners write the same reference, and an error is stored as text, so the wait
        // below ends on either outcome.
        request.accept(answer::set, error -> answer.set("volley error " + error));
        // Waits up to 15 s, idling the main looper where Volley delivers responses and sleeping 10
        // ms between rounds so the stub's thread can answer.
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer from the stub", answer.get());
        // getParameterized builds ResultModel<type> at run time, because a plain Class cannot
        // carry the type argument that Gson needs.
        return new Gson().fromJson(answer.get(), TypeToken.getParameterized(ResultModel.class, type).getType());
    }
}
