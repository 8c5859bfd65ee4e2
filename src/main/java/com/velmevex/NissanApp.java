/*
 * Application subclass that keeps process-wide app state in static fields (session token, page
 * mode, car type, login flags and the deep link) and gives other code access to TobeService.
 * onCreate first sets the singleton, then sets up Firebase messaging, analytics and Crashlytics,
 * records the screen size, registers a broadcast receiver and resets the font scale. Every service
 * call goes through the static tobeService field, which is set when a binding connects.
 * startTobeService and startTobeServer bind on first use. Until a binding has connected,
 * sendStatusUpdate, requestMode, sendRequest and registerHandler skip their service calls.
 */
package com.velmevex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velmevex.network.NetworkInitializer;
import com.velmevex.receiver.BleLinkedBroadcastReceiver;
import com.velmevex.service.TobeService;
import com.velmevex.utility.SharePrefHelper;

import androidx.multidex.MultiDex;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velmevex.object.SelfModel;

import trace.ClickTrace;

public class NissanApp extends MultiDexApplication {

	/**
	 * Also sent as the analytics user id in onCreate, so every install reports the same id.
	 */
	private static final String logTag = "NissanApp";

    private FirebaseAnalytics analytics;

    private static boolean appForeground;

    /**
     * Both are set once in onCreate; screenHeight already has the status bar height taken off.
     */
    public static int screenWidth;
    public static int screenHeight;

	private static NissanApp instance;

	/**
	 * Returns null until onCreate has assigned the instance.
	 */
	public static synchronized NissanApp getInstance() {
		return instance;
	}

	private RequestQueue requestQueue;

    private ContextThemeWrapper themeSettings;

    public static void setSessionToken(String sessionToken) {
        NissanApp.sessionToken = sessionToken;
    }

    /**
     * Stays 1 until setPageMode is called.
     */
    private static int pageMode = 1;

    public static int getPageMode() {
        return pageMode;
    }

    private static String deviceId;
    /**
     * Reads the deviceId field, so setDeepLink and setDeviceIdAndToken overwrite each other, and
     * the last call wins.
     */
    public static String getDeepLinkAction() {
        return deviceId;
    }

    public static String getCarType() {
        return carType;
    }

    private static String carType;

    private static String deviceToken;

    /**
     * Shared by both connections: whichever connects last sets it. onServiceDisconnected only
     * logs, so the field is not cleared on disconnect.
     */
    private static TobeService tobeService;
    /**
     * Holds the last handler passed to startTobeService or attachHandler. clientConnection hands
     * it to the service when the bind completes.
     */
    private static Handler serviceHandler;

    public static String getSessionToken() {
        return sessionToken;
    }

    private static String sessionToken;


    public static String getDeviceToken() {
        return deviceToken;
    }

    public static boolean isAppForeground() {
        return appForeground;
    }

    public static void setPageMode(int mMode) {
        pageMode = mMode;
    }
    public static void setAppForeground(boolean appForeground) {
        NissanApp.appForeground = appForeground;
    }
    public static void setDeviceIdAndToken(String deviceId, String deviceToken) {
        NissanApp.deviceId = deviceId;
        NissanApp.deviceToken = deviceToken;
    }

    public static void setCarType(String carType) {
        NissanApp.carType = carType;
    }

    /** The deep link (host, path) is kept in the deviceId/deviceToken pair. */
    public static String getDeepLinkPath() {
        return deviceToken;
    }

    public static void setDeepLink(String action, String path) {
        setDeviceIdAndToken(action, path);
    }

    private static boolean loggedIn;
    private static int loginStatus;
    private SelfModel user;

    public static void setLoggedIn(boolean loggedIn) {
        NissanApp.loggedIn = loggedIn;
    }

    public static void setLoginStatus(int loginStatus) {
        NissanApp.loginStatus = loginStatus;
    }

    public void setUser(SelfModel user) {
        this.user = user;
    }

    /**
     * Stored before binding so that serverConnection can still pass them when the asynchronous
     * connect arrives later.
     */
    private String serverHost;
    private String serverPort;
    private String serverKey;

    /**
     * Runs on the main looper. Only message code 0 acts: it requests the RF time using the
     * interval stored in preferences, and the result goes to resultHandler. Any other code is
     * ignored.
     */
    private final Handler bleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                NissanApp.getInstance().requestMode(SharePrefHelper.getCarDataGetInterval(getApplicationContext()), resultHandler);
            }
        }
    };
    private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
        }
    };
    /**
     * Binding used by startTobeService. On connect it caches the service and starts it with the
     * handler stored in serviceHandler.
     */
    private ServiceConnection clientConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            Log.d(logTag, "onServiceConnected");
            // The cast requires the binder to be a TobeService.ServiceBinder; any other binder
            // throws ClassCastException.
            tobeService = ((TobeService.ServiceBinder) iBinder).getService();
            if (tobeService != null) {
                Log.d(logTag, "tobeService.startTobeService()");
                tobeService.startTobeService2(serviceHandler);
            } else {
                Log.d(logTag, "tobeService is null");
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.d(logTag, "onServiceDisconnected()" + className.getClassName());
        }
    };

    /**
     * The three values are stored first. If a service is already cached, from either connection,
     * peripherals mode starts at once. Otherwise it starts from serverConnection once the
     * asynchronous bind completes.
     */
    public void startTobeServer(String host, String port, String key) {
        serverHost = host;
        serverPort = port;
        serverKey = key;
        if (NissanApp.tobeService != null) {
            NissanApp.tobeService.startPeripheralsMode(serverHost, serverPort, serverKey);
        } else {
            bindService(new Intent(this, TobeService.class), serverConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Binding used by startTobeServer. On connect it starts peripherals mode with the stored host,
     * port and key.
     */
    private ServiceConnection serverConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            Log.d(logTag, "onServiceConnected");
            tobeService = ((TobeService.ServiceBinder) iBinder).getService();
            if (tobeService != null) {
                Log.d(logTag, "tobeService.startTobeServer()");
                tobeService.startPeripheralsMode(serverHost, serverPort, serverKey);
            } else {
                Log.d(logTag, "tobeService is null");
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.d(logTag, "onServiceDisconnected()" + className.getClassName());
        }
    };

    /**
     * Same pattern as startTobeServer: it calls the service directly when one is cached, or binds
     * and lets clientConnection make the call.
     */
    public void startTobeService(Handler handler) {
        serviceHandler = handler;
        if (NissanApp.tobeService != null) {
            NissanApp.tobeService.startTobeService2(serviceHandler);
        } else {
            bindService(new Intent(this, TobeService.class), clientConnection, BIND_AUTO_CREATE);
        }

    }

    /**
     * Replaces serviceHandler and, if a service is cached, passes the new handler to
     * stopTobeService. Without a service it only stores the handler, which a later
     * clientConnection bind would use.
     */
    public void attachHandler(Handler handler) {
        serviceHandler = handler;
        if (tobeService != null) {
            tobeService.stopTobeService(serviceHandler);
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super.attachBaseContext has just attached.
        MultiDex.install(this);
    }

    /**
     * Whenever the font scale differs from 1.0, the shared Resources are updated with a default
     * Configuration. For example, a system font scale of 1.3 is reset, so text ignores the user's
     * font size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }

        return res;
    }

    /**
     * Passes the five flags, in this order, to changeAlarmSwitch; the reply goes to the given
     * handler.
     */
    public void sendStatusUpdate(boolean isTobePush, boolean isEmergency, boolean isTheftRF, boolean isMotionDetected, boolean isReadback, Handler handler) {
        if (tobeService != null) {
            tobeService.changeAlarmSwitch(isTobePush, isEmergency, isTheftRF, isMotionDetected, isReadback, handler);
        }

    }

    /**
     * Clamping happens even when no service is cached. Examples: 0 becomes 1, 9 becomes 5, and 3
     * stays 3.
     */
    public void requestMode(int cardTime, Handler handler) {
        // clamp the RF time to the range 1..5
        if (cardTime < 1) {
            cardTime = 1;
        } else if (cardTime > 5) {
            cardTime = 5;
        }
        if (tobeService != null) {
            tobeService.changeCarRFTime(cardTime, handler);
        }

    }

    public void sendRequest(String rtcValue, String socValue, Handler handler) {
        if (tobeService != null) {
            tobeService.changeKey(rtcValue, socValue, handler);
        }

    }


    /**
     * Synchronized, so concurrent callers get one shared wrapper. It is built from a fixed theme
     * resource id the first time it is asked for.
     */
    public synchronized ContextThemeWrapper getThemeSettings() {
        if (null == themeSettings) {
            themeSettings = new ContextThemeWrapper(this, 2132017152);
        }
        return themeSettings;
    }

    /**
     * Reapplies the default font scale through getResources before super passes the new
     * configuration on.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        float fontSize = newConfig.fontScale;
        if (fontSize != 1.0f) {
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() { 
        // ClickTrace is set up before super.onCreate, and instance is assigned right after it, so
        // later code can use getInstance.
        ClickTrace.init(this);
        super.onCreate();

        instance = this;

        FirebaseApp.initializeApp(this);
        
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserId(logTag);

        // The token arrives asynchronously. onSuccess hands it to onToken, which saves it in
        // preferences; with no failure listener, a failed fetch saves nothing.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            public void onToken(String token) {
                SharePrefHelper.setGcmToken(getApplicationContext(), token);
            }

            @Override
            public void onSuccess(String result) {
                onToken(result);
            }
        });

        FirebaseCrashlytics firebaseCrashlyticsConfig = FirebaseCrashlytics.getInstance();
        firebaseCrashlyticsConfig.setCrashlyticsCollectionEnabled(true);

        
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Raw pixel size of the default display. getStatusBarHeight goes through getResources, so
        // it also applies the font scale reset.
        screenWidth = display.getWidth();  // deprecated
        screenHeight = display.getHeight() - getStatusBarHeight();  // deprecated

        // The receiver is given bleHandler, which acts on message 0. On API 33 and above it is
        // registered as not exported, so broadcasts from other apps do not reach it.
        BleLinkedBroadcastReceiver linkedBroadcastReceiver = new BleLinkedBroadcastReceiver(bleHandler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velmevex.view.fragment.tobe.ChangeRTimeBroadcastReceiver");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(linkedBroadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(linkedBroadcastReceiver, intentFilter);
        }


        // Calls super.getResources to skip the fontScale check, so the default configuration is
        // applied once at startup whatever the current scale is.
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Unbinds both connections, whichever of them was actually bound.
        unbindService(clientConnection);
        unbindService(serverConnection);

    }

    /**
     * Built lazily: NetworkInitializer.setup runs only once, just before the queue is first
     * created.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            NetworkInitializer.setup();
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }


    /**
     * Looks up the platform's status_bar_height dimension; the result is 0 when that resource is
     * not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Asks the cached service to read the alarm switch, with the reply sent to the handler; the
     * handler is not stored here.
     */
    public void registerHandler(Handler handler) {
        if(tobeService!=null){
            tobeService.readAlarmSwitch(handler);
        }
    }

}
