/*
 * Holds the shift-end work summary as read-only values. Trip totals and a completion percentage
 * sit at the top level, and a nested bean's public fields carry the detailed figures. Only the
 * nested score has a formatting helper.
 */
package anda.travel.driver.data.entity;

import java.util.Locale;

/**
 * 交班工作统计
 */
public class AssessmentStatisticalEntity {
    private int allJourNum;
    private int completeNum;
    /**
     * Kept as a string, so it is shown as received, with no rounding here.
     */
    private String completePercent;
    private DriverStatsWorkBean driverStatsWorkBean;

    /**
     * 流水、收入、评分、投诉、在线与服务时长（分钟）及里程（公里）
     */
    public static class DriverStatsWorkBean {
        public double order_recode;
        public double income_recode;
        public double average_score;
        public int complaints_count;
        public double perfScore;
        public long online_time;
        public long service_time;
        public double online_mileage;
        public double service_mileage;
        public double dispatchMileage;

        /**
         * One decimal place in the Chinese locale, so 4.86 gives "4.9" and 5 gives "5.0".
         */
        public String getStrPerfScore() {
            return String.format(Locale.CHINA, "%.1f", perfScore);
        }
    }

    public int getAllJourNum() {
        return allJourNum;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public String getCompletePercent() {
        return completePercent;
    }

    public DriverStatsWorkBean getDriverStatsWorkBean() {
        return driverStatsWorkBean;
    }
}
