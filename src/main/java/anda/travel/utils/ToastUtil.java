package anda.travel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from anywhere; Application calls init once. The show* names all end in show(String).
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    private Context context;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * An empty message, or a call before init, shows nothing.
     */
    public void show(String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void show(int resId) {
        if (context != null) {
            show(context.getString(resId));
        }
    }

    public void showToast(String message) {
        show(message);
    }

    public void showToast(int resId) {
        show(resId);
    }

    public void showMessage(String message) {
        show(message);
    }

    public void showMessageRes(int resId) {
        show(resId);
    }
}
