/*
 * Runtime-permission helper that asks only for permissions not yet held and reports the outcome
 * through a PermissionListener. When something is refused, it offers a dialog that leads to the
 * app's system settings page. A PermissionTool is created for each listener, and its
 * requestPermissions starts the flow. The host Activity must forward onRequestPermissionsResult
 * and onActivityResult into that same tool. The tool keeps the permissions it last requested so it
 * can check them again after the user returns from settings, and two request codes separate the
 * system permission result from the settings-page return.
 */
package anda.travel.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限获取工具类
 */
public class PermissionUtil {

  /**
   * Public so the host Activity can pass the result along; onRequestPermissionsResult ignores
   * results that carry any other code.
   */
  public static final int REQUEST_CODE_PERMISSIONS = 1026;
  private static final String PACKAGE_SCHEME = "package:";
  /**
   * Used when launching the settings page; onActivityResult acts only on this code.
   */
  private static final int REQUEST_CODE_SETTINGS = 1027;

  /**
   * 开启应用相关权限设置页
   *
   * @param activity {@link Activity}
   */
  public static void openAppSettings(Activity activity) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    String pkg = activity.getPackageName();
    // The settings screen is chosen by a URI of the form "package:" followed by the app's package
    // name, which opens this app's own details page.
    intent.setData(Uri.parse(PACKAGE_SCHEME + pkg));
    activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
  }

  /**
   * 创建{@link PermissionTool}
   *
   * @param listener 权限获取监听器{@link PermissionListener}
   * @return {@link PermissionTool}
   */
  public static PermissionTool createTool(PermissionListener listener) {
    return new PermissionTool(listener);
  }

  /**
   * Reads the current grant state on every call; nothing is cached.
   */
  private static boolean isDenied(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
  }

  public static class PermissionTool {

    /**
     * Filled by requestPermissions with only the permissions that were still denied, and read
     * again in onActivityResult. It stays null until a request has actually been sent.
     */
    private String[] pendingPermissions;
    private PermissionListener listener;

    private PermissionTool(PermissionListener listener) {
      this.listener = listener;
    }

    /**
     * 请求传入的权限
     *
     * @param activity    {@link Activity}
     * @param permissions 需要获取的权限，可以多个
     */
    public void requestPermissions(final Activity activity, String... permissions) {
      // 权限组装
      List<String> permList = new ArrayList<>();
      // Example: if CAMERA and ACCESS_FINE_LOCATION are asked for while CAMERA is already granted,
      // only location goes into the list and on to the system dialog.
      for (String permission : permissions) {
        if (PermissionUtil.isDenied(activity, permission)) {
          permList.add(permission);
        }
      }

      if (permList.size() > 0) {
        // 需要获取权限
        pendingPermissions = permList.toArray(new String[permList.size()]);
        // When nothing is missing, the system is never called and onGranted fires synchronously,
        // so callers must be ready for the callback before this method returns.
        ActivityCompat.requestPermissions(activity, pendingPermissions, REQUEST_CODE_PERMISSIONS);
      } else {
        // 没有可请求的权限
        listener.onGranted();
      }
    }

    /**
     * 在{@link Activity#onRequestPermissionsResult(int, String[], int[])}中调用
     * 有权限未获取时，弹出对话框进行提示
     *
     * @param activity {@link Activity}
     */
    public void onRequestPermissionsResult(Activity activity,
                                           int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
      if (requestCode == REQUEST_CODE_PERMISSIONS) {
        // An interrupted request delivers empty arrays, which grant nothing.
        boolean isGranted = grantResults.length > 0;
        List<String> reqPerms = new ArrayList<>();
        // 判断是否获取到了权限
        for (int i = 0; i < grantResults.length; i++) {
          // Collects each refused entry by index, since grantResults lines up one-to-one with
          // permissions. A single refusal turns the whole outcome into a failure.
          if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            isGranted = false;
            reqPerms.add(permissions[i]);
          }
        }

        // Full success calls onGranted. Otherwise a dialog lets the user choose: cancel reports
        // the refused list to onDenied, while confirm opens the settings page, and the final
        // answer then arrives through onActivityResult.
        if (isGranted) {
          // 获取到了
          listener.onGranted();
        } else {
          // 没有获取到
          new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
              .setTitleText("权限获取失败")
              .setContentText("没有权限可能导致部分功能无法使用，是否前往设置？")
              .setCancelText("取消")
              .setCancelClickListener(sweetAlertDialog -> reportDenied(reqPerms, sweetAlertDialog))
              .setConfirmText("设置")
              .setConfirmClickListener(sweetAlertDialog -> openSettingsFromDialog(activity, sweetAlertDialog))
              .show();
        }
      }
    }

    /**
     * 直接前往权限设置页
     *
     * @param activity    {@link Activity}
     * @param sweetAlertDialog {@link SweetAlertDialog}
     */
    private static void openSettingsFromDialog(Activity activity, SweetAlertDialog sweetAlertDialog) {
      // No listener call happens here; the result comes later from onActivityResult once the user
      // returns from settings.
      sweetAlertDialog.dismissWithAnimation();
      // 进入设置界面
      openAppSettings(activity);
    }

    /**
     * 关闭对话框，并回调获取失败的权限
     *
     * @param reqPerms         获取失败的权限
     * @param sweetAlertDialog {@link SweetAlertDialog}
     */
    private void reportDenied(List<String> reqPerms, SweetAlertDialog sweetAlertDialog) {
      // It passes the refused permissions to onDenied.
      sweetAlertDialog.dismissWithAnimation();
      // Only the permissions refused in this round are reported, not the whole original request.
      listener.onDenied(reqPerms.toArray(new String[reqPerms.size()]));
    }

    /**
     * 在{@link Activity#onActivityResult(int, int, Intent)}中调用
     *
     * @param activity {@link Activity}
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode) {
      // resultCode plays no part; the outcome comes from checking each pending permission again
      // with isDenied.
      if (requestCode != REQUEST_CODE_SETTINGS) {
        return;
      }
      List<String> unGrantedPerms = new ArrayList<>();
      // 检测是否获取权限
      if (requestCode == REQUEST_CODE_SETTINGS) {
        // Checks against pendingPermissions, the set from the last request. Permissions switched
        // on in settings now count as granted, and any still off go to onDenied.
        for (int i = 0; i < pendingPermissions.length; i++) {
          if (PermissionUtil.isDenied(activity, pendingPermissions[i])) { // 检测没有的权限
            unGrantedPerms.add(pendingPermissions[i]);
          }
        }
      }

      // 对结果进行处理
      if (unGrantedPerms.size() > 0) {
        listener.onDenied(unGrantedPerms.toArray(new String[unGrantedPerms.size()]));
      } else {
        listener.onGranted();
      }
    }

  }

  /**
   * 权限获取的监听
   */
  public interface PermissionListener {
    /**
     * 权限获取成功获得成功或者已经有该权限
     */
    void onGranted();

    /**
     * 权限获取失败，无该权限
     *
     * @param permissions 获取失败的权限，数组
     */
    void onDenied(String... permissions);
  }

}
