package com.lordenor.qwapp.ui.categorys.fragment;

import android.widget.GridView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类(模板0, 发现): 所有二级分类排成一个格子, 点击打开商品列表
 */
public class DiscoverHomeFragment extends CategoryHomeFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_category_discover;
    }

    @Override
    void showCategories(List<CategoryEntity.CategoryListBean> categories) {
        List<CategoryEntity.SubCategoryBean> subs = new ArrayList<>();
        if (categories != null) {
            for (CategoryEntity.CategoryListBean category : categories) {
                if (category.sub_category != null) {
                    subs.addAll(category.sub_category);
                }
            }
        }
        bindSubCategories((GridView) getView().findViewById(R.id.grid_sub), subs);
    }
}
