package anda.travel.driver.data.entity;

/**
 * 监听设置
 */
public class CheckStatusEntity {
}
