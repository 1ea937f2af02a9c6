package anda.travel.driver.socket;

/**
 * A message pushed to the driver: its title, text and the journey it concerns.
 */
public class SocketPushContent {

    public PushData data;

    public static class PushData {
        public String title;
        public String content;
        public String journeyUuid;
    }
}
