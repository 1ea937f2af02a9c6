package anda.travel.adapter;

import anda.travel.adapter.internal.SuperViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each drawn from one row layout. Header views come
 * before the rows and footer views after them. Positions handed to onBind and to the child click
 * listeners are indexes into the item list, headers not counted.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_FOOTER = 2000;

    private final LayoutInflater inflater;
    protected List<T> items;
    private final int layoutResId;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final SparseArray<OnItemChildClickListener<T>> childListeners = new SparseArray<>();

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this.inflater = LayoutInflater.from(context);
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutResId = layoutResId;
    }

    /**
     * Binds one row. The default passes the row on to convert; an exception thrown there is
     * printed and leaves the row as far as it was filled.
     */
    public void onBind(SuperViewHolder holder, int viewType, int position, T item) {
        try {
            convert(holder, viewType, position, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void convert(SuperViewHolder holder, int viewType, int position, T item) throws Exception {
    }

    public List<T> getData() {
        return items;
    }

    /**
     * Number of items, headers and footers not counted.
     */
    public int getCount() {
        return items.size();
    }

    /**
     * Shows the given list in place of the current items; null empties the adapter.
     */
    public void replaceAll(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the given items after the current ones.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    /**
     * Calls the listener when the view with this id inside a row is clicked.
     */
    public void setOnItemChildClickListener(int viewId, OnItemChildClickListener<T> listener) {
        childListeners.put(viewId, listener);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int footer = position - headers.size() - items.size();
        return footer >= 0 ? TYPE_FOOTER + footer : TYPE_ITEM;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new SuperViewHolder(footers.get(viewType - TYPE_FOOTER));
        }
        if (viewType >= TYPE_HEADER) {
            return new SuperViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        return new SuperViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != TYPE_ITEM) {
            return;
        }
        int index = position - headers.size();
        for (int i = 0; i < childListeners.size(); i++) {
            final OnItemChildClickListener<T> listener = childListeners.valueAt(i);
            View child = holder.getView(childListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(v -> {
                    int at = holder.getAdapterPosition() - headers.size();
                    if (at >= 0 && at < items.size()) {
                        listener.onItemChildClick(at, v, items.get(at));
                    }
                });
            }
        }
        onBind(holder, viewType, index, items.get(index));
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(int position, View view, T item);
    }
}
