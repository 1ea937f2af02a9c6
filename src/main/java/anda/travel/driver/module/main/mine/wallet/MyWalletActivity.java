/*
 * Wallet screen that shows the balance and links to the bill, withdrawal record, rules and
 * withdrawal pages. onCreate locks the withdraw button, hooks up pull-to-refresh and asks the
 * presenter which income mode applies. The balance arrives after onResume, when the presenter
 * loads the cash setting and calls showCashSetting. Pull-to-refresh repeats that load, and the
 * presenter ends the spinner through stopRefreshing whether the load succeeds or fails.
 */
package anda.travel.driver.module.main.mine.wallet;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.CashSettingEntity;
import anda.travel.driver.module.main.mine.wallet.dagger.DaggerMyWalletComponent;
import anda.travel.driver.module.main.mine.wallet.dagger.MyWalletModule;
import anda.travel.driver.module.vo.MyWalletVO;
import anda.travel.driver.util.Navigate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

/**
 * 钱包Activity界面
 *
 */
public class MyWalletActivity extends BaseActivity implements MyWalletContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.btn_withdrawal)
    Button btn_withdrawal;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_wallet_tag)
    TextView mTvWalletTag;
    @Inject
    MyWalletPresenter presenter;
    @BindView(R.id.rl_bill)
    View rl_bill;
    @BindView(R.id.rl_withdrawal_record)
    View rl_withdrawal_record;
    @BindView(R.id.rl_specification)
    View rl_specification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);

        //dagger2 注入
        DaggerMyWalletComponent.builder()
                .appComponent(Application.getAppComponent())
                .myWalletModule(new MyWalletModule(this))
                .build()
                .inject(this);

        // Withdrawal stays disabled until a cash setting arrives and showCashSetting decides from
        // isWithdrawClickable.
        btn_withdrawal.setEnabled(false);
        swipe_refresh_layout.setOnRefreshListener(this);

        presenter.loadDependDriverStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * The back arrow closes the screen; every other target opens a page through Navigate with this
     * activity as context.
     */
    @OnClick({R.id.img_head_left, R.id.rl_bill, R.id.rl_withdrawal_record, R.id.rl_specification, R.id.btn_withdrawal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_left:
                finish();
                break;
            case R.id.rl_bill:
                Navigate.startBill(this);
                break;
            case R.id.rl_withdrawal_record:
                Navigate.startWithdrawalRecord(this);
                break;
            case R.id.rl_specification:
                Navigate.startRules(this);
                break;
            case R.id.btn_withdrawal:
                Navigate.startWithdrawal(this);
                break;
            default:
        }
    }

    @Override
    public void onRefresh() {
        //刷新方法
        presenter.loadCashSetting();
    }

    @Override
    public void showWalletInfo(MyWalletVO vo) {
        tv_balance.setText(vo.getStrBalance());
    }

    @Override
    public void showCashSetting(CashSettingEntity entity) {
        // Apart from the balance, this is where the withdraw button gets enabled or disabled and
        // the notice text is filled.
        tv_balance.setText(entity.getStrBalance());
        btn_withdrawal.setEnabled(entity.isWithdrawClickable());
        mTvNotice.setText(entity.getRemark());
    }

    @Override
    public void setIncomeMode(boolean orderIncome) {
        if (orderIncome) {
            mTvWalletTag.setText("\u603b\u6536\u5165");
            hideViews(mTvNotice, btn_withdrawal, rl_withdrawal_record);
        } else {
            mTvWalletTag.setText("\u4f59\u989d");
            showViews(mTvNotice, btn_withdrawal, rl_withdrawal_record);
        }
    }

    @Override
    public void stopRefreshing() {
        swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }
}
