/*
 * Screen where the user picks a cancel reason for one order and submits it. start passes the order
 * uuid and status as extras. onCreate injects the presenter and hands it those extras, then builds
 * a list with a header (description and label) and a footer submit button, and shows the locally
 * stored reasons at once. onResume subscribes the presenter, which fetches reasons from the
 * network and replaces the list. The submit button sends the adapter's selected tag name to
 * presenter.cancelOrder, and on success the screen posts an event and closes.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CancelReasonEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.module.order.trip.cancel.dagger.DaggerTripCancelComponent;
import anda.travel.driver.module.order.trip.cancel.dagger.TripCancelModule;
import anda.travel.driver.module.vo.CancelDesVO;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消订单
 */

public class TripCancelActivity extends BaseActivity implements TripCancelContract.View {

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The extra keys here must match the ones read in onCreate; an absent status there becomes 0.
     */
    public static void start(Context context, String orderUuid, int orderStatus) {
        Intent intent = new Intent(context, TripCancelActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("ORDER_STATUS", orderStatus);
        context.startActivity(intent);
    }

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    TripCancelPresenter presenter;

    TripCancelAdapter adapter;
    ViewHolder headerHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        // Injection must finish before presenter.initOrder is called in the next statement, since
        // presenter is null until then.
        DaggerTripCancelComponent.builder()
                .appComponent(getAppComponent())
                .tripCancelModule(new TripCancelModule(this))
                .build()
                .inject(this);
        presenter.initOrder(getIntent().getStringExtra("ORDER_UUID"),
                getIntent().getIntExtra("ORDER_STATUS", 0));

        mHeadView.setTitle(R.string.trip_cancel_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the RecyclerView as parent but not attached, so its layout params fit the
        // list; the adapter attaches it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_tv_view,
                mRecyclerView, false);
        headerHolder = new ViewHolder(headerView);
        headerHolder.mTvTag.setText(R.string.order_cancel_reason);
        View footerView = LayoutInflater.from(this)
                .inflate(R.layout.layout_btn_view, mRecyclerView, false);
        footerView.findViewById(R.id.tv_submit)
                .setOnClickListener(this::submitCancel);
        adapter = new TripCancelAdapter(this, R.layout.item_order_cancel);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        mRecyclerView.setAdapter(adapter);
        // Taps on an item's R.id.layout child only mark that position selected; nothing is sent
        // until the footer button is pressed.
        adapter.setOnItemChildClickListener(R.id.layout, this::onReasonSelected);
        // Shows the locally stored reasons right away; the network request started from onResume
        // later replaces them through showCancelReasons.
        presenter.loadCancelReasons();

    }

    private void submitCancel(View view) {
        presenter.cancelOrder(adapter.getSelectedTagName());
    }

    private void onReasonSelected(int position, View view, CancelReasonEntity entity) {
        adapter.setSelectedPosition(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Override
    public void showCancelReasons(List<CancelReasonEntity> reasons) {
        // replaceAll swaps in the whole list; the adapter's selected position is kept as it was.
        adapter.replaceAll(reasons);
    }

    @Override
    public void showCancelSuccess() {
        toast("订单已取消");
        // Other subscribers receive MessageEvent code 16 before this screen finishes.
        EventBus.getDefault().post(new MessageEvent(16));
        finish();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showCancelDescription(CancelDesVO cancelDesVO) {
        // An empty details string hides both title and detail, even if description has text.
        if (TextUtils.isEmpty(cancelDesVO.details)) {
            hideViews(headerHolder.mTvTitle, headerHolder.mTvDetail);
        } else {
            showViews(new View[]{headerHolder.mTvTitle, headerHolder.mTvDetail});
            headerHolder.mTvTitle.setText(TypeUtil.getValue(cancelDesVO.description));
            headerHolder.mTvDetail.setText(TypeUtil.getValue(cancelDesVO.details));
        }
    }
}
