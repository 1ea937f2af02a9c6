/*
 * Today's order count and turnover, read-only; both read 0 when not filled.
 */
package anda.travel.driver.data.entity;

/**
 * 首页当日统计：订单数与流水
 */
public class OrderInfo {
    private int dayCount;
    private double dayPrice;

    public int getDayCount() {
        return dayCount;
    }

    public double getDayPrice() {
        return dayPrice;
    }
}
