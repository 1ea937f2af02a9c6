/*
 * Loads the driver's trip history page by page from the user repository and pushes results to the
 * view. Page 1 replaces the list and later pages are appended to it. The page number is updated
 * only when a page arrives, so loadNextPage asks for the one after the last delivered page. All
 * requests share one subscription container, which release clears; release also leaves the event
 * bus that register joined. An event of type 6 reloads the first page.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.CityHistoryEntity;
import anda.travel.driver.data.entity.CityTripDetailEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MessageEvent;
import anda.travel.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListPresenter extends BasePresenter implements OrderListContract.Presenter {

    /**
     * Index of the last delivered page; it starts at 1, so a loadNextPage before any load requests
     * page 2.
     */
    int page = 1;
    OrderListContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    @Inject
    public OrderListPresenter(OrderListContract.View view, OrderRepository orderRepository, UserRepository userRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    /**
     * Must be paired with release, because the event bus keeps a reference to this presenter until
     * it is unregistered.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void start() {
        super.start();

        loadFirstPage();
    }

    public void loadFirstPage() {
        loadOrders(1);
    }

    public void release() {
        subscriptions.clear();
        EventBus.getDefault().unregister(this);
    }


    public void loadNextPage() {
        loadOrders(page + 1);
    }

    @Override
    public void loadOrders(final int pageIndex) {
        // Runs on RxUtil's schedulers; once the request ends, by success or by error,
        // updatePageState runs with the same index.
        subscriptions.add(userRepository.reqOrderHistory(pageIndex)
                .compose(RxUtil.applySchedulers())
                .doAfterTerminate(() -> updatePageState(pageIndex))
                .subscribe(list -> bindOrders(pageIndex, list), e -> handleLoadError(e)));
    }

    /**
     * Index 1 or lower ends in the empty state, higher indexes in the no-more-data state.
     */
    private void updatePageState(int pageIndex) {
        if (pageIndex <= 1) {
            view.showEmpty();
        } else {
            view.showNoMoreData();
        }
    }

    /**
     * The page is recorded only on success, so after a failed page the next loadNextPage requests
     * that page again.
     */
    private void bindOrders(int page, List<CityHistoryEntity> data) {
        this.page = page;

        if (this.page <= 1)
            view.showOrders(data);
        else
            view.appendOrders(data);
    }

    private void handleLoadError(Throwable error) {
        handleError(error, R.string.network_error, view, userRepository);
    }


    @Override
    public void loadTripDetail() {
        // Requests the detail for the driver uuid held by the user repository and sends the result
        // to onTripDetailLoaded.
        subscriptions.add(userRepository.getTripDetail(userRepository.getCityLineDriverUuid())
                .compose(RxUtil.applySchedulers())
                .subscribe(entity -> onTripDetailLoaded(entity), e -> handleTripDetailError(e)));
    }

    private static void onTripDetailLoaded(CityTripDetailEntity entity) {

    }

    private void handleTripDetailError(Throwable error) {
        handleError(error, R.string.network_error, view, userRepository);
    }


    /**
     * Delivered on the main thread, so loadFirstPage and the view updates it causes run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == 6) {
            loadFirstPage();
        }
    }
}
