/*
 * Exposes one React Native method, under the JS name BgActive, that starts the KeepLive library's
 * keep-alive work with a foreground notification. The notification is built from the caller's
 * title and message. The constructor stores the context in a static field, and start reads that
 * field to reach the Application, so start can only run after a module has been constructed.
 */
package com.smart.watertianlun.plugin.bgactive;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.smart.watertianlun.R;

public class BgActiveModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new instance overwrites the value shared by all instances; start only needs
     * it to get the Application.
     */
    private static ReactApplicationContext reactContext;

    public BgActiveModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * The parameters arrive as message then title, but ForegroundNotification takes title first,
     * so JS must pass them in this order.
     */
    @ReactMethod
    public void start(String message, String title, String runMode) {
        /**
         * 前台服务通知：标题、内容、图标
         */
        ForegroundNotification foregroundNotification = new ForegroundNotification(title, message, R.mipmap.ic_launcher, new ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {
                /**
                 * 点击前台服务通知触发
                 */
            }
        });
        // Exactly "1" gives ROGUE; anything else, including null, keeps ENERGY. The notification
        // icon is always the launcher icon.
        KeepLive.RunMode mode = KeepLive.RunMode.ENERGY;
        if("1".equals(runMode)){
            mode = KeepLive.RunMode.ROGUE;
        }
        // The cast requires getApplicationContext to return the Application itself, which is what
        // KeepLive.startWork takes.
        KeepLive.startWork((Application) reactContext.getApplicationContext(), mode, foregroundNotification, new KeepLiveService() {
            @Override
            public void onWorking() {
                /**
                 * 保活服务正在运行
                 */
            }

            @Override
            public void onStop() {
                /**
                 * 保活服务将要停止
                 */
            }
        });
    }

    @Override
    public String getName() {
        return "BgActive";
    }
}
