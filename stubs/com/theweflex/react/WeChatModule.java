// Plain stand-in for the WeChat sign-in and pay bridge: it keeps the intents handed to it.
package com.theweflex.react;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WeChatModule {
    public static final List<Intent> handledIntents = new ArrayList<>();

    public static void handleIntent(Intent intent) {
        handledIntents.add(intent);
    }
}
