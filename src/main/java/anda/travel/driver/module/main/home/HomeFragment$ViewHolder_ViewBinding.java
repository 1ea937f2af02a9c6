/*
 * Wires the header views of HomeFragment.ViewHolder. ButterKnife.bind(this, view) in that holder's
 * constructor leads here. Each of the six fields is looked up by id in source. A view that is
 * missing or of the wrong type makes findRequiredViewAsType throw, and the quoted field name
 * identifies which one. unbind nulls every field and then drops target. A second unbind finds
 * target null and throws IllegalStateException.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;

public class HomeFragment$ViewHolder_ViewBinding<T extends HomeFragment.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // mTvLeft and mTvRight are cast to TickerView, so the header layout must use that widget
        // for those ids.
        target.mTvTopInfo = Utils.findRequiredViewAsType(source, R.id.tvTopInfo, "field 'mTvTopInfo'", TextView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TickerView.class);
        target.mTvLeftTag = Utils.findRequiredViewAsType(source, R.id.tv_left_tag, "field 'mTvLeftTag'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TickerView.class);
        target.mTvRightTag = Utils.findRequiredViewAsType(source, R.id.tv_right_tag, "field 'mTvRightTag'", TextView.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvTopInfo = null;
        target.mTvLeft = null;
        target.mTvLeftTag = null;
        target.mTvRight = null;
        target.mTvRightTag = null;
        target.mLayoutTop = null;

        this.target = null;
    }
}
