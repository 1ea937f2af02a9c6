/*
 * A read-only line id and name; an unfilled instance returns null for both.
 */
package anda.travel.driver.data.entity;

/**
 * 司机当前线路
 */
public class CityCurrentRouteEntity {
    private String cityLineUuid;
    private String lineName;

    public String getCityLineUuid() {
        return cityLineUuid;
    }

    public String getLineName() {
        return lineName;
    }
}
