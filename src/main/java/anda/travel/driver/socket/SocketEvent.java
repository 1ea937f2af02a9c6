/*
 * BaseEvent for the persistent connection, carrying only its int type.
 */
package anda.travel.driver.socket;

import anda.travel.driver.event.BaseEvent;

/**
 * 长连接 Event
 */
public class SocketEvent extends BaseEvent {

    public SocketEvent(int type) {
        super(type);
    }
}
