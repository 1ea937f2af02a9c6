package anda.travel.driver.config;

/**
 * Values of DriverEntity.isFirst sent by the server on login.
 */
public final class LoginStatus {

    /** 首次登录：须先修改密码 */
    public static final int IS_FIRST = 1;

    private LoginStatus() {
    }
}
