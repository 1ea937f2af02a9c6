/*
 * Wraps one row view for SuperAdapter and hands out its child views by id through getView, which
 * every setter uses before changing the view and returning the holder. A lookup that finds nothing
 * stores null, and null counts as a miss, so an id absent from the row is searched again on each
 * call.
 */
package anda.travel.adapter.internal;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of SuperAdapter. Views are looked up once by id and cached; the setters return the
 * holder so calls can be chained.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result, and a missing id comes back as null.
        return (V) view;
    }

    public SuperViewHolder setText(int viewId, CharSequence text) {
        // For an id absent from the row, view is null and setText throws NullPointerException; a
        // view that is not a TextView fails the cast on this assignment.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public SuperViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public SuperViewHolder setVisible(int viewId, boolean visible) {
        // To hide a view but keep its space, call setVisibility with View.INVISIBLE instead.
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public SuperViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public SuperViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public SuperViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
