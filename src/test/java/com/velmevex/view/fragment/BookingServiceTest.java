package com.velmevex.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velmevex.view.OldScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.activities.StartFlow;
import com.velmevex.stub.OldBookingApi;
import com.velmevex.stub.StubServer;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.widget.FakeSpinnerButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Booking a service in the old app (job 47) from the old home page's booking button, against the stub server:
 * the booking made on the form is stored, another one replaces it, an unselected item stops the form, and a booking
 * is cancelled from the booking history.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingServiceTest {
    private static final String TOKEN = "5f1c2a9e0b7d4c3a8e6f1d2c3b4a5968";
    private static final String PLATE = "ABC-1234";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startOldApi(TOKEN);
        online();
    }

    @After
    public void tearDown() {
        stopOldApi(server);
    }

    @Test
    public void aServiceBookedOnTheFormIsStoredAndShown() {
        FunctionBookingServiceFragment booking = openBooking();
        String day = chooseSlot(booking);
        pick(booking.pageOneBinding.spinnerSecond, "定期保養");
        booking.pageOneBinding.editFirst.setText("26000");
        TextView note = firstNote(booking.pageOneBinding.panelSeven);
        click(note);
        booking.pageOneBinding.editFourth.setText("王小明");
        booking.pageOneBinding.editThird.setText("0912345678");
        booking.pageOneBinding.editFifth.setText("ming@example.com");
        click(booking.pageOneBinding.actionButton);

        NissanDescriptionDialog sent = shown(booking, NissanDescriptionDialog.class);
        click(sent.requireView().findViewById(R.id.btn_alert_submit));
        FunctionBookingDetailsFragment details = shown(booking.requireActivity(), FunctionBookingDetailsFragment.class);
        assertTrue(text(details.requireView()).contains("內湖服務廠"));

        List<JsonObject> stored = OldBookingApi.of(server).bookingsOf(PLATE);
        JsonObject made = stored.get(stored.size() - 1);
        assertEquals("有效", made.get("status").getAsString());
        assertEquals("L001", made.get("locationId").getAsString());
        assertTrue(made.get("bookedTime").getAsString().endsWith(" 09:30"));
        assertTrue(day.contains(made.get("bookedTime").getAsString().substring(0, 10).replace('-', '/')));
        assertEquals("SA101", made.get("svcAdvisorCode").getAsString());
        assertEquals("MC101", made.get("mechanicCode").getAsString());
        assertEquals("1", made.get("serviceType").getAsString());
        assertEquals("26000", made.get("odo").getAsString());
        assertEquals(note.getText().toString(), made.get("description").getAsString());
        assertEquals("王小明", made.get("name").getAsString());
        assertEquals("ming@example.com", made.get("email").getAsString());
        assertEquals("0912345678", made.get("mobile").getAsString());
    }

    /**
     * With a booking active, 新增其他預約 opens the form again (a preferred location's slot); once the user confirms
     * that the earlier booking will be cancelled, the new one replaces it. Then the broadcast after a reservation
     * shows the ads for the car over the page.
     */
    @Test
    public void anotherSlotReplacesTheActiveBookingAndTheAdsFollow() throws Exception {
        String earlier = bookThroughTheApi();
        AtomicReference<String> preferred = new AtomicReference<>();
        WebController.addPreferredLocation("L001", preferred::set, error -> preferred.set("error " + error));
        assertNotNull(StartFlow.INSTANCE.runUntil(preferred::get));
        FunctionBookingServiceFragment booking = openBooking();
        View another = booking.pageOneBinding.sectionOne;
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> another.isShown() ? true : null));
        click(another);
        pick(booking.pageOneBinding.spinnerFirst, "常用服務廠");
        pick(spinner(booking, R.id.spinnerButton), "內湖服務廠");
        chooseTime(booking);
        pick(booking.pageOneBinding.spinnerSecond, "定期保養");
        booking.pageOneBinding.editFirst.setText("26000");
        click(booking.pageOneBinding.actionButton);
        NissanAlertDialog confirm = shown(booking, NissanAlertDialog.class);
        assertEquals("成功預約其他時段後，將自動取消先前既有之預約", confirm.requireArguments().getString("ALERT_CONTENT"));
        click(confirm.requireView().findViewById(R.id.btn_alert_cancel));   // 確認

        shown(booking, NissanDescriptionDialog.class);
        assertEquals("取消", status(earlier));
        List<JsonObject> stored = OldBookingApi.of(server).bookingsOf(PLATE);
        assertEquals("有效", stored.get(stored.size() - 1).get("status").getAsString());

        LocalBroadcastManager.getInstance(booking.requireActivity()).sendBroadcast(
                new Intent("BROADCAST_GET_ADVERTISE_AFTER_RESERVATION").putExtra("plateNo", PLATE));
        RecyclerView ads = booking.requireActivity().findViewById(R.id.v7f0801f1).findViewById(R.id.recyclerView);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> ads.isShown() && ads.getAdapter().getItemCount() == 2 ? true : null));
    }

    @Test
    public void aFormWithAnUnselectedItemIsNotSent() {
        FunctionBookingServiceFragment booking = openBooking();
        chooseSlot(booking);
        // No maintenance type picked.
        click(booking.pageOneBinding.actionButton);

        assertEquals("有未選擇項目", ShadowToast.getTextOfLatestToast());
        assertEquals(1, OldBookingApi.of(server).bookingsOf(PLATE).size());
    }

    @Test
    public void aBookingIsCancelledFromTheHistory() throws Exception {
        String entryId = bookThroughTheApi();
        FunctionBookingServiceFragment booking = openBooking();
        click(booking.bookingBinding.secondButton);
        // The history lists the booking as 有效; its row opens to show the cancel button (tapped again when the list
        // is built anew by a second answer of the history).
        ViewGroup rows = booking.requireView().findViewById(R.id.contentPanel);
        View cancel = StartFlow.INSTANCE.runUntil(() -> {
            View row = rows.getChildCount() > 0
                    && "有效".equals(((TextView) rows.getChildAt(0).findViewById(R.id.textStatus)).getText().toString())
                    ? rows.getChildAt(0) : null;
            if (row != null && !row.findViewById(R.id.cancelButton).isShown()) {
                click(row);
            }
            return row != null && row.findViewById(R.id.cancelButton).isShown() ? row.findViewById(R.id.cancelButton) : null;
        });
        assertNotNull(cancel);
        click(cancel);
        NissanAlertDialog confirm = shown(booking, NissanAlertDialog.class);
        TextView yes = confirm.requireView().findViewById(R.id.btn_alert_cancel);
        assertEquals("是", yes.getText().toString());
        click(yes);

        assertNotNull(StartFlow.INSTANCE.runUntil(() -> "取消".equals(status(entryId)) ? true : null));
    }

    /** The old app from its start with the member logged in; the home page's booking button opens the booking page. */
    private FunctionBookingServiceFragment openBooking() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = shown(activity, MainPageFragment.class);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> summariesLoaded(home) ? true : null));
        click(activity.findViewById(R.id.v7f0800b2));   // the home page's 預約保修 (FragmentMainpageBinding.bookButton)
        return shown(activity, FunctionBookingServiceFragment.class);
    }

    /** A booking of the plate at 內湖服務廠 on the first open day at 10:30, made through the app's own client. */
    private String bookThroughTheApi() throws Exception {
        // A salt first, kept where the app keeps it, so the requests below are signed.
        AtomicReference<String> salt = new AtomicReference<>();
        WebController.renewSalt(null, salt::set, error -> salt.set("error " + error));
        JSONObject renewed = new JSONObject(StartFlow.INSTANCE.runUntil(salt::get)).getJSONObject("result");
        SharePrefHelper.setSalt(RuntimeEnvironment.getApplication(), renewed.getString("salt"));
        SharePrefHelper.setSaltValidBefore(RuntimeEnvironment.getApplication(), renewed.getString("validBefore"));
        AtomicReference<String> dates = new AtomicReference<>();
        WebController.getBookingDates("L001", dates::set, error -> dates.set("error " + error));
        String day = new JSONObject(StartFlow.INSTANCE.runUntil(dates::get)).getJSONArray("result").getJSONObject(0)
                .getString("iso").split("T")[0].substring(1);
        AtomicReference<String> added = new AtomicReference<>();
        WebController.addBooking(PLATE, "L001", day + " 10:30", "25800", "MC102", "SA102", "2", false, "", "王小明",
                "ming@example.com", "0912345678", added::set, error -> added.set("error " + error));
        return new JSONObject(StartFlow.INSTANCE.runUntil(added::get)).getJSONObject("result").getString("entryId");
    }

    private String status(String entryId) {
        for (JsonObject b : OldBookingApi.of(server).bookingsOf(PLATE)) {
            if (b.get("entryId").getAsString().equals(entryId)) {
                return b.get("status").getAsString();
            }
        }
        return null;
    }

    private static boolean summariesLoaded(MainPageFragment home) {
        try {
            Field field = MainPageFragment.class.getDeclaredField("vehicleSummaries");
            field.setAccessible(true);
            List<?> summaries = (List<?>) field.get(home);
            return summaries != null && !summaries.isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Chooses 自行選擇服務廠, 台北市, 內湖區, 內湖服務廠, its first open day and 09:30 on the form, then waits for the
     * advisor and mechanic of that slot; returns the day as the form shows it.
     */
    private static String chooseSlot(FunctionBookingServiceFragment booking) {
        // The form is ready once the car's booking history has been read and the notes options are listed.
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> booking.pageOneBinding.panelSeven.getChildCount() > 0 ? true : null));
        pick(booking.pageOneBinding.spinnerFirst, "自行選擇服務廠");
        pick(spinner(booking, R.id.spinnerCity), "台北市");
        pick(spinner(booking, R.id.spinnerDistrict), "內湖區");
        pick(spinner(booking, R.id.spinnerLocation), "內湖服務廠");
        return chooseTime(booking);
    }

    /** Chooses the location's first open day and 09:30, then waits for the advisor and mechanic of that slot. */
    private static String chooseTime(FunctionBookingServiceFragment booking) {
        pick(booking.pageOneBinding.spinnerSixth, null);
        pick(booking.pageOneBinding.spinnerSeventh, "09:30:00");
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> booking.pageOneBinding.spinnerThird.isSelected()
                && booking.pageOneBinding.spinnerFourth.isSelected() ? true : null));
        return booking.pageOneBinding.spinnerSixth.getSelectedString();
    }

    private static FakeSpinnerButton spinner(FunctionBookingServiceFragment booking, int id) {
        return StartFlow.INSTANCE.runUntil(() -> booking.requireView().findViewById(id));
    }

    /** Picks the item (the first when null) once the spinner lists it, as choosing it in the spinner's list does. */
    private static void pick(FakeSpinnerButton spinner, String item) {
        assertNotNull(spinner);
        Integer index = StartFlow.INSTANCE.runUntil(() -> {
            try {
                List<?> items = spinnerItems(spinner);
                int at = item == null ? (items.isEmpty() ? -1 : 0) : items.indexOf(item);
                return at >= 0 ? at : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        assertNotNull(item + " not listed", index);
        spinner.setHasDefault(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<?> spinnerItems(FakeSpinnerButton spinner) throws ReflectiveOperationException {
        Field items = FakeSpinnerButton.class.getDeclaredField("items");
        items.setAccessible(true);
        return (List<?>) items.get(spinner);
    }

    private static TextView firstNote(ViewGroup panel) {
        if (panel.getChildCount() == 0) {
            return null;
        }
        View cell = ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
        return cell.findViewById(R.id.button);
    }

    private static String text(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        T found = StartFlow.INSTANCE.runUntil(() -> find(StartFlow.INSTANCE.fragments(activity), type));
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    private static <T extends Fragment> T shown(Fragment host, Class<T> type) {
        T found = StartFlow.INSTANCE.runUntil(() -> find(host.getChildFragmentManager().getFragments(), type));
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
