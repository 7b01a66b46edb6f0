// Stand-in for React Native (the host), whose runtime can't load on a JVM.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
