/*
 * Shows a goods item's attributes as a list of name and value rows. onViewCreated binds the views,
 * attaches a presenter and immediately requests the data using the fragment's arguments. On
 * success, initWidget sets a fresh adapter over the returned parameters. On failure, an error view
 * over contentView offers a retry that repeats the same request.
 */
package com.lordenor.qwapp.ui.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hongju.cryp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.GoodsPropertyEntity;
import com.lordenor.qwapp.ui.shopping.presenter.GoodsPropertyPresenter;
import com.lordenor.qwapp.ui.shopping.view.GoodsPropertyView;

import java.util.List;

/**
 * 商品属性界面
 */
public class GoodsDetailPropertyFragment extends _BaseFragment implements GoodsPropertyView {

    /**
     * This id comes from com.lordenor.qwapp.R, while content_layout uses the imported R. Both must
     * resolve to views in the inflated layout.
     */
    @BindView(com.lordenor.qwapp.R.id.listView)
    public ListView mListView;
    @BindView(R.id.content_layout)
    public LinearLayout contentView;
    /**
     * Attached in onViewCreated and detached in onDestroyView, which limits callbacks to the
     * lifetime of this view.
     */
    private GoodsPropertyPresenter presenter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(com.lordenor.qwapp.R.layout.activity_shopping_goods_property, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        presenter = new GoodsPropertyPresenter();
        presenter.attachView(this);
        presenter.getGoodsPropertyData(getActivity(), getArguments());
    }

    /**
     * 填充布局
     */
    private void initWidget(final List<GoodsPropertyEntity.Parameter> parameters) {

        // Each call creates a new adapter, so every successful load replaces the whole list rather
        // than appending to it.
        mListView.setAdapter(new _BaseAdapter<GoodsPropertyEntity.Parameter>(getActivity(), parameters) {

            @Override
            public View getView(final LayoutInflater layoutInflater, final GoodsPropertyEntity.Parameter t,
                    final int position,
                    final View convertView,
                    final ViewGroup parent) {
                // viewArr[0] is the row root; viewArr[1] and viewArr[2] are the name and value
                // text views, in the order their ids are passed.
                final View[] viewArr = _getViewHolder(layoutInflater, convertView, parent,
                        com.lordenor.qwapp.R.layout.item_property,
                        com.lordenor.qwapp.R.id.textview_property_name, com.lordenor.qwapp.R.id.textview_property_value);

                _toTextView(viewArr[1]).setText(t.attr_name);
                _toTextView(viewArr[2]).setText(t.attr_value);
                return viewArr[0];
            }
        });
    }

    @Override
    public void showProgress() {
        showLoading(contentView);
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void onGoodsPropertySuccess(GoodsPropertyEntity entity) {
        // The entity's parameter list becomes the adapter's items directly, with no copying or
        // filtering here.
        initWidget(entity.parameter);
    }

    @Override
    public void onGoodsPropertyError() {
        showNetWorkError(contentView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry sends the same request with the same arguments as the first load in
                // onViewCreated.
                presenter.getGoodsPropertyData(getActivity(), getArguments());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

}
