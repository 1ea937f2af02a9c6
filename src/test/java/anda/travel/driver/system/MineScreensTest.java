/*
 * Checks the wallet and assessment-statistics screens for two kinds of driver, the fixed-volume
 * setting, and that each Navigate starter opens its screen. Screens come from start() in the
 * support class; restartWith reseeds the server between phases, and login() follows before screens
 * that need a session load. Visibility checks combine several views' values arithmetically, so one
 * assertion covers them all.
 */
package anda.travel.driver.system;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.widget.*;

import java.util.Calendar;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import anda.travel.driver.R;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.mine.setting.SettingActivity;
import anda.travel.driver.module.main.mine.setting.volume.VolumeActivity;
import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.module.vo.FaqVO;
import anda.travel.driver.util.Navigate;

/** Wallet, assessment statistics, volume setting and Navigate's starters. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends SystemTestSupport {

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void dependDriverWalletRowsAndStatisticsOverTheRange() {
        login();
        Activity wallet = start(MyWalletActivity.class);
        waitFor(() -> text(wallet, R.id.tv_balance).equals("320.50"));
        assertEquals("320.50 总收入", text(wallet, R.id.tv_balance, R.id.tv_wallet_tag));
        // View.GONE is 8 and the other states are 0 and 4, so the AND gives 8 only when all three
        // views are gone.
        assertEquals(View.GONE, visibility(wallet, R.id.btn_withdrawal) & visibility(wallet, R.id.tv_notice)
                & visibility(wallet, R.id.rl_withdrawal_record));
        int[] rows = {R.id.rl_bill, R.id.rl_specification, R.id.rl_withdrawal_record, R.id.btn_withdrawal};
        String[] screens = {"BillActivity", "RulesActivity", "WithdrawaleRecordActivity", "WithdrawalActivity"};
        // Each wallet row is clicked in turn and must start its matching screen; idle() lets each
        // click's work finish before the next.
        for (int i = 0; i < rows.length; i++) {
            wallet.findViewById(rows[i]).performClick();
            nextStarted(wallet, screens[i]);
            idle();
        }

        Activity stats = start(AssessmentStatisticalActivity.class);
        // Waiting on the order count means the statistics have loaded before any field is read.
        waitFor(() -> !text(stats, R.id.tv_order_count).isEmpty());
        // Yesterday: one completed trip with one order of 300 元 over 152 km.
        assertEquals("1单 100% 300.00元 4.5 152公里", text(stats, R.id.tv_complete_order_count,
                R.id.tv_order_probability, R.id.tv_order_recode, R.id.tv_avg_score, R.id.tv_service_mileage));
        // VISIBLE is 0 and no visibility value is negative, so the sum is 0 only when both views
        // are visible.
        assertEquals(View.VISIBLE, visibility(stats, R.id.layout_perf_score) + visibility(stats, R.id.layout_dispatch_mileage));
        assertEquals(View.GONE, visibility(stats, R.id.rl_income));

        // The end date moves to today: two more trips, neither complete.
        ((ViewGroup) stats.findViewById(R.id.time_table)).getChildAt(2).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the end date moved to today, three orders are counted and one is complete, so the
        // rate is 1/3, shown as 33%.
        waitFor(() -> text(stats, R.id.tv_order_count).equals("3单"));
        assertEquals("33% 600.00元 300.00元", text(stats, R.id.tv_order_probability, R.id.tv_order_recode,
                R.id.tv_income_recode));
    }

    @Test
    public void otherDriverWalletRefreshExpiredTokenAndIncomeRow() throws Exception {
        // The seed edits add an online time of 5400000 ms and change the depend flag, giving the
        // other kind of driver.
        restartWith("320.50,", "320.50, \"onlineMillis\": 5400000,", "\"depend\": \"1\"", "\"depend\": \"0\"");
        login();
        MyWalletActivity wallet = start(MyWalletActivity.class);
        SwipeRefreshLayout swipe = wallet.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> text(wallet, R.id.tv_balance).equals("320.50"));
        assertEquals("余额", text(wallet, R.id.tv_wallet_tag));
        assertEquals(View.VISIBLE, visibility(wallet, R.id.rl_withdrawal_record) + visibility(wallet, R.id.btn_withdrawal));
        // A 320.50 balance exceeds the 100.00 threshold in the notice, so withdrawal is enabled;
        // later, with 88.00, it is not.
        assertTrue(wallet.findViewById(R.id.btn_withdrawal).isEnabled());
        assertEquals("余额满100.00元可提现", text(wallet, R.id.tv_notice));

        Activity stats = start(AssessmentStatisticalActivity.class);
        waitFor(() -> !text(stats, R.id.tv_online_time).isEmpty());
        assertEquals(View.VISIBLE, visibility(stats, R.id.rl_income));
        assertEquals(View.GONE, visibility(stats, R.id.layout_perf_score) & visibility(stats, R.id.layout_dispatch_mileage));
        // 5400000 ms is 90 minutes, shown as one hour thirty.
        assertEquals("1小时30分钟", text(stats, R.id.tv_online_time));

        // The new server knows no token: the refresh ends in logout and the login screen.
        restartWith("320.50", "88");
        // Setting refreshing mirrors a user pull, and waiting for it to clear waits for the
        // request to end, whether it fails or succeeds.
        swipe.setRefreshing(true);
        wallet.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // A rejected token logs the driver out and starts the login screen from the application
        // context.
        assertFalse(repo().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // After logging in to the new server, the same refresh loads its 88.00 balance.
        login();
        swipe.setRefreshing(true);
        wallet.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("88.00", text(wallet, R.id.tv_balance));
        assertFalse(wallet.findViewById(R.id.btn_withdrawal).isEnabled());
    }

    @Test
    public void fixedVolumeFollowsTheSeekBarNeverZeroAndIsKept() {
        login();
        Activity volume = start(VolumeActivity.class);
        SeekBar bar = volume.findViewById(R.id.seek_bar);
        assertTrue(volume.findViewById(R.id.tv_system_volume).isSelected() && bar.getVisibility() == View.GONE);

        // Choosing fixed volume deselects system mode and shows the bar.
        volume.findViewById(R.id.tv_immobilization_volume).performClick();
        assertFalse(volume.findViewById(R.id.tv_system_volume).isSelected() || bar.getVisibility() != View.VISIBLE);
        // A progress of 0 is stored as 1, so the fixed volume is never zero.
        bar.setProgress(0);
        assertEquals(1, repo().getImmobilizationVolumeSize());
        bar.setProgress(5);
        volume.finish();

        // The reopened screen restores fixed mode and the stored level of 5.
        Activity again = start(VolumeActivity.class);
        SeekBar bar2 = again.findViewById(R.id.seek_bar);
        assertTrue(again.findViewById(R.id.tv_immobilization_volume).isSelected());
        assertEquals(5, bar2.getProgress());
        // In system mode the bar is hidden and moving it changes nothing.
        again.findViewById(R.id.tv_system_volume).performClick();
        bar2.setProgress(9);
        // Both must be false: fixed mode is off and the bar is gone.
        assertFalse(repo().isImmobilizationVolum() || bar2.getVisibility() != View.GONE);
        assertEquals(5, repo().getImmobilizationVolumeSize());
    }

    /**
     * The activity the Navigate starters run from; everyStarterOpensItsScreen sets it before the
     * first open() call uses it.
     */
    private Activity host;

    /** Runs the starter and opens the screen it asked for; a plain screen shows a title. */
    private Intent open(Consumer<Activity> starter, String screen) throws Exception {
        starter.accept(host);
        Intent intent = nextStarted(host, screen);
        // The screen class is loaded by the name in the intent, so the started activity is built
        // from the same intent it would receive.
        Class type = Class.forName(intent.getComponent().getClassName());
        Activity opened = (Activity) Robolectric.buildActivity(type, intent).setup().get();
        idle();
        assertFalse(screen, opened.isFinishing());
        ViewGroup head = opened.findViewById(R.id.head_view);
        // Where a screen has a head_view, its second child is a title that must not be empty;
        // screens without one pass.
        assertTrue(head == null || ((TextView) head.getChildAt(1)).length() > 0);
        return intent;
    }

    @Test
    public void everyStarterOpensItsScreen() throws Exception {
        login();
        host = start(SettingActivity.class);
        // The login starter asks for single-top, clear-top and new-task together.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                open(Navigate::startLogin, "LoginActivity").getFlags());
        open(Navigate::startMain, "MainActivity");
        open(Navigate::startMyWallet, "MyWalletActivity");
        open(Navigate::startAssessmentStatistical, "AssessmentStatisticalActivity");
        open(Navigate::startApplyRoute, "ApplyRouteActivity");
        open(Navigate::startWithdrawal, "WithdrawalActivity");
        open(Navigate::startBill, "BillActivity");
        open(Navigate::startWithdrawalRecord, "WithdrawaleRecordActivity");
        open(Navigate::startRules, "RulesActivity");
        open(Navigate::startEvaluation, "EvaluationActivity");
        open(Navigate::startSetting, "SettingActivity");
        open(Navigate::startHelpCenter, "HelpCenterActivity");
        open(Navigate::startMessage, "MessageActivity");
        open(Navigate::startPwdModify, "PwdModifyActivity");
        open(Navigate::startFeedback, "FeedbackActivity");
        // Starters that take arguments are checked through the extras on the returned intent.
        assertEquals("cash-1", open(a -> Navigate.startWithdrawDetails(a, "cash-1"), "WithdrawDetailsActivity")
                .getStringExtra("cashUuid"));
        FaqVO faq = new FaqVO();
        assertTrue(open(a -> Navigate.startProblem(a, faq), "ProblemActivity")
                .getSerializableExtra("faq") instanceof FaqVO);
        assertEquals("trip-1", open(a -> Navigate.startOrderDetail(a, "trip-1"), "OrderDetailActivity")
                .getStringExtra("uuid"));
        assertEquals("trip-1", open(a -> Navigate.startRoutePlan(a, "trip-1"), "RoutePlanActivity")
                .getStringExtra("uuid"));
        Intent squad = open(a -> Navigate.startApplySquad(a, "line-hz-nb", "杭州-宁波"), "ApplySquadActivity");
        assertEquals("line-hz-nb", squad.getStringExtra("uuid"));
        assertEquals("杭州-宁波", squad.getStringExtra("name"));
    }
}
