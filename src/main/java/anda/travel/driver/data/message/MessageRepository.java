/*
 * An empty injectable singleton; it implements MessageSource, which declares no methods.
 */
package anda.travel.driver.data.message;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 消息数据；注入到页面中，目前没有调用方
 */
@Singleton
public class MessageRepository implements MessageSource {

    @Inject
    public MessageRepository() {
    }
}
