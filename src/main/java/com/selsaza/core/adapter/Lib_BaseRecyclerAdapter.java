package com.selsaza.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView 的基础适配器: 子类给出布局(__getLayoutResource)并绑定数据(__bindViewHolder)
 */
public abstract class Lib_BaseRecyclerAdapter<T> extends RecyclerView.Adapter<Lib_BaseRecyclerAdapter<T>._ViewHolder> {

    protected Context context;
    protected List<T> list;

    public Lib_BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public Lib_BaseRecyclerAdapter(List<T> list) {
        this.list = list;
    }

    public abstract int __getLayoutResource(int viewType);

    public abstract void __bindViewHolder(_ViewHolder holder, int position, T t);

    @Override
    public _ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context != null ? context : parent.getContext())
                .inflate(__getLayoutResource(viewType), parent, false);
        return new _ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(_ViewHolder holder, int position) {
        __bindViewHolder(holder, position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class _ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        private final SparseArray<View> views = new SparseArray<>();

        public _ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public View getView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = rootView.findViewById(id);
                views.put(id, v);
            }
            return v;
        }

        /**
         * 带类型的 getView: Kotlin 里写 getView&lt;SimpleImageView&gt;(id) 时选它, 不带类型参数时选上面的 getView(id)
         */
        @SafeVarargs
        @SuppressWarnings("unchecked")
        public final <V extends View> V getView(int id, V... type) {
            return (V) getView(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
