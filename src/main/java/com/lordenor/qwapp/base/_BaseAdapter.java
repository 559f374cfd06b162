/*
 * Base list adapter that adds a tag-cached view holder and a TextView cast helper on top of
 * Lib_BaseAdapter.
 */
package com.lordenor.qwapp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsaza.core.adapter.Lib_BaseAdapter;

import java.util.List;

public abstract class _BaseAdapter<T> extends Lib_BaseAdapter<T> {

    public _BaseAdapter() {
    }

    public _BaseAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public abstract View getView(LayoutInflater inflater, T t, int position, View convertView, ViewGroup parent);

    /**
     * Returns an array with the row root at index 0 and each requested id at i + 1, so six ids
     * give seven slots. A recycled row is reused only when its tag already holds such an array,
     * which assumes it came from the same layout and ids.
     */
    public View[] _getViewHolder(LayoutInflater inflater, View convertView, ViewGroup parent, int layout, int... ids) {
        if (convertView != null && convertView.getTag() instanceof View[]) {
            return (View[]) convertView.getTag();
        }
        View root = inflater.inflate(layout, parent, false);
        View[] views = new View[ids.length + 1];
        views[0] = root;
        for (int i = 0; i < ids.length; i++) {
            views[i + 1] = root.findViewById(ids[i]);
        }
        root.setTag(views);
        return views;
    }

    /**
     * This is a plain cast; a view that is not a TextView throws ClassCastException.
     */
    public TextView _toTextView(View view) {
        return (TextView) view;
    }
}
