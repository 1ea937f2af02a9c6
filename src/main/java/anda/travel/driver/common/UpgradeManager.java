package anda.travel.driver.common;

import anda.travel.utils.ToastUtil;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new version of the app through the system DownloadManager, which shows the
 * progress in the notification bar.
 */
public class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();
    private static final String APK_NAME = "driver-upgrade.apk";

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Queues the download of url into the public Download folder.
     * size is the expected size in bytes, shown in the notification's text.
     */
    public void download(Context context, long size, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle("正在下载新版本")
                .setDescription(String.format("%.1f MB", size / 1024f / 1024f))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        ToastUtil.getInstance().show("已开始下载新版本");
    }
}
