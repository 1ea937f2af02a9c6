/*
 * Base activity that adds a loading dialog, a runtime permission flow, fragment add and replace
 * helpers, toasts, view-visibility shortcuts and a double-tap guard. The loading dialog is shown
 * by posting showLoadingRunnable on a Handler that is created on first use. dismissLoading and
 * onDestroy both cancel that post and close the dialog. A permission request starts in
 * requestPermissions, which saves the ungranted permissions, the callback and the message.
 * onRequestPermissionsResult then runs the callback or offers the settings screen.
 * onActivityResult checks again after the user comes back from settings.
 */
package anda.travel.base;

import anda.travel.utils.ToastUtil;
import anda.travel.view.dialog.ExSweetAlertDialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public abstract class LibBaseActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult acts only on results with this code; results with other codes go
     * only to super.
     */
    private static final int REQUEST_PERMISSION_CODE = 1001;
    private static final String PACKAGE_URI_PREFIX = "package:";
    /**
     * Code for the app-details settings screen; only results with this code start the re-check in
     * onActivityResult.
     */
    private static final int REQUEST_APP_SETTINGS_CODE = 1027;

    /**
     * Each requestPermissions call resets this field. It stays null when everything is already
     * granted; otherwise it holds the ungranted subset, which requestPermissionsAgain and
     * onActivityResult read later.
     */
    private List<String> pendingPermissions = null;
    /**
     * These two fields are set only when at least one permission is missing, so they keep the
     * values from the last request that actually asked the user.
     */
    private Action0 permissionCallback;
    private String permissionMessage;
    private SweetAlertDialog loadingDialog;
    /**
     * showLoading stores this value, and the runnable reads it when it runs, so the latest call
     * made before the runnable fires decides it.
     */
    private boolean cancelable;

    private Handler handler;
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // The dialog is built once and reused; later runs only update cancelable and show it
            // again.
            if (loadingDialog == null) {
                loadingDialog = new SweetAlertDialog(LibBaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                loadingDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
                loadingDialog.setTitleText("");
            }
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    };

    private long lastClickTime = 0;

    /**
     * Returns true when no more than 400 ms have passed since the previous call. Every call
     * updates lastClickTime, even one that returns true. Example: calls at 1000 and 1350 give 350
     * and return true; a call at 1800 gives 450 and returns false. The first call measures from 0,
     * so it returns false.
     */
    public boolean isFastClick() {
        long timeD = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        if (Math.abs(timeD) <= 400) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler stays null until showLoading is first called. Removing the runnable keeps a
        // delayed show from running after the activity is destroyed, and a shown dialog is closed
        // with it.
        if (handler != null) {
            handler.removeCallbacks(showLoadingRunnable);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(int message) {
        ToastUtil.getInstance().showToast(message);
    }

    public void showToast(String message) {
        ToastUtil.getInstance().showToast(message);
    }

    public SweetAlertDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * A zero delay still goes through the handler, so the dialog appears on a later message-loop
     * pass, not inside this call.
     */
    public void showLoading(boolean cancelable) {
        showLoading(cancelable, 0L);
    }

    /**
     * Removing the pending post means that calling showLoadingDelayed and then dismissLoading
     * within 400 ms shows nothing at all.
     */
    public void dismissLoading() {
        if (handler != null) {
            handler.removeCallbacks(showLoadingRunnable);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread, so the first call must come from a
     * thread that has one. Each call posts again and nothing removes duplicates; removeCallbacks
     * in dismissLoading clears every queued copy.
     */
    public void showLoading(boolean cancelable, long delay) {
        this.cancelable = cancelable;
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(showLoadingRunnable, delay);
    }

    /**
     * The 400 ms delay means work that finishes and calls dismissLoading before then never shows
     * the dialog.
     */
    public void showLoadingDelayed(boolean cancelable) {
        showLoading(cancelable, 400L);
    }

    public void requestPermissions(String[] permissions, Action0 callback, @StringRes int permissionMessage) {
        requestPermissions(permissions, callback, getResources().getString(permissionMessage));
    }

    /**
     * replace drops the fragments already in the container, while addFragment stacks on top of
     * them. Neither adds to the back stack, and commit runs the transaction later, not right away.
     */
    protected void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    protected void addFragment(@IdRes int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * When every permission is already granted, the callback runs at once, inside this call, and
     * the stored callback and message stay unchanged.
     */
    public void requestPermissions(String[] permissions, Action0 callback, String permissionMessage) {
        //检查已获取的权限
        pendingPermissions = null;
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                if (pendingPermissions == null) {
                    pendingPermissions = new ArrayList<>();
                }
                pendingPermissions.add(perm);
            }
        }
        if (pendingPermissions == null) {
            callback.call();
            return;
        }
        //判断是不是要提示一下
        boolean showDialog = false;
        // One denied permission that needs a rationale is enough to show the explanation dialog
        // before the system prompt.
        for (String deniedPermission : pendingPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission)) {
                showDialog = true;
                break;
            }
        }

        this.permissionCallback = callback;
        this.permissionMessage = permissionMessage;

        if (showDialog) {
            new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.NORMAL_TYPE)
                    .setTitleText("权限申请")
                    .setContentText(permissionMessage)
                    .setConfirmClickListener(this::requestPermissionsAgain).show();
        } else {
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * Asks again for the pendingPermissions saved by requestPermissions, then closes the rationale
     * dialog.
     */
    private void requestPermissionsAgain(ExSweetAlertDialog dialog) {
        ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        dialog.dismissWithAnimation();
    }

    /**
     * The callback runs only if every result is granted. Any denial, or an empty result array,
     * shows an error dialog whose confirm button opens the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (verifyPermissions(grantResults)) {
                permissionCallback.call();
            } else {
                new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                        .setTitleText("权限申请失败")
                        .setContentText(permissionMessage + "\n是否前往设置？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setConfirmClickListener(this::onOpenSettingsClick).setCancelClickListener(LibBaseActivity::onCancelClick)
                        .show();
            }
        }
    }

    private void onOpenSettingsClick(ExSweetAlertDialog dialog) {
        openAppSettings();
        dialog.dismissWithAnimation();
    }

    private static void onCancelClick(ExSweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }

    /**
     * Check that every entry in the given array is {@link PackageManager#PERMISSION_GRANTED}.
     */
    private static boolean verifyPermissions(int[] grantResults) {
        // An empty array (an interrupted request) fails, since nothing was granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The settings result code is ignored, and each pending permission is checked again. Example:
     * with CAMERA and LOCATION pending, if the user enables only CAMERA, onPermissionsDenied
     * receives only LOCATION; if both are enabled, the stored callback runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APP_SETTINGS_CODE) {
            List<String> deniedPermissions = new ArrayList<>();
            for (String perm : pendingPermissions) {
                if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(perm);
                }
            }
            if (deniedPermissions.size() > 0) {
                onPermissionsDenied(deniedPermissions.toArray(new String[deniedPermissions.size()]));
            } else {
                permissionCallback.call();
            }
        }
    }

    /**
     * 权限被拒绝
     */
    protected void onPermissionsDenied(String[] permissions) {
    }

    /**
     * 打开设置进行授权
     */
    private void openAppSettings() {
        // Builds a "package:<this app>" URI for the app-details screen and starts it for a result,
        // so the settings code comes back to onActivityResult.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse(PACKAGE_URI_PREFIX + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_APP_SETTINGS_CODE);
    }

    /**
     * These three helpers set each view in order; a null element throws NullPointerException, and
     * views before it keep their new state.
     */
    public void showViews(View ... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    public void invisibleViews(View ... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }
    }

    public void goneViews(View ... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }
}
