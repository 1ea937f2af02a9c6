package anda.travel.driver.data.entity;

/**
 * 提现详情
 */
public class WithdrawalDetailsEntity {
}
