/*
 * Static launchers that each build an explicit Intent for one screen of the driver app and start
 * it through the caller's Context. Most take only a Context. The rest attach string or FaqVO
 * extras under fixed keys, and the target screen has to read them back with the same names. Only
 * the login launcher sets launch flags, so the others rely on the default start behaviour of the
 * Context they are given.
 */
package anda.travel.driver.util;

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

import android.content.Context;
import android.content.Intent;

public class Navigate {

  /**
   * The three flags together make login reachable from anywhere. CLEAR_TOP finishes any screens
   * stacked above an existing login instance, SINGLE_TOP hands the intent to that instance instead
   * of creating a second one, and NEW_TASK lets a non-Activity Context start it.
   */
  static public void startLogin(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * This launcher and the ones below carry no flags, so they expect an Activity context. The
   * platform refuses a start from a non-Activity context when FLAG_ACTIVITY_NEW_TASK is not set.
   */
  static public void startMain(Context context) {
    context.startActivity(new Intent(context, MainActivity.class));
  }

  static public void startMyWallet(Context context) {
    context.startActivity(new Intent(context, MyWalletActivity.class));
  }

  public static void startWithdrawal(Context context) {
    context.startActivity(new Intent(context, WithdrawalActivity.class));
  }

  public static void startBill(Context context) {
    context.startActivity(new Intent(context, BillActivity.class));
  }

  public static void startWithdrawalRecord(Context context) {
    context.startActivity(new Intent(context, WithdrawaleRecordActivity.class));
  }

  public static void startRules(Context context) {
    context.startActivity(new Intent(context, RulesActivity.class));
  }

  public static void startEvaluation(Context context) {
    context.startActivity(new Intent(context, EvaluationActivity.class));
  }

  public static void startAssessmentStatistical(Context context) {
    context.startActivity(new Intent(context, AssessmentStatisticalActivity.class));
  }

  public static void startSetting(Context context) {
    context.startActivity(new Intent(context, SettingActivity.class));
  }

  public static void startHelpCenter(Context context) {
    context.startActivity(new Intent(context, HelpCenterActivity.class));
  }

  public static void startMessage(Context context) {
    context.startActivity(new Intent(context, MessageActivity.class));
  }

  public static void startPwdModify(Context context) {
    context.startActivity(new Intent(context, PwdModifyActivity.class));
  }

  public static void startFeedback(Context context) {
    context.startActivity(new Intent(context, FeedbackActivity.class));
  }

  /**
   * Passes the withdrawal record id under the "cashUuid" key. A null id is put in as is, and the
   * details screen decides how to treat a missing value.
   */
  public static void startWithdrawDetails(Context context, String cashUuid) {
    Intent intent = new Intent(context, WithdrawDetailsActivity.class);
    intent.putExtra("cashUuid", cashUuid);
    context.startActivity(intent);
  }

  /**
   * FaqVO travels inside the Intent, so it must be a type that putExtra can carry. ProblemActivity
   * reads it back under the "faq" key.
   */
  public static void startProblem(Context context, FaqVO faq) {
    Intent intent = new Intent(context, ProblemActivity.class);
    intent.putExtra("faq", faq);
    context.startActivity(intent);
  }

  public static void startApplyRoute(Context context) {
    context.startActivity(new Intent(context, ApplyRouteActivity.class));
  }

  /**
   * The order and squad launchers all use the same key, "uuid", for their id: this one,
   * startApplySquad and startRoutePlan. Renaming the key means changing every receiving screen.
   */
  public static void startOrderDetail(Context context, String uuid) {
    Intent intent = new Intent(context, OrderDetailActivity.class);
    intent.putExtra("uuid", uuid);
    context.startActivity(intent);
  }

  /**
   * Sends the project id under "uuid" and its display name under "name" as two separate string
   * extras, so ApplySquadActivity reads both keys.
   */
  public static void startApplySquad(Context context, String projectUuid, String projectName) {
    Intent intent = new Intent(context, ApplySquadActivity.class);
    intent.putExtra("uuid", projectUuid);
    intent.putExtra("name", projectName);
    context.startActivity(intent);
  }

  /**
   * Starts route planning for one order, passing the order id under the same "uuid" key that order
   * detail uses.
   */
  public static void startRoutePlan(Context context, String orderUuid) {
    Intent intent = new Intent(context, RoutePlanActivity.class);
    intent.putExtra("uuid", orderUuid);
    context.startActivity(intent);
  }
}
