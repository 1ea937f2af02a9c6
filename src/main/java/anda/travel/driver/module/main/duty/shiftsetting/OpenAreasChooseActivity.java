/*
 * Lets the driver pick one open area from a list passed in the intent under "OPEN_AREAS". onCreate
 * groups the entries by province and then by city into areas. The three wheels then cascade: a
 * province change refills the city wheel through showCities, and a city change refills the area
 * wheel through showAreas. provinces, cities and areaList are the lists last handed to each wheel,
 * so a wheel's current index picks the matching item. Tapping the background or cancel returns
 * RESULT_CANCELED, and confirm returns the chosen entry.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.OpenAreasEntity;
import anda.travel.view.wheel.hh.WheelView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择站点：省、市、站点三个滚轮，从传入的开通站点中选一个，
 * 以 OPEN_AREA_ID 和 OPEN_AREA_NAME 返回
 */
public class OpenAreasChooseActivity extends BaseActivity {

    @BindView(R.id.viewBg)
    View mViewBg;
    @BindView(R.id.cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.comfirm_btn)
    TextView mComfirmBtn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.id_province)
    WheelView mIdProvince;
    @BindView(R.id.id_city)
    WheelView mIdCity;
    @BindView(R.id.id_area)
    WheelView mIdArea;
    @BindView(R.id.homeLayout)
    LinearLayout mHomeLayout;
    @BindView(R.id.layout_select)
    LinearLayout mLayoutSelect;

    /**
     * 省 -> 市 -> 站点，保持传入的顺序
     */
    private final Map<String, Map<String, List<OpenAreasEntity>>> areas = new LinkedHashMap<>();
    /**
     * Lists last passed to the province, city and area wheels; their order matches the wheel
     * positions, which confirm and the show methods rely on.
     */
    private List<String> provinces = new ArrayList<>();
    private List<String> cities = new ArrayList<>();
    private List<OpenAreasEntity> areaList = new ArrayList<>();

    /**
     * 结果回到 fragment 的 onActivityResult
     */
    public static void startForResult(Activity activity, Fragment fragment,
                                      ArrayList<OpenAreasEntity> areas, int requestCode) {
        Intent intent = new Intent(activity, OpenAreasChooseActivity.class);
        // putParcelableArrayListExtra requires the element type to be Parcelable, and onCreate
        // reads the list back under the same key.
        intent.putParcelableArrayListExtra("OPEN_AREAS", areas);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_areas_choose);
        ButterKnife.bind(this);

        // A missing extra gives null, which leaves areas empty and all the wheels without items.
        ArrayList<OpenAreasEntity> list = getIntent().getParcelableArrayListExtra("OPEN_AREAS");
        if (list != null) {
            // Entries with the same province and city land in one list in input order; e.g.
            // A(P1,C1), B(P1,C2), C(P1,C1) gives P1 -> {C1: [A, C], C2: [B]}.
            for (OpenAreasEntity entity : list) {
                Map<String, List<OpenAreasEntity>> cityMap = areas.get(entity.getProvinceName());
                if (cityMap == null) {
                    cityMap = new LinkedHashMap<>();
                    areas.put(entity.getProvinceName(), cityMap);
                }
                List<OpenAreasEntity> inCity = cityMap.get(entity.getCityName());
                if (inCity == null) {
                    inCity = new ArrayList<>();
                    cityMap.put(entity.getCityName(), inCity);
                }
                inCity.add(entity);
            }
        }

        mTvTitle.setText(R.string.open_area_choose_title);
        // 省变化时刷新市，市变化时刷新站点
        mIdProvince.setOnWheelChangedListener((wheel, oldValue, newValue) -> showCities());
        mIdCity.setOnWheelChangedListener((wheel, oldValue, newValue) -> showAreas());
        provinces = new ArrayList<>(areas.keySet());
        mIdProvince.setItems(provinces);

        mViewBg.setOnClickListener(v -> cancel());
        mCancelBtn.setOnClickListener(v -> cancel());
        mComfirmBtn.setOnClickListener(v -> confirm());
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    private void showCities() {
        // An empty province list yields no cities instead of indexing into it; otherwise the
        // current province index picks the key whose cities are listed.
        cities = provinces.isEmpty() ? new ArrayList<>()
                : new ArrayList<>(areas.get(provinces.get(mIdProvince.getCurrentItem())).keySet());
        mIdCity.setItems(cities);
    }

    private void showAreas() {
        // areaList refers to the list stored inside areas itself, not a copy.
        areaList = cities.isEmpty() ? new ArrayList<>()
                : areas.get(provinces.get(mIdProvince.getCurrentItem())).get(cities.get(mIdCity.getCurrentItem()));
        // Names are added in areaList order, so area wheel position i is areaList.get(i).
        List<String> names = new ArrayList<>();
        for (OpenAreasEntity entity : areaList) {
            names.add(entity.getAreaName());
        }
        mIdArea.setItems(names);
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void confirm() {
        // With no areas to pick from, confirm behaves like cancel rather than indexing into an
        // empty list.
        if (areaList.isEmpty()) {
            cancel();
            return;
        }
        OpenAreasEntity entity = areaList.get(mIdArea.getCurrentItem());
        Intent data = new Intent();
        // OPEN_AREA_ID carries the entity's uuid, not its name.
        data.putExtra("OPEN_AREA_ID", entity.getUuid());
        data.putExtra("OPEN_AREA_NAME", entity.getAreaName());
        setResult(RESULT_OK, data);
        finish();
    }
}
