package anda.travel.driver.module.vo;

/**
 * 历史地址
 */
public class AddressVO {
}
