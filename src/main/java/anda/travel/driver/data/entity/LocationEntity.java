/*
 * Public mutable fields for one location fix: area code, coordinates, heading, speed and time.
 */
package anda.travel.driver.data.entity;

/**
 * 司机当前定位
 */
public class LocationEntity {
    public String adcode;
    public double lat;
    public double lng;
    public float angle;
    public float speed;
    public long timeStmap;
}
