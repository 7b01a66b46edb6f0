// Stand-in for React Native (the host), whose runtime can't load on a JVM.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        // A plain map here, whereas React Native's createMap builds a native-backed one.
        return new WritableMap();
    }
}
