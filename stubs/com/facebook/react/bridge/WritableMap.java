// Stand-in for React Native (the host), whose runtime can't load on a JVM.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * A HashMap here that takes any value, whereas React Native's WritableMap is an interface.
 */
public class WritableMap extends HashMap<String, Object> implements ReadableMap {
    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) get(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    public void putString(String name, String value) {
        put(name, value);
    }

    public void putBoolean(String name, boolean value) {
        put(name, value);
    }
}
