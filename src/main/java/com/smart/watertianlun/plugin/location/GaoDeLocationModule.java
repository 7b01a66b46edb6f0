/*
 * Bridges the AMap location SDK to React Native under the name GaoDeLocation. JS calls start and
 * stop, and every fix or failure comes back as a locationUpdate device event. The constructor
 * reports privacy consent, builds one client with default options and attaches the shared
 * listener; any exception there is only printed. start stops the running session, writes the
 * single, locInterval and httpTimeOut arguments into the stored option and starts again. Teardown
 * of the React instance destroys the client and clears both fields.
 */
package com.smart.watertianlun.plugin.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GaoDeLocationModule extends ReactContextBaseJavaModule {

    /**
     * Created once in the constructor and reused by every start and stop; only destroyLocation
     * sets it back to null.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private final static String TAG = "GaoDeLocation";
    private boolean isStartLocation = false;
    private final ReactContext reactContext;

    public GaoDeLocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void start(ReadableMap readableMap) {
        startLocation(readableMap);
    }

    @ReactMethod
    public void stop() {
        stopLocation();
    }

    private void initLocation() throws Exception {
        // Consent is reported before the client is constructed, because the AMap SDK expects it
        // before an AMapLocationClient is created.
        AMapLocationClient.updatePrivacyShow(reactContext,true,true);
        AMapLocationClient.updatePrivacyAgree(reactContext,true);

        //初始化client
        locationClient = new AMapLocationClient(reactContext);
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // The 30000 ms timeout and 2000 ms interval equal the 30 s and 2 s fallbacks in
        // startLocation, so omitting those arguments gives the same values.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // This setter is static, so it sets the protocol for the whole SDK, not only for mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Each callback emits exactly one event: success starts false and message starts as
            // the failure text, so a null location sends only success and message.
            boolean success = false;
            WritableMap map = Arguments.createMap();
            String message = "定位失败";
            if (null != location) {
                //解析定位结果
                if (location.getErrorCode() == 0) {
                    success = true;
                    message = "定位成功";
                    // Values are sent as strings built by concatenation, e.g. longitude 116.4
                    // becomes "116.4"; a null country or city becomes "null", while address is put
                    // unchanged.
                    map.putString("longitude", "" + location.getLongitude());//获取经度
                    map.putString("latitude", "" + location.getLatitude());//获取纬度
                    map.putString("address", location.getAddress());//地址
                    map.putString("speed", "" + location.getSpeed());//速度
                    map.putString("country", "" + location.getCountry());//国家信息
                    map.putString("bearing", "" + location.getBearing());//方向角
                    map.putString("accuracy", "" + location.getAccuracy());//精度
                    map.putString("province", "" + location.getProvince());//省信息
                    map.putString("city", "" + location.getCity());//城市信息
                    map.putString("district", "" + location.getDistrict());//城区信息
                    map.putString("adCode", "" + location.getAdCode());//区域编码
                    map.putString("time", formatTime(location.getTime(), "yyyy-MM-dd HH:mm:ss"));//时间
                    map.putString("cityCode", "" + location.getCityCode());//城区编码
                } else {
                    //定位失败
                    map.putString("time", formatTime(location.getTime(), "yyyy-MM-dd HH:mm:ss"));//时间
                    // Joins error info, location detail and numeric code with hyphens; time is
                    // still sent so JS can see when the failed attempt happened.
                    message = "定位失败:" + location.getErrorInfo() + "-" + location.getLocationDetail() + "-" + location.getErrorCode();
                }
            }
            map.putBoolean("success", success);
            map.putString("message", message);
            // Sent through RCTDeviceEventEmitter, so JS receives it only by subscribing to
            // locationUpdate.
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("locationUpdate", map);
        }
    };

    /**
     * Stopping first means a repeated start replaces the running session instead of adding a
     * second one.
     */
    private void startLocation(ReadableMap readableMap) {
        // 停止上一次定位
        stopLocation();

        if (null == locationOption) {  //未初始化时使用默认参数
            locationOption = getDefaultOption();
        }
        //是否只定位一次
        boolean isSingleOption = readableMap.getBoolean("single");
        // single is read without a hasKey check, so JS must always send it, unlike the two numeric
        // keys.
        locationOption.setOnceLocation(isSingleOption);
        //定位间隔
        Integer locInterval = readableMap.hasKey("locInterval") && !readableMap.isNull("locInterval")
                ? readableMap.getInt("locInterval") : null;
        // A missing or null locInterval falls back to 2; the value is in seconds, so locInterval 5
        // gives setInterval(5000).
        locInterval = (locInterval == null) ? 2 : locInterval;
        locationOption.setInterval(locInterval * 1000);
        //定位超时
        Integer httpTimeOut = readableMap.hasKey("httpTimeOut") && !readableMap.isNull("httpTimeOut")
                ? readableMap.getInt("httpTimeOut") : null;
        // Also in seconds, with a default of 30; e.g. httpTimeOut 10 becomes 10000 ms.
        httpTimeOut = (httpTimeOut == null) ? 30 : httpTimeOut;
        locationOption.setHttpTimeOut(httpTimeOut * 1000);

        // 使用option设置定位参数
        locationClient.setLocationOption(locationOption);

        // 启动定位
        locationClient.startLocation();

        isStartLocation = true;
    }

    /**
     * Called from JS stop and at the start of every startLocation.
     */
    private void stopLocation() {
        locationClient.stopLocation();
        isStartLocation = false;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Releases the SDK client before the superclass hook runs when the React instance is torn
        // down.
        destroyLocation();
        super.onCatalystInstanceDestroy();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check turns a second destroy into a no-op, apart from resetting the flag.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        isStartLocation = false;
    }

    /**
     * An empty or null pattern falls back to the default. A new SimpleDateFormat is built on every
     * call, since that class is not thread-safe, and Locale.CHINA fixes locale-dependent text.
     */
    public static String formatTime(long millis, String strPattern) {
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
        sdf.applyPattern(strPattern);
        return sdf.format(millis);
    }
    @Override
    public String getName() {
        return "GaoDeLocation";
    }
}
