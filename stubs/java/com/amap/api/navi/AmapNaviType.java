// Stand-in for the AMap navigation SDK's com.amap.api.navi.AmapNaviType (how one travels).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
