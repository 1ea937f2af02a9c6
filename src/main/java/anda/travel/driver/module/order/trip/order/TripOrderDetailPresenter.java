package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.RxUtil;

import com.amap.api.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

/**
 * Runs the arrival countdown and supplies the driver's current position to the detail screen.
 */
public class TripOrderDetailPresenter extends BasePresenter implements TripOrderDetailContract
        .Presenter {

    TripOrderDetailContract.View view;
    UserRepository userRepository;

    @Inject
    public TripOrderDetailPresenter(TripOrderDetailContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void startCountdown(long confirmTime) {
        // confirmTime is divided as seconds into whole minutes. For example, 5459 gives 90, and
        // the 59 leftover seconds are dropped. The first display is then "1" and "30".
        final long totalMinutes = confirmTime / 60;
        view.showArrivedCountdown(String.valueOf(totalMinutes / 60),
                String.valueOf(totalMinutes % 60));

        // Tick once a minute until the countdown reaches zero
        subscriptions.add(Observable.interval(1L, 1L, TimeUnit.MINUTES)
                .map(tick -> tick + 1)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // aLong is the minutes passed, 1 at the first tick, and is subtracted from
                        // the starting minutes. With totalMinutes 90 and aLong 30, the display
                        // shows "1" and "0".
                        long hours = (totalMinutes - aLong) / 60;
                        long minutes = (totalMinutes - aLong) % 60;
                        // At zero remaining (below zero when less than a minute was left),
                        // onOrderFinished is called instead of a further countdown update.
                        if (totalMinutes - aLong <= 0) {
                            view.onOrderFinished();
                            subscriptions.clear();
                        } else {
                            view.showArrivedCountdown(String.valueOf(hours),
                                    String.valueOf(minutes));
                        }
                    }
                }));
    }

    @Override
    public LatLng getCurrentLatLng() {
        return userRepository.getLatLng();
    }
}
