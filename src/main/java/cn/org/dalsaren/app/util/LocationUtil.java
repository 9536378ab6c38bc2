/*
 * Obtains a single device location fix through the AMap location client, caches city, district,
 * street and coordinates in shared preferences, and reports the fix to the server when a login
 * token exists. A caller gets the shared instance with its Handler, calls startLocation, and waits
 * for MSG_GET_LOCATION. The listener writes the preferences, posts the position, notifies the
 * handler and stops the client. The static getters read the cached preference values back, so they
 * return whatever the last fix or fallback stored. getDistance is a separate great-circle
 * calculation.
 */
package cn.org.dalsaren.app.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.org.dalsaren.app.App;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.BaseResult;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.squareup.okhttp.Request;

/**
 * 定位工具类
 */
public class LocationUtil {

    /**
     * Lazily created shared instance; the client, option and handler fields live on it across
     * calls.
     */
    private static LocationUtil instance;
    /**
     * Null until initLocation runs and again after destroyLocation, which is how startLocation
     * knows to rebuild it.
     */
    private AMapLocationClient locationClient = null; // 定位服务类
    /**
     * Receives MSG_GET_LOCATION after each location callback.
     */
    private Handler handler;
    private AMapLocationClientOption locationOption = null; //定位参数

    /**
     * Equatorial radius in metres; getDistance multiplies the central angle by it.
     */
    private static final double EARTH_RADIUS = 6378137.0;//地球半径

    public static LocationUtil getInstance(Handler h) {
        if (instance == null) {
            instance = new LocationUtil();
        }
        // The handler is overwritten even when the instance already exists, so a later caller
        // takes over notifications from an earlier one.
        instance.handler = h;
        return instance;
    }

    /**
     * Builds a new client against the application context with the default options and attaches
     * the listener that handles each fix.
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(App.getInstance());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                //定位获取成功
                if (aMapLocation != null) {
                    // An error code of 0 marks a successful fix; only then are real values cached
                    // and the position posted.
                    if (aMapLocation.getErrorCode() == 0) {
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("cityName", aMapLocation.getCity());
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("lng", aMapLocation.getLongitude() + "");
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("lat", aMapLocation.getLatitude() + "");
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("district", aMapLocation.getDistrict());
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("street", aMapLocation.getStreet());

                        // Runs after the coordinates are written, because postLocation reads them
                        // back from preferences rather than from this fix object.
                        postLocation("api/memberposition/update");

                    } else {
                        // On a failed fix the city falls back to a fixed default name and the
                        // coordinates and address parts are cleared to empty strings, so the
                        // getters return these values instead of an earlier fix.
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("cityName", "贵阳");
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("lng", "");
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("lat", "");
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("district", "");
                        MySharedPreference.getInstance(App.getInstance()).setKeyStr("street", "");
                    }
                } else {
                    MySharedPreference.getInstance(App.getInstance()).setKeyStr("cityName", "贵阳");
                    MySharedPreference.getInstance(App.getInstance()).setKeyStr("lng", "");
                    MySharedPreference.getInstance(App.getInstance()).setKeyStr("lat", "");
                    MySharedPreference.getInstance(App.getInstance()).setKeyStr("district", "");
                    MySharedPreference.getInstance(App.getInstance()).setKeyStr("street", "");
                }

                // Sent on success and failure alike; the receiver has to read the getters to tell
                // which happened, e.g. an empty getLongitude() follows a failed fix.
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = Msg.MSG_GET_LOCATION;
                    handler.sendMessage(msg);
                }

                //只定位一次， 停止定位
                stopLocation();
            }
        };
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Lazy initialisation, so the first call, or a call after destroyLocation, builds a fresh
        // client.
        if (locationClient == null) {
            initLocation();
        }
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Called from the listener after each callback, which ends the continuous 2-second updates
        // after the first result.
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        // Nulling both fields lets a later startLocation rebuild the client through initLocation.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Continuous high-accuracy mode with a 2-second interval, a reverse-geocoded address (the
     * source of city, district and street) and cached fixes allowed.
     */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
        mOption.setGpsFirst(false);// 设置不使用gps优先
        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间为30秒
        mOption.setInterval(2000);// 设置定位间隔为2秒
        mOption.setNeedAddress(true);// 设置返回逆地理地址信息
        mOption.setOnceLocation(false);// 设置不使用单次定位
        mOption.setOnceLocationLatest(false);// 设置不等待wifi刷新
        // This setter is static, so the protocol applies to every client, not only to this option
        // object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);// 设置不使用传感器
        mOption.setWifiScan(true); // 设置开启wifi扫描

        mOption.setLocationCacheEnable(true); // 设置使用缓存定位
        return mOption;
    }

    /**
     * Does nothing when no login token is stored; otherwise it sends the cached coordinates on a
     * new thread, with the key and token as query parameters.
     */
    public static void postLocation(final String url) {
        final String token = UserDao.getInstance(App.getInstance()).getToken();
        if (!StringUtils.isEmpty(token)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Log.d("location", "longitude=" + getLongitude());
                        Log.d("location", "latitude=" + getLatitude());
                        // The coordinates are read from preferences, so they are empty strings if
                        // the last stored fix failed.
                        String postText = url + "?key=YOUR_API_KEY" + "&token=" + token
                                + "&longitude=" + LocationUtil.getLongitude()
                                + "&latitude=" + LocationUtil.getLatitude();
                        ApiClient.getInstance().commonPost(postText, new OkHttpClientManager.ResultCallback<BaseResult>() {
                            @Override
                            public void onError(Request request, Exception e, String msg) {

                            }

                            @Override
                            public void onResponse(BaseResult response) {
                                if (response.getSuccess() == "true") {

                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    /**
     * Each getter returns the value last stored by the location listener under its key.
     */
    public static String getCity() {
        return MySharedPreference.getInstance(App.getInstance()).getKeyStr("cityName");
    }

    public static String getLongitude() {
        return MySharedPreference.getInstance(App.getInstance()).getKeyStr("lng");
    }

    public static String getLatitude() {
        return MySharedPreference.getInstance(App.getInstance()).getKeyStr("lat");
    }

    public static String getCityDestrict() {
        return MySharedPreference.getInstance(App.getInstance()).getKeyStr("district");
    }

    public static String getCityStreet() {
        return MySharedPreference.getInstance(App.getInstance()).getKeyStr("street");
    }

    /**
     * 根据两点经纬度计算距离
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return 单位 ： 米
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Haversine formula: the central angle is 2·asin(sqrt(sin²(Δlat/2) + cos lat1·cos
        // lat2·sin²(Δlng/2))), which is then multiplied by the radius. For example, (lng 0, lat 0)
        // to (lng 0, lat 1) gives Δlat = 0.0174533 rad. The angle equals that value, and the
        // distance is about 111319.49 m.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double radlng1 = rad(lng1);
        double radlng2 = rad(lng2);
        double a = radLat1 - radLat2;
        double b = radlng1 - radlng2;
        double s = 2
                * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, e.g. 111319.49079 becomes 111319.4908.
        s = (double) Math.round(s * 10000) / 10000;
        return s;
    }

    /**
     * Degrees to radians, e.g. 180 becomes π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

}
