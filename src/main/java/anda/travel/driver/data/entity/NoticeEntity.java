package anda.travel.driver.data.entity;

/**
 * 公告
 */
public class NoticeEntity {
}
