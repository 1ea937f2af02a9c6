/*
 * onCreate binds the views and injects the presenter through the order-list component, and it does
 * both before anything touches them. It then wires the list and its scroll listener, registers the
 * presenter and starts the first load. The loading flag is raised before every request and lowered
 * only by showEmpty or showNoMoreData. These end page 1 and later pages, so the presenter has to
 * call one of them after each load or paging stops. noMoreData is set by an empty appended page
 * and cleared when page 1 data arrives.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CityHistoryEntity;
import anda.travel.driver.module.order.list.dagger.DaggerOrderListComponent;
import anda.travel.driver.module.order.list.dagger.OrderListModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

/**
 * The driver's order history, page by page: pull down reloads page 1, scrolling to the end loads
 * the next page.
 */
public class OrderListActivity extends BaseActivity implements OrderListContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Inject
    OrderListPresenter presenter;

    OrderListAdapter adapter;
    /**
     * Set when a later page came back empty; no further page is asked for until page 1 reloads.
     */
    private boolean noMoreData;
    /**
     * True from the moment a request is sent until showEmpty or showNoMoreData runs; while it is
     * true, scrolling sends no further request.
     */
    private boolean loading;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        // Injection runs after ButterKnife.bind and before presenter.register, because both the
        // presenter and the views are used later in onCreate.
        DaggerOrderListComponent.builder()
                .appComponent(getAppComponent())
                .orderListModule(new OrderListModule(this))
                .build()
                .inject(this);

        adapter = new OrderListAdapter(this, R.layout.item_order_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A page is requested only on a downward scroll, with no request pending, more
                // data possible, rows present and the last row visible. For example, with 20 rows
                // the last index is 19, so seeing position 19 triggers the request. An empty list
                // never triggers it.
                if (dy > 0 && !loading && !noMoreData && adapter.getCount() > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // Raised before the call, so further scroll events during the same request do
                    // not send duplicate page requests.
                    loading = true;
                    presenter.loadNextPage();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // register is paired with release in onDestroy. loading is raised before start so that
        // scrolling during the first load cannot request page 2.
        presenter.register();
        loading = true;
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads page 1. noMoreData stays as it is until showOrders arrives with the
        // new first page.
        loading = true;
        presenter.loadFirstPage();
    }

    @Override
    public void showOrder(CityHistoryEntity entity) {
        // A history row carries no order id, so there is nothing to open for it.
    }

    @Override
    public void showOrders(List<CityHistoryEntity> data) {
        // A fresh page 1 means later pages may exist again, so the end-of-list mark is cleared
        // before the rows are replaced.
        noMoreData = false;
        adapter.replaceAll(data);
    }

    @Override
    public void appendOrders(List<CityHistoryEntity> data) {
        // A null or empty page marks the end of the list. After that, scrolling asks for nothing
        // more until page 1 is reloaded.
        if (data == null || data.isEmpty()) {
            noMoreData = true;
        }
        adapter.addAll(data);
    }

    /**
     * Called when a page-1 load ends: the empty notice shows only while the list has no rows.
     */
    @Override
    public void showEmpty() {
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // Checks the adapter rather than the last response. A failed refresh that leaves 20 old
        // rows in place therefore keeps the notice hidden, and only 0 rows shows it.
        mTvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when a later page's load ends.
     */
    @Override
    public void showNoMoreData() {
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // The toast appears only when the last appended page was empty. A later page that brought
        // rows just ends the spinner and loading state.
        if (noMoreData) {
            toast(getString(R.string.order_list_no_more));
        }
    }
}
