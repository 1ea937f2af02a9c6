package anda.travel.driver.data.entity;

/**
 * 问题类型
 */
public class ProblemEntity {
}
