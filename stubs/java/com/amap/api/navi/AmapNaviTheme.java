// Stand-in for the AMap navigation SDK's com.amap.api.navi.AmapNaviTheme (page colour theme).
package com.amap.api.navi;

public enum AmapNaviTheme {
    BLUE, WHITE, BLACK
}
