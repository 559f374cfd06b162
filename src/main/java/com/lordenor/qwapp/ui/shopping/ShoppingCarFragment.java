/*
 * Shows the cart's items and total price in a list and reports the item count to an optional
 * ShopCarChangeListener. onViewCreated sets up the title bar, list and adapter and then loads
 * once; refresh reloads later, except while the network error view is showing. isShowError links
 * the pieces: the error handler sets it, the retry click clears it before reloading, and
 * onDestroyView clears it so a new view starts unblocked.
 */
package com.lordenor.qwapp.ui.shopping;

import android.os.Bundle;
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
 * 购物车, 商品总件数报给 ShopCarChangeListener
 */
public class ShoppingCarFragment extends _BaseFragment {

    /**
     * Optional; while it is null, counts are not reported.
     */
    private ShopCarChangeListener shopCarChangeListener;
    private View contentLayout;
    private TextView totalTv;
    private _BaseAdapter<ShopCarEntity.Item> adapter;
    /**
     * True while the network error view is up; refresh does nothing while it is set.
     */
    private boolean isShowError;

    public void setShopCarChange(ShopCarChangeListener listener) {
        this.shopCarChangeListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBarView titleBar = view.findViewById(R.id.titlebar);
        // When isActivity is set, back finishes the host activity; otherwise the back control is
        // hidden.
        if (isActivity) {
            titleBar.findViewById(R.id.tv_titleBar_back).setOnClickListener(v -> getActivity().finish());
        } else {
            titleBar.setTitleBackVisisble(View.INVISIBLE);
        }
        contentLayout = view.findViewById(R.id.flayout_content);
        totalTv = view.findViewById(R.id.tv_total);
        ListView listView = view.findViewById(R.id.listView);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        listView.setAdapter(adapter = new _BaseAdapter<ShopCarEntity.Item>() {
            @Override
            public View getView(LayoutInflater inflater, ShopCarEntity.Item item, int position, View convertView, ViewGroup parent) {
                // vs[0] is the row view returned to the list; vs[1] to vs[4] follow the order of
                // the ids passed in.
                View[] vs = _getViewHolder(inflater, convertView, parent, R.layout.item_shopcar,
                        R.id.iv_image, R.id.tv_name, R.id.tv_price, R.id.tv_number);
                _displayFrescoImage(item.img_url, (SimpleImageView) vs[1]);
                _toTextView(vs[2]).setText(item.goods_name);
                // Price and number get a ¥ and an x prefix, e.g. a number of 3 reads x3.
                _toTextView(vs[3]).setText("¥" + _toPrice(item.app_price));
                _toTextView(vs[4]).setText("x" + item.number);
                return vs[0];
            }
        });
        loadShopCar();
    }

    public void refresh() {
        // Does nothing before the view exists or after it is destroyed.
        if (getView() != null && !isShowError) {
            loadShopCar();
        }
    }

    private void loadShopCar() {
        ShopCarService service = RetrofitUtil.createApi(getContext(), ShopCarService.class);
        addSubscriber(BaseModel.toSubscribe(service.getShopCar(), new BaseSubscriber<HttpResult<ShopCarEntity>>() {
            @Override
            public void onNext(HttpResult<ShopCarEntity> result) {
                // Any status other than 1 is routed into onError, so it gets the same error view
                // and retry as a failed request.
                if (result.getStatus() != 1) {
                    onError(null);
                    return;
                }
                adapter._setItemToUpdate(result.getData().list);
                totalTv.setText("¥" + _toPrice(result.getData().total_price));
                if (shopCarChangeListener != null) {
                    // The count is passed as text, e.g. 5 becomes "5".
                    shopCarChangeListener.numChange(String.valueOf(result.getData().count));
                }
            }

            @Override
            public void onError(Throwable e) {
                isShowError = true;
                showNetWorkError(contentLayout, v -> {
                    isShowError = false;
                    loadShopCar();
                });
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowError = false;
    }
}
