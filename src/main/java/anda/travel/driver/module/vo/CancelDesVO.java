/*
 * Holds two texts, description and details, that showCancelDescription receives.
 */
package anda.travel.driver.module.vo;

/**
 * 取消订单页顶部的说明
 */
public class CancelDesVO {
    public String description;
    public String details;
}
