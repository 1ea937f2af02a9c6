package anda.travel.driver.data.entity;

/**
 * 评价统计
 */
public class EvaluateEntity {
}
