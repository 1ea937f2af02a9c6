/*
 * Lets the driver choose between following the system volume and a fixed in-app volume set with a
 * seek bar. onCreate sizes the bar to the device's maximum volume, injects the presenter and
 * restores the saved mode. The two text tabs switch mode through onClick, and in fixed mode each
 * bar movement is passed to the presenter as the new level.
 */
package anda.travel.driver.module.main.mine.setting.volume;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.mine.setting.volume.dagger.DaggerVolumeComponent;
import anda.travel.driver.module.main.mine.setting.volume.dagger.VolumeModule;
import anda.travel.driver.util.AudioUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class VolumeActivity extends BaseActivity implements VolumeContract.View, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_immobilization_volume)
    TextView mTvImmobilizationVolume;
    @BindView(R.id.tv_system_volume)
    TextView mTvSystemVolume;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @Inject
    VolumePresenter volumePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        ButterKnife.bind(this);

        // The bar's range runs from 0 to the system maximum, so its progress maps directly to a
        // volume step.
        mSeekBar.setMax(AudioUtils.getSystemMaxVolume(this));
        // The listener is attached before injection, so nothing may move the bar until
        // volumePresenter is set; the setProgress below comes after the injection for that reason.
        mSeekBar.setOnSeekBarChangeListener(this);

        DaggerVolumeComponent.builder().appComponent(Application.getAppComponent())
                .volumeModule(new VolumeModule(this))
                .build()
                .inject(this);

        if (!volumePresenter.isImmobilization()) {
            showSystemVolumeMode();
        } else {
            showImmobilizationVolumeMode();
            mSeekBar.setProgress(volumePresenter.getImmobilizationVolume());
        }
    }

    @OnClick({R.id.tv_immobilization_volume, R.id.tv_system_volume})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_system_volume:
                showSystemVolumeMode();
                volumePresenter.switchMode(false);
                break;
            case R.id.tv_immobilization_volume:
                showImmobilizationVolumeMode();
                // The mode is switched before the stored level is restored, so the progress
                // callback that setProgress can trigger is checked against fixed mode.
                volumePresenter.switchMode(true);
                mSeekBar.setProgress(volumePresenter.getImmobilizationVolume());
                break;
            default:
                break;
        }
    }

    /**
     * System mode hides the bar entirely; the mode guard in onProgressChanged still covers
     * progress changes made in code while it is hidden.
     */
    private void showSystemVolumeMode() {
        mTvSystemVolume.setSelected(true);
        mTvImmobilizationVolume.setSelected(false);
        mSeekBar.setVisibility(View.GONE);
    }

    private void showImmobilizationVolumeMode() {
        mTvSystemVolume.setSelected(false);
        mTvImmobilizationVolume.setSelected(true);
        mSeekBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!volumePresenter.isImmobilization()) {
            //系统音量模式下不调节
            return;
        }

        // A zero level is set back to 1, and that setProgress re-enters this method with progress
        // 1, which is then saved, so dragging to 0 stores 1.
        if (progress == 0) {
            //保证播放声音
            seekBar.setProgress(1);
        } else {
            volumePresenter.changeImmobilizationVolume(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Static launcher that needs only a Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VolumeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }
}
