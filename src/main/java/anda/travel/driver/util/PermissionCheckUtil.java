/*
 * Checks and requests the fine and coarse location permissions. isPermissionDenied reports whether
 * either one is missing, and requestPermission asks for both together under REQUEST_CODE.
 */
package anda.travel.driver.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The location permissions a driver on duty needs.
 */
public class PermissionCheckUtil {

    /**
     * The Activity's onRequestPermissionsResult receives this code, so results can be matched to
     * this request.
     */
    private static final int REQUEST_CODE = 1028;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static boolean isPermissionDenied(Context context) {
        for (String permission : PERMISSIONS) {
            // Returns true at the first permission not granted; for example, coarse granted but
            // fine refused still counts as denied. The result is false only when both are granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for them; context must be an Activity (otherwise nothing happens).
     */
    public static void requestPermission(Context context) {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, REQUEST_CODE);
        }
    }
}
