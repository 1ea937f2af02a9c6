/*
 * One past trip as read-only values: the date and departure window as formatted strings, the
 * station names, an int trip kind, a passenger count and a string status code.
 */
package anda.travel.driver.data.entity;

/**
 * 历史行程
 */
public class CityHistoryEntity {
    /** yyyy-MM-dd */
    private String tripDate;
    /** HH:mm:ss */
    private String earlyStartTime;
    /** HH:mm:ss */
    private String deadlineStartTime;
    private String startName;
    private String endName;
    /** 2 包车 */
    private int tripType;
    private int passNum;
    /** "0" 取消 ~ "5" 超时 */
    private String status;

    public String getTripDate() {
        return tripDate;
    }

    public String getEarlyStartTime() {
        return earlyStartTime;
    }

    public String getDeadlineStartTime() {
        return deadlineStartTime;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    public int getTripType() {
        return tripType;
    }

    public int getPassNum() {
        return passNum;
    }

    /**
     * This is a string code, unlike the int tripType, so compare it with equals, as in
     * "5".equals(getStatus()), and not with ==.
     */
    public String getStatus() {
        return status;
    }
}
