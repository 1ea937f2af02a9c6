package anda.travel.driver.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anda.travel.base.LibBaseFragment;
import anda.travel.driver.R;
import anda.travel.driver.jpush.JpushUtil;
import anda.travel.driver.jpush.NotifyUtils;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.widget.PlusMinusView;
import cn.jpush.android.api.JPushInterface;

/** Push, the PlusMinusView and the base screens' loading dialog, click guard and view helpers. */
@RunWith(RobolectricTestRunner.class)
public class SystemPartsTest extends SystemTestSupport {

    @Test
    public void pushSetsAliasAndTagAndPostsOrderNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        JpushUtil.setAliasAndTags(context, "");
        assertEquals("@", JPushInterface.getAlias());
        assertEquals(Collections.singleton("driver"), JPushInterface.getTags());
        JpushUtil.setAliasAndTags(context, "driver-1");
        assertEquals("driver-1", JPushInterface.getAlias());

        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新订单");
        bundle.putString(JPushInterface.EXTRA_ALERT, "您有一个新的城际订单");
        Intent open = new Intent(context, MainActivity.class);
        NotifyUtils.showNotification(context, bundle, open);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("order", n.getChannelId());
        assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一个新的城际订单", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(open.getComponent(), shadowOf(n.contentIntent).getSavedIntent().getComponent());
        // The platform refuses a channel whose group was never created.
        NotificationChannel channel = manager.getNotificationChannel("order");
        assertEquals(channel.getGroup(), manager.getNotificationChannelGroups().get(0).getId());

        bundle.remove(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        sleep(2);
        NotifyUtils.showNotification(context, bundle, open);
        posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        assertTrue(posted.stream().anyMatch(p -> "司机端".equals(p.extras.getString(Notification.EXTRA_TITLE))));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void plusMinusViewCountsFromZeroTo999InYuan() {
        PermissionsTest.Host host = Robolectric.buildActivity(PermissionsTest.Host.class).setup().get();
        PlusMinusView view = new PlusMinusView(host, null);
        host.setContentView(view);
        List<Integer> changes = new ArrayList<>();
        view.setChangeListener(changes::add);
        TextView input = view.findViewById(R.id.tvInput);
        View minus = view.findViewById(R.id.imgMinus);
        View plus = view.findViewById(R.id.imgPlus);
        assertEquals("0元", input.getText().toString());
        assertFalse(input.isSelected() || minus.isSelected());
        assertTrue(plus.isSelected());

        minus.performClick();
        idle();
        assertEquals("0元", input.getText().toString());
        plus.performClick();
        idle();
        assertEquals("1元", input.getText().toString());
        assertTrue(input.isSelected() && minus.isSelected() && plus.isSelected());

        view.setCurrentValue(999);
        assertFalse(plus.isSelected());
        plus.performClick();
        idle();
        assertEquals("999元", input.getText().toString());
        assertEquals("[0, 1, 999, 999]", changes.toString());
    }

    @Test
    public void loadingDialogClickGuardAndViewHelpers() throws Exception {
        PermissionsTest.Host host = Robolectric.buildActivity(PermissionsTest.Host.class).setup().get();
        host.showLoadingDelayed(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertNull(host.getLoadingDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(host.getLoadingDialog().isShowing());
        assertTrue(shadowOf(host.getLoadingDialog()).isCancelable());
        host.dismissLoading();
        assertFalse(host.getLoadingDialog().isShowing());

        // Dismissed before its delay: never shown.
        host.showLoadingDelayed(false);
        host.dismissLoading();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(host.getLoadingDialog().isShowing());

        assertFalse(host.isFastClick());
        assertTrue(host.isFastClick());
        Thread.sleep(450);
        assertFalse(host.isFastClick());

        // A fragment forwards to its LibBaseActivity host, and does nothing when detached or hosted elsewhere.
        LibBaseFragment fragment = new LibBaseFragment();
        fragment.showLoading(false);
        assertFalse(host.getLoadingDialog().isShowing());
        assertFalse(fragment.isFastClick());
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        fragment.showLoading(false);
        idle();
        assertTrue(host.getLoadingDialog().isShowing());
        assertFalse(shadowOf(host.getLoadingDialog()).isCancelable());
        fragment.dismissLoading();
        assertFalse(host.getLoadingDialog().isShowing());
        Thread.sleep(450);
        assertFalse(fragment.isFastClick());
        assertTrue(host.isFastClick());

        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LibBaseFragment elsewhere = new LibBaseFragment();
        other.getSupportFragmentManager().beginTransaction().add(elsewhere, "e").commitNow();
        assertFalse(elsewhere.isFastClick() || elsewhere.isFastClick());

        View a = new View(host);
        View b = new View(host);
        host.goneViews(a, b);
        assertEquals(View.GONE, a.getVisibility() | b.getVisibility());
        fragment.invisibleViews(a);
        assertEquals(View.INVISIBLE, a.getVisibility());
        host.showViews(a, b);
        assertEquals(View.VISIBLE, a.getVisibility() + b.getVisibility());
    }
}
