/*
 * Registers with React Native under a fixed name and exposes no methods to JavaScript; AppTest
 * checks that the module is found by that name.
 */
package com.smart.watertianlun;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class FastToolModule extends ReactContextBaseJavaModule {

    public FastToolModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "FastTool";
    }
}
