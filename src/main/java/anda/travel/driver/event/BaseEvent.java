/*
 * Carries an int type and up to three untyped payloads. Each constructor chains to the shorter one
 * and then sets its own extra payload, so any payload not given stays null.
 */
package anda.travel.driver.event;

/**
 * EventBus event: a type and up to three payloads.
 */
public class BaseEvent {

    /**
     * All fields are public and mutable. Subscribers switch on type and cast the data fields
     * themselves.
     */
    public int type;
    public Object data;
    public Object data2;
    public Object data3;

    public BaseEvent(int type) {
        this.type = type;
    }

    public BaseEvent(int type, Object data) {
        this(type);
        this.data = data;
    }

    public BaseEvent(int type, Object data, Object data2) {
        this(type, data);
        this.data2 = data2;
    }

    public BaseEvent(int type, Object data, Object data2, Object data3) {
        this(type, data, data2);
        this.data3 = data3;
    }
}
