/*
 * A ViewPager adapter base whose pages are views. Destroyed pages wait in a queue and are handed
 * back as convertView for the next page created, so subclasses can refill an old view instead of
 * inflating a new one.
 */
package com.selsaza.core.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * ViewPager 的基础适配器, 移除的页面留作 convertView
 */
public abstract class Lib_BasePagerAdapter<T> extends PagerAdapter {

    /**
     * The caller's list reference is stored. A null list gives zero pages.
     */
    protected List<T> list;
    private final LinkedList<View> recycled = new LinkedList<>();

    public Lib_BasePagerAdapter(List<T> list) {
        this.list = list;
    }

    public abstract View getView(LayoutInflater inflater, int position, T t, View convertView, ViewGroup container);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // poll returns null until some page has been destroyed, so getView must handle both a null
        // and a reused convertView.
        View convertView = recycled.poll();
        View view = getView(LayoutInflater.from(container.getContext()), position, list.get(position), convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, because instantiateItem returns the view itself.
        return view == object;
    }
}
