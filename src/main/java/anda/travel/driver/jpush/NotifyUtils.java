/*
 * Turns a JPush message Bundle into a system notification. showNotification first takes an id from
 * the clock, then buildNotification makes a notification from the Bundle's title and alert, and
 * tapping it opens the given Intent. The notification is then posted, through an "order" channel
 * on Android 8.0 and later or directly on older versions. The channel id given to the builder must
 * match the channel created before notify is called, or Android 8.0+ will not show the
 * notification.
 */
package anda.travel.driver.jpush;

import anda.travel.driver.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;

/**
 * 通知展示帮助类
 */
public class NotifyUtils {

    /**
     * The id is made once and used twice, as the PendingIntent request code and as the notify id,
     * so the two always agree.
     */
    public static void showNotification(Context mContext, Bundle bundle, Intent notificationIntent) {
        // 生成notify id
        int notifyId = generateNotifyId();

        // 构建notification
        Notification notification = buildNotification(mContext, notificationIntent, bundle, notifyId);

        // Any exception from channel setup or posting is caught and only logged, so a failed
        // notification never reaches the caller as an error.
        try {
            // android8.0开始引入，需要设置Channel通道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 获取manager
                NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                // 实例化NotificationChannel
                NotificationChannel channel = new NotificationChannel("order", mContext.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                // The group and channel are created on every call. Creating them again with the
                // same ids updates the existing ones rather than adding duplicates.
                manager.createNotificationChannelGroup(new NotificationChannelGroup("group_order", "订单"));
                channel.setGroup("group_order");

                // 通道的级别
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);

                // 是否显示角标
                channel.setShowBadge(true);

                // 屏幕上的显示
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                // 通道描述
                channel.setDescription("订单通知");

                // 设置绕过免打扰
                channel.setBypassDnd(true);

                // 注册到NotificationManager
                manager.createNotificationChannel(channel);

                // 显示通知
                manager.notify(notifyId, notification);
            } else {
                // Versions before 8.0 have no channels, so the "order" channel id on the builder
                // has no effect and the notification is posted directly.
                notifyLegacy(mContext, notification, notifyId);
            }
        } catch (Exception ex) {
            KLog.e("NotifyUtils --- 出现异常！");
        }

    }

    /**
     * 根据通知id构建通知实例
     *
     * @param mContext           上下文
     * @param notificationIntent 意图，当用户点击通知，打开指定页面
     * @param bundle             携带的数据(包含标题和内容等)
     * @param id                 通知id，唯一标识一个通知
     * @return 通知实例
     */
    private static Notification buildNotification(Context mContext, Intent notificationIntent, Bundle bundle, int id) {

        // Using the notify id as the request code gives each notification its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras if an id repeats.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 标题
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        // A missing or empty title falls back to the app name. The alert has no such fallback and
        // may be null.
        if (TextUtils.isEmpty(title)) {
            title = mContext.getResources().getString(R.string.app_name);
        }

        // 描述 提醒
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);

        // 时间
        long when = System.currentTimeMillis();

        // 实例化Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "order");

        // 小图标
        builder.setSmallIcon(R.mipmap.ic_launcher);

        // 时间戳
        builder.setWhen(when);

        // The alert text is used both as the ticker and as the body text.
        builder.setTicker(alert);

        // 设置title
        builder.setContentTitle(title);

        builder.setContentText(alert);

        // 设置pendingIntent
        builder.setContentIntent(pendingIntent);

        // 优先级
        builder.setPriority(Notification.PRIORITY_HIGH);

        // 锁屏显示是否隐藏
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);

        // Assigning FLAG_AUTO_CANCEL makes a tap on the notification dismiss it as well as open
        // the intent.
        Notification notification = builder.build();

        // 根据自身需求设置
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * 获取通知id
     *
     * @return 通知id
     * 说明： 随时间变化,唯一标识一个通知
     */
    private static int generateNotifyId() {

        // 时间戳 毫秒
        String ts = String.valueOf(System.currentTimeMillis());

        // 取最后8位
        String idStr = ts.substring(ts.length() - 8, ts.length());
        // Keeps the last 8 digits of the millisecond clock. For example, 1234567890123 gives
        // "67890123", which is at most 99,999,999 and so always fits in an int.
        KLog.e("NotifyUtils --- getNotifyId()： id=" + idStr);

        // Leading zeros are lost in parsing, so "00012345" becomes 12345. Ids repeat every
        // 100,000,000 ms, and two calls in the same millisecond get the same id, so the later
        // notification replaces the earlier one.
        return Integer.valueOf(idStr);
    }


    /**
     * 旧版本(< 8.0)展示通知
     */
    private static void notifyLegacy(Context mContext, Notification notification, int id) {
        // 获取manager
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // 显示通知
        manager.notify(id, notification);
    }


}
