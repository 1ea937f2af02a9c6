/*
 * First-login screen. It shows the driver profile kept temporarily in UserRepository: avatar,
 * name, plate and car description. Tapping relogin or pressing back posts UIEvent(1), clears that
 * temporary profile and opens the login screen.
 */
package anda.travel.driver.module.account.firstlogin;

import anda.travel.driver.R;
import anda.travel.driver.common.AppConfig;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.UIEvent;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.widget.CircleImageView;
import anda.travel.utils.TypeUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 首次登录页面
 */
public class FirstLoginActivity extends BaseActivity {

    @Inject
    UserRepository userRepository;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_cat_tag)
    TextView mTvCatTag;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_relogin)
    TextView mTvRelogin;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    /**
     * 启动首次登录页面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FirstLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login);

        ButterKnife.bind(this);

        // There is no presenter here; the repository is injected straight from the app component.
        Application.getAppComponent().inject(this);

        // Reads the temporary profile that finishAndNavigate later clears.
        showDriverInfo(userRepository.getTempDriverEntity());
    }

    @OnClick(R.id.tv_relogin)
    public void onClick() {
        finishAndNavigate();
    }

    /**
     * 显示司机信息
     */
    public void showDriverInfo(DriverEntity driver) {
        // With no temporary profile the layout keeps its default contents.
        if (driver == null)
            return;

        // The default avatar drawable is shown until the image loads.
        Glide.with(this)
                .load(TypeUtil.getValue(driver.face))
                .placeholder(R.drawable.my_siji_morentouxian)
                .into(mIvAvatar);

        mTvName.setText(TypeUtil.getValue(driver.name));

        mTvCarNumber.setText(TypeUtil.getValue(driver.plateNum));

        // In short-name mode only shortName is shown. Otherwise colour and brand are joined, so
        // "Black" and "Sedan" give "Black•Sedan", and an empty colour gives just "Sedan".
        if (AppConfig.isShortNameMode()) {
            mTvCarInfo.setText(TypeUtil.getValue(driver.shortName));
        } else {
            StringBuilder builder = new StringBuilder();
            String color = TypeUtil.getValue(driver.carColor);
            String carInfo = TypeUtil.getValue(driver.brandName);
            if (!TextUtils.isEmpty(color)) {
                builder.append(color).append("•");
            }
            builder.append(carInfo);
            mTvCarInfo.setText(builder.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // super handles the back press first, then the screen goes through the same reset and
        // login navigation as the relogin button.
        super.onBackPressed();
        finishAndNavigate();
    }

    /**
     * 重置临时司机信息并跳转
     */
    private void finishAndNavigate() {
        // Posted before the temporary profile is cleared and before the login screen starts, so
        // subscribers act while the profile still exists.
        EventBus.getDefault().post(new UIEvent(1));
        // 将临时数据重置
        userRepository.setTempDriverEntity(null);
        // The login screen starts only after the temporary profile is set to null.
        Navigate.startLogin(FirstLoginActivity.this);
    }

}
