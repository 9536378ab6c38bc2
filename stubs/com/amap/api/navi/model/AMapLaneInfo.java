package com.amap.api.navi.model;

/**
 * Stand-in for AMap navigation's AMapLaneInfo (a route service and renderer that can't run here; see
 * AMapNavi): the app only names it in listener callbacks, which the stand-in never sends.
 */
public class AMapLaneInfo {
}
