/*
 * A mutable track point for an order: position as an AMap LatLng, heading, speed and two
 * timestamps.
 */
package anda.travel.driver.data.entity;

import com.amap.api.maps.model.LatLng;

/**
 * 订单中上传的定位点
 */
public class UploadOrderEntity {
    public String orderUuid;
    public LatLng currentPoint;
    public float angle;
    public float speed;
    public long timeStamp;
    public long uploadTime;
    /** 2 未导航 */
    public int isNavigation;
}
