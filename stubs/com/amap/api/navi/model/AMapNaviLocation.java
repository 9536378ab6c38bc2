package com.amap.api.navi.model;

/**
 * Stand-in for AMap navigation's position during guidance (a device and route service that can't
 * run here; see AMapNavi).
 */
public class AMapNaviLocation {
    private final NaviLatLng coord;

    public AMapNaviLocation(NaviLatLng coord) {
        this.coord = coord;
    }

    public NaviLatLng getCoord() {
        return coord;
    }
}
