package anda.travel.driver.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anda.travel.driver.R;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.mine.setting.volume.VolumeActivity;
import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity;
import anda.travel.driver.module.main.mine.wallet.rules.RulesActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;

/** The wallet, the assessment statistics and the volume setting, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends SystemTestSupport {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void dependDriverSeesTotalIncomeWithoutWithdrawalAndRowsOpenTheirScreens() {
        login("13800000001");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(() -> text(wallet, R.id.tv_balance).equals("320.50"));
        assertEquals("320.50", text(wallet, R.id.tv_balance));
        assertEquals("总收入", text(wallet, R.id.tv_wallet_tag));
        assertEquals(View.GONE, visibility(wallet, R.id.btn_withdrawal));
        assertEquals(View.GONE, visibility(wallet, R.id.tv_notice));
        assertEquals(View.GONE, visibility(wallet, R.id.rl_withdrawal_record));

        wallet.findViewById(R.id.rl_bill).performClick();
        nextStarted(wallet, BillActivity.class);
        idle();
        wallet.findViewById(R.id.rl_specification).performClick();
        nextStarted(wallet, RulesActivity.class);
        idle();
        wallet.findViewById(R.id.rl_withdrawal_record).performClick();
        nextStarted(wallet, WithdrawaleRecordActivity.class);
        idle();
        wallet.findViewById(R.id.btn_withdrawal).performClick();
        nextStarted(wallet, WithdrawalActivity.class);
    }

    @Test
    public void otherDriverSeesBalanceWithdrawalAndTheIncomeRow() throws Exception {
        restartWithDriver1(d -> {
            d.getAsJsonObject("profile").addProperty("depend", "0");
            d.addProperty("onlineMillis", 90 * 60 * 1000L);
        });
        login("13800000001");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(() -> text(wallet, R.id.tv_balance).equals("320.50"));
        assertEquals("余额", text(wallet, R.id.tv_wallet_tag));
        assertEquals(View.VISIBLE, visibility(wallet, R.id.btn_withdrawal));
        assertEquals(View.VISIBLE, visibility(wallet, R.id.rl_withdrawal_record));
        assertTrue(wallet.findViewById(R.id.btn_withdrawal).isEnabled());
        assertEquals("余额满100.00元可提现", text(wallet, R.id.tv_notice));

        Activity stats = Robolectric.buildActivity(AssessmentStatisticalActivity.class).setup().get();
        waitFor(() -> !text(stats, R.id.tv_order_count).isEmpty());
        assertEquals(View.VISIBLE, visibility(stats, R.id.rl_income));
        assertEquals(View.GONE, visibility(stats, R.id.layout_perf_score));
        assertEquals(View.GONE, visibility(stats, R.id.layout_dispatch_mileage));
        assertEquals("1小时30分钟", text(stats, R.id.tv_online_time));
    }

    @Test
    public void pullToRefreshReloadsTheCashSettingAndAnExpiredTokenLogsOut() throws Exception {
        login("13800000001");
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        SwipeRefreshLayout swipe = wallet.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> text(wallet, R.id.tv_balance).equals("320.50"));

        // A new server knows no token: the refresh ends, the driver is logged out and sent to login.
        restartWithDriver1(d -> d.addProperty("balance", 88));
        swipe.setRefreshing(true);
        wallet.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(repo().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        login("13800000001");
        swipe.setRefreshing(true);
        wallet.onRefresh();
        waitFor(() -> text(wallet, R.id.tv_balance).equals("88.00"));
        assertEquals("88.00", text(wallet, R.id.tv_balance));
        assertFalse(swipe.isRefreshing());
        assertFalse(wallet.findViewById(R.id.btn_withdrawal).isEnabled());
    }

    @Test
    public void statisticsFollowTheTimeTableRange() {
        login("13800000001");
        Activity stats = Robolectric.buildActivity(AssessmentStatisticalActivity.class).setup().get();
        waitFor(() -> !text(stats, R.id.tv_order_count).isEmpty());
        // Yesterday: one completed trip with one order of 300 元 over 152 km.
        assertEquals("1单", text(stats, R.id.tv_order_count));
        assertEquals("1单", text(stats, R.id.tv_complete_order_count));
        assertEquals("100%", text(stats, R.id.tv_order_probability));
        assertEquals("300.00元", text(stats, R.id.tv_order_recode));
        assertEquals("300.00元", text(stats, R.id.tv_income_recode));
        assertEquals("4.5", text(stats, R.id.tv_avg_score));
        assertEquals("152公里", text(stats, R.id.tv_service_mileage));
        assertEquals(View.VISIBLE, visibility(stats, R.id.layout_perf_score));
        assertEquals(View.VISIBLE, visibility(stats, R.id.layout_dispatch_mileage));
        assertEquals(View.GONE, visibility(stats, R.id.rl_income));

        // The end date moves to today: today's two trips are counted too, none of them complete.
        ViewGroup table = stats.findViewById(R.id.time_table);
        table.getChildAt(2).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(stats, R.id.tv_order_count).equals("3单"));
        assertEquals("3单", text(stats, R.id.tv_order_count));
        assertEquals("33%", text(stats, R.id.tv_order_probability));
        assertEquals("600.00元", text(stats, R.id.tv_order_recode));
        assertEquals("300.00元", text(stats, R.id.tv_income_recode));
    }

    @Test
    public void fixedVolumeFollowsTheSeekBarNeverZeroAndIsKept() {
        login("13800000001");
        ActivityController<VolumeActivity> controller = Robolectric.buildActivity(VolumeActivity.class).setup();
        VolumeActivity volume = controller.get();
        SeekBar bar = volume.findViewById(R.id.seek_bar);
        assertTrue(volume.findViewById(R.id.tv_system_volume).isSelected());
        assertEquals(View.GONE, bar.getVisibility());

        volume.findViewById(R.id.tv_immobilization_volume).performClick();
        assertTrue(volume.findViewById(R.id.tv_immobilization_volume).isSelected());
        assertFalse(volume.findViewById(R.id.tv_system_volume).isSelected());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(repo().isImmobilizationVolum());
        assertEquals(bar.getMax(), repo().getImmobilizationVolumeSize());

        bar.setProgress(0);
        assertEquals(1, bar.getProgress());
        assertEquals(1, repo().getImmobilizationVolumeSize());
        bar.setProgress(5);
        assertEquals(5, repo().getXFVolumeSize());
        controller.pause().stop().destroy();

        VolumeActivity again = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        SeekBar bar2 = again.findViewById(R.id.seek_bar);
        assertTrue(again.findViewById(R.id.tv_immobilization_volume).isSelected());
        assertEquals(5, bar2.getProgress());

        // In system mode the bar is hidden and moving it changes nothing.
        again.findViewById(R.id.tv_system_volume).performClick();
        assertEquals(View.GONE, bar2.getVisibility());
        assertFalse(repo().isImmobilizationVolum());
        bar2.setProgress(9);
        assertEquals(5, repo().getImmobilizationVolumeSize());
    }
}
