package anda.travel.driver.data.entity;

/**
 * 提现规则
 */
public class WithdrawRuleEntity {
}
