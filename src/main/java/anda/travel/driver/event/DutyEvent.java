/*
 * Event for a driver's duty state: an int type code, such as going online (1) or offline (2), plus
 * up to two optional payload objects, all kept by BaseEvent.
 */
package anda.travel.driver.event;

/**
 * 司机上下班 Event
 */
public class DutyEvent extends BaseEvent {

    public static final int TYPE_GO_ONLINE = 1;
    public static final int TYPE_GO_OFFLINE = 2;

    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;

    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;

    public DutyEvent(int type) {
        super(type);
    }

    public DutyEvent(int type, Object object1) {
        super(type, object1);
    }

    public DutyEvent(int type, Object object1, Object object2) {
        super(type, object1, object2);
    }
}
