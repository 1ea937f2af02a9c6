package anda.travel.driver.event;

/**
 * 用户 Event: 1 logged in, 2 logged out.
 */
public class UserEvent extends BaseEvent {

    public UserEvent(int type) {
        super(type);
    }
}
