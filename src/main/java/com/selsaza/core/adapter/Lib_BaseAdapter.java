package com.selsaza.core.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 的基础适配器: 持有一份数据列表, 每行交给 getView(inflater, t, position, convertView, parent)
 */
public abstract class Lib_BaseAdapter<T> extends BaseAdapter {

    protected Context context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context != null ? context : parent.getContext());
        return getView(inflater, getItem(position), position, convertView, parent);
    }

    /**
     * 替换全部数据并刷新
     */
    public void _setItemToUpdate(List<T> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 在 position 处插入一条数据并刷新
     */
    public void _addItemToUpdate(int position, T item) {
        list.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据并刷新(分页)
     */
    public void _addItemToUpdate(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 取得(或复用 convertView 上的) ViewHolder
     */
    public ViewHolder _getViewHolder(View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        View view = LayoutInflater.from(context != null ? context : parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    public static class ViewHolder {
        public View rootView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public View getView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = rootView.findViewById(id);
                views.put(id, v);
            }
            return v;
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
