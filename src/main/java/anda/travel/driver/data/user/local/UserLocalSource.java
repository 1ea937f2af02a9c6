/*
 * Keeps the driver's state in two tiers: a memory cache in front of SP for the profile, and plain
 * fields for session data. The profile is read lazily. The first getUserInfoFromLocal parses the
 * JSON in SP with Gson and keeps the result until setUserInfo or refreshUserInfo replaces or
 * clears it. Logout clears the profile in both tiers and resets the depend flag, but leaves the
 * province, the city and the in-memory lists as they are.
 */
package anda.travel.driver.data.user.local;

import anda.travel.driver.data.entity.BankEntity;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.data.entity.CityCurrentRouteEntity;
import anda.travel.driver.data.entity.ComplainEntity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.entity.NoticeEntity;
import anda.travel.driver.data.entity.PayTypeEntity;
import anda.travel.driver.data.entity.ProblemEntity;
import anda.travel.driver.data.entity.ToggleConfigEntity;
import anda.travel.driver.data.entity.WithdrawRuleEntity;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.utils.SP;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * What the app keeps on the device. The driver's profile, the depend flag, province and city live
 * in SP and so outlive the process; lists, the current location and route live in memory only.
 * A session is logged in while SP holds a token (key "token", written by RetrofitRequestTool).
 */
@Singleton
public class UserLocalSource {

    /**
     * Read here only by isLogin.
     */
    private static final String TOKEN = "token";
    private static final String USER_INFO = "user_info";
    /**
     * Read by getUserUuid but not written in this class, unlike the uuid inside the stored
     * profile.
     */
    private static final String USER_UUID = "USER_UUID";
    private static final String DEPEND_DRIVER = "depend_driver";
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String MILE_TYPE = "mile_type";

    private final SP mSP;
    private final Gson mGson = new Gson();

    /**
     * The profile held in memory. Null means either not yet loaded or nothing stored, so
     * getUserInfoFromLocal reads SP again on each call until a profile is found.
     */
    private DriverEntity mUserInfo;
    /**
     * Held only in memory, so it is lost when the process ends; reqLogout also clears it.
     */
    private DriverEntity mTempDriverEntity;
    /**
     * Starts true, so the network counts as available until setNetworkStatus says otherwise.
     */
    private boolean mNetworkAvailable = true;
    private boolean mDebugEmulator;
    private LocationEntity mCurrentLocation;
    private CityCurrentRouteEntity mCurrentRoute;
    private ToggleConfigEntity mToggleConfigEntity;
    /**
     * Final and shared: getHistoryAddr hands out this same list, so callers change it in place and
     * every holder sees the change.
     */
    private final List<AddressVO> mHistoryAddr = new ArrayList<>();
    /**
     * These lists start as null and are only replaced whole by their setters; each getter returns
     * null until its matching setter has run.
     */
    private List<CancelReasonEntity> mCancelMsgList;
    private List<ComplainEntity> mComplainMsgList;
    private List<ProblemEntity> mFAQList;
    private List<BankEntity> mBankList;
    private List<NoticeEntity> mNoticeList;
    private List<PayTypeEntity> mPayTypeList;
    private List<WithdrawRuleEntity> mWithdrawRuleList;

    @Inject
    public UserLocalSource(SP sp) {
        mSP = sp;
    }

    public boolean isLogin() {
        // TextUtils.isEmpty covers both cases, so a null token and an empty token both count as
        // logged out.
        return !TextUtils.isEmpty(mSP.getString(TOKEN));
    }

    /**
     * Emits the stored profile, or null when none is stored.
     */
    public Observable<DriverEntity> getUserInfo() {
        // Observable.just evaluates getUserInfoFromLocal at this call, not at subscription, so
        // every subscriber sees the profile as it was at that moment.
        return Observable.just(getUserInfoFromLocal());
    }

    public DriverEntity getUserInfoFromLocal() {
        // A read happens only when the cache is null; once parsed, a profile is reused until it is
        // cleared.
        if (mUserInfo == null) {
            String json = mSP.getString(USER_INFO);
            // setUserInfo(null) stores an empty string, which counts as no profile here, so
            // nothing is parsed and null is returned.
            if (!TextUtils.isEmpty(json)) {
                mUserInfo = mGson.fromJson(json, DriverEntity.class);
            }
        }
        return mUserInfo;
    }

    public void setUserInfo(DriverEntity entity) {
        mUserInfo = entity;
        // Memory and SP are updated together so that a later lazy reload finds the same profile;
        // null is stored as an empty string, which reads back as no profile.
        mSP.putString(USER_INFO, entity == null ? "" : mGson.toJson(entity));
    }

    /**
     * Drops the copy in memory; the next read comes from SP.
     */
    public void refreshUserInfo() {
        mUserInfo = null;
    }

    /**
     * Forgets the profile, the temporary driver and the depend flag.
     */
    public void reqLogout() {
        // Goes through setUserInfo so that SP is cleared as well as memory.
        setUserInfo(null);
        mTempDriverEntity = null;
        // Stores 0, which getIsDependDriver reads as false.
        setIsDependDriver(0);
    }

    public DriverEntity getTempDriverEntity() {
        return mTempDriverEntity;
    }

    public void setTempDriverEntity(DriverEntity entity) {
        mTempDriverEntity = entity;
    }

    public String getLocalDriverUuid() {
        DriverEntity entity = getUserInfoFromLocal();
        // Null when no profile is stored, for example right after reqLogout.
        return entity == null ? null : entity.uuid;
    }

    public String getUserUuid() {
        return mSP.getString(USER_UUID);
    }

    public void setIsDependDriver(int isDependDriver) {
        // Stored as an int; getIsDependDriver treats only 1 as true, so 0 and 2 both read as
        // false.
        mSP.put(DEPEND_DRIVER, isDependDriver);
    }

    public boolean getIsDependDriver() {
        return mSP.getInt(DEPEND_DRIVER) == 1;
    }

    public void saveProvince(String province) {
        mSP.putString(PROVINCE, province);
    }

    public String getProvince() {
        return mSP.getString(PROVINCE);
    }

    public void saveCity(String city) {
        mSP.putString(CITY, city);
    }

    public String getCity() {
        return mSP.getString(CITY);
    }

    public int getMileType() {
        // Read from SP; this class has no method that writes this key.
        return mSP.getInt(MILE_TYPE);
    }

    public void setNetworkStatus(boolean available) {
        mNetworkAvailable = available;
    }

    public void setDebugEmulator(boolean isEmulator) {
        // Kept only in memory, so it is false again after the process restarts.
        mDebugEmulator = isEmulator;
    }

    public boolean getDebugEmulator() {
        return mDebugEmulator;
    }

    public LocationEntity getCurrentLocation() {
        return mCurrentLocation;
    }

    public void setCurrentLocation(LocationEntity entity) {
        // Replaced whole on each fix and kept only in memory, so it is null after a restart until
        // a new fix is set.
        mCurrentLocation = entity;
    }

    public CityCurrentRouteEntity getCurrentRoute() {
        return mCurrentRoute;
    }

    public void setCurrentRoute(CityCurrentRouteEntity entity) {
        // Memory only, so it is null after a restart until set again.
        mCurrentRoute = entity;
    }

    public ToggleConfigEntity getToggleConfigEntity() {
        return mToggleConfigEntity;
    }

    public void setToggleConfigEntity(ToggleConfigEntity entity) {
        mToggleConfigEntity = entity;
    }

    public List<AddressVO> getHistoryAddr() {
        // Returns the live list, not a copy, so changes made by a caller persist for every later
        // caller.
        return mHistoryAddr;
    }

    public List<CancelReasonEntity> getCancelMsgList() {
        return mCancelMsgList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes show through
     * getCancelMsgList; the other list setters below behave the same way.
     */
    public void setCancelMsgList(List<CancelReasonEntity> list) {
        mCancelMsgList = list;
    }

    public List<ComplainEntity> getComplainMsgList() {
        return mComplainMsgList;
    }

    public void setComplainMsgList(List<ComplainEntity> list) {
        mComplainMsgList = list;
    }

    public List<ProblemEntity> getFAQList() {
        return mFAQList;
    }

    public void setFAQList(List<ProblemEntity> list) {
        mFAQList = list;
    }

    public List<BankEntity> getBankListFromLocal() {
        return mBankList;
    }

    public void setBankListToLocal(List<BankEntity> list) {
        mBankList = list;
    }

    public List<NoticeEntity> getLocalNoticeList() {
        return mNoticeList;
    }

    public void setLocalNoticeList(List<NoticeEntity> list) {
        mNoticeList = list;
    }

    public List<PayTypeEntity> getLocalPayTypeList() {
        return mPayTypeList;
    }

    public void setLocalPayTypeList(List<PayTypeEntity> list) {
        mPayTypeList = list;
    }

    public List<WithdrawRuleEntity> getWithdrawRuleLocal() {
        return mWithdrawRuleList;
    }

    public void setWithdrawRuleLocal(List<WithdrawRuleEntity> list) {
        mWithdrawRuleList = list;
    }
}
