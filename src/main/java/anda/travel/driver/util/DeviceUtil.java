package anda.travel.driver.util;

import anda.travel.driver.BuildConfig;
import anda.travel.network.RequestParams;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Describes the phone the app runs on.
 */
public class DeviceUtil {

    /**
     * Brand, model, Android version, screen size and app version, as request fields.
     */
    public static RequestParams.Builder getDeviceParams(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new RequestParams.Builder()
                .putParam("deviceBrand", Build.BRAND)
                .putParam("deviceModel", Build.MODEL)
                .putParam("systemVersion", Build.VERSION.RELEASE)
                .putParam("screenSize", metrics.widthPixels + "x" + metrics.heightPixels)
                .putParam("appVersion", BuildConfig.VERSION_NAME);
    }
}
