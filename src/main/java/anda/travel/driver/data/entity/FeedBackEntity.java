package anda.travel.driver.data.entity;

/**
 * 意见反馈
 */
public class FeedBackEntity {
}
