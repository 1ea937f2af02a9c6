/*
 * One trip on the home list, as read-only values: its id, date, endpoints, time window, int kind,
 * head count and a string status.
 */
package anda.travel.driver.data.entity;

/**
 * 首页行程
 */
public class CityTripEntity {
    private String cityLineDriverTripUuid;
    /** yyyy-MM-dd */
    private String tripDate;
    private String lineNameStart;
    private String lineNameEnd;
    private String tripIntervalStart;
    private String tripIntervalEnd;
    /** 2 包车 */
    private int tripType;
    /**
     * An int that stays 0 when it is not filled.
     */
    private int personTotle;
    /** "0" 取消 ~ "5" 超时 */
    private String status;

    public String getCityLineDriverTripUuid() {
        return cityLineDriverTripUuid;
    }

    public String getTripDate() {
        return tripDate;
    }

    public String getLineNameStart() {
        return lineNameStart;
    }

    public String getLineNameEnd() {
        return lineNameEnd;
    }

    public String getTripIntervalStart() {
        return tripIntervalStart;
    }

    public String getTripIntervalEnd() {
        return tripIntervalEnd;
    }

    public int getTripType() {
        return tripType;
    }

    public int getPersonTotle() {
        return personTotle;
    }

    /**
     * A string code, so compare it with equals, as in "0".equals(getStatus()) for the cancelled
     * state.
     */
    public String getStatus() {
        return status;
    }
}
