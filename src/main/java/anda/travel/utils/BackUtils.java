package anda.travel.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the app to the background by showing the launcher's home screen.
 */
public class BackUtils {

    public static void goBack(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }
}
