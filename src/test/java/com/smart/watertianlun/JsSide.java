/*
 * Stands in for React Native's JavaScript side in Robolectric tests. launch() starts the app from
 * its real launch intent, grants location permissions, takes the host's React context and makes
 * this object its event emitter, so every locationUpdate event a module emits lands in
 * locationUpdates. simulateFix then pushes GPS fixes through the shadow LocationManager and runs
 * the main looper until an update arrives or time runs out. run() walks through the background
 * notification, one location fix and both WeChat callbacks, printing what each produces.
 */
package com.smart.watertianlun;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.fanjun.keeplive.KeepLive;
import com.smart.watertianlun.plugin.bgactive.BgActiveModule;
import com.smart.watertianlun.plugin.location.GaoDeLocationModule;
import com.smart.watertianlun.wxapi.WXEntryActivity;
import com.smart.watertianlun.wxapi.WXPayEntryActivity;
import com.theweflex.react.WeChatModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Plays React Native's JS side for the tests; run() is the start example (see README). */
@RunWith(RobolectricTestRunner.class)
public class JsSide implements RCTDeviceEventEmitter {
    /**
     * Holds only locationUpdate payloads, in arrival order; tests index it from 0, so each test
     * uses a fresh JsSide.
     */
    public final List<WritableMap> locationUpdates = new ArrayList<>();
    public final Application application = RuntimeEnvironment.getApplication();
    /**
     * Null until launch() sets it, and module() and run() need it.
     */
    public ReactContext context;

    /** Launches the launcher activity and grants location as the user would. */
    public static JsSide launch() throws Exception {
        JsSide js = new JsSide();
        // Resolves the launcher component the way the system would, so the test follows whichever
        // activity the app declares.
        Intent launcher = js.application.getPackageManager().getLaunchIntentForPackage(js.application.getPackageName());
        // setup() runs create, start and resume, and ReactActivity.onResume then builds the
        // context and records the activity as current in it.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        // Granted after setup, so the modules already exist; the tests only start location later,
        // after this grant.
        shadowOf(js.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // This is the same context that onResume built during setup, because the host makes it
        // only once.
        js.context = ((ReactApplication) js.application).getReactNativeHost().getReactContext();
        // From here on getJSModule returns this object; before this call it returns null.
        js.context.setEventEmitter(js);
        return js;
    }

    public <T> T module(String name) {
        // Unchecked cast to the caller's expected type, so a wrong type only fails where the
        // result is used; an unknown name gives null.
        return (T) context.getNativeModule(name);
    }

    @Override
    public void emit(String eventName, Object data) {
        // Other event names are dropped.
        if ("locationUpdate".equals(eventName)) {
            locationUpdates.add((WritableMap) data);
        }
    }

    /** Feeds fresh GPS fixes at 30.5, 114.3 until a locationUpdate comes (true) or time is up. */
    public boolean simulateFix(long millis) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        // Success means the list grew past this count, so updates from earlier calls don't count.
        int before = locationUpdates.size();
        // Stops as soon as one update arrives or the deadline passes; with millis 0 or negative,
        // no fix is sent and the result is false.
        for (long end = System.currentTimeMillis() + millis; locationUpdates.size() == before && System.currentTimeMillis() < end; ) {
            // Each pass restamps the fix with the current wall-clock and elapsed times, so every
            // fix sent is fresh rather than a repeat of the first.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(application.getSystemService(LocationManager.class)).simulateLocation(fix);
            // Runs main-looper tasks due within the next 250 ms of shadow time, which delivers
            // callbacks posted to the main thread.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // A real sleep gives work on other threads time to emit before the size is checked
            // again.
            Thread.sleep(100);
        }
        return locationUpdates.size() > before;
    }

    @Test
    public void run() throws Exception {
        JsSide js = launch();
        System.out.println("modules: " + js.context.getNativeModules().stream().map(NativeModule::getName).toList());
        // Same third argument as AppTest, which expects ROGUE mode with an activity current.
        js.<BgActiveModule>module("BgActive").start("keeping alive", "watertianlun", "1");
        Notification shown = shadowOf(js.application.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        System.out.println("notification: " + shown.extras + ", mode " + KeepLive.runMode);

        GaoDeLocationModule location = js.module("GaoDeLocation");
        WritableMap options = Arguments.createMap();
        // Asks for one fix; simulateFix waits up to 20 s and its result is not checked here, so a
        // missing fix only shows as an empty list in the output.
        options.putBoolean("single", true);
        location.start(options);
        js.simulateFix(20000);
        location.stop();
        System.out.println("locationUpdate: " + js.locationUpdates);

        for (Class<? extends Activity> type : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            // Each created activity hands its intent to WeChatModule, which keeps it for the loop
            // below.
            Robolectric.buildActivity(type, new Intent().putExtra("_wxapi_baseresp_errcode", 0)).create();
        }
        for (Intent intent : WeChatModule.handledIntents) {
            System.out.println("WeChatModule: " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        }
    }
}
