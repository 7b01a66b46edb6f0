// Small working replacement for KeepLive, which no registry reached here serves.
package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public final class KeepLive {
    public enum RunMode { ENERGY, ROGUE }

    /** The mode that the work was last started in. */
    public static RunMode runMode;

    public static void startWork(Application application, RunMode runMode, ForegroundNotification foregroundNotification, KeepLiveService keepLiveService) {
        KeepLive.runMode = runMode;
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("keep_live", "KeepLive", NotificationManager.IMPORTANCE_LOW));
        // Posts the notification and calls onWorking directly with no service started, unlike the
        // KeepLive library, which runs keep-alive services.
        manager.notify(1, new Notification.Builder(application, "keep_live")
                .setContentTitle(foregroundNotification.title)
                .setContentText(foregroundNotification.description)
                .setSmallIcon(foregroundNotification.iconRes)
                .setOngoing(true)
                .build());
        keepLiveService.onWorking();
    }
}
