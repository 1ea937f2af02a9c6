/*
 * UI event that carries only a type, so all three payload fields stay null.
 */
package anda.travel.driver.event;

/**
 * 界面 Event
 */
public class UIEvent extends BaseEvent {

    public UIEvent(int type) {
        super(type);
    }
}
