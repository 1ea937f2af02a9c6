/*
 * Turns user, city-line trip, wallet, message and config operations into DriverApi calls, one per
 * method, and returns the DriverApi Observable without adding threading, caching or mapping. The
 * only state is the injected DriverApi, so the methods can be called in any order, and whoever
 * subscribes picks the schedulers. A few methods fill in fixed arguments: the two
 * verification-code types, page 1 for the reason lists, and a parsed page number for bills.
 */
package anda.travel.driver.data.user.remote;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.data.entity.AssessmentStatisticalEntity;
import anda.travel.driver.data.entity.BankEntity;
import anda.travel.driver.data.entity.BillEntity;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.data.entity.CashSettingEntity;
import anda.travel.driver.data.entity.CheckStatusEntity;
import anda.travel.driver.data.entity.CityCurrentRouteEntity;
import anda.travel.driver.data.entity.CityDriverRouteEntity;
import anda.travel.driver.data.entity.CityHistoryEntity;
import anda.travel.driver.data.entity.CityRouteEntity;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.data.entity.CityTripEntity;
import anda.travel.driver.data.entity.CommentEntity;
import anda.travel.driver.data.entity.ComplainEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.EvaluateEntity;
import anda.travel.driver.data.entity.FeedBackEntity;
import anda.travel.driver.data.entity.HomeEntity;
import anda.travel.driver.data.entity.MessageEntity;
import anda.travel.driver.data.entity.NoticeEntity;
import anda.travel.driver.data.entity.OrderInfo;
import anda.travel.driver.data.entity.PayTypeEntity;
import anda.travel.driver.data.entity.ProblemEntity;
import anda.travel.driver.data.entity.SysConfigEntity;
import anda.travel.driver.data.entity.TaskDetailEntity;
import anda.travel.driver.data.entity.TaskListEntity;
import anda.travel.driver.data.entity.ToggleConfigEntity;
import anda.travel.driver.data.entity.WithdrawRuleEntity;
import anda.travel.driver.data.entity.WithdrawalDetailsEntity;
import anda.travel.driver.data.entity.WithdrawaleRecordEntity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The server side of UserRepository: each call is one DriverApi request.
 */
@Singleton
public class UserRemoteSource {

    /** 验证码类型：验证码登录 */
    private static final int CODE_TYPE_LOGIN = 1;
    /** 验证码类型：找回（重置）密码 */
    private static final int CODE_TYPE_RESET_PWD = 2;
    /** 取消原因、投诉原因只取第一页 */
    private static final int FIRST_PAGE = 1;

    /**
     * This is the only dependency. The constructor sets it once, and every method below delegates
     * to it.
     */
    private final DriverApi mDriverApi;

    @Inject
    public UserRemoteSource(DriverApi driverApi) {
        mDriverApi = driverApi;
    }

    /**
     * Asks for a login code by sending CODE_TYPE_LOGIN (1) with the mobile number. verifyCode
     * below checks with type 2, so the two are not paired.
     */
    public Observable<String> reqVerifyCode(String mobile) {
        return mDriverApi.sendIdentifyCode(mobile, CODE_TYPE_LOGIN);
    }

    /**
     * Asks for a password-reset code with CODE_TYPE_RESET_PWD (2), the same type that verifyCode
     * sends when checking.
     */
    public Observable<String> sendCode(String mobile) {
        return mDriverApi.sendIdentifyCode(mobile, CODE_TYPE_RESET_PWD);
    }

    /**
     * Sends type 2, the type that sendCode used to request the code. A code from reqVerifyCode was
     * requested with type 1 instead.
     */
    public Observable<String> verifyCode(String mobile, String vdCode) {
        return mDriverApi.checkIdentifyCode(mobile, vdCode, CODE_TYPE_RESET_PWD);
    }

    /**
     * The params map is forwarded as it is. No keys are added or checked here.
     */
    public Observable<DriverEntity> checkAndLogin(HashMap<String, String> params) {
        return mDriverApi.loginByIdentifyCode(params);
    }

    /**
     * Passes params to DriverApi.logout unchanged.
     */
    public Observable<String> reqLogout(HashMap<String, String> params) {
        return mDriverApi.logout(params);
    }

    /**
     * Each call goes to the server. This class keeps no copy of the driver profile.
     */
    public Observable<DriverEntity> getUserInfo() {
        return mDriverApi.getDriverInfo();
    }

    /**
     * The server keeps no copy for this side, so there is nothing to refresh here.
     */
    public void refreshUserInfo() {
    }

    /**
     * Forwards the vehicle number and passes the String result back unchanged.
     */
    public Observable<String> selectCar(String vehicleNo) {
        return mDriverApi.selectCar(vehicleNo);
    }

    public Observable<HomeEntity> reqWorkInfo() {
        return mDriverApi.getHomePageCount();
    }

    /**
     * Both times are forwarded unchanged. Their format is not checked here.
     */
    public Observable<AssessmentStatisticalEntity> reqAssessment(String startTime, String endTime) {
        return mDriverApi.getWorkStatistics(startTime, endTime);
    }

    public Observable<List<TaskListEntity>> getTaskList() {
        return mDriverApi.getTaskList();
    }

    public Observable<TaskDetailEntity> getTaskDetail(String taskUuid) {
        return mDriverApi.getTaskDetail(taskUuid);
    }

    /************************************** 城际线路与行程 **************************************/

    public Observable<List<CityRouteEntity>> reqCityRoute() {
        return mDriverApi.getCityLineList();
    }

    public Observable<String> applyRoute(String applyUuid) {
        return mDriverApi.addCityLineDriver(applyUuid);
    }

    public Observable<List<CityDriverRouteEntity>> reqDriverRoute() {
        return mDriverApi.getDriverRoutes();
    }

    public Observable<CityCurrentRouteEntity> reqCurrentRoute() {
        return mDriverApi.getDriverLine();
    }

    /**
     * 出车 / 收车：isDuty "1" 出车，"2" 收车，以 carType 字段发送
     */
    public Observable<String> reqSelectRoute(String cityLineUuid, String isDuty) {
        // isDuty is forwarded as given. Nothing here checks that it is one of the two documented
        // values.
        return mDriverApi.startTrip(cityLineUuid, isDuty);
    }

    public Observable<OrderInfo> reqOrderInfo() {
        return mDriverApi.getCityOrderInfo();
    }

    /**
     * @param tripDate yyyy-MM-dd
     */
    public Observable<List<CityTripEntity>> reqTrip(String tripDate) {
        // tripDate is sent as a plain string. The yyyy-MM-dd format is not checked before the
        // call.
        return mDriverApi.getTripCity(tripDate);
    }

    public Observable<CityTripDetailEntity> getTripDetail(String driverTripUuid) {
        return mDriverApi.getTripDetail(driverTripUuid);
    }

    /**
     * 开始行程：去接乘客
     */
    public Observable<String> reqStartTrip(String driverTripUuid) {
        return mDriverApi.goToPass(driverTripUuid);
    }

    /**
     * 确认乘客上车（status "3"）或到达（status "4"）
     */
    public Observable<String> confirmPassGotOn(String passTripUuid, String driverTripUuid, String status) {
        // One call covers both boarding and arrival. status is passed through without any check.
        return mDriverApi.confirmBoarding(passTripUuid, driverTripUuid, status);
    }

    public Observable<List<CityHistoryEntity>> reqOrderHistory(int nowPage) {
        // nowPage is forwarded as it is. Page numbering is decided by the server side.
        return mDriverApi.getHistoryTrips(nowPage);
    }

    /************************************** 钱包 **************************************/

    public Observable<CashSettingEntity> getCashSetting() {
        return mDriverApi.getCashSetting();
    }

    /**
     * The server returns the whole record list; page is not sent.
     */
    public Observable<List<WithdrawaleRecordEntity>> withdrawalRecord(int page) {
        return mDriverApi.getWithdrawalRecords();
    }

    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String cashUuid) {
        return mDriverApi.getWithdrawalDetail(cashUuid);
    }

    /**
     * The params map goes to addWithdrawal unchanged. The caller must build it.
     */
    public Observable<String> withdrawal(HashMap<String, String> params) {
        return mDriverApi.addWithdrawal(params);
    }

    public Observable<List<WithdrawRuleEntity>> withdrawRule() {
        return mDriverApi.getWithdrawRules();
    }

    public Observable<List<BankEntity>> reqBankList() {
        return mDriverApi.getBankList();
    }

    /**
     * 账单：pageNo 为页码，dateType 为日期类型，billType 为账单类型
     */
    public Observable<BillEntity> reqBills(int dateType, int driverId, String billType,
                                           String pageNo, String pageSize) {
        // pageNo must be a decimal integer string. For example, "2" becomes page 2, but null or
        // "2a" throws NumberFormatException before any request is made. Arguments reach
        // getBillList in a different order: page first, then dateType, two nulls, then billType.
        return mDriverApi.getBillList(Integer.parseInt(pageNo), dateType, null, null, billType);
    }

    /************************************** 消息、评价、反馈 **************************************/

    public Observable<List<MessageEntity>> getMsgList(int pageNo) {
        // pageNo is forwarded as it is.
        return mDriverApi.getMessageList(pageNo);
    }

    public Observable<String> deleteMsg() {
        // Takes no ids and calls deleteAllMessages. There is no way to delete a single message
        // here.
        return mDriverApi.deleteAllMessages();
    }

    public Observable<List<NoticeEntity>> getNoticeList() {
        return mDriverApi.getNoticeList();
    }

    public Observable<EvaluateEntity> getEvaluates() {
        // The summary comes from getCommentCount, not from the paged comment list below.
        return mDriverApi.getCommentCount();
    }

    public Observable<List<CommentEntity>> getYesterdayEvaluates(int page) {
        // page is the only argument sent. No date is added here.
        return mDriverApi.getCommentList(page);
    }

    public Observable<List<FeedBackEntity>> getFeedbacks(int page) {
        return mDriverApi.getFeedbackList(page);
    }

    public Observable<String> addFeedback(String content) {
        return mDriverApi.addFeedback(content);
    }

    public Observable<List<ProblemEntity>> getProblems() {
        return mDriverApi.getProblemList();
    }

    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        // Fixed at FIRST_PAGE (1), so callers cannot page further through this method.
        // reqComplainMsg below does the same.
        return mDriverApi.getCancelReasonList(FIRST_PAGE);
    }

    public Observable<List<ComplainEntity>> reqComplainMsg() {
        return mDriverApi.getComplainList(FIRST_PAGE);
    }

    /************************************** 配置与设备 **************************************/

    public Observable<SysConfigEntity> sysConfig() {
        return mDriverApi.getSysConfig();
    }

    public Observable<ToggleConfigEntity> logBtn() {
        return mDriverApi.getLogButtonConfig();
    }

    public Observable<CheckStatusEntity> checkStatus() {
        // The status result is read from getListenInfo.
        return mDriverApi.getListenInfo();
    }

    public Observable<String> recording(HashMap<String, String> params) {
        // The params map is passed to uploadRecording unchanged.
        return mDriverApi.uploadRecording(params);
    }

    public Observable<List<PayTypeEntity>> getPayTypeList() {
        return mDriverApi.getPayTypeList();
    }

    /**
     * Passes params unchanged to testPush.
     */
    public Observable<String> testSystemPush(HashMap<String, String> params) {
        return mDriverApi.testPush(params);
    }
}
