// Stand-in for React Native (the host), whose runtime can't load on a JVM.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private RCTDeviceEventEmitter mEventEmitter;
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModule(NativeModule module) {
        mNativeModules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String name) {
        return mNativeModules.get(name);
    }

    public Collection<NativeModule> getNativeModules() {
        return mNativeModules.values();
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    /** The JS side sets what receives the emitted events. */
    public void setEventEmitter(RCTDeviceEventEmitter eventEmitter) {
        mEventEmitter = eventEmitter;
    }

    public <T> T getJSModule(Class<T> type) {
        // Returns the single emitter set by setEventEmitter for any requested type, or null before
        // one is set; React Native instead returns the named JavaScript module from its catalyst
        // instance.
        return type.cast(mEventEmitter);
    }
}
