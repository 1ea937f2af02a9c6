package anda.travel.driver.data.entity;

/**
 * 任务
 */
public class TaskListEntity {
}
