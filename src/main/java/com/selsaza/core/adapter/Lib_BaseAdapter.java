/*
 * A ListView adapter base that keeps its own copy of the items. Subclasses supply getView, which
 * receives an inflater and the item. The underscore methods replace or extend the list and notify
 * observers. _getViewHolder reuses a holder stored in the convertView's tag, or else inflates the
 * layout and tags a new holder.
 */
package com.selsaza.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class Lib_BaseAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * The adapter's own list. The constructor and _setItemToUpdate copy the given items, so later
     * changes to the caller's list are not seen.
     */
    protected List<T> list = new ArrayList<>();

    public Lib_BaseAdapter() {
    }

    public Lib_BaseAdapter(Context context, List<T> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public abstract View getView(LayoutInflater inflater, T t, int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an insertion changes the ids of every later item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return getView(inflater, getItem(position), position, convertView, parent);
    }

    public void _setItemToUpdate(List<T> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the current size inclusive, or add throws
     * IndexOutOfBoundsException.
     */
    public void _addItemToUpdate(int position, T item) {
        list.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * A null list appends nothing but still notifies observers.
     */
    public void _addItemToUpdate(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public ViewHolder _getViewHolder(View convertView, ViewGroup parent, int layoutId) {
        // Reuse depends only on the tag holding a ViewHolder. layoutId is used only when a new
        // view is inflated.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    /**
     * Wraps an item's root view. Every lookup calls findViewById again and nothing is cached.
     */
    public static class ViewHolder {
        public View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public View getView(int id) {
            return rootView.findViewById(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
