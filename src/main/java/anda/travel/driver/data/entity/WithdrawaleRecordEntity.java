package anda.travel.driver.data.entity;

/**
 * 提现记录
 */
public class WithdrawaleRecordEntity {
}
