package com.lordenor.qwapp.ui.categorys.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.CategoryService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.CategoryEntity;
import com.lordenor.qwapp.entity.HomeEntity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.ui.categorys.GoodsListContainerFragment;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.selsaza.core.adapter.Lib_BaseAdapter;

import java.util.List;

/**
 * 分类(模板2): 左边一级分类, 右边选中分类的广告和二级分类; 点二级分类打开它的商品列表.
 * 数据的加载和二级分类格子也给另外两个分类模板用.
 */
public class CategoryHomeFragment extends _BaseFragment {

    /**
     * 左边选中的一级分类
     */
    int selected;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_category_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    void getData() {
        final View content = getView().findViewById(R.id.flayout_content);
        showLoading(content);
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(getContext(), CategoryService.class).getCategoryHomeData(),
                new BaseSubscriber<HttpResult<CategoryEntity>>() {
                    @Override
                    public void onNext(HttpResult<CategoryEntity> result) {
                        super.onNext(result);
                        hideLoading();
                        showCategories(result.getData().category_list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        showNetWorkError(content, v -> getData());
                    }
                }));
    }

    /**
     * 显示分类
     */
    void showCategories(final List<CategoryEntity.CategoryListBean> categories) {
        final ListView categoryLv = getView().findViewById(R.id.lv_category);
        categoryLv.setAdapter(new _BaseAdapter<CategoryEntity.CategoryListBean>(getActivity(), categories) {
            @Override
            public View getView(LayoutInflater inflater, CategoryEntity.CategoryListBean category, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_category_name);
                TextView nameTv = (TextView) holder.getView(R.id.tv_cat_name);
                nameTv.setText(category.cat_name);
                nameTv.setTextColor(getResources().getColor(position == selected ? R.color.home_price : R.color.home_text_main));
                nameTv.setBackgroundColor(getResources().getColor(position == selected ? R.color.home_category_selected_bg : R.color.home_bg));
                return holder.rootView;
            }
        });
        categoryLv.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            ((_BaseAdapter) categoryLv.getAdapter()).notifyDataSetChanged();
            showCategory(categories.get(position));
        });
        selected = 0;
        if (categories != null && !categories.isEmpty()) {
            showCategory(categories.get(0));
        }
    }

    /**
     * 右边: 一级分类的广告和二级分类
     */
    private void showCategory(final CategoryEntity.CategoryListBean category) {
        SimpleImageView adIv = getView().findViewById(R.id.iv_category_ad);
        if (category.category_ad == null) {
            adIv.setVisibility(View.GONE);
        } else {
            adIv.setVisibility(View.VISIBLE);
            _displayFrescoImage(category.category_ad.img_url, adIv);
            adIv.setOnClickListener(v -> HomeEntity.gotoActivity(category.category_ad.type, category.category_ad.link_url,
                    category.category_ad.main_title, getContext()));
        }
        bindSubCategories((GridView) getView().findViewById(R.id.grid_sub), category.sub_category);
    }

    /**
     * 二级分类格子: 图片和名称, 点击打开商品列表(extra_id 链接, extra_String 名称)
     */
    void bindSubCategories(GridView grid, List<CategoryEntity.SubCategoryBean> subs) {
        grid.setAdapter(new _BaseAdapter<CategoryEntity.SubCategoryBean>(getActivity(), subs) {
            @Override
            public View getView(LayoutInflater inflater, final CategoryEntity.SubCategoryBean sub, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_youxie_home_category);
                holder.setText(R.id.tv_category, sub.cat_name);
                _displayFrescoImage(sub.cat_img, (SimpleImageView) holder.getView(R.id.iv_category));
                holder.rootView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_id", sub.link_url);
                    bundle.putString("extra_String", sub.cat_name);
                    startActivityForFragment(GoodsListContainerFragment.class, bundle);
                });
                return holder.rootView;
            }
        });
    }
}
