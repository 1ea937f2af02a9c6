/*
 * Lets the driver pick city routes to apply for. onCreate binds the views, injects the presenter
 * through a Dagger component built with a module that wraps this activity, and sets up the list,
 * pull-to-refresh and the header's select-all toggle. Each onResume asks the presenter to start,
 * which reloads the routes; onStop stops it. The apply button sends the comma-joined uuids of the
 * checked routes, and confirming the success dialog closes the screen.
 */
package anda.travel.driver.module.main.home.apply.route;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CityRouteEntity;
import anda.travel.driver.module.main.home.apply.route.dagger.ApplyRouteModule;
import anda.travel.driver.module.main.home.apply.route.dagger.DaggerApplyRouteComponent;
import anda.travel.utils.ToastUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import javax.inject.Inject;

public class ApplyRouteActivity extends BaseActivity implements ApplyRouteContract.View {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_apply)
    AppCompatButton btnApply;

    @Inject
    ApplyRoutePresenter presenter;
    private ApplyRouteAdapter adapter;

    private boolean allSelected = false;

    /**
     * NEW_TASK allows the start from a context that is not an Activity. CLEAR_TOP removes the
     * activities above an existing instance of this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyRouteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Sets no NEW_TASK flag, so the caller should pass a context that can start an activity
     * directly, such as an Activity.
     */
    public static void startWithNotice(Context context, String data) {
        Intent intent = new Intent(context, ApplyRouteActivity.class);
        intent.putExtra("REDISTRIBUTE_NOTICE", data);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_route);
        // Binding must come first, because the setup below uses the bound fields.
        ButterKnife.bind(this);

        // Injection must finish before onResume, where the presenter is first used.
        DaggerApplyRouteComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new ApplyRouteModule(this))
                .build()
                .inject(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyRouteAdapter(this);
        recyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads the routes; the spinner stops when the presenter calls hideRefreshing at
        // the end of the request.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshRoutes);
        mHeadView.setRightTxt("全选");
        mHeadView.setOnRightClickListener(this::toggleSelectAll);
    }

    private void refreshRoutes() {
        presenter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only on first start, so the route list reloads each
        // time the screen comes back to the front.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRoutes(List<CityRouteEntity> routes) {
        // The list must not be null. An empty list shows the empty text and disables apply, so the
        // driver cannot submit with nothing to choose.
        if (routes.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            adapter.replaceAll(routes);
            btnApply.setEnabled(false);
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.replaceAll(routes);
            btnApply.setEnabled(true);
        }
    }

    @Override
    public void showApplySuccess() {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("申请成功，请等待审核")
                .setConfirmText("确定")
                .setConfirmClickListener(this::onSuccessConfirmed)
                .show();
    }

    /**
     * Confirming the success dialog closes the screen.
     */
    private void onSuccessConfirmed(SweetAlertDialog sweetAlertDialog) {
        finish();
    }

    @Override
    public void toggleSelectAll() {
        // Passes the current state before flipping it. With false, selectAll(false) checks every
        // route and the label becomes 取消; with true, every route is unchecked and the label
        // returns to 全选.
        adapter.selectAll(allSelected);
        if (allSelected) {
            allSelected = false;
            mHeadView.setRightTxt("全选");
        } else {
            allSelected = true;
            mHeadView.setRightTxt("取消");
        }
    }

    @OnClick(R.id.btn_apply)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_apply) {
            // getSelectedUuids rebuilds the string on each call, and an empty result means no
            // route is checked, so only a toast is shown and no request is sent.
            if (adapter.getSelectedUuids().isEmpty() || adapter.getSelectedUuids().equals("")) {
                ToastUtil.getInstance().show("请先选择线路");
            } else {
                presenter.applyRoute(adapter.getSelectedUuids());
            }
        }
    }

    @Override
    public boolean hasToolbar() {
        // Reports no toolbar; the layout's HeadView serves as the title bar and carries the
        // select-all action.
        return false;
    }

}
