/*
 * Lets the driver pick a start and an end station, step through the days shown in the date label,
 * and submit one shift for that route. A station click asks the presenter for areas. The presenter
 * calls showOpenAreas, which launches the chooser for a result, and onActivityResult stores the
 * picked id and name and reloads the shifts. requestShifts reads the day back from mTvCurrentTime,
 * so that label is the only store of the selected date. Shifts arrive through showShifts and
 * setListVisible, and the adapter's listener enables the submit button while a shift is checked.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.driver.data.entity.ShiftSettingEntity;
import anda.travel.driver.event.MessageEvent;
import anda.travel.driver.util.TimeUtils;
import anda.travel.utils.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ShiftSettingFragment extends BaseFragment implements ShiftSettingContract.View {

    /**
     * Request codes for the chooser: showOpenAreas picks one from isEnd, and onActivityResult uses
     * it to tell which station was chosen.
     */
    private static final int REQUEST_START_AREA = 0x42;
    private static final int REQUEST_END_AREA = 0x63;

    @Inject
    ShiftSettingPresenter presenter;

    @BindView(R.id.tv_start_point)
    TextView mTvStartPoint;
    @BindView(R.id.tv_end_point)
    TextView mTvEndPoint;
    @BindView(R.id.rl_shift)
    RelativeLayout mRlShift;
    @BindView(R.id.rl_outside)
    RelativeLayout mRlOutside;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_time_left)
    TextView mTvTimeLeft;
    @BindView(R.id.tv_time_right)
    TextView mTvTimeRight;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.rv_time)
    RecyclerView mRvTime;
    @BindView(R.id.tv_setting)
    Button mTvSetting;

    Unbinder unbinder;
    private ShiftSettingAdapter adapter;

    // 开始站点的id
    private String startAreaId;
    // 结束站点的id
    private String endAreaId;


    public static ShiftSettingFragment newInstance() {
        // The bundle is empty; the fragment reads no arguments.
        Bundle arguments = new Bundle();
        ShiftSettingFragment fragment = new ShiftSettingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater lf = getActivity().getLayoutInflater();

        View root = lf.inflate(R.layout.fragment_shift_setting, null);
        unbinder = ButterKnife.bind(this, root);

        // The date label starts at today, which is also the date the left arrow is checked
        // against.
        mTvCurrentTime.setText(TimeUtils
                .withDayLabel(TimeUtils.formatNow(getString(R.string.time_format_mmdd))));

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView and any click, so presenter is set
        // whenever the handlers use it.
        DaggerShiftSettingComponent.builder()
                .appComponent(Application.getAppComponent())
                .shiftSettingModule(new ShiftSettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null and must not be touched.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter only exists from this point on; getCheckedUuids relies on it when the submit
        // button is clicked.
        adapter = new ShiftSettingAdapter(getActivity());
        mRvTime.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTime.setAdapter(adapter);

        // The submit button follows the adapter's selection and is enabled only while some shift
        // is checked.
        adapter.setListener(this::setSettingEnabled);
    }

    /**
     * 设置设置的enable
     */
    private void setSettingEnabled(boolean enabled) {
        mTvSetting.setEnabled(enabled);
    }

    @OnClick({R.id.tv_start_point, R.id.tv_end_point, R.id.tv_setting
            , R.id.rl_outside, R.id.tv_time_left, R.id.tv_time_right,R.id.ll_pop})
    public void onViewClicked(View view) {

        // Each click passes through the presenter's 400 ms gate; a click within that window of the
        // previous call is dropped.
        if (presenter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_start_point:
                // 起点
                presenter.loadAreas(endAreaId,false);
                break;
            case R.id.tv_end_point:
                // 终点
                presenter.loadAreas(startAreaId,true);
                break;
            case R.id.tv_setting:
                // 设置
                presenter.confirmClass(adapter.getCheckedUuids());
                break;
            case R.id.rl_outside:
                // 外部空间
                getActivity().finish();
                break;
            case R.id.tv_time_left:
                // Moving back always makes a later day reachable, so the right arrow is enabled
                // first.
                mTvTimeRight.setEnabled(true);
                // The day labels are stripped so TimeUtils gets the bare formatted date;
                // withDayLabel then adds the matching label back.
                String dateBefore = TimeUtils
                        .previousDay(mTvCurrentTime
                                .getText()
                                .toString()
                                .replace(getString(R.string.today), "")
                                .replace(getString(R.string.tomorrow), "")
                                .replace(getString(R.string.after_tomorrow), ""));
                mTvCurrentTime.setText(TimeUtils.withDayLabel(dateBefore));
                // The left arrow is disabled once the label shows today's date, so the driver
                // can't step back before today.
                if (mTvCurrentTime.getText().toString().contains(TimeUtils
                        .formatNow(getString(R.string.time_format_mmdd)))) {
                    mTvTimeLeft.setEnabled(false);
                } else {
                    mTvTimeLeft.setEnabled(true);
                }

                requestShifts();
                break;

            case R.id.tv_time_right:
                mTvTimeLeft.setEnabled(true);
                String dateAfter = TimeUtils
                        .nextDay(mTvCurrentTime
                                .getText()
                                .toString()
                                .replace(getString(R.string.today), "")
                                .replace(getString(R.string.tomorrow), "")
                                .replace(getString(R.string.after_tomorrow), ""));
                mTvCurrentTime.setText(TimeUtils.withDayLabel(dateAfter));
                // The right arrow is disabled once the after-tomorrow label appears, which stops
                // forward stepping at that day.
                if (mTvCurrentTime.getText().toString().contains(getString(R.string.after_tomorrow))) {
                    mTvTimeRight.setEnabled(false);
                } else {
                    mTvTimeRight.setEnabled(true);
                }
                requestShifts();
                break;
            default:
                break;
        }
    }

    /**
     * 当开始结束站点都有选择时，才显示
     */
    private void showShiftViews() {
        // 两个站点都已经选择
        if (!TextUtils.isEmpty(mTvStartPoint.getText().toString())
                && !TextUtils.isEmpty(mTvEndPoint.getText().toString())) {
            // 当前显示时间列表的时候，不修改
            if (mRlShift.getVisibility() == View.VISIBLE) {
                // A list already on screen is left as it is; setListVisible alone decides whether
                // the list stays shown afterwards.
                return;
            }
            mRlShift.setVisibility(View.VISIBLE);
            mLlDate.setVisibility(View.VISIBLE);
            mRvTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick changes nothing and triggers no reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_START_AREA) {
            // 开始站点
            startAreaId = data.getStringExtra("OPEN_AREA_ID");
            if (!TextUtils.isEmpty(data.getStringExtra("OPEN_AREA_NAME"))) {
                mTvStartPoint.setText(data.getStringExtra("OPEN_AREA_NAME"));
            }
        } else if (requestCode == REQUEST_END_AREA) {
            // 结束站点
            endAreaId = data.getStringExtra("OPEN_AREA_ID");
            if (!TextUtils.isEmpty(data.getStringExtra("OPEN_AREA_NAME"))) {
                mTvEndPoint.setText(data.getStringExtra("OPEN_AREA_NAME"));
            }
        }

        // Reloads after either station changes; requestShifts returns early until both ids are
        // set.
        requestShifts();

    }

    /**
     * 请求班次
     */
    private void requestShifts() {
        if (TextUtils.isEmpty(startAreaId) || TextUtils.isEmpty(endAreaId)) {
            return;
        }

        // Any exception while reading the date is caught and printed, so no query is sent and the
        // submit button keeps its state.
        try {
            // 当前显示的日期减去 今天、明天、后天
            String currentDate = mTvCurrentTime
                    .getText()
                    .toString()
                    .replace(getString(R.string.today), "")
                    .replace(getString(R.string.tomorrow), "")
                    .replace(getString(R.string.after_tomorrow), "");
            // The shown date is completed with TimeUtils.getDatePrefix before it is converted to
            // the request format.
            String dateTime = TimeUtils
                    .toRequestTime(TimeUtils.getDatePrefix() + currentDate);
            presenter.queryClasses(startAreaId, endAreaId, dateTime);
            // Disabled while the new list loads, because the old selection is being replaced; the
            // adapter listener enables it again on the next check.
            mTvSetting.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showOpenAreas(ArrayList<OpenAreasEntity> areas, Boolean isEnd) {
        // An empty list only shows a toast, and no chooser opens.
        if (areas.size() < 1) {
            ToastUtil.getInstance().showMessage(
                    getString(R.string.shift_current_no_area)
            );
            return;
        }
        OpenAreasChooseActivity.startForResult(
                getActivity(),
                this,
                areas,
                isEnd ? REQUEST_END_AREA : REQUEST_START_AREA);
    }

    @Override
    public void showShifts(List<ShiftSettingEntity> entities) {
        // replaceAll drops the old shifts together with their check flags.
        adapter.replaceAll(entities);
        showShiftViews();
    }

    @Override
    public void onSaveSuccess(String msg) {
        // 设置成功
        EventBus.getDefault().post(new MessageEvent(16));
        // msg is the message from the server response, shown as is.
        ToastUtil.getInstance().showMessage(msg);
        // 关闭
        getActivity().finish();
    }

    @Override
    public void setListVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden list takes no space in the layout.
        mRvTime.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
