/*
 * Shows the user's coupon list and lets the user redeem a typed code, adding a newly redeemed
 * coupon to the top of that list. onCreateView binds the views, sets up two LoadData requests (one
 * that fetches the list and one that redeems a code), and starts the list fetch. The list adapter
 * is created only when the fetch completes, so the redeem callback checks it for null before
 * inserting. Clicking the redeem button reads the EditText and fires the redeem request; the
 * history link opens CouponHistoryFragment.
 */
package com.lordenor.qwapp.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.ta.utdid2.android.utils.StringUtils;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.adapter.CouponAdapter;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.network.LoadingHelper;
import com.lordenor.qwapp.network.SimpleLoadListener;
import com.lordenor.qwapp.widget.CustomToast;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.network.HttpResult;
import com.selsaza.core.utils._Lists;
import com.selsaza.core.utils._Uris;

import java.util.List;

public class UserCouponsFragment extends _BaseFragment {

    @BindView(R.id.edit_code)
    public EditText textEdt;

    @BindView(R.id.tv_more)
    TextView historyTv;

    @BindView(R.id.layout_content)
    public View contentView;

    @BindView(R.id.listView)
    public ListView listview;

    /**
     * loadData fetches the whole coupon list; exchange sends one code and gets back a single
     * coupon.
     */
    private LoadData<List<CouponsEntity>> loadData;
    private LoadData<CouponsEntity> exchange;

    private _BaseAdapter<CouponsEntity> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_usercoupons, container, false);
        ButterKnife.bind(this, rootView);

        loadData = new LoadData<>(LoadData.Api.我的优惠券, this);
        loadData._setOnLoadingListener(new LoadingHelper<List<CouponsEntity>>(contentView, loadData) {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> httpRequest, HttpResult<List<CouponsEntity>> listHttpResult) {
                // The history link moves from its place in the layout into the list footer only
                // when coupons came back. As a ListView child it needs AbsListView params.
                if (!_Lists.isEmpty(listHttpResult.getData())) {
                    ((ViewGroup) historyTv.getParent()).removeView(historyTv);
                    historyTv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    listview.addFooterView(historyTv);
                }
                // A fresh CouponAdapter is created and set on every completed load, after the
                // footer is added, which is the order ListView needed for footers before API 19;
                // the adapter is assigned before the super call runs.
                listview.setAdapter(adapter = new CouponAdapter(1));
                super.onLoadComplete(api, httpRequest, listHttpResult);
            }

            // Fills the adapter with the returned list. When that list is null or empty, the
            // ListView shows layout_empty instead, with an empty-coupon image loaded through
            // Fresco that reuses the image view's previous controller and auto-plays if the image
            // is animated.
            @Override
            public void __onComplete(HttpRequest<Object> httpRequest, HttpResult<List<CouponsEntity>> listHttpResult) {
                adapter._setItemToUpdate(listHttpResult.getData());
                if (_Lists.isEmpty(listHttpResult.getData())) {
                    View emptyView = rootView.findViewById(R.id.layout_empty);
                    listview.setEmptyView(emptyView);
                    SimpleImageView imageView = (SimpleImageView) emptyView.findViewById(R.id.iv_empty);
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(_Uris.fromResource(getActivity(), R.drawable.empty_coupon))
                            .setOldController(imageView.getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    imageView.setController(controller);
                }
            }
        });

        exchange = new LoadData<>(LoadData.Api.兑换优惠劵, this);
        exchange._setOnLoadingListener(new SimpleLoadListener<CouponsEntity>() {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> httpRequest, HttpResult<CouponsEntity> couponsEntityHttpResult) {
                // The server's message is shown as a success toast whether or not status is 1.
                // Only status 1 inserts the coupon at index 0 and clears the code field, so a
                // rejected code stays editable. If the list fetch has not completed yet, adapter
                // is null and the insert is skipped.
                super.onLoadComplete(api, httpRequest, couponsEntityHttpResult);
                _showToastForBig(CustomToast.ToastStyle.Success, couponsEntityHttpResult.getMessage());
                if (couponsEntityHttpResult.getData().status == 1 && adapter != null) {
                    adapter._addItemToUpdate(0, couponsEntityHttpResult.getData());
                    textEdt.getText().clear();
                }
            }

            // Errors show msg as a warning toast and leave the typed code in place.
            @Override
            public void onLoadError(LoadData.Api api, HttpRequest<Object> httpRequest, HttpResult<CouponsEntity> couponsEntityHttpResult, boolean isApiError, String msg) {
                _showToastForBig(CustomToast.ToastStyle.Warn, msg);
            }
        });
        // Only the list fetch starts here; exchange runs only from the redeem button.
        loadData._loadData();
        return rootView;
    }

    @OnClick({R.id.tv_exchange, R.id.tv_more})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_exchange:
                // The keyboard is hidden 100 ms after the tap through a post on the button, while
                // the code below is read and sent at once.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) v.getContext().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }, 100);
                String code = textEdt.getText().toString();
                // An empty code shows a prompt toast and sends no request; otherwise the code goes
                // to exchange with a null second argument.
                if (StringUtils.isEmpty(code)) {
                    _showToast("请输入优惠码！");
                } else {
                    exchange._loadData(code, null);
                }
                break;
            case R.id.tv_more:// 历史优惠券
                startActivityForFragment(CouponHistoryFragment.class, null);
                break;
        }
    }
}
