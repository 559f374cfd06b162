package com.lordenor.qwapp.ui.shopping;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.ShopCarService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.ShopCarEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.listener.ShopCarChangeListener;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.TitleBarView;

/**
 * 购物车: 列出服务器上的购物车商品和合计, 商品总件数通过 ShopCarChangeListener 报给底部角标
 */
public class ShoppingCarFragment extends _BaseFragment {

    private ShopCarChangeListener shopCarChangeListener;
    private View contentLayout;
    private ListView listView;
    private TextView totalTv;
    private _BaseAdapter<ShopCarEntity.Item> adapter;
    /**
     * 网络错误页显示中, 等点击重新加载
     */
    private boolean isShowError;
    private boolean isLoading;

    public void setShopCarChange(ShopCarChangeListener listener) {
        this.shopCarChangeListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBarView titleBar = view.findViewById(R.id.titlebar);
        if (isActivity) {
            titleBar.findViewById(R.id.tv_titleBar_back).setOnClickListener(v -> getActivity().finish());
        } else {
            // 作为首页的标签页时没有返回
            titleBar.setTitleBackVisisble(View.INVISIBLE);
        }
        contentLayout = view.findViewById(R.id.flayout_content);
        listView = view.findViewById(R.id.listView);
        totalTv = view.findViewById(R.id.tv_total);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        listView.setAdapter(adapter = new _BaseAdapter<ShopCarEntity.Item>() {
            @Override
            public View getView(LayoutInflater inflater, ShopCarEntity.Item item, int position, View convertView, ViewGroup parent) {
                View[] vs = _getViewHolder(inflater, convertView, parent, R.layout.item_shopcar,
                        R.id.iv_image, R.id.tv_name, R.id.tv_price, R.id.tv_number);
                _displayFrescoImage(item.img_url, (SimpleImageView) vs[1]);
                _toTextView(vs[2]).setText(item.goods_name);
                _toTextView(vs[3]).setText("¥" + _toPrice(item.app_price));
                _toTextView(vs[4]).setText("x" + item.number);
                return vs[0];
            }
        });
        loadShopCar(true);
    }

    /**
     * 重新加载购物车(视图还没建好时不做)
     */
    public void refresh() {
        if (getView() != null && !isShowError) {
            loadShopCar(false);
        }
    }

    private void loadShopCar(boolean showLoading) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (showLoading) {
            showLoading(contentLayout);
        }
        ShopCarService service = RetrofitUtil.createApi(getContext(), ShopCarService.class);
        addSubscriber(BaseModel.toSubscribe(service.getShopCar(), new BaseSubscriber<HttpResult<ShopCarEntity>>() {
            @Override
            public void onNext(HttpResult<ShopCarEntity> result) {
                isLoading = false;
                hideLoading();
                if (result.getStatus() == 1) {
                    ShopCarEntity entity = result.getData();
                    adapter._setItemToUpdate(entity.list);
                    totalTv.setText("¥" + _toPrice(entity.total_price));
                    if (shopCarChangeListener != null) {
                        shopCarChangeListener.numChange(String.valueOf(entity.count));
                    }
                } else {
                    showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                isLoading = false;
                hideLoading();
                showError();
            }
        }));
    }

    private void showError() {
        isShowError = true;
        showNetWorkError(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowError = false;
                loadShopCar(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 请求随视图取消, 新视图重新加载
        isLoading = false;
        isShowError = false;
    }
}
