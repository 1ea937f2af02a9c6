package anda.travel.driver.data.entity;

/**
 * 投诉原因
 */
public class ComplainEntity {
}
