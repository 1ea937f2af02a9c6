/*
 * Carries only the uuid of one matched route; it keeps nothing else.
 */
package anda.travel.driver.data.entity;

/**
 * 起止站点之间的线路
 */
public class CheckRouteEntity {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
