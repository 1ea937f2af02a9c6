package anda.travel.driver.event;

/**
 * 网络 Event: 1 disconnected, 2 connected again.
 */
public class NetworkEvent extends BaseEvent {

    public NetworkEvent(int type) {
        super(type);
    }
}
