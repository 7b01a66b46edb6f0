// Stand-in for React Native (the host), whose runtime can't load on a JVM.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
