package anda.travel.driver.api;

import anda.travel.driver.data.entity.CheckRouteEntity;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;
import anda.travel.network.RequestBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit interface for the shift and order endpoints, in the same form as DriverApi.
 */
public interface OrderApi {
    //获取开通的站点（isEnd 为 true 时选终点，areaId 为另一端已选的站点）
    @FormUrlEncoded
    @POST("token/findArea")
    Observable<ArrayList<OpenAreasEntity>> findArea(@Field("areaId") String areaId,
                                                    @Field("isEnd") boolean isEnd);

    //查询起止站点之间的线路
    @FormUrlEncoded
    @POST("token/checkRoute")
    Observable<List<CheckRouteEntity>> checkRoute(@Field("areaStart") String areaStart,
                                                  @Field("areaEnd") String areaEnd);

    //获取线路某天的班次
    @FormUrlEncoded
    @POST("token/findClasses")
    Observable<List<ShiftSettingEntity>> findClasses(@Field("routeUuid") String routeUuid,
                                                     @Field("time") String time);

    //确认班次（多个 uuid 以逗号分隔）
    @FormUrlEncoded
    @POST("token/confirmClass")
    Observable<RequestBean> confirmClass(@Field("classUuids") String classUuids);

    //取消行程订单
    @FormUrlEncoded
    @POST("token/cancelTripOrder")
    Observable<RequestBean> canceltripOrder(@Field("orderUuid") String orderUuid,
                                            @Field("orderStatus") int orderStatus,
                                            @Field("reason") String reason);

    //确认乘客上车
    @FormUrlEncoded
    @POST("token/confirmGeton")
    Observable<RequestBean> confirmGeton(@Field("orderUuid") String orderUuid);

    //确认到达
    @FormUrlEncoded
    @POST("token/confirmOrderArrive")
    Observable<RequestBean> confirmOrderArrive(@Field("orderUuid") String orderUuid,
                                               @Field("uId") String uId);
}
