/*
 * Loads a trip's detail for the route-plan screen and hands it to the view together with a
 * position read from the user repository. loadRoutePlan subscribes to the repository's trip-detail
 * request and applies the shared schedulers. A successful result goes to showTripDetail, and a
 * failure goes to handleError. The view and repository arrive through the injected constructor and
 * are shared by every method here.
 */
package anda.travel.driver.module.order.route;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RoutePlanPresenter extends BasePresenter implements RoutePlanContract.Presenter {
    UserRepository userRepository;

    RoutePlanContract.View view;

    /**
     * Dagger calls this constructor through RoutePlanPresenter_Factory, passing the view bound in
     * RoutePlanModule and the repository exposed by the app component.
     */
    @Inject
    public RoutePlanPresenter(RoutePlanContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void loadRoutePlan(String tripId) {
        // Each call starts its own request, and its subscription is kept in the inherited
        // subscriptions collection alongside any earlier ones.
        subscriptions.add(userRepository.getTripDetail(tripId)
                .compose(RxUtil.applySchedulers())
                .subscribe(s -> {
                    showTripDetail(s);
                }, this::handleError));
    }

    private void showTripDetail(CityTripDetailEntity detail) {
        // The position is read from the repository when the response arrives, not when
        // loadRoutePlan was called, so it reflects the latest value at display time.
        view.showRoute(userRepository.getLatLng(), detail);

    }

    private void buildPassengerLists(CityTripDetailEntity detail) {
        List<LatLng> latLngs = new ArrayList<>();
        List<String> nickName = new ArrayList();
        List<String> avatar = new ArrayList();
        List<String> passCount = new ArrayList();
        if (detail.getDriverTiprStatus().equals("1") || detail.getDriverTiprStatus().equals("2")) {
            //上车点
            for (int i = 0; i < detail.getTripDetails().size(); i++) {
                latLngs.add(new LatLng(Double.valueOf(detail.getTripDetails().get(i).getAboardLatitude()), Double.valueOf(detail.getTripDetails().get(i).getAboardLongitude())));
                nickName.add(detail.getTripDetails().get(i).getNickname());
                avatar.add(detail.getTripDetails().get(i).getAvatar());
                passCount.add(detail.getTripDetails().get(i).getPassAboard());
            }
        } else if (detail.getDriverTiprStatus().equals("3")) {
            //下车点
            for (int i = 0; i < detail.getTripDetails().size(); i++) {
                latLngs.add(new LatLng(Double.valueOf(detail.getTripDetails().get(i).getDebusLatitude()), Double.valueOf(detail.getTripDetails().get(i).getDebusLongitude())));
                nickName.add(detail.getTripDetails().get(i).getNickname());
                avatar.add(detail.getTripDetails().get(i).getAvatar());
                passCount.add(detail.getTripDetails().get(i).getPassDebus());
            }
        }
    }


    /**
     * A failed request shows the server's message, or the network error when there is none.
     */
    private void handleError(Throwable throwable) {
        // Delegates to the inherited overload, which needs the network-error string as fallback
        // text plus the view and repository.
        handleError(throwable, R.string.network_error, view, userRepository);
    }
}
