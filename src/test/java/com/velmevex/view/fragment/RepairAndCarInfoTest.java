/*
 * Robolectric tests that open the old MainActivity through a deep-link route, wait for the stub
 * server's answers to fill each screen, and then drive the screens by touches. Each test starts
 * its own stub server in setUp and stops it in tearDown. Waits go through runUntil with suppliers
 * that return null while a condition is false, so assertNotNull fails if runUntil returns that
 * null. The repair tests also read the server's own order record through OldServiceApi, to check
 * what the app sent. The helpers open the route, wait for a given number of order rows, read a
 * TextView's text, or collect every view with one id.
 */
package com.velmevex.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velmevex.view.OldScreens.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.velmevex.NissanApp;
import com.velmevex.nissancar.R;
import com.velmevex.stub.OldServiceApi;
import com.velmevex.stub.StubServer;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.tobe.FunctionCarInfoManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Car information and repair tracking as the old app opens them: its MainActivity's
 * maintenancehistory / maintenanceprogress / repairorder routes, for the member's car, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairAndCarInfoTest {
    private static final String TOKEN = "5f1c2a9e0b7d4c3a8e6f1d2c3b4a5968";
    private StubServer server;
    private NissanApp app;

    @Before
    public void setUp() throws Exception {
        server = startOldApi(TOKEN);
        app = (NissanApp) RuntimeEnvironment.getApplication();
        // The salt is kept in preferences that outlive a test.
        SharePrefHelper.setSaltValidBefore(app, "");
        online();
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started, so no test sees another test's stub state.
        stopOldApi(server);
    }

    @Test
    public void carInformationShowsBenefitsHistoryWithDetailsAndParts() {
        FragmentActivity activity = open("maintenancehistory");
        Fragment info = shown(activity, FunctionCarInformationFragment.class);
        // The car information arrives asynchronously, so the test waits for the engine number
        // before it reads the history fragment.
        assertNotNull(runUntil(() -> "HR16123456".equals(text(info, R.id.text_engine_no)) ? true : null));

        // The history of the last 35 months: the two 2026 visits, not the one of 2022.
        Fragment history = shown(activity, FunctionMaintenanceHistoryListFragment.class);
        // views walks the whole history tree, so the count also covers rows that are not direct
        // children of one layout.
        List<View> rows = views(history.requireView(), R.id.title_text_view);
        assertEquals(2, rows.size());
        assertEquals("2026/09/12  內湖服務廠", ((TextView) rows.get(0)).getText().toString());
        // The click goes to the title's parent, the whole row, not to the title TextView itself.
        click((View) rows.get(0).getParent());
        Fragment detail = shown(activity, FunctionMaintenanceRepairDetailFragment.class);
        // The detail lines come in a later answer, so the test waits until all three repair titles
        // are laid out.
        assertNotNull(runUntil(() -> views(detail.requireView(), R.id.repair_title_text).size() == 3 ? true : null));
        assertEquals("工資  25000公里定期保養", ((TextView) views(detail.requireView(), R.id.repair_title_text).get(0)).getText().toString());

        // The second tab of the car information: parts, points and the last inspection.
        FunctionCarInfoManagerFragment manager = shown(activity, FunctionCarInfoManagerFragment.class);
        ((TabLayout) manager.requireView().findViewById(R.id.v7f0803d3)).getTabAt(1).select();
        Fragment parts = shown(activity, FunctionComponentInfoFragment.class);
        assertNotNull(runUntil(() -> "12.6 V".equals(text(parts, R.id.valueText12)) ? true : null));
        // The points come in their own answer (Owner/bonusTotal), in any order with the parts.
        assertNotNull(runUntil(() -> "620 點".equals(text(parts, R.id.labelText4)) ? true : null));
        // This is read only after both waits above, so it needs no wait of its own.
        assertEquals("6.2", text(parts, R.id.valueText6));
    }

    @Test
    public void repairProgressShowsTheOpenVisitAndAnOnlineRepairOrderIsAgreed() {
        FragmentActivity activity = open("maintenanceprogress");
        Fragment progress = shown(activity, RepairPercentFragment.class);
        // The visit's status text is filled in by an answer, so the test waits for it before
        // reading the advisor and plant fields.
        assertNotNull(runUntil(() -> "維修作業中".equals(text(progress, R.id.textView5)) ? true : null));
        assertEquals("陳志明", text(progress, R.id.textView4));
        assertEquals("裕隆日產 內湖服務廠", text(progress, R.id.textView3));

        FunctionRepairManageFragment manage = shown(activity, FunctionRepairManageFragment.class);
        ((TabLayout) manage.requireView().findViewById(R.id.v7f0803d3)).getTabAt(1).select();
        OnlineRepairFragment online = shown(activity, OnlineRepairFragment.class);
        // Two open orders must be shown before the test touches the first row, RO2612160001.
        ViewGroup orders = orders(online, 2);
        View first = orders.getChildAt(0);
        assertEquals("RO2612160001", ((TextView) first.findViewById(R.id.v7f08045e)).getText().toString());

        ((CheckBox) first.findViewById(R.id.v7f0800d1)).setChecked(true);
        click(first.findViewById(R.id.button));
        click(shown(online, NissanAlertDialog.class).requireView().findViewById(R.id.btn_alert_cancel));

        // The app's reply reaches the server asynchronously, so the test polls order U-1001 until
        // it has lastReply. The agree path records "C", and the reject test below expects "P".
        assertNotNull(runUntil(() -> OldServiceApi.of(server).order("U-1001").has("lastReply") ? true : null));
        assertEquals("C", OldServiceApi.of(server).order("U-1001").get("lastReply").getAsString());
        assertEquals("交修單 RO2612160001 已同意，將依交修單施作。",
                shown(online, NissanDescriptionDialog.class).requireArguments().getString("ALERT_TITLE"));
        // Once an order has been answered, the list is reloaded with one row, the remaining
        // RO2612160002.
        ViewGroup left = orders(online, 1);
        assertEquals("RO2612160002", ((TextView) left.getChildAt(0).findViewById(R.id.v7f08045e)).getText().toString());
    }

    @Test
    public void rejectingARepairOrderSendsTheRejectionAndAnAdvisorWillCall() {
        OnlineRepairFragment online = shown(open("repairorder"), OnlineRepairFragment.class);
        View first = orders(online, 2).getChildAt(0);

        click(first.findViewById(R.id.v7f08006e));
        NissanAlertDialog confirm = shown(online, NissanAlertDialog.class);
        assertEquals("不同意此筆交修，將有服務專員與您聯繫。",
                ((TextView) confirm.requireView().findViewById(R.id.tv_alert_content)).getText().toString());
        click(confirm.requireView().findViewById(R.id.btn_alert_cancel));

        assertNotNull(runUntil(() -> OldServiceApi.of(server).order("U-1001").has("lastReply") ? true : null));
        assertEquals("P", OldServiceApi.of(server).order("U-1001").get("lastReply").getAsString());
        assertTrue(shown(online, NissanDescriptionDialog.class).requireArguments().getString("ALERT_TITLE").contains("未同意"));
        // The returned list is not used. The call's own assertNotNull checks that the answered
        // order has left the list.
        orders(online, 1);
    }

    /** The old app's route (a nissancare:// link) in the old MainActivity, which loads the owned cars first. */
    private static FragmentActivity open(String route) {
        // The route has to be stored before setup() runs the activity's lifecycle, because the
        // activity reads it there.
        NissanApp.setDeepLink(route, null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The order list of the online repair page once it holds that many rows. */
    private static ViewGroup orders(Fragment online, int count) {
        ViewGroup list = online.requireView().findViewById(R.id.linearLayout3);
        // The message names the expected count, so a timeout shows how many rows were awaited.
        assertNotNull(count + " orders not shown", runUntil(() -> list.getChildCount() == count ? true : null));
        return list;
    }

    private static String text(Fragment fragment, int id) {
        // The view with that id must be a TextView, or the cast throws.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /** Every view of that id under root, in layout order. */
    private static List<View> views(View root, int id) {
        // The search is depth-first with root first, so results follow layout order. If both root
        // and one of its children have the id, the result is [root, child].
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        // A leaf view has no children and can add at most itself.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

}
