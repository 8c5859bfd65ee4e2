/*
 * Drives the old member screens in Robolectric against a stub server that setUp starts and
 * tearDown stops for each test. Most tests enter through LoginActivity with a saved token and
 * follow its MainActivity intent, then tap through the home page or put a fragment on screen
 * directly. They then check both the views and the stub's seed data, which the screens' requests
 * read and change. The helpers at the end open pages, fill forms, read alert messages and find the
 * seeded member, so each test reads as a short script of touches and assertions.
 */
package com.velmevex.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velmevex.view.OldScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.activities.StartFlow;
import com.velmevex.nissancar.R;
import com.velmevex.object.ReloadCaptchaModel;
import com.velmevex.object.data.TVSCam;
import com.velmevex.stub.OldMemberApi;
import com.velmevex.stub.OldStartApi;
import com.velmevex.stub.StubServer;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.TokenHelper;
import com.velmevex.view.activity.LoginActivity;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanServicePhoneDialog;
import com.velmevex.view.widget.FakeSpinnerButton;

import com.github.niqdev.mjpeg.MjpegSurfaceView;
import com.google.android.material.tabs.TabLayout;

import navigation.FragmentNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The old member screens as the old home page opens them, and the road screens nothing routes to
 * opened directly, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMemberScreensTest {
    /**
     * Token the stub is started with; the inbox test checks that this same value appears as the
     * token parameter of the loaded inbox URL.
     */
    private static final String TOKEN = "5f1c2a9e0b7d4c3a8e6f1d2c3b4a5968";
    /**
     * Stub server for the running test, started in setUp and stopped in tearDown so each test
     * works on its own instance.
     */
    private StubServer server;
    /**
     * The Robolectric application, cast so that intents and TokenHelper can be given the app's own
     * class.
     */
    private NissanApp app;

    @Before
    public void setUp() throws Exception {
        // The stub must be up before any screen opens, since every entry path renews the salt and
        // loads data from it.
        server = startOldApi(TOKEN);
        app = (NissanApp) RuntimeEnvironment.getApplication();
        // Runs after the server start and before any test opens a screen.
        online();
    }

    @After
    public void tearDown() {
        // Stops the stub of this test so the next test starts its own.
        stopOldApi(server);
    }

    /** Home page → driving helper → feedback; the form goes out under the request's field names. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void contactUsSendsTheFilledFormToCustomerService() throws Exception {
        // Reaches the form by touches from the home page, through the driving helper, not by
        // showing the fragment directly.
        FunctionOpinionsFeedbackFragment form = openContactForm();
        View view = form.requireView();
        // The member's name arrives through a request after the view exists, so the check polls;
        // the lambda yields null until the name is there.
        assertNotNull(runUntil(() -> "王小明".equals(text(view, R.id.input_five)) ? true : null));
        assertEquals("ming@example.com", text(view, R.id.input_two));
        assertEquals("ABC-1234", text(view, R.id.input_one));
        // Before a choice each spinner shows its prompt text, read from the label inside the
        // spinner's own view.
        assertEquals("請選擇留言類別", text(view.findViewById(R.id.third_spinner), R.id.label_text));
        assertEquals("請選擇方便聯絡時間", text(view.findViewById(R.id.second_spinner), R.id.label_text));
        assertEquals("請選擇優先聯絡方式", text(view.findViewById(R.id.first_spinner), R.id.label_text));
        ((FakeSpinnerButton) view.findViewById(R.id.third_spinner)).setHasDefault(1);
        ((FakeSpinnerButton) view.findViewById(R.id.second_spinner)).setHasDefault(1);
        ((FakeSpinnerButton) view.findViewById(R.id.first_spinner)).setHasDefault(2);
        ((EditText) view.findViewById(R.id.input_three)).setText("保養後引擎有異音");
        ((EditText) view.findViewById(R.id.input_eight)).setText(captchaCode(form));
        // Submits with a touch event on the button rather than a plain click.
        StartFlow.touch(view.findViewById(R.id.submit_button));

        // The send is asynchronous, so the test waits until the stub has recorded a contact
        // message and then reads the first one.
        assertNotNull(runUntil(() -> OldMemberApi.contactMessages(server).isEmpty() ? null : true));
        JsonObject sent = OldMemberApi.contactMessages(server).get(0);
        assertEquals("B", sent.get("type").getAsString());
        assertEquals("2", sent.get("timePeriod").getAsString());
        assertEquals("3", sent.get("replyType").getAsString());
        assertEquals("王小明", sent.get("name").getAsString());
        assertEquals("ming@example.com", sent.get("email").getAsString());
        // The phone was never typed; it comes from the member's profile loaded into the form.
        assertEquals("0912345678", sent.get("phone").getAsString());
        assertEquals("ABC-1234", sent.get("plateNo").getAsString());
        assertEquals("保養後引擎有異音", sent.get("content").getAsString());
        // The success alert appears only after the stub answered the send.
        assertEquals("已反映給客服人員處理，請耐心等候客服人員的回覆。", alertShown(form.requireActivity()));
    }

    /** The feedback form's checks, in their order: category, name, email, mobile, time, contact method, content, captcha. */
    @Test
    public void contactFormNamesTheFirstMissingFieldInTheFormsOrder() {
        // Opens the form and waits for the profile fill, so the fields cleared below are not
        // filled again by a late answer.
        FunctionOpinionsFeedbackFragment form = openContactForm();
        View view = form.requireView();
        assertNotNull(runUntil(() -> "王小明".equals(text(view, R.id.input_five)) ? true : null));
        ((EditText) view.findViewById(R.id.input_five)).setText("");
        ((EditText) view.findViewById(R.id.input_two)).setText("");
        ((EditText) view.findViewById(R.id.input_four)).setText("");
        FragmentActivity activity = form.requireActivity();

        // Each submit first dismisses the previous alert, and only the first failing check is
        // reported; filling that field moves the failure to the next check in the list.
        assertEquals("請先選擇留言類別", submitAndReadAlert(form));
        ((FakeSpinnerButton) view.findViewById(R.id.third_spinner)).setHasDefault(0);
        assertEquals("請先輸入姓名", submitAndReadAlert(form));
        ((EditText) view.findViewById(R.id.input_five)).setText("王小明");
        assertEquals("請先輸入email", submitAndReadAlert(form));
        ((EditText) view.findViewById(R.id.input_two)).setText("ming@example.com");
        assertEquals("請先輸入手機號碼", submitAndReadAlert(form));
        ((EditText) view.findViewById(R.id.input_four)).setText("0912345678");
        assertEquals("請先選擇方便聯絡時間", submitAndReadAlert(form));
        ((FakeSpinnerButton) view.findViewById(R.id.second_spinner)).setHasDefault(0);
        assertEquals("請先選擇優先聯絡方式", submitAndReadAlert(form));
        ((FakeSpinnerButton) view.findViewById(R.id.first_spinner)).setHasDefault(0);
        assertEquals("請先輸入留言內容", submitAndReadAlert(form));
        ((EditText) view.findViewById(R.id.input_three)).setText("詢問保養項目");
        // With every field filled but the captcha, the captcha check is the last one left.
        assertEquals("請輸入驗證碼。", submitAndReadAlert(form));
        // Every submit stopped at a check, so the stub received no message.
        assertTrue(OldMemberApi.contactMessages(server).isEmpty());
        assertNotNull(activity);
    }

    /** The owner data page's cars tab registers a car of the member (with the captcha) and removes it. */
    @Test
    public void ownerDataRegistersAndRemovesACar() throws Exception {
        // The route reaches the cars tab through the entry link rather than by touches.
        FragmentActivity activity = openHome("registcar");
        FunctionEditCarsFragment cars = shown(activity, FunctionEditCarsFragment.class);
        View view = cars.requireView();
        // The seeded member starts with one car; rows are the children of the page's container,
        // not list items.
        assertNotNull(runUntil(() -> rows(view) == 1 ? true : null));
        ((EditText) view.findViewById(R.id.input1)).setText("xyz-5678");
        ((EditText) view.findViewById(R.id.input2)).setText(captchaCode(cars));
        click(view.findViewById(R.id.actionBtn));
        assertEquals("愛車登錄成功", alertShown(activity));
        // Closing the success alert is what brings the list back; the row count then goes from 1
        // to 2.
        click(find(activity.getSupportFragmentManager().getFragments(), NissanAlertDialog.class)
                .requireView().findViewById(R.id.btn_alert_cancel));
        assertNotNull(runUntil(() -> rows(view) == 2 ? true : null));
        // The plate typed in lower case, xyz-5678, is listed in upper case as XYZ-5678.
        assertEquals("XYZ-5678", text(row(view, 1), R.id.v7f080293));
        // The shared car list in AppConstants is updated as well as the page.
        assertEquals(2, AppConstants.ownedCarList.size());

        // The second row's remove control asks for a confirmation first.
        click(row(view, 1).findViewById(R.id.v7f0802f2));
        NissanAlertDialog confirm = shown(cars, NissanAlertDialog.class);
        // On this confirmation the button with the btn_alert_cancel id carries out the removal, as
        // the row count falling back to 1 shows.
        click(confirm.requireView().findViewById(R.id.btn_alert_cancel));
        assertNotNull(runUntil(() -> rows(view) == 1 ? true : null));
        assertEquals("ABC-1234", text(row(view, 0), R.id.v7f080293));
        // The stub's seed loses the car too, so the removal reached the server.
        assertEquals(1, ownedCars().size());
    }

    /** The personal data page saves the edited name, mobile and gender into the member's profile. */
    @Test
    public void personalDataPageUpdatesTheProfile() {
        // Opened through the personalinfo route, with the form filled from the member's stored
        // profile.
        FunctionEditPersonalInfoFragment page = shown(openHome("personalinfo"), FunctionEditPersonalInfoFragment.class);
        View view = page.requireView();
        assertEquals("王小明", text(view, R.id.name_input));
        // The year spinner is preset from the seeded birthdate, 1990/03/07.
        assertEquals("1990", ((FakeSpinnerButton) view.findViewById(R.id.spinner_third)).getSelectedString());
        ((EditText) view.findViewById(R.id.name_input)).setText("王大明");
        ((EditText) view.findViewById(R.id.phone_input)).setText("0922333444");
        // The third radio button stands for the gender the stub then stores as F.
        click(view.findViewById(R.id.radio_three));
        click(view.findViewById(R.id.save_button));
        NissanAlertDialog done = shown(page, NissanAlertDialog.class);
        assertEquals("設定成功，個人資料已變更", done.requireArguments().getString("ALERT_CONTENT"));
        JsonObject self = member().getAsJsonObject("self");
        assertEquals("王大明", self.get("name").getAsString());
        assertEquals("0922333444", self.get("mobile").getAsString());
        assertEquals("F", self.get("gender").getAsString());
        // The birthdate was not touched, so it is saved unchanged.
        assertEquals("1990/03/07", self.getAsJsonObject("birthdate").get("dateDisplay").getAsString());

        // Saved again and left at once: the answer comes to a page that is gone, and still reloads the profile.
        tap(label(done.requireView(), "了解"));
        ((EditText) view.findViewById(R.id.name_input)).setText("王中明");
        // performClick queues the request without running the looper, so the answer is still
        // pending when Back removes the page.
        view.findViewById(R.id.save_button).performClick();
        FragmentActivity activity = page.requireActivity();
        back(activity);
        // The late answer still updates the shared name in AppConstants although its page is gone.
        assertNotNull(runUntil(() -> "王中明".equals(AppConstants.name) ? true : null));
        // The screen below gets its own late answers for 2 s, with nothing thrown.
        long until = System.currentTimeMillis() + 2_000;
        // Keeps the looper running for two seconds so that any late answer is handled inside this
        // test, where a throw would fail it.
        runUntil(() -> System.currentTimeMillis() > until ? true : null);
    }

    /** The password page changes the member's password, which the next login then needs. */
    @Test
    public void passwordPageChangesThePassword() throws Exception {
        // Opened through the passwordsetting route; the seeded password is Passw0rd.
        FunctionEditPasswordFragment page = openPasswordPage();
        String alert = changePassword(page, "Passw0rd", "NewPass123");
        assertEquals("修改成功，密碼已更新！", alert);
        // The stub's member record now holds the new password.
        assertEquals("NewPass123", member().get("pwd").getAsString());
        // After a success the old-password field is emptied.
        assertEquals("", text(page.requireView(), R.id.confirm_password_input));

        // Changed again and left at once: the answer comes to a page that is gone, with nothing thrown.
        tap(label(shown(page, NissanAlertDialog.class).requireView(), "了解"));
        View view = page.requireView();
        ((EditText) view.findViewById(R.id.confirm_password_input)).setText("NewPass123");
        ((EditText) view.findViewById(R.id.new_password_input)).setText("Again4567");
        ((EditText) view.findViewById(R.id.v7f080103)).setText("Again4567");
        // As in the profile test, performClick leaves the request pending, so its answer comes
        // after Back.
        view.findViewById(R.id.save_button).performClick();
        back(page.requireActivity());
        // The change still reaches the stub though the page is gone.
        assertNotNull(runUntil(() -> "Again4567".equals(member().get("pwd").getAsString()) ? true : null));
        long until = System.currentTimeMillis() + 2_000;
        // Keeps the looper running for two seconds so that any late answer is handled inside this
        // test.
        runUntil(() -> System.currentTimeMillis() > until ? true : null);
    }

    /**
     * The birthday pickers: the days are those of the month picked, and a member with no birthday yet gets the
     * years to pick from, then the months and days.
     */
    @Test
    public void birthdayDaysFollowTheMonthAndAMissingBirthdayCanBePicked() {
        FunctionEditPersonalInfoFragment page = shown(openHome("personalinfo"), FunctionEditPersonalInfoFragment.class);
        View view = page.requireView();
        FakeSpinnerButton months = view.findViewById(R.id.spinner_second);
        FakeSpinnerButton days = view.findViewById(R.id.spinner_first);
        // With the seeded March birthday the day list holds 31 entries.
        assertEquals(31, ((List<?>) field(days, "items")).size());
        // Picking month index 1 selects 2; 1990 is not a leap year, so the day list shrinks to 28
        // entries.
        assertEquals("2", pick(months.findViewById(R.id.label_text), 1));
        assertEquals(28, ((List<?>) field(days, "items")).size());
        // The chosen day, 7, is kept because it exists in February.
        assertEquals("7", days.getSelectedString());
        click(view.findViewById(R.id.save_button));
        assertEquals("設定成功，個人資料已變更", shown(page, NissanAlertDialog.class).requireArguments().getString("ALERT_CONTENT"));
        // Saving sends the new month; the stub stores 1990/02/07.
        assertEquals("1990/02/07", member().getAsJsonObject("self").getAsJsonObject("birthdate").get("dateDisplay").getAsString());

        // A member whose profile has none: AppConstants.saveSelf leaves the birthday null.
        assertNotNull(runUntil(() -> "1990/02/07".equals(AppConstants.birthday) ? true : null));
        // Removes the birthdate from the stub's profile and from the shared state, and then opens
        // the page again.
        member().getAsJsonObject("self").remove("birthdate");
        AppConstants.birthday = null;
        page = shown(openHome("personalinfo"), FunctionEditPersonalInfoFragment.class);
        view = page.requireView();
        FakeSpinnerButton years = view.findViewById(R.id.spinner_third);
        months = view.findViewById(R.id.spinner_second);
        days = view.findViewById(R.id.spinner_first);
        // With no birthday the year spinner starts with nothing selected.
        assertNull(years.getSelectedString());
        // Picking the first year, 1911, gives the month and day spinners a selection as well.
        assertEquals("1911", pick(years.findViewById(R.id.label_text), 0));
        assertTrue(months.getSelectedPosition() > -1);
        assertTrue(days.getSelectedPosition() > -1);
    }

    /** The password page's error path: a wrong old password is refused by the server and its message shown. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        FunctionEditPasswordFragment page = openPasswordPage();
        // The stub refuses the old password, and the page shows the server's message in its alert.
        assertEquals("舊密碼輸入錯誤，請重新輸入。", changePassword(page, "Wrong000", "NewPass123"));
        // The stored password is unchanged after the refusal.
        assertEquals("Passw0rd", member().get("pwd").getAsString());
    }

    /** Home page → more → log out (Basic/logout) goes back to the login screen without a token. */
    @Test
    public void moreLogsOutToTheLoginScreen() {
        FragmentActivity activity = openHome();
        // Clicks the home page view v7f0803a6, after which the more page is expected.
        click(shown(activity, MainPageFragment.class).requireView().findViewById(R.id.v7f0803a6));
        FunctionMoreFragment more = shown(activity, FunctionMoreFragment.class);
        // The more page shows a version line that begins with its label.
        assertTrue(text(more.requireView(), R.id.v7f08045b).startsWith("版本: "));
        click(more.requireView().findViewById(R.id.more_option_logout));
        // Logging out is asynchronous, so the test polls for the next activity the main activity
        // starts.
        Intent started = runUntil(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // After logout the stored token may be null, empty or the literal notoken; any of the
        // three passes.
        assertTrue(TokenHelper.getToken(app) == null || TokenHelper.getToken(app).isEmpty()
                || "notoken".equals(TokenHelper.getToken(app)));
    }

    /**
     * From a push tap, by touches: home page → driving helper shows the oil prices beside its links' names
     * and dials road rescue; 警示燈說明 opens its page, from which Back returns to the helper; 線上客服 opens the online QA
     * link, 意見反映 the feedback page and 客服專線 the phone lines.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void drivingHelperShowsOilPricesAndDialsRoadRescue() throws Exception {
        // Enters the home page through the push-tap path the helper builds on the stub.
        FragmentActivity activity = homeFromPushTap(server);
        tap(label(shown(activity, MainPageFragment.class).requireView(), "行車幫手"));
        CarHelperFragment helper = shown(activity, CarHelperFragment.class);
        View view = helper.requireView();
        // The oil prices come from a request, so the first one is polled for; the other three are
        // read once it has arrived.
        assertNotNull(runUntil(() -> "29.6".equals(text(view, R.id.item1_text)) ? true : null));
        assertEquals("31.1", text(view, R.id.item2_text));
        assertEquals("33.1", text(view, R.id.item3_text));
        assertEquals("27.8", text(view, R.id.item4_text));
        // Each link name sits directly inside its item's container, as its parent.
        assertEquals(view.findViewById(R.id.item1_container), label(view, "警示燈說明").getParent());
        assertEquals(view.findViewById(R.id.item2_container), label(view, "常見問題").getParent());
        assertEquals(view.findViewById(R.id.item4_container), label(view, "故障排除").getParent());
        tap(view.findViewById(R.id.txtCallRoadSupport));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Road rescue opens the dialer with a number, not a direct call.
        assertEquals("tel:0800-088888,1", dial.getDataString());
        // A link page takes the frame page's place; Back brings the helper back whole.
        tap(label(view, "警示燈說明"));
        // The link page takes the helper's place, and Back has to bring the helper back with its
        // labels.
        shown(activity, WebViewFragment.class);
        back(activity);
        View again = shown(activity, CarHelperFragment.class).requireView();

        tap(label(again, "線上客服"));
        // The online help link leaves the app as a started activity with that URL.
        assertEquals("https://www.autoapp.example/online-qa", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(label(again, "意見反映"));
        FunctionOpinionsFeedbackFragment form = shown(activity, FunctionOpinionsFeedbackFragment.class);
        // Back once the form has loaded (the member's name and the captcha).
        assertNotNull(runUntil(() -> "王小明".equals(text(form.requireView(), R.id.input_five)) ? true : null));
        captchaCode(form);
        back(activity);
        tap(label(shown(activity, CarHelperFragment.class).requireView(), "客服專線"));
        // The support line link shows a dialog of phone lines instead of dialing at once.
        NissanServicePhoneDialog lines = shown(activity, NissanServicePhoneDialog.class);
        assertEquals("請選擇要撥打的客服專線", text(lines.requireView(), R.id.tv_service_content));
    }

    /**
     * Home page → inbox loads the authorized inbox page with the token; its nissancare://news link opens the news
     * page, whose link is not marked authorized, so it gets no token.
     */
    @Test
    public void inboxLoadsWithTheTokenAndFollowsAppLinks() {
        FragmentActivity activity = openHome();
        // Clicks the home page view v7f0803a5, after which the inbox page is expected.
        click(shown(activity, MainPageFragment.class).requireView().findViewById(R.id.v7f0803a5));
        FunctionMailFragment mail = shown(activity, FunctionMailFragment.class);
        WebView web = mail.requireView().findViewById(R.id.web_view);
        // The shadow records the last URL loaded into the inbox web view.
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull(loaded);
        assertTrue(loaded, loaded.contains("token=" + TOKEN));
        // The client takes over the app-scheme link, returning true, and opens the news page
        // itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nissancare://news"));
        FunctionStandardWebViewFragment news = shown(activity, FunctionStandardWebViewFragment.class);
        String page = shadowOf((WebView) news.requireView().findViewById(R.id.web_view)).getLastLoadedUrl();
        assertNotNull(page);
        // The news page loads a site URL with no token parameter.
        assertTrue(page, page.startsWith("https://www.autoapp.example/") && !page.contains("token="));
    }

    /**
     * The bonus pages, opened directly: 紅利精品 shows the gift products, 紅利規則 the rules page, which keeps other
     * sites out of its web view and opens them in the browser.
     */
    @Test
    public void bonusTabsShowTheirOwnPages() {
        FragmentActivity activity = openHome();
        // The first tab lists the member's cars, which the home page loads.
        assertNotNull("no cars yet", runUntil(() -> AppConstants.ownedCarList));
        // No screen routes to the bonus pages, so the test shows the fragment itself through the
        // navigator.
        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, new FunctionMyPointManageFragment(), "紅利");
        FunctionMyPointManageFragment page = shown(activity, FunctionMyPointManageFragment.class);
        TabLayout tabs = page.requireView().findViewById(R.id.v7f0803d3);
        // Tab 1 holds the gift products and tab 2 the rules; each shows its own child fragment.
        tabs.getTabAt(1).select();
        shown(page, FunctionPointsGiftPresentFragment.class);
        tabs.getTabAt(2).select();
        FunctionGettingPointRuleFragment rules = shown(page, FunctionGettingPointRuleFragment.class);
        assertTrue(rules.isVisible());

        WebView web = rules.requireView().findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A page of the app's own site loads inside the web view, so the client returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.autoapp.example/bonus-rules/faq"));
        // A page of another site is taken over and handed to the browser as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.example.org/story"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example.org/story", browser.getDataString());
    }

    /** The road list, opened directly, shows the stub's sections of the first highway with their speeds and cameras. */
    @Test
    public void roadListShowsSectionSpeedsAndOpensACamera() {
        FragmentActivity activity = openHome();
        // The road list is shown directly, as nothing routes to it.
        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, new RoadInfoFragment(), "即時路況");
        RoadInfoFragment road = shown(activity, RoadInfoFragment.class);
        RecyclerView sections = road.requireView().findViewById(R.id.recyclerView);
        // Sections arrive through a request; the stub's first highway has two.
        assertNotNull(runUntil(() -> sections.getAdapter().getItemCount() == 2 ? true : null));
        // The second list is read once the sections are in and holds 23 items from the stub.
        assertEquals(23, ((RecyclerView) road.requireView().findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        // A section's view holder exists only after layout, so each one is polled for.
        View first = runUntil(() -> holder(sections, 0));
        View second = runUntil(() -> holder(sections, 1));
        assertEquals("基隆端", text(first, R.id.text_view3));
        assertEquals("汐止系統", text(first, R.id.text_view5));
        assertEquals("35", text(first, R.id.text_view1));
        assertEquals("95", text(first, R.id.text_view6));
        assertEquals("台北", text(second, R.id.text_view5));
        assertEquals("62", text(second, R.id.text_view1));
        // The second section has no camera, so its camera icon is hidden.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.imageView1).getVisibility());

        // The camera icon of the first section opens the camera page, whose next button shows that
        // it holds more than one camera.
        click(first.findViewById(R.id.imageView1));
        TVCamFragment camera = shown(activity, TVCamFragment.class);
        assertEquals(View.VISIBLE, camera.requireView().findViewById(R.id.btn_next).getVisibility());
    }

    /** A camera page opened directly plays the first camera's stream and steps to the next. */
    @Test
    public void cameraPageStreamsAndStepsBetweenCameras() {
        FragmentActivity activity = openHome();
        ArrayList<TVSCam> cams = new ArrayList<>();
        // Two cameras whose stream URLs point to the stub, so the page can stream from it.
        cams.add(new TVSCam("CAM-N1-001", server.baseUrl() + "highwaycam/CAM-N1-001"));
        cams.add(new TVSCam("CAM-N1-002", server.baseUrl() + "highwaycam/CAM-N1-002"));
        FragmentNavigator.showFragment(activity.getSupportFragmentManager(), true, TVCamFragment.newInstance(cams), "即時路況");
        TVCamFragment camera = shown(activity, TVCamFragment.class);
        View view = camera.requireView();
        // On the first of two cameras there is no previous, only a next.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btn_prev).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_next).getVisibility());
        MjpegSurfaceView stream = view.findViewById(R.id.mjpeg_view);
        // Streaming starts asynchronously, so the test polls until the view reports it.
        assertNotNull(runUntil(() -> stream.isStreaming() ? true : null));

        // Stepping to the last camera swaps the buttons: previous shows and next hides.
        click(view.findViewById(R.id.btn_next));
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_prev).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.btn_next).getVisibility());
    }

    // ---- helpers ----

    private FragmentActivity openHome() {
        // Entry with no route, which lands on the home page.
        return openHome(null);
    }

    /**
     * The app's entry (LoginActivity: link config, clock check) into the old home page of a member signed in
     * earlier (token and salt); a route is given as the nissancare:// link the entry receives.
     */
    private FragmentActivity openHome(String route) {
        AtomicReference<String> renewed = new AtomicReference<>();
        // The salt is renewed first; success and error both set the reference, so the wait ends
        // with either answer.
        WebController.renewSalt(null, response -> renewed.set(String.valueOf(response)), error -> renewed.set("error " + error));
        assertNotNull(runUntil(renewed::get));
        Intent entry = route == null ? new Intent(app, LoginActivity.class)
                : new Intent(Intent.ACTION_VIEW, Uri.parse("nissancare://" + route), app, LoginActivity.class);
        // setup takes LoginActivity through create, start and resume, which leads it to start
        // MainActivity.
        Robolectric.buildActivity(LoginActivity.class, entry).setup();
        // Polls the app's started activities until one is MainActivity; other started activities
        // are passed over.
        Intent main = runUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertNotNull("MainActivity not started", main);
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Only the plain entry lands on the home page; a route lands on its own page, checked by
        // the caller.
        if (route == null) {
            shown(activity, MainPageFragment.class);
        }
        // As a user waits for the page to load: no answer of this test comes in a later one.
        assertNotNull("loads not answered", runUntil(() -> allAnswered() ? true : null));
        return activity;
    }

    private FunctionOpinionsFeedbackFragment openContactForm() {
        FragmentActivity activity = openHome();
        // Clicks the home page view v7f0800ab to reach the driving helper, then its second section
        // to reach the form.
        click(shown(activity, MainPageFragment.class).requireView().findViewById(R.id.v7f0800ab));
        click(shown(activity, CarHelperFragment.class).requireView().findViewById(R.id.second_section));
        return shown(activity, FunctionOpinionsFeedbackFragment.class);
    }

    private FunctionEditPasswordFragment openPasswordPage() {
        // Opens the password page through its route.
        return shown(openHome("passwordsetting"), FunctionEditPasswordFragment.class);
    }

    /** Types the old password, the new one twice, submits and returns the message the page shows. */
    private String changePassword(FunctionEditPasswordFragment page, String oldPassword, String newPassword) {
        View view = page.requireView();
        ((EditText) view.findViewById(R.id.confirm_password_input)).setText(oldPassword);
        ((EditText) view.findViewById(R.id.new_password_input)).setText(newPassword);
        ((EditText) view.findViewById(R.id.v7f080103)).setText(newPassword);
        click(view.findViewById(R.id.save_button));
        NissanAlertDialog dialog = shown(page, NissanAlertDialog.class);
        // The alert's message is read from its ALERT_CONTENT argument.
        return dialog.requireArguments().getString("ALERT_CONTENT");
    }

    private String submitAndReadAlert(FunctionOpinionsFeedbackFragment form) {
        // Any alert still showing is dismissed first, so alertShown finds the one this submit
        // shows rather than the last one.
        FragmentActivity activity = form.requireActivity();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NissanAlertDialog) {
                ((NissanAlertDialog) f).dismissAllowingStateLoss();
            }
        }
        // Idling the main looper applies the dismissals before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        click(form.requireView().findViewById(R.id.submit_button));
        return alertShown(activity);
    }

    /** The message of an alert shown by the activity or any of its fragments. */
    private static String alertShown(FragmentActivity activity) {
        // Polls the activity's fragments until an alert dialog is among them.
        NissanAlertDialog dialog = runUntil(() -> find(activity.getSupportFragmentManager().getFragments(), NissanAlertDialog.class));
        assertNotNull("no alert shown", dialog);
        return dialog.requireArguments().getString("ALERT_CONTENT");
    }

    /** The code of the captcha the page holds, as its image shows it. */
    private String captchaCode(Fragment page) throws Exception {
        // Reads the page's captchaModel field by name and polls until the captcha has loaded.
        ReloadCaptchaModel captcha = runUntil(() -> (ReloadCaptchaModel) field(page, "captchaModel"));
        assertNotNull(captcha);
        // The stub maps the captcha's beep value to the code its image shows.
        return OldStartApi.captchaCode(server, captcha.getBeep());
    }

    private JsonObject member() {
        // Searches the stub's seeded members for the test member's id; the returned object is the
        // live seed, so changes made by the screens show in it.
        for (JsonElement e : server.seed.getAsJsonObject("oldStart").getAsJsonArray("members")) {
            if ("A123456789".equals(e.getAsJsonObject().get("memberId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test if the seed lacks that member.
        throw new AssertionError("no member");
    }

    private JsonArray ownedCars() {
        // The seed's ownedCars array, changed by the car page's requests.
        return member().getAsJsonArray("ownedCars");
    }

    private static int rows(View carsPage) {
        // Car rows are direct children of the page's container, so its child count is the number
        // of rows.
        return ((android.view.ViewGroup) carsPage.findViewById(R.id.layout_container)).getChildCount();
    }

    private static View row(View carsPage, int index) {
        return ((android.view.ViewGroup) carsPage.findViewById(R.id.layout_container)).getChildAt(index);
    }

    private static View holder(RecyclerView list, int position) {
        // A position has no holder until laid out, so this returns null, which lets callers poll.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        // Reads the text of the view with the given id under the root, as a string.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
