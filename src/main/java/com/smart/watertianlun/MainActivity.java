/*
 * Hosts the React Native screen; AppTest expects launching the app to open it.
 */
package com.smart.watertianlun;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
}
