package anda.travel.driver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.travel.driver";
  public static final String BUILD_TYPE = "release";
  public static final String SERVER_SECRET = "YOUR_SERVER_SECRET";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "1.0.2";
  public static final int FLAVOR_INDEX = 0;
}
