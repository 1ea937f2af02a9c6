/*
 * Forwards each call to OrderApi with its arguments unchanged and returns that Observable as it
 * is. It adds no caching, mapping or error handling of its own, so callers handle failures and
 * threading themselves.
 */
package anda.travel.driver.data.order;

import anda.travel.driver.api.OrderApi;
import anda.travel.driver.data.entity.CheckRouteEntity;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.network.RequestBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Shift setting and order operations, each one OrderApi request.
 */
@Singleton
public class OrderRepository {

    private final OrderApi mOrderApi;
    private final UserRepository mUserRepository;

    /**
     * Both dependencies come from the injector and the class keeps no other state, so one shared
     * instance can serve every caller.
     */
    @Inject
    public OrderRepository(OrderApi orderApi, UserRepository userRepository) {
        mOrderApi = orderApi;
        mUserRepository = userRepository;
    }

    /**
     * The ArrayList comes from the API as is, with no filtering or sorting here.
     */
    public Observable<ArrayList<OpenAreasEntity>> findArea(String areaId, boolean isEnd) {
        return mOrderApi.findArea(areaId, isEnd);
    }

    public Observable<List<CheckRouteEntity>> checkRoute(String areaStart, String areaEnd) {
        return mOrderApi.checkRoute(areaStart, areaEnd);
    }

    public Observable<List<ShiftSettingEntity>> findClasses(String routeUuid, String time) {
        return mOrderApi.findClasses(routeUuid, time);
    }

    /**
     * Takes one string, so the caller must join several shift uuids in whatever form OrderApi
     * expects.
     */
    public Observable<RequestBean> confirmClass(String classUuids) {
        return mOrderApi.confirmClass(classUuids);
    }

    /**
     * orderStatus and reason pass through unchecked; this layer does not compare orderStatus with
     * the order or test the reason for emptiness.
     */
    public Observable<RequestBean> canceltripOrder(String orderUuid, int orderStatus, String reason) {
        return mOrderApi.canceltripOrder(orderUuid, orderStatus, reason);
    }

    /**
     * The RequestBean is passed back without this layer inspecting it.
     */
    public Observable<RequestBean> confirmGeton(String orderUuid) {
        return mOrderApi.confirmGeton(orderUuid);
    }

    public Observable<RequestBean> confirmOrderArrive(String orderUuid, String uId) {
        return mOrderApi.confirmOrderArrive(orderUuid, uId);
    }
}
