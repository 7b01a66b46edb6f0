/*
 * Works like the other entry activity: hands its launching intent to WeChatModule.handleIntent,
 * then finishes immediately without showing UI.
 */
package com.smart.watertianlun.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXPayEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatModule.handleIntent(getIntent());
        finish();
    }
}
