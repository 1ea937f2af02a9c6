package anda.travel.driver.data.entity;

/**
 * 任务详情
 */
public class TaskDetailEntity {
}
