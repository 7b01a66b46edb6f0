/*
 * Robolectric tests that start the app through JsSide and check what JavaScript would see. They
 * cover the three native modules found by name, the keep-alive notification and the run mode it
 * was started in, and the WeChat callback activities passing their intent on to WeChatModule and
 * closing.
 */
package com.smart.watertianlun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.fanjun.keeplive.KeepLive;
import com.smart.watertianlun.plugin.bgactive.BgActiveModule;
import com.smart.watertianlun.wxapi.WXEntryActivity;
import com.smart.watertianlun.wxapi.WXPayEntryActivity;
import com.theweflex.react.WeChatModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launchRegistersTheModulesByName() throws Exception {
        JsSide js = JsSide.launch();
        assertSame(MainActivity.class, js.context.getCurrentActivity().getClass());
        // Each module must answer to the name it was looked up by, so a mismatch between
        // registration and getName fails here.
        for (String name : List.of("FastTool", "BgActive", "GaoDeLocation")) {
            assertEquals(name, js.<NativeModule>module(name).getName());
        }
    }

    @Test
    public void bgActiveStartShowsTheNotificationInTheChosenMode() throws Exception {
        JsSide js = JsSide.launch();
        BgActiveModule bgActive = js.module("BgActive");
        // Between this call and the one below, both the current activity and the third argument
        // change, so either may pick the mode; the test only fixes the two combinations: with an
        // activity and "1" it expects ROGUE, and with none and null it expects ENERGY.
        bgActive.start("msg", "title", "1");
        Notification shown = shadowOf(js.application.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("title", shown.extras.get(Notification.EXTRA_TITLE));
        assertEquals("msg", shown.extras.get(Notification.EXTRA_TEXT));
        // The stub KeepLive takes the icon from ForegroundNotification.iconRes, so this checks
        // what BgActiveModule passed in.
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());
        assertSame(KeepLive.RunMode.ROGUE, KeepLive.runMode);
        js.context.setCurrentActivity(null);
        bgActive.start("msg", "title", null);
        assertSame(KeepLive.RunMode.ENERGY, KeepLive.runMode);
    }

    @Test
    public void weChatCallbacksReachWeChatModuleAndFinish() {
        for (Class<? extends Activity> type : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            // assertSame below needs the activity to hand on this very Intent, not a copy of it.
            Intent callback = new Intent().putExtra("_wxapi_baseresp_errcode", -2);
            // create() alone, without start or resume, must already leave the activity finishing.
            assertTrue(Robolectric.buildActivity(type, callback).create().get().isFinishing());
            // The list grows with every activity created in this loop, so the last entry belongs
            // to the one just built.
            assertSame(callback, WeChatModule.handledIntents.get(WeChatModule.handledIntents.size() - 1));
        }
    }
}
