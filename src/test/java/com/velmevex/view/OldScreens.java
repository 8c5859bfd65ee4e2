package com.velmevex.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.firebase.messaging.RemoteMessage;
import com.velmevex.NissanApp;
import com.velmevex.network.WebController;
import com.velmevex.nissancar.R;
import com.velmevex.nissancar.activities.StartFlow;
import com.velmevex.object.ReloadCaptchaModel;
import com.velmevex.service.NissanFirebaseMessagingService;
import com.velmevex.stub.OldStartApi;
import com.velmevex.stub.StubServer;
import com.velmevex.utility.AppConstants;
import com.velmevex.view.fragment.DeviceIdHelper;
import com.velmevex.utility.TokenHelper;
import com.velmevex.view.activity.LoginActivity;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.activity.RealLoginActivity;
import com.velmevex.view.dialog.NissanAlertDialog;
import com.velmevex.view.dialog.NissanDescriptionDialog;
import com.velmevex.view.fragment.FunctionLoginFragment;
import com.velmevex.view.fragment.MainPageFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Supplier;

/**
 * What the old screens' tests share: the stub server for the old v3 API, an online phone, waiting on the main
 * looper for a page, and tapping a view.
 */
public final class OldScreens {
    private static TimeZone zone;
    /** The home that homeFromPushTap opened, which a test may recreate as the system does on a rotation. */
    public static ActivityController<MainActivity> mainController;

    private OldScreens() {
    }

    /**
     * Starts the stub server for the old v3 API in Taipei time, with the home page's tutorial seen and the
     * member's token saved (none when token is null). The old screens keep the car list, the session, the pending
     * link and their two shared dialogs in static fields, which outlive the previous test's application: they
     * are cleared.
     */
    public static StubServer startOldApi(String token) throws Exception {
        StartFlow.INSTANCE.keepProcessAlive();
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
        StubServer server = StubServer.start(0);
        System.setProperty("nissancar.oldApiBase", server.baseUrl() + "v3.api/");
        Application app = RuntimeEnvironment.getApplication();
        if (token != null) {
            TokenHelper.saveToken(app, token);
        }
        DeviceIdHelper.setEnabled(app, true);
        NissanApp.setPageMode(1);
        NissanApp.setAppForeground(false);
        NissanApp.setSessionToken(null);
        NissanApp.setDeepLink(null, null);
        AppConstants.ownedCarList = null;
        // AnimationUtils keeps the last animation time it reported on this thread, which the previous test's
        // clock may have left ahead of this one's: read once now, so a pager's smooth scroll starts at this time.
        AnimationUtils.currentAnimationTimeMillis();
        for (Class<?> type : new Class<?>[] {NissanAlertDialog.class, NissanDescriptionDialog.class}) {
            Field shared = type.getDeclaredField("instance");
            shared.setAccessible(true);
            shared.set(null, null);
        }
        return server;
    }

    public static void stopOldApi(StubServer server) {
        server.stop();
        System.clearProperty("nissancar.oldApiBase");
        TimeZone.setDefault(zone);
    }

    /** An online phone: the old screens check the active network's internet capability before each request. */
    public static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /**
     * A new user's way in: a push's notification is tapped, the entry checks the links and the clock and opens the
     * captcha login, where the seeded member types in and touches 登入; gives the old MainActivity on its home page.
     */
    public static FragmentActivity homeFromPushTap(StubServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TokenHelper.saveToken(app, null);
        Robolectric.setupService(NissanFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", "本月優惠").addData("category", "news").build());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(21382910);
        assertNotNull("no notification", notification);
        Robolectric.buildActivity(LoginActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        FragmentActivity login = Robolectric.buildActivity(RealLoginActivity.class, started(RealLoginActivity.class)).setup().get();
        FunctionLoginFragment form = shown(login, FunctionLoginFragment.class);
        ReloadCaptchaModel captcha = runUntil(() -> (ReloadCaptchaModel) field(form, "captcha"));
        assertNotNull("no captcha", captcha);
        View view = form.requireView();
        ((EditText) view.findViewById(R.id.account_input)).setText("a123456789");
        ((EditText) view.findViewById(R.id.password_input)).setText("Passw0rd");
        ((EditText) view.findViewById(R.id.captcha_input)).setText(OldStartApi.captchaCode(server, captcha.getBeep()));
        tap(view.findViewById(R.id.login_button));
        mainController = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        FragmentActivity main = mainController.get();
        shown(main, MainPageFragment.class);
        return main;
    }

    /** The next activity started, once it is one of this type. */
    public static Intent started(Class<?> type) {
        Intent intent = runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertNotNull(type.getSimpleName() + " not started", intent);
        return intent;
    }

    /** A user's touch on the view (StartFlow.touch), once it is scrolled into sight as a user would scroll. */
    public static void tap(View view) {
        assertNotNull(view);
        StartFlow.INSTANCE.scrollTo(view);
        StartFlow.INSTANCE.touch(view);
    }

    /** The phone's Back key. */
    public static void back(FragmentActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text under root that reads text, once it shows (StartFlow.label). */
    public static TextView label(View root, String text) {
        return StartFlow.INSTANCE.label(root, text);
    }

    /** A private field of owner, read as the screen holds it. */
    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pick in a list picker (FakeSpinnerButton, TitleSpinnerButton): a tap on its label opens the list, a tap on
     * the row's text picks it; gives the row's text.
     */
    public static String pick(View label, int row) {
        tap(label);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("no list opened", sheet);
        RecyclerView list = sheet.findViewById(com.velmevex.nissancar.R.id.recycler_view);
        TextView text = runUntil(() -> list.findViewHolderForAdapterPosition(row) == null ? null
                : list.findViewHolderForAdapterPosition(row).itemView.findViewById(com.velmevex.nissancar.R.id.textView));
        assertNotNull("no row " + row, text);
        String picked = text.getText().toString();
        StartFlow.touch(text);
        return picked;
    }

    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        T found = runUntil(() -> find(activity.getSupportFragmentManager().getFragments(), type));
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    public static <T extends Fragment> T shown(Fragment host, Class<T> type) {
        T found = runUntil(() -> find(host.getChildFragmentManager().getFragments(), type));
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    public static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        List<Fragment> all = new ArrayList<>(fragments);
        for (int i = 0; i < all.size(); i++) {
            Fragment fragment = all.get(i);
            if (type.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                all.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** The old screens' request queue (WebController's). */
    public static RequestQueue requestQueue() throws ReflectiveOperationException {
        Field shared = WebController.class.getDeclaredField("requestQueue");
        shared.setAccessible(true);
        return (RequestQueue) shared.get(null);
    }

    /** Whether every request to this test's stub server has been answered and its answer handled. */
    public static boolean allAnswered() {
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(requestQueue());
            synchronized (requests) {
                for (Object request : requests) {
                    if (((Request<?>) request).getUrl().startsWith(System.getProperty("nissancar.oldApiBase"))) {
                        return false;
                    }
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its clock) for up to 30 s, until found gives a value. */
    public static <T> T runUntil(Supplier<T> found) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = found.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
