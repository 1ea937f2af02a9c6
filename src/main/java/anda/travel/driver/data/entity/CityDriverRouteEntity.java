/*
 * One line assigned to the driver, as an id and a name, with getters only.
 */
package anda.travel.driver.data.entity;

/**
 * 司机的城际线路
 */
public class CityDriverRouteEntity {
    private String cityLineUuid;
    private String lineName;

    public String getCityLineUuid() {
        return cityLineUuid;
    }

    public String getLineName() {
        return lineName;
    }
}
