// Stand-in for React Native (the host), whose runtime can't load on a JVM.
package com.facebook.react;

import android.app.Activity;

public abstract class ReactActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        ((ReactApplication) getApplication()).getReactNativeHost().getReactContext().setCurrentActivity(this);
    }
}
