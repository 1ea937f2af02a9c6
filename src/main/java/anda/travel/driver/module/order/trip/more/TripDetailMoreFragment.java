/*
 * Shows a small dialog of actions for one trip (call the passenger, navigate, file a complaint,
 * cancel), and every click closes the dialog. newInstance stores the trip in the arguments bundle.
 * onActivityCreated reads it back, injects the user repository and picks the navigation target
 * from the trip's sub-status, so both the click handler and navigate rely on onActivityCreated
 * having run first. Views are bound to the inflated layout in onCreateDialog and released in
 * onDestroyView.
 */
package anda.travel.driver.module.order.trip.more;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.TripListDetailEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.amap.navi.SingleRouteCalculateActivity;
import anda.travel.driver.module.order.complain.OrderComplainActivity;
import anda.travel.utils.PhoneUtil;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;

import javax.inject.Inject;

public class TripDetailMoreFragment extends DialogFragment {
    public static final String TAG = "TripDetailMoreFragment";
    /**
     * Key under which newInstance stores the trip and onActivityCreated reads it back.
     */
    private static final String TRIP_ORDER_DETAIL = "TRIP_ORDER_DETAIL";
    private TripListDetailEntity tripDetail;
    @Inject
    UserRepository userRepository;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_complaints)
    TextView mTvComplaints;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    Unbinder unbinder;
    /**
     * Stays null unless onActivityCreated matches one of its two sub-status branches, in which
     * case navigate only shows a toast.
     */
    private LatLng destLatLng;

    /**
     * The trip goes into the arguments bundle rather than a field, so it is still there when the
     * fragment is recreated.
     */
    public static TripDetailMoreFragment newInstance(TripListDetailEntity tripDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TRIP_ORDER_DETAIL, tripDetail);
        TripDetailMoreFragment fragment = new TripDetailMoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_trip_detail_more, null);
        // The returned Unbinder is kept so onDestroyView can clear the fields and listeners set
        // here.
        unbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setContentView(v);
        dialog.show();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills userRepository, which navigate reads for the driver's current position.
        Application.getAppComponent().inject(this);

        tripDetail = getArguments().getParcelable(TRIP_ORDER_DETAIL);
        // Before boarding the target is the pickup point, afterwards the destination
        if (tripDetail != null && tripDetail.getSubStatus() <= 20300) {
            destLatLng = new LatLng(Double.valueOf(tripDetail.getOriginLat()), Double.valueOf(tripDetail.getOriginLng()));
        } else if (tripDetail != null && (tripDetail.getSubStatus() == 20400 || tripDetail.getSubStatus() == 30100)) {
            destLatLng = new LatLng(Double.valueOf(tripDetail.getDestLat()), Double.valueOf(tripDetail.getDestLng()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound text views and detaches the click listeners that point back at this
        // fragment.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_phone, R.id.tv_complaints, R.id.tv_cancel,R.id.tv_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // Assumes tripDetail was set in onActivityCreated, because it is read without a
                // null check here.
                PhoneUtil.call(getActivity(), tripDetail.getPassenger().getMobile());
                break;
            case R.id.tv_navigation:
                navigate();
                break;
            case R.id.tv_complaints:
                OrderComplainActivity.start(getActivity(), tripDetail.getUuid());
                break;
            // Cancel does nothing of its own and only reaches the shared dismiss below.
            case R.id.tv_cancel:
                break;
        }
        // Runs for every handled id, so the dialog always closes after an action has been started.
        dismiss();
    }


    /**
     * The current position is checked before the target, and the first one missing produces a
     * toast and stops the route screen from opening.
     */
    public void navigate() {
        LatLng currentLatLng = userRepository.getLatLng();
        if (currentLatLng == null) {
            Toast.makeText(getActivity(), "未获取到您当前的坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        if (destLatLng == null) {
            Toast.makeText(getActivity(), "未获取到导航目的地坐标", Toast.LENGTH_SHORT).show();
            return;
        }
        SingleRouteCalculateActivity.start(getActivity(),currentLatLng,destLatLng);
    }
}
