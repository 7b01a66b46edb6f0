// Small working replacement for KeepLive, which no registry reached here serves.
package com.fanjun.keeplive.config;

public class ForegroundNotification {
    public final String title;
    public final String description;
    public final int iconRes;

    /** Clicks are not routed to the listener. */
    public ForegroundNotification(String title, String description, int iconRes, ForegroundNotificationClickListener foregroundNotificationClickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }
}
