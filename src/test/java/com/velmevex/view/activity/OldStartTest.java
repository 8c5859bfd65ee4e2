/*
 * Each test starts the stub server for the old API with no saved token and lets the app start
 * activities. It then builds each next activity itself from the intent taken off the queue of
 * started ones. Fragments and dialogs are awaited by polling the main looper until they have
 * views, using this class's own shown and dialog, which take precedence over the statically
 * imported methods of the same name. signedIn saves the seeded session's token and renews the salt
 * before a test opens the home. addState and direct seed edits change the server's answers
 * mid-test, and assertNoneStarted drains the started queue to prove that a screen never opened.
 */
package com.velmevex.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velmevex.view.OldScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmevex.NissanApp;
import com.velmevex.adapter.BannerAdapter;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.activities.StartFlow;
import com.velmevex.nissancar.databinding.FragmentMainpageBinding;
import com.velmevex.object.ReloadCaptchaModel;
import com.velmevex.service.NissanFirebaseMessagingService;
import com.velmevex.stub.OldStartApi;
import com.velmevex.stub.StubServer;
import com.velmevex.utility.AppConstants;
import com.velmevex.utility.SharePrefHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.FunctionLoginFragment;
import com.velmevex.view.fragment.MainPageFragment;
import com.velmevex.view.fragment.NewsListFragment;
import com.velmevex.view.fragment.PlateBannerFragment;
import com.velmevex.view.fragment.tobe.FunctionCarInfoManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The older generation's entry as the app joins it, against the stub's old v3 API: a push
 * notification's tap opens the old LoginActivity, which checks the links and the clock and leads through the
 * captcha login to the old MainActivity and its home page; a nissancare link handed to the entry opens its page;
 * and the entry's error paths (device clock 3 minutes off, wrong captcha, expired token, stopped systems).
 */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {
    /** The stub's seeded session (stub-seed.json oldApi.sessions) of member A123456789. */
    private static final String TOKEN = "5f1c2a9e0b7d4c3a8e6f1d2c3b4a5968";

    private StubServer server;
    private NissanApp app;

    @Before
    public void setUp() throws Exception {
        // No token is saved, so the entry finds no login unless a test calls signedIn.
        server = startOldApi(null);
        app = (NissanApp) RuntimeEnvironment.getApplication();
    }

    /** A member logged in on this device earlier: the session's token and a salt renewed for it. */
    private void signedIn() {
        TokenHelper.saveToken(app, TOKEN);
        AtomicReference<String> renewed = new AtomicReference<>();
        // renewed stays null until either callback runs, so the wait also ends on failure; the
        // salt check that follows tells success apart.
        WebController.renewSalt(null, response -> renewed.set(String.valueOf(response)), error -> renewed.set("error " + error));
        assertNotNull(StartFlow.INSTANCE.runUntil(renewed::get));
        assertNotEquals("", SharePrefHelper.getSalt(app));
    }

    @After
    public void tearDown() {
        stopOldApi(server);
    }

    @Test
    public void pushTapLeadsThroughTheCaptchaLoginToTheOldHome() throws Exception {
        NissanFirebaseMessagingService push = Robolectric.setupService(NissanFirebaseMessagingService.class);
        // Two pushes: the notification shown is the second, and its tap carries the second's extras.
        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "本月優惠").addData("category", "news").build());
        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "您的愛車保養已完成").addData("category", "inbox").build());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(21382910);
        assertNotNull("no notification", notification);
        assertEquals("您的愛車保養已完成", shadowOf(notification).getContentText().toString());
        // The notification's pending intent keeps the intent it will send, and that intent is
        // handed to the entry just as a tap would send it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("inbox", tap.getStringExtra("category"));
        assertEquals("您的愛車保養已完成", tap.getStringExtra("message"));

        // No login yet: the entry checks the links and the clock, then opens the captcha login.
        Robolectric.buildActivity(LoginActivity.class, tap).setup();
        // started takes activities off the started queue up to the first one of this type;
        // Robolectric does not open it, so the test builds it from that intent.
        Intent next = started(RealLoginActivity.class);
        FragmentActivity loginScreen = Robolectric.buildActivity(RealLoginActivity.class, next).setup().get();
        FunctionLoginFragment form = shown(loginScreen, FunctionLoginFragment.class);
        // The form's captcha field is read by reflection until the captcha request has filled it.
        ReloadCaptchaModel captcha = StartFlow.INSTANCE.runUntil(() -> (ReloadCaptchaModel) field(form, "captcha"));
        assertNotNull("no captcha", captcha);
        // The captcha answer comes from the stub server for this captcha's beep, so the login can
        // pass.
        View view = form.requireView();
        ((EditText) view.findViewById(R.id.account_input)).setText("a123456789");
        ((EditText) view.findViewById(R.id.password_input)).setText("Passw0rd");
        ((EditText) view.findViewById(R.id.captcha_input)).setText(OldStartApi.captchaCode(server, captcha.getBeep()));
        // click performs the click and idles the main looper, without the scrolling that tap does
        // first.
        click(view.findViewById(R.id.login_button));

        Intent home = started(MainActivity.class);
        // A successful login leaves some token other than "notoken" stored.
        assertNotEquals("notoken", TokenHelper.getToken(app));
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        PlateBannerFragment plate = shown(main, PlateBannerFragment.class);
        // The first banner shows the seeded member's first car.
        assertEquals("ABC-1234", plate.requireArguments().getString("BUNDLE_NOW_PLATE"));
    }

    @Test
    public void oldHomeLoadsTheMembersCarsBannersAndNews() {
        signedIn();
        // The member's second car, which has no promotion and no bonus history.
        server.seed.getAsJsonObject("oldStart").getAsJsonArray("members").get(0).getAsJsonObject().getAsJsonArray("ownedCars")
                .add(JsonParser.parseString("{plateNo: 'XYZ-5678', engineNo: 'MR20654321', modelNo: 'X-TRAIL', isDefault: false}"));
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = shown(main, MainPageFragment.class);

        // profile/ownedCars + Owner/vehicleSummary: a plate banner per car with its bonus points (the sum of its
        // bonus history, as 我的紅利 shows it); the next-plate button turns to the second car's.
        PlateBannerFragment plate = shown(main, PlateBannerFragment.class);
        // The first car is both the banner's plate and the current car of the shared owned-car
        // list.
        assertEquals("ABC-1234", plate.requireArguments().getString("BUNDLE_NOW_PLATE"));
        assertEquals(620, plate.requireArguments().getInt("BUNDLE_BONUS"));
        assertEquals("ABC-1234", AppConstants.ownedCarList.getCurrentCar().getPlateNo());
        // The banner's own layout holds a view under the button's id: the home's binding has the button.
        click(((FragmentMainpageBinding) field(home, "binding")).nextPlateButton);
        // find walks the home's child fragments, nested ones included, for a resumed banner with a
        // view; polling goes on until that banner shows the second plate.
        PlateBannerFragment second = StartFlow.INSTANCE.runUntil(() -> {
            PlateBannerFragment shown = find(home.getChildFragmentManager().getFragments(), PlateBannerFragment.class);
            return shown != null && "XYZ-5678".equals(shown.requireArguments().getString("BUNDLE_NOW_PLATE")) ? shown : null;
        });
        assertNotNull("no banner of the second car", second);
        assertEquals(0, second.requireArguments().getInt("BUNDLE_BONUS"));
        // basic/indexBanners fill the banner pager; AppMisc/getNews gives one tab per news category.
        View view = home.requireView();
        // The supplier gives null until the adapter exists with 3 items, so the assertion fails
        // only if the wait runs out.
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> {
            BannerAdapter banners = (BannerAdapter) field(home, "bannerAdapter");
            // The one seeded banner, between the two copies the carousel wraps around with.
            return banners != null && banners.getCount() == 3 ? true : null;
        }));
        com.google.android.material.tabs.TabLayout tabs = view.findViewById(R.id.v7f0803d3);
        // The tab count is awaited first, because the tabs can only be read once both exist.
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> tabs.getTabCount() == 2 ? true : null));
        assertEquals("最新消息", tabs.getTabAt(0).getText().toString());
        assertEquals("活動", tabs.getTabAt(1).getText().toString());
        assertNotNull(shown(main, NewsListFragment.class));
    }

    @Test
    public void nissancareLinkGivenToTheEntryOpensItsPage() {
        signedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("nissancare://mycar"), app, LoginActivity.class);
        Robolectric.buildActivity(LoginActivity.class, link).setup();
        Intent home = started(MainActivity.class);
        // The entry passes the link's host, mycar, on to the home as its func extra.
        assertEquals("mycar", home.getStringExtra("func"));
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertNotNull(shown(main, FunctionCarInfoManagerFragment.class));
        // No deep link is left pending once the page is open.
        assertNull(NissanApp.getDeepLinkAction());
    }

    @Test
    public void deviceClockThreeMinutesOffBlocksTheEntry() {
        signedIn();
        // The offset is seeded only after signedIn, so the salt renewal there runs before it takes
        // effect.
        server.seed.getAsJsonObject("oldApi").addProperty("clockOffsetMinutes", 3);
        FragmentActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NissanAlertDialog alert = dialog(entry, NissanAlertDialog.class, "注意");
        // The alert's content is checked by its opening text only.
        assertTrue(alert.requireArguments().getString("ALERT_CONTENT").startsWith("基於系統安全性考量，請將您的裝置時間調整"));
        assertNoneStarted(MainActivity.class);
    }

    @Test
    public void wrongCaptchaIsRefusedAndANewOneDrawn() throws Exception {
        // Without signedIn no token is saved, so the entry goes on to the captcha login.
        Robolectric.buildActivity(LoginActivity.class).setup();
        FragmentActivity loginScreen = Robolectric.buildActivity(RealLoginActivity.class, started(RealLoginActivity.class)).setup().get();
        FunctionLoginFragment form = shown(loginScreen, FunctionLoginFragment.class);
        ReloadCaptchaModel first = StartFlow.INSTANCE.runUntil(() -> (ReloadCaptchaModel) field(form, "captcha"));
        assertNotNull("no captcha", first);
        String code = OldStartApi.captchaCode(server, first.getBeep());
        // The captcha typed below is "0000", or "1111" when the real code is "0000", so it never
        // matches the code the server expects.
        View view = form.requireView();
        ((EditText) view.findViewById(R.id.account_input)).setText("A123456789");
        ((EditText) view.findViewById(R.id.password_input)).setText("Passw0rd");
        ((EditText) view.findViewById(R.id.captcha_input)).setText(code.equals("0000") ? "1111" : "0000");
        click(view.findViewById(R.id.login_button));

        // The failure alert is a child of the login form, so it is looked up among the form's
        // child fragments.
        NissanAlertDialog failed = dialog(form, NissanAlertDialog.class, "登入失敗");
        assertEquals("驗證碼錯誤", failed.requireArguments().getString("ALERT_CONTENT"));
        assertEquals("notoken", TokenHelper.getToken(app));
        assertNoneStarted(MainActivity.class);
        // A new captcha is a different object in the form's field; the reference comparison counts
        // it even if its code happened to repeat.
        assertNotNull(StartFlow.INSTANCE.runUntil(() -> {
            ReloadCaptchaModel now = (ReloadCaptchaModel) field(form, "captcha");
            return now != first ? now : null;
        }));
    }

    @Test
    public void expiredTokenLogsTheOldHomeOut() {
        // This token is not the seeded session's TOKEN; a home opened with it must send the user
        // back to the entry.
        TokenHelper.saveToken(app, "0123456789abcdef0123456789abcdef");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent entry = started(LoginActivity.class);
        assertNotNull(entry);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登入狀態已失效"));
        assertEquals("notoken", TokenHelper.getToken(app));
    }

    @Test
    public void systemStopped500ClosesTheEntryAfterItsNotice() {
        // The 500 state is seeded before the entry is built, so the entry's first look at the
        // states already finds it.
        addState("500", "系統維護中，暫停服務");
        FragmentActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NissanDescriptionDialog notice = dialog(entry, NissanDescriptionDialog.class, "公告");
        assertEquals("系統維護中，暫停服務", notice.requireArguments().getString("ALERT_CONTENT"));
        // Confirming the notice must finish the entry without starting the home.
        click(notice.requireView().findViewById(R.id.btn_alert_submit));
        assertTrue(entry.isFinishing());
        assertNoneStarted(MainActivity.class);
    }

    @Test
    public void sdmsStopped700BlocksTheHomeMenuWithItsNotice() {
        signedIn();
        // The home and its banner load before the 700 state is added, so the state is first met by
        // the menu tap.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageFragment home = shown(main, MainPageFragment.class);
        shown(main, PlateBannerFragment.class);
        addState("700", "SDMS 系統維護中，部分服務暫停");
        // The back stack depth before the tap; the notice must leave it unchanged, which shows no
        // page was pushed.
        int pages = main.getSupportFragmentManager().getBackStackEntryCount();
        click(home.requireView().findViewById(R.id.v7f0800b0)); // 我的紅利
        NissanDescriptionDialog notice = dialog(home, NissanDescriptionDialog.class, "系統公告");
        assertEquals("SDMS 系統維護中，部分服務暫停", notice.requireArguments().getString("ALERT_CONTENT"));
        // Idled once more so that any page the tap might still push would already be on the back
        // stack.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pages, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(main.isFinishing());
    }

    /** A system state of this code whose window holds now, as the stub's System/getStates and webviewConfig read them. */
    private void addState(String code, String message) {
        JsonObject state = new JsonObject();
        state.addProperty("code", code);
        state.addProperty("message", message);
        // The window runs from one hour before now to one hour after, in Taipei time, the zone
        // startOldApi sets as the default. Nanoseconds are dropped so the text carries no fraction
        // of a second.
        LocalDateTime now = LocalDateTime.now(java.time.ZoneId.of("Asia/Taipei")).withNano(0);
        state.addProperty("start", now.minusHours(1).toString());
        state.addProperty("end", now.plusHours(1).toString());
        server.seed.getAsJsonObject("oldApi").getAsJsonArray("states").add(state);
    }

    private void assertNoneStarted(Class<?> type) {
        // Reads every activity started so far, which also empties the queue; intents with no
        // component are let through.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            assertNotEquals(type.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Unlike OldScreens.shown, any fragment StartFlow lists for the activity counts once its
        // view exists, whether resumed or not.
        T found = StartFlow.INSTANCE.runUntil(() -> {
            for (Fragment f : StartFlow.INSTANCE.fragments(activity)) {
                if (type.isInstance(f) && f.getView() != null) {
                    return type.cast(f);
                }
            }
            return null;
        });
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type, String title) {
        // The activity form searches what StartFlow lists for the activity; the host form searches
        // only the host's child fragments.
        return dialogIn(() -> StartFlow.INSTANCE.fragments(activity), type, title);
    }

    private static <T extends DialogFragment> T dialog(Fragment host, Class<T> type, String title) {
        return dialogIn(() -> host.getChildFragmentManager().getFragments(), type, title);
    }

    private static <T extends DialogFragment> T dialogIn(java.util.function.Supplier<java.util.List<Fragment>> list,
                                                         Class<T> type, String title) {
        // A dialog matches by type, by the title in its ALERT_TITLE argument and by having a view;
        // the failure message names both the type and the title.
        T found = StartFlow.INSTANCE.runUntil(() -> {
            for (Fragment f : list.get()) {
                if (type.isInstance(f) && f.getArguments() != null && title.equals(f.getArguments().getString("ALERT_TITLE"))
                        && f.getView() != null) {
                    return type.cast(f);
                }
            }
            return null;
        });
        assertNotNull(type.getSimpleName() + " \"" + title + "\" not shown", found);
        return found;
    }

}
