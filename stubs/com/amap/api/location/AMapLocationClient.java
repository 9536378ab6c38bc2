package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client (a device and a remote service that can't be had here).
 * startLocation reports, on the main thread, the position that the system property
 * "amap.location" gives as "latitude,longitude,city,district,street"; without it, or with a value
 * that doesn't parse, it reports error code 12 (no position) as the device would.
 */
public class AMapLocationClient {
    public static final String PROPERTY = "amap.location";

    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(fix());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation fix() {
        String[] parts = System.getProperty(PROPERTY, "").split(",", -1);
        try {
            return new AMapLocation(0, Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                    parts[2], parts[3], parts[4]);
        } catch (RuntimeException e) {
            return new AMapLocation(12, 0, 0, "", "", "");
        }
    }
}
