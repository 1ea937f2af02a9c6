/*
 * Acts as one singleton repository for driver account, settings, finance and intercity-line data
 * by combining a remote source, a local source, a DriverApi and an SP key-value store. Most
 * methods forward to one of these; several remote fetches also cache their result locally through
 * doOnNext, so the cache is written only when the returned Observable is subscribed and emits.
 * Login and logout change shared state together: cached user info, token, screen and volume
 * settings, duty status, EventBus events and the Tencent IM session. Requests built with
 * getParamsBuilder carry the current location's adcode, lng and lat whenever a location is stored.
 * Passenger info must be saved with savePassengerInfo before getPassOrigins or getPassDes is
 * called.
 */
package anda.travel.driver.data.user;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.config.LoginStatus;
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
import anda.travel.driver.data.entity.CityTripPassDetailEntity;
import anda.travel.driver.data.entity.CommentEntity;
import anda.travel.driver.data.entity.ComplainEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.EvaluateEntity;
import anda.travel.driver.data.entity.FeedBackEntity;
import anda.travel.driver.data.entity.HomeEntity;
import anda.travel.driver.data.entity.LocationEntity;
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
import anda.travel.driver.data.user.local.UserLocalSource;
import anda.travel.driver.data.user.remote.UserRemoteSource;
import anda.travel.driver.event.UserEvent;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.socket.SocketEvent;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.network.RequestParams;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.SP;
import anda.travel.utils.TypeUtil;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.tencent.qcloud.timchat.TencentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * One instance is shared, so the in-memory fields mIsOnSetting, mPassengerInfo and
 * cityLineDriverUuid are seen by every caller, while values written to SP survive beyond this
 * object.
 */
@Singleton
public class UserRepository implements UserSource {

    private final UserRemoteSource mRemoteSource;
    private SP mSP;
    private final UserLocalSource mLocalSource;
    /**
     * Held only in memory and not written to SP, so it starts false for each new instance.
     */
    private boolean mIsOnSetting;
    /**
     * SP keys for the screen flag, the saved login account and the report-all flag; REPORT_ALL is
     * read with a default of true.
     */
    private static final String SCREEN_LIGHT = "screen_light";
    private static final String LOGIN_ACCOUNT = "login_account";
    private static final String REPORT_ALL = "report_all";

    /**
     * Set only by savePassengerInfo and null until then; getPassOrigins and getPassDes iterate it,
     * so they need it set first.
     */
    private List<CityTripPassDetailEntity> mPassengerInfo;
    /**
     * Plain in-memory value with a getter and setter only; unlike cityLineUuid it is not written
     * to SP.
     */
    private String cityLineDriverUuid;

    public String getCityLineDriverUuid() {
        return cityLineDriverUuid;
    }

    public void setCityLineDriverUuid(String cityLineDriverUuid) {
        this.cityLineDriverUuid = cityLineDriverUuid;
    }

    /**
     * Used directly for login, password checks, ID card validation, upgrade checks and driver
     * squads instead of going through mRemoteSource.
     */
    private DriverApi mDriverApi;

    @Inject
    public UserRepository(UserLocalSource localSource,
                          UserRemoteSource remoteSource, SP sp, DriverApi driverApi) {
        mLocalSource = localSource;
        mRemoteSource = remoteSource;
        mSP = sp;
        mDriverApi = driverApi;
    }

    @Override
    public Observable<String> reqVerifyCode(String mobile) {
        return mRemoteSource.reqVerifyCode(mobile);
    }

    @Override
    public Observable<DriverEntity> reqLogin(HashMap<String, String> params) {
        // The builder starts with the location params, then the caller's params are added, then
        // deviceType "1".
        RequestParams.Builder builder = getParamsBuilder();
        builder.putParam(params);
        builder.putParam("deviceType", "1");
        // The side effect runs for each emitted entity: a driver who is not on a first login gets
        // the full login, while a first-login driver is only kept as the temp entity, with no
        // token or user info stored.
        return mDriverApi.login(builder.build()).doOnNext(entity -> {
            if (entity.isFirst != LoginStatus.IS_FIRST) {
                loginSuccess(entity);
            } else {
                mLocalSource.setTempDriverEntity(entity);
            }
        });
    }

    /**
     * Shared by reqLogin and checkAndLogin; user info, depend flag and token are stored before
     * UserEvent(1) is posted and before the Tencent IM login starts.
     */
    private void loginSuccess(DriverEntity entity) {
        mLocalSource.setUserInfo(entity);
        mLocalSource.setIsDependDriver(TypeUtil.toInt(entity.depend));
        saveToken(entity.token);
        setScreenStatue(true);
        // Writes 100 as the fixed volume size but leaves the volume_type flag alone, so
        // getXFVolumeSize still follows whatever that flag holds.
        setImmobilizationVolumeSize(100);
        // POST 事件
        EventBus.getDefault().post(new UserEvent(1));
        // USER_UUID is written to SP in addition to the local source; logout overwrites it with an
        // empty string.
        mSP.putString("USER_UUID", entity.uuid);
        // 腾讯云im登录
        TencentManager.login(entity.txIdentifier, entity.txUserSig, null);
    }

    @Override
    public Observable<String> reqLogout() {
        return reqLogout(null);
    }

    @Override
    public Observable<String> reqLogout(HashMap<String, String> params) {
        RequestParams.Builder builder = getParamsBuilder();
        builder.putParam(params);
        // logout runs on both success and error, so the local session is cleared even when the
        // server call fails; the error still reaches the subscriber.
        return mRemoteSource.reqLogout(builder.build()).doOnNext(s -> {
            logout();
        }).doOnError(throwable -> {
            logout();
        });
    }

    /**
     * Public so the session can be cleared without a server call; it resets stored user, token,
     * pay types, screen, volume flag and sizes and duty status before posting UserEvent(2) and
     * SocketEvent(2) and leaving Tencent IM.
     */
    public void logout() {
        mLocalSource.reqLogout();
        // The token is cleared by overwriting it through the same RetrofitRequestTool path that
        // login uses.
        saveToken("");
        mLocalSource.setLocalPayTypeList(null);
        setScreenStatue(false);
        setVolumeType(false);
        setImmobilizationVolumeSize(0);
        setSystemVolumeSize(0);
        // Duty is forced off so getDutyStatus reads false for the next driver.
        saveDutyStatus(false);
        // POST 事件
        EventBus.getDefault().post(new UserEvent(2));
        EventBus.getDefault().post(new SocketEvent(2));

        mSP.putString("USER_UUID", "");

        // 登出腾讯云im
        TencentManager.logout();
    }

    private void saveToken(String token) {
        RetrofitRequestTool.saveToken(mSP, token);
    }

    /**
     * When not logged in the result completes without emitting. Otherwise concat emits the cached
     * driver first and subscribes to the remote call only after the local Observable completes, so
     * a subscriber can receive two values; null results from either are dropped by the filter.
     */
    @Override
    public Observable<DriverEntity> getUserInfo() {
        if (!isLogin()) {
            return Observable.empty();
        }

        return Observable.concat(
                mLocalSource.getUserInfo(),
                getUserInfoFromRemote())
                .filter(t -> t != null);
    }

    @Override
    public Observable<DriverEntity> getUserInfoFromRemote() {
        // Each remote result replaces the cached user info, which is how getUserInfo's second
        // emission refreshes the cache.
        return mRemoteSource.getUserInfo()
                .doOnNext(mLocalSource::setUserInfo);
    }

    @Override
    public DriverEntity getUserInfoFromLocal() {
        return mLocalSource.getUserInfoFromLocal();
    }

    /**
     * Has no body; in this class user info is written by calling mLocalSource.setUserInfo
     * directly.
     */
    @Override
    public void setUserInfo(DriverEntity driverEntity) {
    }

    @Override
    public void refreshUserInfo() {
        // Refreshes the remote source first, then the local one.
        mRemoteSource.refreshUserInfo();
        mLocalSource.refreshUserInfo();
    }

    @Override
    public boolean isLogin() {
        // Login state comes only from the local source; getUserInfo uses it as a gate.
        return mLocalSource.isLogin();
    }

    @Override
    public Observable<List<WithdrawaleRecordEntity>> withdrawalRecord(int page) {
        return mRemoteSource.withdrawalRecord(page);
    }

    @Override
    public Observable<BillEntity> reqBills(int dateType, int driverId, String
            billType, String pageNo, String pageSize) {
        return mRemoteSource.reqBills(dateType, driverId, billType, pageNo, pageSize);
    }

    @Override
    public Observable<List<ProblemEntity>> getProblems() {
        // Each fetched FAQ list replaces the locally cached one returned by getFAQList.
        return mRemoteSource.getProblems().doOnNext(mLocalSource::setFAQList);
    }

    @Override
    public Observable<List<FeedBackEntity>> getFeedbacks(int page) {
        return mRemoteSource.getFeedbacks(page);
    }

    @Override
    public Observable<String> addFeedback(String content) {
        return mRemoteSource.addFeedback(content);
    }

    @Override
    public Observable<WithdrawalDetailsEntity> getWithdrawalInfo(String id) {
        return mRemoteSource.getWithdrawalInfo(id);
    }

    @Override
    public Observable<String> withdrawal(HashMap<String, String> params) {
        return mRemoteSource.withdrawal(params);
    }

    @Override
    public Observable<AssessmentStatisticalEntity> reqAssessment(String startTime,String endTime) {
        return mRemoteSource.reqAssessment(startTime,endTime);
    }

    @Override
    public Observable<EvaluateEntity> getEvaluates() {
        return mRemoteSource.getEvaluates();
    }

    @Override
    public Observable<List<CommentEntity>> getYesterdayEvaluates(int page) {
        return mRemoteSource.getYesterdayEvaluates(page);
    }

    @Override
    public Observable<String> checkPwd(String password) {
        // Sent straight to DriverApi with the location params plus the password.
        RequestParams.Builder builder = getParamsBuilder();
        builder.putParam("password", password);
        return mDriverApi.checkPassword(builder.build());
    }

    @Override
    public Observable<String> resetPw(String newPw, String oldPw) {
        RequestParams.Builder builder = getParamsBuilder();
        // Same endpoint as resetPwd, but with new and old password rather than mobile, code and ID
        // card.
        builder.putParam("newPsw", newPw).putParam("oldPsw", oldPw);
        return mDriverApi.resetPassword(builder.build());
    }

    @Override
    public Observable<List<MessageEntity>> getMsgList(final int pageNo) {
        return mRemoteSource.getMsgList(pageNo);
    }

    @Override
    public Observable<String> deleteMsg() {
        return mRemoteSource.deleteMsg();
    }

    @Override
    public Observable<String> validate(String idCard, String mobile) {
        // The API takes mobile first and idCard second, the reverse of this method's parameters.
        return mDriverApi.checkIdCard(mobile, idCard);
    }

    @Override
    public Observable<String> sendCode(String mobile) {
        return mRemoteSource.sendCode(mobile);
    }

    @Override
    public Observable<String> verifyCode(String mobile, String vdCode) {
        return mRemoteSource.verifyCode(mobile, vdCode);
    }

    @Override
    public Observable<DriverEntity> checkAndLogin(HashMap<String, String> params) {
        RequestParams.Builder builder = getParamsBuilder();
        builder.putParam(params);
        builder.putParam("deviceType", "1");
        // Unlike reqLogin there is no first-login check here: every emitted entity goes through
        // loginSuccess.
        return mRemoteSource.checkAndLogin(builder.build()).doOnNext(entity -> {
            loginSuccess(entity);
        });
    }

    @Override
    public Observable<String> resetPwd(String mobile, String vdCode, String idCard, String pw) {
        RequestParams.Builder builder = getParamsBuilder();
        // Builds the forgotten-password request from mobile, verification code, ID card and the
        // new password.
        builder.putParam("mobile", mobile).putParam("identifyCode", vdCode)
                .putParam("idcard", idCard).putParam("password", pw);
        return mDriverApi.resetPassword(builder.build());
    }

    @Override
    public void setTempDriverEntity(DriverEntity entity) {
        // Holds the first-login driver that reqLogin stored instead of completing the login.
        mLocalSource.setTempDriverEntity(entity);
    }

    @Override
    public DriverEntity getTempDriverEntity() {
        return mLocalSource.getTempDriverEntity();
    }

    @Override
    public Observable<HomeEntity> reqWorkInfo() {
        return mRemoteSource.reqWorkInfo();
    }

    @Override
    public Observable<List<CancelReasonEntity>> reqCancelMsg() {
        // The fetched cancel reasons replace the cached list read by getCancelMsgList.
        return mRemoteSource.reqCancelMsg().doOnNext(mLocalSource::setCancelMsgList);
    }

    @Override
    public Observable<List<ComplainEntity>> reqComplainMsg() {
        // The fetched complaint reasons replace the cached list read by getComplainMsgList.
        return mRemoteSource.reqComplainMsg().doOnNext(mLocalSource::setComplainMsgList);
    }

    @Override
    public String getLocalDriverUuid() {
        return mLocalSource.getLocalDriverUuid();
    }

    @Override
    public List<AddressVO> getHistoryAddr() {
        return mLocalSource.getHistoryAddr();
    }

    @Override
    public void saveProvince(String province) {
        mLocalSource.saveProvince(province);
    }

    @Override
    public void saveCity(String city) {
        mLocalSource.saveCity(city);
    }

    @Override
    public String getProvince() {
        return mLocalSource.getProvince();
    }

    @Override
    public String getCity() {
        return mLocalSource.getCity();
    }

    @Override
    public void setNetworkStatus(boolean available) {
        mLocalSource.setNetworkStatus(available);
    }

    @Override
    public void setCurrentLocation(LocationEntity entity) {
        mLocalSource.setCurrentLocation(entity);
    }

    @Override
    public void setCurrentRoute(CityCurrentRouteEntity entity) {
        mLocalSource.setCurrentRoute(entity);
    }

    @Override
    public CityCurrentRouteEntity getCurrentRoute() {
        return mLocalSource.getCurrentRoute();
    }

    @Override
    public LocationEntity getCurrentLocation() {
        return mLocalSource.getCurrentLocation();
    }

    @Override
    public Observable<List<TaskListEntity>> getTaskList() {
        return mRemoteSource.getTaskList();
    }

    @Override
    public Observable<TaskDetailEntity> getTaskDetail(String taskUuid) {
        return mRemoteSource.getTaskDetail(taskUuid);
    }

    public void setScreenStatue(boolean isStatue) {
        // Login sets this to true and logout to false.
        mSP.put(SCREEN_LIGHT, isStatue);
    }

    public boolean getScreenStatue() {
        return mSP.getBoolean(SCREEN_LIGHT);
    }

    public void setVolumeType(boolean isVolumeType) {
        mSP.put("volume_type", isVolumeType);
    }

    /**
     * True means the fixed (immobilization) volume size is used rather than the system size.
     */
    public boolean isImmobilizationVolum() {
        return mSP.getBoolean("volume_type");
    }

    public void setImmobilizationVolumeSize(int volumeSize) {
        mSP.put("immobilization_volume_size", volumeSize);
    }

    public int getImmobilizationVolumeSize() {
        return mSP.getInt("immobilization_volume_size");
    }

    public void setSystemVolumeSize(int volumeSize) {
        mSP.put("system_volume_size", volumeSize);
    }

    public int getSystemVolumeSize() {
        return mSP.getInt("system_volume_size");
    }

    /**
     * Picks the volume by the volume_type flag. For example, with the flag true after a login the
     * result is 100; after logout the flag is false and both sizes are 0, so the result is 0.
     */
    public int getXFVolumeSize() {
        if (isImmobilizationVolum()) {
            return getImmobilizationVolumeSize();
        }
        return getSystemVolumeSize();
    }

    public void saveAccount(String account) {
        mSP.putString(LOGIN_ACCOUNT, account);
    }

    public String getAccount() {
        return mSP.getString(LOGIN_ACCOUNT);
    }

    /**
     * 保存最后一次定位点
     */
    public void saveLatLng(LatLng lastLatLng) {
        // Null points and any point with a latitude or longitude at or below zero are ignored, so
        // only positive coordinates are ever stored; values are kept as strings.
        if (lastLatLng == null || lastLatLng.latitude <= 0 || lastLatLng.longitude <= 0)
            return;
        mSP.putString("lat", String.valueOf(lastLatLng.latitude));
        mSP.putString("lng", String.valueOf(lastLatLng.longitude));
    }

    public LatLng getLatLng() {
        // Missing keys default to "0" and unparsable text becomes 0, and either way the method
        // returns null. For example, lat "30.5" with no stored lng gives lng 0 and therefore null.
        double lat = getDoubleValue(mSP.getString("lat", "0"));
        double lng = getDoubleValue(mSP.getString("lng", "0"));
        if (lat <= 0 || lng <= 0) return null;
        return new LatLng(lat, lng);
    }

    /**
     * Double.valueOf throws on null or non-numeric text; any such exception is caught and 0 is
     * returned.
     */
    private double getDoubleValue(String doubleValue) {
        double db = 0;
        try {
            db = Double.valueOf(doubleValue);
        } catch (Exception e) {
            // unparsable values fall back to 0
        }
        return db;
    }

    @Override
    public void setCancelMsgList(List<CancelReasonEntity> list) {
        mLocalSource.setCancelMsgList(list);
    }

    @Override
    public List<CancelReasonEntity> getCancelMsgList() {
        return mLocalSource.getCancelMsgList();
    }

    @Override
    public void setComplainMsgList(List<ComplainEntity> list) {
        mLocalSource.setComplainMsgList(list);
    }

    @Override
    public List<ComplainEntity> getComplainMsgList() {
        return mLocalSource.getComplainMsgList();
    }

    @Override
    public void setDebugEmulator(boolean isEmulator) {
        mLocalSource.setDebugEmulator(isEmulator);
    }

    @Override
    public boolean getDebugEmulator() {
        return mLocalSource.getDebugEmulator();
    }

    @Override
    public void setFAQList(List<ProblemEntity> list) {
        mLocalSource.setFAQList(list);
    }

    @Override
    public List<ProblemEntity> getFAQList() {
        return mLocalSource.getFAQList();
    }

    @Override
    public Observable<CashSettingEntity> getCashSetting() {
        return mRemoteSource.getCashSetting();
    }

    @Override
    public Observable<String> testSystemPush(HashMap<String, String> params) {
        return mRemoteSource.testSystemPush(params);
    }

    @Override
    public String getUserUuid() {
        return mLocalSource.getUserUuid();
    }

    @Override
    public Observable<UpgradeEntity> getUpgradeInfo(String versionNo) {
        // Uses a plain map rather than the location builder: platform and versionNo are always
        // sent, and adcode only when a current location is stored.
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("versionNo", versionNo);

        LocationEntity locationEntity = mLocalSource.getCurrentLocation();
        if (locationEntity != null) {
            map.put("adcode", locationEntity.adcode);
        }

        return mDriverApi.checkUpgrade(map);
    }

    @Override
    public void setIsDependDriver(int isDependDriver) {
        mLocalSource.setIsDependDriver(isDependDriver);
    }

    @Override
    public boolean getIsDependDriver() {
        return mLocalSource.getIsDependDriver();
    }

    @Override
    public Observable<List<BankEntity>> reqBankList() {
        // Caching goes through this class's own setter, which forwards to the local source.
        return mRemoteSource.reqBankList().doOnNext(this::setBankListToLocal);
    }

    @Override
    public List<BankEntity> getBankListFromLocal() {
        return mLocalSource.getBankListFromLocal();
    }

    @Override
    public void setBankListToLocal(List<BankEntity> list) {
        mLocalSource.setBankListToLocal(list);
    }

    @Override
    public Observable<CheckStatusEntity> checkStatus() {
        return mRemoteSource.checkStatus();
    }

    @Override
    public int getMileType() {
        return mLocalSource.getMileType();
    }

    @Override
    public Observable<String> recording(HashMap<String, String> params) {
        // Like login, the recording request carries the location params, the caller's params and
        // deviceType "1".
        RequestParams.Builder builder = getParamsBuilder();
        builder.putParam(params);
        builder.putParam("deviceType", "1");
        return mRemoteSource.recording(builder.build());
    }

    @Override
    public SP getSP() {
        // Returns the same SP instance this repository writes to, so callers see the same keys.
        return mSP;
    }

    @Override
    public Observable<List<NoticeEntity>> getNoticeList() {
        return mRemoteSource.getNoticeList().doOnNext(this::setLocalNoticeList);
    }

    @Override
    public void setLocalNoticeList(List<NoticeEntity> list) {
        mLocalSource.setLocalNoticeList(list);
    }

    @Override
    public List<NoticeEntity> getLocalNoticeList() {
        return mLocalSource.getLocalNoticeList();
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypeList() {
        return mRemoteSource.getPayTypeList().doOnNext(this::setLocalPayTypeList);
    }

    @Override
    public List<PayTypeEntity> getLocalPayTypeList() {
        return mLocalSource.getLocalPayTypeList();
    }

    @Override
    public void setLocalPayTypeList(List<PayTypeEntity> list) {
        mLocalSource.setLocalPayTypeList(list);
    }


    @Override
    public Observable<SysConfigEntity> sysConfig() {
        // The system config is stored in the SysConfigUtils singleton rather than in the local
        // source.
        return mRemoteSource.sysConfig().doOnNext(t -> SysConfigUtils.get().setSysConfig(t));
    }

    @Override
    public Observable<ToggleConfigEntity> logBtn() {
        // The fetched toggle config replaces the locally cached one.
        return mRemoteSource.logBtn().doOnNext(this::setToggleConfigEntity);
    }

    @Override
    public void setToggleConfigEntity(ToggleConfigEntity entity) {
        mLocalSource.setToggleConfigEntity(entity);
    }

    @Override
    public ToggleConfigEntity getToggleConfigEntity() {
        return mLocalSource.getToggleConfigEntity();
    }

    @Override
    public Observable<String> selectCar(String vehicleNo) {
        // After the server accepts the vehicle, the cached driver's vehicleNo is updated and saved
        // back; if no driver is cached, nothing is stored.
        return mRemoteSource.selectCar(vehicleNo).doOnNext(s -> {
            DriverEntity entity = mLocalSource.getUserInfoFromLocal();
            if (entity == null) {
                return;
            }
            entity.vehicleNo = vehicleNo;
            mLocalSource.setUserInfo(entity);
        });
    }

    @Override
    public boolean isReportAll() {
        // Reads true when the key has never been written.
        return mSP.getBoolean(REPORT_ALL, true);
    }

    @Override
    public void setReportAll(boolean isReportAll) {
        mSP.put(REPORT_ALL, isReportAll);
    }

    @Override
    public boolean isOnSetting() {
        return mIsOnSetting;
    }

    @Override
    public void setIsOnSetting(boolean isOnSetting) {
        mIsOnSetting = isOnSetting;
    }

    @Override
    public Observable<List<WithdrawRuleEntity>> withdrawRule() {
        // The fetched rules replace the cached list returned by getWithdrawRuleFromLocal.
        return mRemoteSource.withdrawRule().doOnNext(mLocalSource::setWithdrawRuleLocal);
    }

    public List<WithdrawRuleEntity> getWithdrawRuleFromLocal() {
        return mLocalSource.getWithdrawRuleLocal();
    }

    /**
     * Builds a map of the location as strings; it is empty when no current location is stored.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> parmas = new HashMap<>();
        LocationEntity locationEntity = mLocalSource.getCurrentLocation();
        if (locationEntity == null)
            return parmas;
        parmas.put("adcode", locationEntity.adcode);
        parmas.put("lng", String.valueOf(locationEntity.lng));
        parmas.put("lat", String.valueOf(locationEntity.lat));
        return parmas;
    }

    /**
     * Each builder-based request starts here; with no stored location the builder is returned
     * empty, otherwise adcode, lng and lat are added.
     */
    private RequestParams.Builder getParamsBuilder() {
        RequestParams.Builder builder = new RequestParams.Builder();
        LocationEntity locationEntity = mLocalSource.getCurrentLocation();
        if (locationEntity == null)
            return builder;
        builder.putParam("adcode", locationEntity.adcode);
        builder.putParam("lng", locationEntity.lng);
        builder.putParam("lat", locationEntity.lat);
        return builder;
    }

    @Override
    public Observable<List<CityRouteEntity>> reqCityRoute() {
        return mRemoteSource.reqCityRoute();
    }

    @Override
    public Observable<OrderInfo> reqOrderInfo() {
        return mRemoteSource.reqOrderInfo();
    }

    @Override
    public Observable<String> applyRoute(String applyUuid) {
        return mRemoteSource.applyRoute(applyUuid);
    }

    @Override
    public Observable<List<CityDriverRouteEntity>> reqDriverRoute() {
        return mRemoteSource.reqDriverRoute();
    }

    @Override
    public Observable<CityCurrentRouteEntity> reqCurrentRoute() {
        return mRemoteSource.reqCurrentRoute();
    }

    @Override
    public Observable<List<CityDriverSquadEntity>> reqDriverSquad(String lineUuid, String tripDate) {
        // Goes straight to DriverApi rather than through the remote source.
        return mDriverApi.getCityTripRoute(lineUuid, tripDate);
    }

    @Override
    public Observable<String> reqSelectRoute(String lineUuid, String isDuty) {
        return mRemoteSource.reqSelectRoute(lineUuid, isDuty);
    }

    @Override
    public Observable<List<CityTripEntity>> reqTrip(String tripDate) {
        return mRemoteSource.reqTrip(tripDate);
    }

    @Override
    public Observable<CityTripDetailEntity> getTripDetail(String tripUuid) {
        return mRemoteSource.getTripDetail(tripUuid);
    }

    @Override
    public Observable<String> confirmPassGotOn(String cityLinePassengerUuid, String driverTripUuid
            , String status) {
        return mRemoteSource.confirmPassGotOn(cityLinePassengerUuid, driverTripUuid, status);
    }

    public void savePassengerInfo(CityTripDetailEntity tripDetail) {
        // Keeps the trip's passenger detail list for the later coordinate conversions.
        mPassengerInfo = tripDetail.getTripDetails();
    }

    public List<CityTripPassDetailEntity> getPassengerInfo() {
        return mPassengerInfo;
    }

    /**
     * Builds one aboard point per passenger in list order; each coordinate string is parsed with
     * Double.valueOf, so a non-numeric value throws out of this method.
     */
    public ArrayList<NaviLatLng> getPassOrigins() {
        ArrayList<NaviLatLng> naviLatLngs = new ArrayList<>();
        for (CityTripPassDetailEntity p : mPassengerInfo) {
            naviLatLngs.add(new NaviLatLng(Double.valueOf(p.getAboardLatitude())
                    , Double.valueOf(p.getAboardLongitude())));
        }
        return naviLatLngs;
    }

    /**
     * Same conversion as getPassOrigins but for the drop-off (debus) coordinates.
     */
    public ArrayList<NaviLatLng> getPassDes() {
        ArrayList<NaviLatLng> naviLatLngs = new ArrayList<>();
        for (CityTripPassDetailEntity p : mPassengerInfo) {
            naviLatLngs.add(new NaviLatLng(Double.valueOf(p.getDebusLatitude())
                    , Double.valueOf(p.getDebusLongitude())));
        }
        return naviLatLngs;
    }

    @Override
    public Observable<List<CityHistoryEntity>> reqOrderHistory(int pageNum) {
        return mRemoteSource.reqOrderHistory(pageNum);
    }

    @Override
    public Observable<String> reqStartTrip(String driverTripUuid) {
        return mRemoteSource.reqStartTrip(driverTripUuid);
    }



    /**
     * Duty status is kept in SP so it survives restarts; logout writes false.
     */
    public void saveDutyStatus(boolean status){
        mSP.put("duty",status);
    }
    public boolean getDutyStatus(){
       // Reads false when the key has never been written.
       return mSP.getBoolean("duty", false);
    }


    /**
     * Persisted in SP, separate from the in-memory cityLineDriverUuid field.
     */
    public void setCityLineUuid(String cityLineUuid){
        mSP.putString("cityLineUuid",cityLineUuid);
    }
    public String getCityLineUuid(){
        return  mSP.getString("cityLineUuid");
    }

}
