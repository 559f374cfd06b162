package com.lordenor.qwapp.ui.categorys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.entity.CategoryEntity;
import com.selsaza.core.adapter.Lib_BaseAdapter;

import java.util.List;

/**
 * 分类(模板1, 列表): 一级分类依次排下来, 每个下面是它的二级分类格子
 */
public class ListCategoryHomeFragment extends CategoryHomeFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_category_list_home;
    }

    @Override
    void showCategories(List<CategoryEntity.CategoryListBean> categories) {
        ListView categoryLv = getView().findViewById(R.id.lv_category);
        categoryLv.setAdapter(new _BaseAdapter<CategoryEntity.CategoryListBean>(getActivity(), categories) {
            @Override
            public View getView(LayoutInflater inflater, CategoryEntity.CategoryListBean category, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_category_list);
                holder.setText(R.id.tv_cat_name, category.cat_name);
                bindSubCategories((GridView) holder.getView(R.id.grid_sub), category.sub_category);
                return holder.rootView;
            }
        });
    }
}
