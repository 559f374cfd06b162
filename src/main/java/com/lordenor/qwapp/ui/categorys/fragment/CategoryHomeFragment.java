/*
 * Loads the category tree from the category API and shows it as a list of top-level categories,
 * each row holding a grid of its sub-categories. getData runs once the view exists and covers the
 * content frame with a loading state. On success it replaces that state with the list; on failure
 * it shows a network-error view whose retry calls getData again. bindSubCategories fills each
 * row's grid. Tapping a sub-category opens GoodsListContainerFragment with its link_url as
 * extra_id and its name as extra_String.
 */
package com.lordenor.qwapp.ui.categorys.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.CategoryService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.CategoryEntity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.ui.categorys.GoodsListContainerFragment;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.selsaza.core.adapter.Lib_BaseAdapter;

import java.util.List;

/**
 * 分类: 每个一级分类下面是它的二级分类格子
 */
public class CategoryHomeFragment extends _BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_category_list_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    /**
     * Called from onViewCreated and again from the error view's retry, so the fragment's view must
     * exist; each call registers a fresh subscription through addSubscriber.
     */
    void getData() {
        // Kept final so the loading overlay and a later error view both target the same frame.
        final View content = getView().findViewById(R.id.flayout_content);
        showLoading(content);
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(getContext(), CategoryService.class).getCategoryHomeData(), new BaseSubscriber<HttpResult<CategoryEntity>>() {
            @Override
            public void onNext(HttpResult<CategoryEntity> result) {
                hideLoading();
                ListView categoryLv = getView().findViewById(R.id.lv_category);
                // A new adapter is set on every successful load rather than appending to an
                // existing one.
                categoryLv.setAdapter(new _BaseAdapter<CategoryEntity.CategoryListBean>(getActivity(), result.getData().category_list) {
                    @Override
                    public View getView(LayoutInflater inflater, CategoryEntity.CategoryListBean category, int position, View convertView, ViewGroup parent) {
                        Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_category_list);
                        holder.setText(R.id.tv_cat_name, category.cat_name);
                        // Row views are recycled through the view holder, so the nested grid gets
                        // a new adapter each time a row is bound, matching whichever category now
                        // occupies it.
                        bindSubCategories((GridView) holder.getView(R.id.grid_sub), category.sub_category);
                        return holder.rootView;
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Retry reruns the whole load, loading overlay included.
                showNetWorkError(content, v -> getData());
            }
        }));
    }

    /**
     * Runs once per row bind, not once per list, and sets a grid adapter over just that category's
     * sub-categories.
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
                    // link_url travels under extra_id; GoodsListContainerFragment passes this
                    // bundle on unchanged to the actual goods list.
                    bundle.putString("extra_id", sub.link_url);
                    bundle.putString("extra_String", sub.cat_name);
                    startActivityForFragment(GoodsListContainerFragment.class, bundle);
                });
                return holder.rootView;
            }
        });
    }
}
