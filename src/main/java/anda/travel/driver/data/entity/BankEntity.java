package anda.travel.driver.data.entity;

/**
 * 银行
 */
public class BankEntity {
}
