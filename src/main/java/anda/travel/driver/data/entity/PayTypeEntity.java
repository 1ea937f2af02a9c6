package anda.travel.driver.data.entity;

/**
 * 支付方式
 */
public class PayTypeEntity {
}
