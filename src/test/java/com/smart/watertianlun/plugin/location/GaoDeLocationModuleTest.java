/*
 * Drives GaoDeLocationModule through JsSide. GPS fixes must reach JavaScript as locationUpdate
 * maps in single and repeating modes, and must stop after stop() or host teardown. Failed or null
 * AMap results must be reported with their error details.
 */
package com.smart.watertianlun.plugin.location;

import static org.junit.Assert.*;

import com.amap.api.location.AMapLocation;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.smart.watertianlun.JsSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GaoDeLocationModuleTest {
    /**
     * Matches a yyyy-MM-dd HH:mm:ss stamp; only its shape is checked, not its value.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    /**
     * A null locInterval is stored as a present key with a null value, so hasKey and isNull are
     * both true, and the module must fall back to its default.
     */
    private static WritableMap options(boolean single, Integer locInterval) {
        WritableMap options = Arguments.createMap();
        options.putBoolean("single", single);
        options.put("locInterval", locInterval);
        return options;
    }

    @Test
    public void fixesReachJsUntilStopOrTeardown() throws Exception {
        JsSide js = JsSide.launch();
        GaoDeLocationModule location = js.module("GaoDeLocation");
        location.start(options(true, null)); // locInterval null, httpTimeOut missing: the defaults
        assertTrue(js.simulateFix(20000));
        WritableMap update = js.locationUpdates.get(0);
        assertEquals(true, update.get("success"));
        assertEquals("定位成功", update.get("message"));
        // Coordinates come back as strings, so they are parsed here and compared within 0.01 of
        // the fix JsSide sends.
        assertEquals(30.5, Double.parseDouble((String) update.get("latitude")), 0.01);
        assertEquals(114.3, Double.parseDouble((String) update.get("longitude")), 0.01);
        assertTrue(((String) update.get("time")).matches(TIME));

        // Restarts in repeating mode with no stop in between, and a fresh update must still
        // arrive.
        location.start(options(false, 1));
        assertTrue(js.simulateFix(20000));
        location.stop();
        // Runs callbacks queued before stop, so none of them land in the check below.
        ShadowLooper.idleMainLooper();
        // Three seconds of fixes with no update shows that stop() took effect.
        assertFalse(js.simulateFix(3000));

        location.start(options(false, 1));
        ((ReactApplication) js.application).getReactNativeHost().clear();
        assertFalse(js.simulateFix(3000));
    }

    @Test
    public void failuresAreReportedWithTheirDetail() throws Exception {
        JsSide js = JsSide.launch();
        GaoDeLocationModule location = js.module("GaoDeLocation");
        // A failed result built by hand and passed straight to the listener, bypassing the
        // LocationManager.
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(12);
        failed.setErrorInfo("info");
        failed.setLocationDetail("detail");
        location.locationListener.onLocationChanged(failed);
        // A null result must also produce a failure update rather than throw.
        location.locationListener.onLocationChanged(null);

        WritableMap failure = js.locationUpdates.get(0);
        assertEquals(false, failure.get("success"));
        // Built from failed.getErrorInfo() rather than the literal, then "-", the detail, "-" and
        // the code, giving a tail of -detail-12.
        assertEquals("定位失败:" + failed.getErrorInfo() + "-detail-12", failure.get("message"));
        assertTrue(((String) failure.get("time")).matches(TIME));
        WritableMap nothing = js.locationUpdates.get(1);
        assertEquals(false, nothing.get("success"));
        // A null result gives only the failure prefix, with no details.
        assertEquals("定位失败", nothing.get("message"));
        // formatTime must give a well-formed stamp for time 0 as well.
        assertTrue(GaoDeLocationModule.formatTime(0, "").matches(TIME));
    }
}
