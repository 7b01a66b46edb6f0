// Stand-in for React Native (the host), whose runtime can't load on a JVM.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactApplicationContext mReactContext;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    protected abstract List<ReactPackage> getPackages();

    /** Made on first use, with every package's modules. */
    public ReactApplicationContext getReactContext() {
        // Built synchronously on first call, unlike React Native, whose instance manager creates
        // the context on a background thread.
        if (mReactContext == null) {
            mReactContext = new ReactApplicationContext(mApplication);
            for (ReactPackage reactPackage : getPackages()) {
                for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                    mReactContext.addNativeModule(module);
                }
            }
        }
        return mReactContext;
    }

    public void clear() {
        if (mReactContext != null) {
            for (NativeModule module : mReactContext.getNativeModules()) {
                module.onCatalystInstanceDestroy();
            }
            mReactContext = null;
        }
    }
}
