/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package anda.travel.driver;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE_PERMISSION = "com.example.travel.driver.permission.JPUSH_MESSAGE";
  }
}
