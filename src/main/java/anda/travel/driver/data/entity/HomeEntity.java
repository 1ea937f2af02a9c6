package anda.travel.driver.data.entity;

/**
 * 首页司机统计
 */
public class HomeEntity {
}
