package anda.travel.driver.common;

/**
 * Switches of this build.
 */
public class AppConfig {

    /**
     * Whether a car is shown by its short name (true) or by colour and brand (false).
     */
    private static final boolean SHORT_NAME_MODE = false;

    public static boolean isShortNameMode() {
        return SHORT_NAME_MODE;
    }
}
