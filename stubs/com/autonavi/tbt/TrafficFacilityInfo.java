package com.autonavi.tbt;

/**
 * Stand-in for AMap navigation's TrafficFacilityInfo (a route service that can't run here; see
 * com.amap.api.navi.AMapNavi): the app only names it in a listener callback, never sent.
 */
public class TrafficFacilityInfo {
}
