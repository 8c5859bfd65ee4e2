package com.velmevex.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.velmevex.view.OldScreens.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.activities.StartFlow;
import com.velmevex.object.CarHistoryModel;
import com.velmevex.network.WebController;
import com.velmevex.object.HistoryModel;
import com.velmevex.stub.OldBookingApi;
import com.velmevex.stub.StubServer;
import com.velmevex.utility.UiHelper;
import com.velmevex.view.OldScreens;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.widget.FakeSpinnerButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Booking a service in the old app from the old home page's booking button, against the stub server:
 * the booking made on the form is stored, another one replaces it and is cancelled from the booking history, and an
 * unselected item stops the form.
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

    /**
     * From a push tap through the captcha login, by touches: a slot booked on the form is stored and its
     * details shown; 了解 on the dialog and on the details page leaves the home alone. 新增其他預約 then books a
     * favourite plant's slot, which replaces the first once the user confirms, and the broadcast after a reservation
     * shows the ads for the car over the page. The history shows the first booking 取消 and the new one 有效, and
     * cancels the new one. Back on the home then asks whether to leave, and nothing answering late throws.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aBookedServiceIsShownReplacedByAnotherSlotAndCancelledFromTheHistory() throws Exception {
        // The member's favourite plant, which 新增其他預約's form lists (it lists favourites only).
        server.seed.getAsJsonObject("oldStart").getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonObject("self")
                .add("preferredLocationIds", JsonParser.parseString("[{id: 'L001', fullName: '內湖服務廠', fullAddress: "
                        + "'114台北市內湖區瑞光路100號', address: '瑞光路100號', city: '台北市', district: '內湖區', phone: '02-27901234', "
                        + "latitude: 25.079, longitude: 121.575, payByTravel: false, withCarSpa: true, withSales: true}]"));
        FragmentActivity activity = homeFromPushTap(server);
        FunctionBookingServiceFragment booking = openBooking(activity);
        String day = chooseSlot(booking);
        pick(booking.pageOneBinding.spinnerSecond, "定期保養");
        booking.pageOneBinding.editFirst.setText("26000");
        TextView note = firstNote(booking.pageOneBinding.panelSeven);
        tap(note);
        booking.pageOneBinding.editFourth.setText("王小明");
        booking.pageOneBinding.editThird.setText("0912345678");
        booking.pageOneBinding.editFifth.setText("ming@example.com");
        tap(booking.pageOneBinding.actionButton);

        NissanDescriptionDialog sent = shown(booking, NissanDescriptionDialog.class);
        tap(label(sent.requireView(), "了解"));
        FunctionBookingDetailsFragment details = shown(activity, FunctionBookingDetailsFragment.class);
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
        String first = made.get("entryId").getAsString();
        historyReloaded(booking, first);
        tap(label(details.requireView(), "了解"));
        homeAlone(activity);

        booking = openBooking(activity);
        tap(label(booking.requireView(), "新增其他預約"));
        pick(booking.pageOneBinding.spinnerFirst, "常用服務廠");
        pick(spinner(booking, R.id.spinnerButton), "內湖服務廠");
        chooseTime(booking, "10:30:00");
        pick(booking.pageOneBinding.spinnerSecond, "定期保養");
        booking.pageOneBinding.editFirst.setText("26000");
        tap(booking.pageOneBinding.actionButton);
        NissanAlertDialog confirm = shown(booking, NissanAlertDialog.class);
        assertEquals("成功預約其他時段後，將自動取消先前既有之預約", confirm.requireArguments().getString("ALERT_CONTENT"));
        tap(confirm.requireView().findViewById(R.id.btn_alert_cancel));   // 確認

        sent = shown(booking, NissanDescriptionDialog.class);
        assertEquals("取消", status(first));
        stored = OldBookingApi.of(server).bookingsOf(PLATE);
        String second = stored.get(stored.size() - 1).get("entryId").getAsString();
        assertEquals("有效", status(second));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("BROADCAST_GET_ADVERTISE_AFTER_RESERVATION").putExtra("plateNo", PLATE));
        RecyclerView ads = activity.findViewById(R.id.v7f0801f1).findViewById(R.id.recyclerView);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> ads.isShown() && ads.getAdapter().getItemCount() == 2 ? true : null));
        tap(label(sent.requireView(), "了解"));
        historyReloaded(booking, second);
        tap(label(shown(activity, FunctionBookingDetailsFragment.class).requireView(), "了解"));
        homeAlone(activity);

        // The history: the first booking (09:30) 取消, the new one (10:30) 有效, whose row opens to its cancel button
        // (tapped again when a second answer of the history builds the list anew).
        FunctionBookingServiceFragment history = openBooking(activity);
        tap(label(history.requireView(), "預約紀錄"));
        ViewGroup rows = history.requireView().findViewById(R.id.contentPanel);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> "取消".equals(statusShown(rows, " 09:30")) ? true : null));
        assertEquals("有效", statusShown(rows, " 10:30"));
        View cancel = cancelButton(rows, " 10:30");
        assertNotNull(cancel);
        tap(cancel);
        tap(label(shown(history, NissanAlertDialog.class).requireView(), "是"));
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> "取消".equals(statusShown(rows, " 10:30")) ? true : null));
        assertEquals("取消", status(second));

        back(activity);
        MainPageFragment home = homeAlone(activity);
        back(activity);
        NissanAlertDialog leave = shown(activity, NissanAlertDialog.class);
        assertEquals("是否確認退出？", leave.requireArguments().getString("ALERT_CONTENT"));
        // Late answers (the home's car summaries among them) arrive for 2 s with nothing thrown.
        long until = System.currentTimeMillis() + 2_000;
        StartFlow.INSTANCE.runUntil(() -> System.currentTimeMillis() > until ? true : null);
        assertTrue(home.isResumed());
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

    /** A booking cancelled elsewhere after the history was read: 取消 on its row shows the server's refusal. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aCancelTheServerRefusesShowsItsMessage() throws Exception {
        FunctionBookingServiceFragment booking = openBooking();
        FragmentActivity activity = booking.requireActivity();
        chooseSlot(booking);
        pick(booking.pageOneBinding.spinnerSecond, "定期保養");
        booking.pageOneBinding.editFirst.setText("26000");
        booking.pageOneBinding.editFourth.setText("王小明");
        booking.pageOneBinding.editThird.setText("0912345678");
        booking.pageOneBinding.editFifth.setText("ming@example.com");
        tap(booking.pageOneBinding.actionButton);
        tap(label(shown(booking, NissanDescriptionDialog.class).requireView(), "了解"));
        List<JsonObject> stored = OldBookingApi.of(server).bookingsOf(PLATE);
        JsonObject made = stored.get(stored.size() - 1);
        historyReloaded(booking, made.get("entryId").getAsString());
        tap(label(shown(activity, FunctionBookingDetailsFragment.class).requireView(), "了解"));
        homeAlone(activity);

        FunctionBookingServiceFragment history = openBooking(activity);
        tap(label(history.requireView(), "預約紀錄"));
        ViewGroup rows = history.requireView().findViewById(R.id.contentPanel);
        // The page and the tap on 預約紀錄 each load the history, and each answer builds the list anew: both come
        // within 2 s, before the booking is cancelled elsewhere.
        long until = System.currentTimeMillis() + 2_000;
        StartFlow.INSTANCE.runUntil(() -> System.currentTimeMillis() > until ? true : null);
        View cancel = cancelButton(rows, " 09:30");
        assertNotNull(cancel);
        AtomicReference<String> elsewhere = new AtomicReference<>();
        WebController.deleteBooking(PLATE, made.get("locationId").getAsString(), made.get("entryId").getAsString(),
                response -> elsewhere.set(String.valueOf(response)), error -> elsewhere.set("error " + error));
        assertNotNull(StartFlow.INSTANCE.runUntil(elsewhere::get));
        tap(cancel);
        tap(label(shown(history, NissanAlertDialog.class).requireView(), "是"));
        Fragment refused = StartFlow.INSTANCE.runUntil(() -> {
            for (Fragment shown : history.getChildFragmentManager().getFragments()) {
                if (shown instanceof NissanAlertDialog && "查無可取消的預約".equals(shown.requireArguments().getString("ALERT_CONTENT"))) {
                    return shown;
                }
            }
            return null;
        });
        assertNotNull("no refusal shown", refused);
    }

    /** The member's second car has no bookings: picking it on the history empties the list of the first car's. */
    @Test
    public void anotherCarWithNoBookingsShowsAnEmptyHistory() {
        server.seed.getAsJsonObject("oldStart").getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("ownedCars")
                .add(JsonParser.parseString("{plateNo: 'XYZ-5678', engineNo: 'MR20654321', modelNo: 'X-TRAIL', isDefault: false}"));
        FunctionBookingServiceFragment booking = openBooking();
        tap(label(booking.requireView(), "預約紀錄"));
        ViewGroup rows = booking.requireView().findViewById(R.id.contentPanel);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> "結案".equals(statusShown(rows, " 09:00")) ? true : null));
        // The page and the tap on 預約紀錄 each load the first car's history: their answers come within 2 s.
        long until = System.currentTimeMillis() + 2_000;
        StartFlow.INSTANCE.runUntil(() -> System.currentTimeMillis() > until ? true : null);

        assertEquals("XYZ-5678", OldScreens.pick(booking.requireView().findViewById(R.id.titleSpinner), 1));
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> rows.getChildCount() == 0 ? true : null));
    }

    /**
     * The page is left while the second of its opening history loads is held up on a slow network: its late
     * answer throws nothing.
     */
    @Test
    public void aHistoryAnsweredAfterThePageIsLeftIsDropped() throws Exception {
        CountDownLatch released = new CountDownLatch(1);
        AtomicInteger histories = new AtomicInteger();
        RequestQueue queue = requestQueue();
        Field network = RequestQueue.class.getDeclaredField("mNetwork");
        network.setAccessible(true);
        Network phone = (Network) network.get(queue);
        network.set(queue, (Network) request -> {
            if (request.getUrl().endsWith("booking/BookingHistory") && histories.incrementAndGet() == 2) {
                try {
                    released.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return phone.performRequest(request);
        });
        queue.start();
        try {
            FunctionBookingServiceFragment booking = openBooking();
            FragmentActivity activity = booking.requireActivity();
            // The first answer has built the form and the loading dialog is gone, so Back reaches the page.
            Dialog loading = (Dialog) field(UiHelper.getLoadingDialog(), "dialog");
            assertNotNull(StartFlow.INSTANCE.runUntil(() -> booking.pageOneBinding.panelSeven.getChildCount() > 0
                    && !loading.isShowing() && histories.get() == 2 ? true : null));
            back(activity);
            homeAlone(activity);
            released.countDown();
            assertNotNull(StartFlow.INSTANCE.runUntil(() -> allAnswered() ? true : null));
            homeAlone(activity);
        } finally {
            released.countDown();
            network.set(queue, phone);
            queue.start();
        }
    }

    /** The old app from its start with the member logged in; the home page's booking button opens the booking page. */
    private FunctionBookingServiceFragment openBooking() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = shown(activity, MainPageFragment.class);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> summariesLoaded(home) ? true : null));
        click(activity.findViewById(R.id.v7f0800b2));   // the home page's 預約保修 (FragmentMainpageBinding.bookButton)
        return shown(activity, FunctionBookingServiceFragment.class);
    }

    /** A touch on the home page's 預約保修 label, once the home has the car summaries it needs. */
    private static FunctionBookingServiceFragment openBooking(FragmentActivity activity) {
        MainPageFragment home = shown(activity, MainPageFragment.class);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> summariesLoaded(home) ? true : null));
        tap(label(home.requireView(), "預約保修"));
        return shown(activity, FunctionBookingServiceFragment.class);
    }

    /** The home page alone in main_frame, on its own back-stack entry. */
    private static MainPageFragment homeAlone(FragmentActivity activity) {
        MainPageFragment home = shown(activity, MainPageFragment.class);
        ViewGroup frame = activity.findViewById(R.id.main_frame);
        assertEquals(1, frame.getChildCount());
        assertSame(home.requireView(), frame.getChildAt(0));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        return home;
    }

    /**
     * Waits for the history reload that closing the success dialog starts, until it holds the booking as the one
     * in effect: its loading dialog takes every touch until then.
     */
    private static void historyReloaded(FunctionBookingServiceFragment booking, String entryId) throws Exception {
        Field field = FunctionBookingServiceFragment.class.getDeclaredField("carHistory");
        field.setAccessible(true);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> {
            try {
                CarHistoryModel history = (CarHistoryModel) field.get(booking);
                HistoryModel active = history == null ? null : history.getFirstAvailable();
                return active != null && entryId.equals(active.getEntryId()) ? true : null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** The history's row of the booking at this time (its booked time ends with it). */
    private static View rowShown(ViewGroup rows, String time) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView booked = rows.getChildAt(i).findViewById(R.id.textBookedTime);
            if (booked.isShown() && booked.getText().toString().endsWith(time)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The cancel button of the booking's history row, once a tap on the row's time has opened it. */
    private static View cancelButton(ViewGroup rows, String time) {
        return StartFlow.INSTANCE.runUntil(() -> {
            View row = rowShown(rows, time);
            if (row != null && !row.findViewById(R.id.cancelButton).isShown()) {
                tap(row.findViewById(R.id.textBookedTime));
            }
            return row != null && row.findViewById(R.id.cancelButton).isShown() ? row.findViewById(R.id.cancelButton) : null;
        });
    }

    private static String statusShown(ViewGroup rows, String time) {
        View row = rowShown(rows, time);
        return row == null ? null : ((TextView) row.findViewById(R.id.textStatus)).getText().toString();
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
        // The form is ready once the car's booking history has been read and the notes options are listed. The page
        // reads the history twice as it opens, and each answer resets the city picker: every request is waited out.
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> booking.pageOneBinding.panelSeven.getChildCount() > 0
                && allAnswered() ? true : null));
        pick(booking.pageOneBinding.spinnerFirst, "自行選擇服務廠");
        pick(spinner(booking, R.id.spinnerCity), "台北市");
        pick(spinner(booking, R.id.spinnerDistrict), "內湖區");
        pick(spinner(booking, R.id.spinnerLocation), "內湖服務廠");
        return chooseTime(booking, "09:30:00");
    }

    /** Chooses the location's first open day and the time, then waits for the advisor and mechanic of that slot. */
    private static String chooseTime(FunctionBookingServiceFragment booking, String time) {
        pick(booking.pageOneBinding.spinnerSixth, null);
        pick(booking.pageOneBinding.spinnerSeventh, time);
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> booking.pageOneBinding.spinnerThird.isSelected()
                && booking.pageOneBinding.spinnerFourth.isSelected() ? true : null));
        return booking.pageOneBinding.spinnerSixth.getSelectedString();
    }

    private static FakeSpinnerButton spinner(FunctionBookingServiceFragment booking, int id) {
        return StartFlow.INSTANCE.runUntil(() -> booking.requireView().findViewById(id));
    }

    /** Picks the item (the first when null) once the spinner lists it, by touches on its label and its row. */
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
        OldScreens.pick(spinner.findViewById(R.id.label_text), index);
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
