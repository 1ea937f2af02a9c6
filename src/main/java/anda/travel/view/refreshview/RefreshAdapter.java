package anda.travel.view.refreshview;

import anda.travel.adapter.SuperAdapter;

import android.content.Context;

import java.util.List;

/**
 * SuperAdapter of a pull-to-refresh list that loads page by page: replaceAll shows the first page,
 * addAll appends each later one.
 */
public abstract class RefreshAdapter<T> extends SuperAdapter<T> {

    public RefreshAdapter(Context context, List<T> items, int layoutResId) {
        super(context, items, layoutResId);
    }
}
