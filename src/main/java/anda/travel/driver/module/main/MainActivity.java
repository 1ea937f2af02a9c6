/*
 * Entry screen. It redirects to login and finishes when the user is not logged in. Otherwise it
 * hosts HomeFragment and DriverCenterFragment in one container and switches between them with show
 * and hide from two tab views. It also registers on EventBus so a type 2 UserEvent closes it, and
 * it starts a system config request whose result is ignored. onDestroy undoes both, checking each
 * one first.
 */
package anda.travel.driver.module.main;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.UserEvent;
import anda.travel.driver.module.account.center.DriverCenterFragment;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.util.Navigate;
import anda.travel.utils.RxUtil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 启动页面：未登录时打开登录页，已登录时显示首页和司机中心两个标签
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_HOME = "home";
    private static final String TAG_CENTER = "center";

    UserRepository userRepository;

    private View mTabHome;
    private View mTabCenter;
    private Subscription configSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRepository = getAppComponent().userRepository();
        if (!userRepository.isLogin()) {
            Navigate.startLogin(this);
            finish();
            // Returning before setContentView leaves the tabs, the EventBus registration and the
            // config subscription unset. That is why onDestroy checks both of the latter before
            // undoing them.
            return;
        }
        setContentView(R.layout.activity_main);

        mTabHome = findViewById(R.id.tv_tab_home);
        mTabCenter = findViewById(R.id.tv_tab_center);
        mTabHome.setOnClickListener(v -> showTab(TAG_HOME));
        mTabCenter.setOnClickListener(v -> showTab(TAG_CENTER));

        // 重建时两个 fragment 由系统恢复
        if (savedInstanceState == null) {
            // commitNow adds both fragments synchronously, so showTab below can find them by tag.
            // A plain commit would leave findFragmentByTag returning null at that point.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, HomeFragment.newInstance(), TAG_HOME)
                    .add(R.id.fl_content, DriverCenterFragment.newInstance(), TAG_CENTER)
                    .commitNow();
        }
        // Also runs on recreation, so the home tab is shown again whichever tab was selected
        // before.
        showTab(TAG_HOME);

        EventBus.getDefault().register(this);
        // 系统配置（客服电话）
        configSubscription = userRepository.sysConfig()
                .compose(RxUtil.applySchedulers())
                .subscribe(config -> { }, Throwable::printStackTrace);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    /**
     * 显示一个标签的 fragment，隐藏另一个
     */
    private void showTab(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment home = manager.findFragmentByTag(TAG_HOME);
        Fragment center = manager.findFragmentByTag(TAG_CENTER);
        // Any tag other than TAG_HOME selects the center tab.
        boolean isHome = TAG_HOME.equals(tag);
        manager.beginTransaction()
                .show(isHome ? home : center)
                .hide(isHome ? center : home)
                .commit();
        mTabHome.setSelected(isHome);
        mTabCenter.setSelected(!isHome);
    }

    /**
     * 退出登录（含登录失效）时关闭首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Other event types are ignored.
        if (event.type == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (configSubscription != null) {
            configSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
