package anda.travel.driver.data.message;

/**
 * 消息数据源
 */
public interface MessageSource {
}
