/*
 * A RecyclerView adapter base over the caller's list. Subclasses name a layout for each view type
 * and fill each inflated _ViewHolder with the item at its position. A null list shows no items.
 */
package com.selsaza.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class Lib_BaseRecyclerAdapter<T> extends RecyclerView.Adapter<Lib_BaseRecyclerAdapter<T>._ViewHolder> {

    protected Context context;
    protected List<T> list;

    public Lib_BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * context is left null with this constructor.
     */
    public Lib_BaseRecyclerAdapter(List<T> list) {
        this.list = list;
    }

    public abstract int __getLayoutResource(int viewType);

    public abstract void __bindViewHolder(_ViewHolder holder, int position, T t);

    @Override
    public _ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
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

    /**
     * An inner, non-static class, so the holder type carries the adapter's T. Every lookup calls
     * findViewById again.
     */
    public class _ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public _ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public View getView(int id) {
            return rootView.findViewById(id);
        }

        // Kotlin 里的 getView<SimpleImageView>(id) 选这个
        @SafeVarargs
        @SuppressWarnings("unchecked")
        public final <V extends View> V getView(int id, V... type) {
            // The unused varargs exist only so that V is inferred from the call site. The cast is
            // unchecked, so a wrong V fails where the result is used.
            return (V) getView(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
