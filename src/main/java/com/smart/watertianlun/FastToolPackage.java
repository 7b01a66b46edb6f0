package com.smart.watertianlun;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.smart.watertianlun.plugin.bgactive.BgActiveModule;
import com.smart.watertianlun.plugin.location.GaoDeLocationModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers FastToolModule, BgActiveModule and GaoDeLocationModule with React Native; this
 * package exposes no native views, so createViewManagers returns an empty list.
 */
public class FastToolPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new FastToolModule(reactContext), new BgActiveModule(reactContext),
                new GaoDeLocationModule(reactContext));
    }
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
