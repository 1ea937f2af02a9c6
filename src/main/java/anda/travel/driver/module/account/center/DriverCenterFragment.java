/*
 * Driver center screen as a fragment. It inflates its layout, and on attach it builds a Dagger
 * component from the app component plus a module that holds this fragment as the contract View,
 * which injects the presenter.
 */
package anda.travel.driver.module.account.center;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.module.account.center.dagger.DaggerDriverCenterComponent;
import anda.travel.driver.module.account.center.dagger.DriverCenterModule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

public class DriverCenterFragment extends BaseFragment implements DriverCenterContract.View {

    /**
     * Set only by the injection in onAttach, so it is null before the fragment is attached.
     */
    @Inject
    DriverCenterPresenter presenter;

    public static DriverCenterFragment newInstance() {
        return new DriverCenterFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is stored in mView, inherited from BaseFragment, as well as returned.
        mView = inflater.inflate(R.layout.fragment_driver_center, container, false);
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the presenter is injected before any view exists.
        // super.onAttach comes first so that getAppComponent can be used.
        DaggerDriverCenterComponent.builder()
                .appComponent(getAppComponent())
                .driverCenterModule(new DriverCenterModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void showMessage(String message) {

    }

}
