/*
 * Message event that offers only two of the BaseEvent constructors: type alone, or type with one
 * payload.
 */
package anda.travel.driver.event;

/**
 * 消息 Event
 */
public class MessageEvent extends BaseEvent {

    public MessageEvent(int type) {
        super(type);
    }

    public MessageEvent(int type, Object data) {
        super(type, data);
    }
}
