package anda.travel.driver.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anda.travel.driver.module.account.modify.PwdModifyActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.main.home.apply.route.ApplyRouteActivity;
import anda.travel.driver.module.main.home.apply.squad.ApplySquadActivity;
import anda.travel.driver.module.main.mine.evaluation.EvaluationActivity;
import anda.travel.driver.module.main.mine.help.HelpCenterActivity;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackActivity;
import anda.travel.driver.module.main.mine.help.problem.ProblemActivity;
import anda.travel.driver.module.main.mine.message.MessageActivity;
import anda.travel.driver.module.main.mine.setting.SettingActivity;
import anda.travel.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import anda.travel.driver.module.main.mine.wallet.MyWalletActivity;
import anda.travel.driver.module.main.mine.wallet.bill.BillActivity;
import anda.travel.driver.module.main.mine.wallet.rules.RulesActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;
import anda.travel.driver.module.order.route.RoutePlanActivity;
import anda.travel.driver.module.order.trip.OrderDetailActivity;
import anda.travel.driver.module.vo.FaqVO;
import anda.travel.driver.util.Navigate;

/** Every starter of Navigate opens its screen, with the extras it sets. */
@RunWith(RobolectricTestRunner.class)
public class NavigateTest extends SystemTestSupport {

    private Activity host;

    /** Runs the starter, checks the intent it sent and that the screen opens with it. */
    private Intent open(Consumer<Activity> starter, Class<? extends Activity> screen, String title) {
        starter.accept(host);
        Intent intent = nextStarted(host, screen);
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        assertFalse(screen.getSimpleName(), opened.isFinishing());
        if (title != null) {
            assertTrue(title, hasText(opened.getWindow().getDecorView(), title));
        }
        return intent;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void everyStarterOpensItsScreen() {
        login("13800000001");
        host = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Intent login = open(Navigate::startLogin, LoginActivity.class, null);
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        open(Navigate::startMain, MainActivity.class, null);
        open(Navigate::startMyWallet, MyWalletActivity.class, "我的钱包");
        open(Navigate::startAssessmentStatistical, AssessmentStatisticalActivity.class, "考核统计");
        open(Navigate::startApplyRoute, ApplyRouteActivity.class, null);

        open(Navigate::startWithdrawal, WithdrawalActivity.class, "提现");
        open(Navigate::startBill, BillActivity.class, "账单");
        open(Navigate::startWithdrawalRecord, WithdrawaleRecordActivity.class, "提现记录");
        open(Navigate::startRules, RulesActivity.class, "提现规则");
        open(Navigate::startEvaluation, EvaluationActivity.class, "我的评价");
        open(Navigate::startSetting, SettingActivity.class, "设置");
        open(Navigate::startHelpCenter, HelpCenterActivity.class, "帮助中心");
        open(Navigate::startMessage, MessageActivity.class, "消息中心");
        open(Navigate::startPwdModify, PwdModifyActivity.class, "修改密码");
        open(Navigate::startFeedback, FeedbackActivity.class, "意见反馈");

        Intent details = open(a -> Navigate.startWithdrawDetails(a, "cash-1"), WithdrawDetailsActivity.class, "提现详情");
        assertEquals("cash-1", details.getStringExtra("cashUuid"));
        FaqVO faq = new FaqVO();
        Intent problem = open(a -> Navigate.startProblem(a, faq), ProblemActivity.class, "常见问题");
        assertSame(FaqVO.class, problem.getSerializableExtra("faq").getClass());

        Intent order = open(a -> Navigate.startOrderDetail(a, "trip-1"), OrderDetailActivity.class, null);
        assertEquals("trip-1", order.getStringExtra("uuid"));
        Intent route = open(a -> Navigate.startRoutePlan(a, "trip-1"), RoutePlanActivity.class, null);
        assertEquals("trip-1", route.getStringExtra("uuid"));
        Intent squad = open(a -> Navigate.startApplySquad(a, "line-hz-nb", "杭州-宁波"), ApplySquadActivity.class, null);
        assertEquals("line-hz-nb", squad.getStringExtra("uuid"));
        assertEquals("杭州-宁波", squad.getStringExtra("name"));
    }
}
