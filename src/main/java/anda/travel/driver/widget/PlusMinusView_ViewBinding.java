/*
 * Looks up the minus image, the plus image and the input text in the source view and stores them
 * in the target's fields. Clicks on both images go to the target's single onClick. unbind undoes
 * all of this and may run only once.
 */
package anda.travel.driver.widget;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the counter's two buttons and its text into the view's fields; both buttons go to
 * onClick.
 */
public class PlusMinusView_ViewBinding<T extends PlusMinusView> implements Unbinder {
    protected T target;
    private View imgMinusView;
    /**
     * Kept so that unbind can remove the click listeners from the same views it set them on.
     */
    private View imgPlusView;

    @UiThread
    public PlusMinusView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message names the field and the
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.imgMinus, "field 'mImgMinus' and method 'onClick'");
        target.mImgMinus = Utils.castView(view, R.id.imgMinus, "field 'mImgMinus'", ImageView.class);
        imgMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same onClick, so the target tells them apart by the view
                // passed in.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgPlus, "field 'mImgPlus' and method 'onClick'");
        target.mImgPlus = Utils.castView(view, R.id.imgPlus, "field 'mImgPlus'", ImageView.class);
        imgPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvInput = Utils.findRequiredViewAsType(source, R.id.tvInput, "field 'mTvInput'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgMinus = null;
        target.mImgPlus = null;
        target.mTvInput = null;

        imgMinusView.setOnClickListener(null);
        imgMinusView = null;
        imgPlusView.setOnClickListener(null);
        imgPlusView = null;

        this.target = null;
    }
}
