/*
 * Retrofit service interface for the driver app's backend, where every method is a POST to a path
 * relative to the base URL. Each method returns an RxJava 1 Observable, which sends its request
 * when subscribed, and the converter turns the response body into the declared type. Form methods
 * send single @Field values or whole @FieldMap maps, the two log uploads are multipart, and
 * methods without parameters send an empty body.
 */
package anda.travel.driver.api;

import anda.travel.driver.data.entity.AssessmentStatisticalEntity;
import anda.travel.driver.data.entity.BankEntity;
import anda.travel.driver.data.entity.BillEntity;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.data.entity.CashSettingEntity;
import anda.travel.driver.data.entity.CheckStatusEntity;
import anda.travel.driver.data.entity.CityCurrentRouteEntity;
import anda.travel.driver.data.entity.CityDriverRouteEntity;
import anda.travel.driver.data.entity.CityDriverSquadEntity;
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
import anda.travel.driver.data.entity.UpgradeEntity;
import anda.travel.driver.data.entity.WithdrawRuleEntity;
import anda.travel.driver.data.entity.WithdrawalDetailsEntity;
import anda.travel.driver.data.entity.WithdrawaleRecordEntity;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface DriverApi {
    //登录
    @FormUrlEncoded
    @POST("loginJour")
    Observable<DriverEntity> login(@FieldMap HashMap<String, String> loginDto);


    //获取配置相关的信息
    @POST("common/sysConfig")
    Observable<SysConfigEntity> getSysConfig();

    //退出
    @FormUrlEncoded
    @POST("token/jour/logout")
    Observable<String> logout(@FieldMap HashMap<String, String> loginDto);

    //重置密码
    @FormUrlEncoded
    @POST("user/jour/pwd/reset")
    Observable<String> resetPassword(
            @FieldMap HashMap<String, String> resetDto);

    //校验身份证
    @FormUrlEncoded
    @POST("user/jour/idcard/check")
    Observable<String> checkIdCard(@Field("mobile") String phone,
                                   @Field("idcard") String idcard);

    //发送验证码
    @FormUrlEncoded
    @POST("common/idCode/send")
    Observable<String> sendIdentifyCode(@Field("mobile") String phone,
                                        @Field("type") int identifyCodeType);


    //校验验证码
    @FormUrlEncoded
    @POST("common/idCode/check")
    Observable<String> checkIdentifyCode(@Field("mobile") String phone,
                                         @Field("identifyCode") String code,
                                         @Field("type") int identifyCodeType);


    //更新密码
    @FormUrlEncoded
    @POST("token/jour/user/pwd/upd")
    Observable<String> updatePassword(@FieldMap HashMap<String, String> resetDto);

    //校验密码
    @FormUrlEncoded
    @POST("token/user/jour/pwd/check")
    Observable<String> checkPassword(@FieldMap HashMap<String, String> passwordDto);

    //上线
    @FormUrlEncoded
    @POST("token/jour/user/work/on")
    Observable<String> goOnline(@FieldMap HashMap<String, String> workDto);

    //下线
    @FormUrlEncoded
    @POST("token/jour/user/work/off")
    Observable<String> goOffline(@FieldMap HashMap<String, String> workDto);

    //获取工作状态
    @POST("token/jour/user/work/status")
    Observable<String> getWorkStatus();

    //获取司机信息
    @POST("token/jour/user/info/detail")
    Observable<DriverEntity> getDriverInfo();

    //请求新的identify
    @FormUrlEncoded
    @POST("common/newIdentify")
    Observable<String> requestNewIdentify(@Field("mobile") String phone,
                                          @Field("noncestr") String nonceStr,
                                          @Field("sign") String sign);

    //选择车辆
    @FormUrlEncoded
    @POST("token/user/selectCar")
    Observable<String> selectCar(@Field("vehicleNo") String vehicleNo);

    //获取交班工作统计
    @FormUrlEncoded
    @POST("token/user/jour/work/workstats")
    Observable<AssessmentStatisticalEntity> getWorkStatistics(@Field("startTime") String beginTime,
                                                              @Field("endTime") String endTime);

    //获取首页司机的相关信息
    @POST("token/city/homePage/count")
    Observable<HomeEntity> getHomePageCount();


    //获取任务列表
    @POST("token/task/list")
    Observable<List<TaskListEntity>> getTaskList();

    //获取任务详情
    @FormUrlEncoded
    @POST("token/task/detail")
    Observable<TaskDetailEntity> getTaskDetail(@Field("taskUuid") String taskUuid);

    //获取司机现在还能跑的线路
    @POST("token/getDriverLine")
    Observable<CityCurrentRouteEntity> getDriverLine();

    //添加司机的城际线路
    @FormUrlEncoded
    @POST("token/addCityLineDriver")
    Observable<String> addCityLineDriver(@Field("cityLineUuids") String cityLineUuids);

    //获得司机的城际线路
    @POST("token/getRoute")
    Observable<List<CityDriverRouteEntity>> getDriverRoutes();

    //开始跑城际线路
    @FormUrlEncoded
    @POST("token/getStartTrip")
    Observable<String> startTrip(@Field("cityLineUuid") String cityLineUuid,
                                 @Field("carType") String carType);

    //根据行程日期获取城际行程
    @FormUrlEncoded
    @POST("token/getTripCity")
    Observable<List<CityTripEntity>> getTripCity(@Field("tripDate") String tripDate);

    //获取司机未来线路订单
    @FormUrlEncoded
    @POST("token/getCityTripRoute")
    Observable<List<CityDriverSquadEntity>> getCityTripRoute(@Field("cityLineUuid") String cityLineUuid, @Field("tripDate") String tripDate);

    //获取历史订单记录
    @FormUrlEncoded
    @POST("token/getHistotyDriverTrips")
    Observable<List<CityHistoryEntity>> getHistoryTrips(@Field("nowPage") int nowPage);

    //城际订单详情
    @FormUrlEncoded
    @POST("token/getTripDetail")
    Observable<CityTripDetailEntity> getTripDetail(@Field("driverTripUuid") String driverTripUuid);


    //到达乘客上车点
    @FormUrlEncoded
    @POST("token/goToPass")
    Observable<String> goToPass(@Field("driverTripUuid") String driverTripUuid);

    //确认了乘客的上车
    @FormUrlEncoded
    @POST("token/confirmGetOnOff")
    Observable<String> confirmBoarding(@Field("passTripUuid") String passTripUuid,
                                       @Field("driverTripUuid") String driverTripUuid,
                                       @Field("status") String status);


    //查看账单
    @FormUrlEncoded
    @POST("token/user/bill/list")
    Observable<BillEntity> getBillList(@Field("nowPage") int nowPage,
                                       @Field("dateType") int dateType,
                                       @Field("start") String start,
                                       @Field("end") String end,
                                       @Field("type") String type);

    //获取消息列表
    @FormUrlEncoded
    @POST("token/user/msg/list")
    Observable<List<MessageEntity>> getMessageList(@Field("nowPage") int nowPage);

    //删除所有信息
    @POST("token/user/msg/all/del")
    Observable<String> deleteAllMessages();

    //获取意见反馈列表
    @FormUrlEncoded
    @POST("token/user/feedback/list")
    Observable<List<FeedBackEntity>> getFeedbackList(@Field("nowPage") int nowPage);

    //意见反馈
    @FormUrlEncoded
    @POST("token/user/feedback/add")
    Observable<String> addFeedback(@Field("content") String content);

    //公告列表
    @POST("token/common/annc/list")
    Observable<List<NoticeEntity>> getNoticeList();

    //获取评价统计数目
    @POST("token/user/jour/rate/count")
    Observable<EvaluateEntity> getCommentCount();

    //获取评论的列表
    @FormUrlEncoded
    @POST("token/user/jour/rate/list")
    Observable<List<CommentEntity>> getCommentList(@Field("nowPage") int nowPage);


    //司机币兑换现金信息列表
    @POST("token/driverCity/cash/list")
    Observable<List<WithdrawaleRecordEntity>> getWithdrawalRecords();

    //获取司机币兑换现金提现详情
    @FormUrlEncoded
    @POST("token/driverCity/cash/detail")
    Observable<WithdrawalDetailsEntity> getWithdrawalDetail(@Field("cashUuid") String cashUuid);

    //获取银行列表
    @POST("common/bank/list")
    Observable<List<BankEntity>> getBankList();

    //添加提现
    @FormUrlEncoded
    @POST("token/driverCity/cash/add")
    Observable<String> addWithdrawal(@FieldMap HashMap<String, String> withdrawListDTO);

    //获取司机币兑换现金提现详情
    @FormUrlEncoded
    @POST("token/driverCity/cash/detail")
    Observable<WithdrawalDetailsEntity> getCashDetail(@Field("cashUuid") String driverCityCashUuid);

    //获取司机币兑换现金信息
    @POST("token/driverCity/cash/setting")
    Observable<CashSettingEntity> getCashSetting();

    //获取提现规则
    @POST("token/driverCity/cash/rule")
    Observable<List<WithdrawRuleEntity>> getWithdrawRules();

    //获取问题类型的的列表
    @POST("common/tag/problem/list")
    Observable<List<ProblemEntity>> getProblemList();

    //获取监听设置信息
    @POST("token/user/listen/info")
    Observable<CheckStatusEntity> getListenInfo();

    //上传录音
    @FormUrlEncoded
    @POST("token/jour/recording")
    Observable<String> uploadRecording(@FieldMap HashMap<String, String> recordDto);

    //提醒设置
    @FormUrlEncoded
    @POST("token/user/remind/setting")
    Observable<String> setRemindSetting(@Field("remindType") int remindType,
                                        @Field("appointTimeStart") String appointTimeStart,
                                        @Field("appointTimeEnd") String appointTimeEnd);

    //获取投诉列表
    @FormUrlEncoded
    @POST("common/tag/complain/list")
    Observable<List<ComplainEntity>> getComplainList(@Field("nowPage") int nowPage);

    //获取取消原因列表
    @FormUrlEncoded
    @POST("common/tag/cancel/list")
    Observable<List<CancelReasonEntity>> getCancelReasonList(@Field("nowPage") int cancelPage);

    //获取配置参数是否显示上传日志的按钮
    @POST("config/driver/logBtn")
    Observable<ToggleConfigEntity> getLogButtonConfig();

    //上传本地日志
    @Multipart
    @POST("token/log/local/upload")
    Observable<String> uploadLocalLog(@Part("fileName") RequestBody fileName, @Part MultipartBody.Part file);

    //上传订单轨迹日志
    @Multipart
    @POST("token/log/path/upload")
    Observable<String> uploadPathLog(@Part("orderUuid") RequestBody cityOrderUuid, @Part MultipartBody.Part file);

    //获取司机币兑换信息
    @POST("token/driverCity/cash/list")
    Observable<List<CashSettingEntity>> getCashList();

    //添加司机币兑换现金信息
    @FormUrlEncoded
    @POST("token/driverCity/cash/add")
    Observable<String> addCashRecord(@FieldMap HashMap<String, String> cashDTO);

    //获取司机端升级
    @FormUrlEncoded
    @POST("common/version/check/ok")
    Observable<UpgradeEntity> checkUpgrade(@FieldMap HashMap<String, String> appVersionDto);

    //获取城际订单信息
    @POST("token/getCityOrderInfo")
    Observable<OrderInfo> getCityOrderInfo();

    //验证码登录
    @FormUrlEncoded
    @POST("jour/common/idCode/check/login")
    Observable<DriverEntity> loginByIdentifyCode(@FieldMap HashMap<String, String> loginDto);

    //推送测试
    @FormUrlEncoded
    @POST("token/push/test")
    Observable<String> testPush(@FieldMap HashMap<String, String> pushDto);

    //获取城际线路列表
    @POST("token/getCityLine")
    Observable<List<CityRouteEntity>> getCityLineList();

    //获取支付列表
    @POST("token/pay/payType/list")
    Observable<List<PayTypeEntity>> getPayTypeList();
}
