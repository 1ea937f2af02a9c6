/*
 * A read-only shift summary in which the counts and trip times are all strings, so callers must
 * parse them before doing arithmetic or comparing them.
 */
package anda.travel.driver.data.entity;

/**
 * 线路班次：已匹配乘客数、司机数、起止时间、是否可加班
 */
public class CityDriverSquadEntity {
    /**
     * The count is text, such as "3", not an int.
     */
    private String matchedPassNum;
    private String driverNum;
    private String startTripDate;
    private String endTripDate;
    /** "2" 可加班 */
    private String isAddRote;

    public String getMatchedPassNum() {
        return matchedPassNum;
    }

    public String getDriverNum() {
        return driverNum;
    }

    public String getStartTripDate() {
        return startTripDate;
    }

    public String getEndTripDate() {
        return endTripDate;
    }

    public String getIsAddRote() {
        return isAddRote;
    }
}
