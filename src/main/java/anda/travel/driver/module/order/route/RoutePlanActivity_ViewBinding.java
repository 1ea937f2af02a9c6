/*
 * Binds RoutePlanActivity's head view, map view and location button by id, and routes clicks on
 * the location button to onViewClicked through a debouncing listener. unbind undoes this once by
 * clearing the fields and the click listener; a second call throws.
 */
package anda.travel.driver.module.order.route;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class RoutePlanActivity_ViewBinding<T extends RoutePlanActivity> implements Unbinder {
    protected T target;

    private View clickedView;

    @UiThread
    public RoutePlanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Both lookups throw if the view is missing or has the wrong type, naming the field in the
        // message.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onViewClicked'");
        target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
        // Kept so that unbind can detach the listener.
        clickedView = view;
        // The debouncing listener ignores rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadView = null;
        target.mapView = null;
        target.mIvLocation = null;

        clickedView.setOnClickListener(null);
        clickedView = null;

        this.target = null;
    }
}
