package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's navigation engine (a remote route service and a renderer that can't run
 * here). Everything it reports comes on the main thread, as the engine's callbacks do: a new
 * listener gets onInitNaviSuccess; a route with a start and an end gets
 * onCalculateRouteSuccess, one without gets onCalculateRouteFailure; startNavi after a route
 * plays an emulated trip in one go: onStartNavi, onLocationChange at the destination,
 * onArriveDestination, onEndEmulatorNavi. stopNavi cancels what of the trip is still to come.
 */
public class AMapNavi {
    /** Route failure code of this stand-in: the start or the end is missing. */
    public static final int ERROR_NO_POINT = 3;

    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final Handler events = new Handler(Looper.getMainLooper());
    private final Handler trip = new Handler(Looper.getMainLooper());
    private NaviLatLng destination;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        events.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return route(from != null ? to : null);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        // An empty start list means "from where the device is", as in the engine.
        return route(to == null || to.isEmpty() ? null : to.get(to.size() - 1));
    }

    /** A strategy code made of the five choices, one bit each. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean preferHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (preferHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean startNavi(final int type) {
        final NaviLatLng end = destination;
        if (end == null) {
            return false;
        }
        trip.removeCallbacksAndMessages(null);
        trip.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : snapshot()) {
                    l.onStartNavi(type);
                }
                AMapNaviLocation here = new AMapNaviLocation(new NaviLatLng(end.getLatitude(), end.getLongitude()));
                for (AMapNaviListener l : snapshot()) {
                    l.onLocationChange(here);
                }
                for (AMapNaviListener l : snapshot()) {
                    l.onArriveDestination();
                }
                for (AMapNaviListener l : snapshot()) {
                    l.onEndEmulatorNavi();
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        trip.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        stopNavi();
        events.removeCallbacksAndMessages(null);
        listeners.clear();
        destination = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private boolean route(final NaviLatLng end) {
        destination = end;
        events.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : snapshot()) {
                    if (end == null) {
                        l.onCalculateRouteFailure(ERROR_NO_POINT);
                    } else {
                        l.onCalculateRouteSuccess(new int[]{1});
                    }
                }
            }
        });
        return end != null;
    }

    private List<AMapNaviListener> snapshot() {
        return new ArrayList<AMapNaviListener>(listeners);
    }
}
