package anda.travel.driver.data.entity;

/**
 * 账单
 */
public class BillEntity {
}
