package anda.travel.driver.data.entity;

/**
 * 消息
 */
public class MessageEntity {
}
