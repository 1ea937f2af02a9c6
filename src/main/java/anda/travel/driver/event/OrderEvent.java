/*
 * Event for order changes. It carries an int type code and up to three payload objects, all kept
 * by BaseEvent. postEvent publishes the instance on the default EventBus, so any subscriber method
 * whose parameter is OrderEvent receives it. The constants cover the order lifecycle types 1 to 6,
 * a success result value and a set of numeric codes kept as they stand.
 */
package anda.travel.driver.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Order Event
 */
public class OrderEvent extends BaseEvent {

    public static final int TYPE_NEW_ORDER = 1;
    public static final int TYPE_ORDER_ACCEPTED = 2;
    public static final int TYPE_ARRIVED = 3;
    public static final int TYPE_STARTED = 4;
    public static final int TYPE_FINISHED = 5;
    public static final int TYPE_CANCELLED = 6;

    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;

    public static final int ORDER_IN_PROGRESS = 90001;

    public static final int RESULT_SUCCESS = 100;

    public static final int CODE_20201 = 20201;
    public static final int CODE_20202 = 20202;
    public static final int CODE_20203 = 20203;
    public static final int CODE_20204 = 20204;
    public static final int CODE_20205 = 20205;
    public static final int CODE_20206 = 20206;
    public static final int CODE_20207 = 20207;
    public static final int CODE_30202 = 30202;
    public static final int CODE_30203 = 30203;
    public static final int CODE_1111111 = 1111111;
    public static final int FLAG_256 = 256;
    public static final int REFRESH_ROUTE_STATUS = 20210;

    /**
     * 通过 EventBus 发送此事件
     */
    public void postEvent() {
        // Posts this same object rather than a copy, so subscribers see whatever type and payloads
        // it was built with.
        EventBus.getDefault().post(this);
    }


    public OrderEvent(int type) {
        super(type);
    }

    public OrderEvent(int type, Object object1) {
        super(type, object1);
    }

    public OrderEvent(int type, Object object1, Object object2) {
        super(type, object1, object2);
    }

    /**
     * The three-payload form is one more than DutyEvent offers, for order events that need a third
     * object.
     */
    public OrderEvent(int type, Object object1, Object object2, Object object3) {
        super(type, object1, object2, object3);
    }

}
