/*
 * Lists the user's past coupons in a paged list: a CouponAdapter feeds the ListView, and LoadData
 * fetches pages for its history API through a ListViewHelper.
 */
package com.lordenor.qwapp.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.adapter.CouponAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.network.ListViewHelper;
import com.lordenor.qwapp.network.LoadData;

import java.util.List;

/**
 * 历史优惠券: 已使用和已过期的优惠券, 分页加载
 */
public class CouponHistoryFragment extends _BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupon_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back finishes the host activity.
        view.findViewById(R.id.tv_titleBar_back).setOnClickListener(v -> getActivity().finish());
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(new CouponAdapter(2));
        LoadData<List<CouponsEntity>> loadData = new LoadData<>(LoadData.Api.历史优惠券, this);
        // The helper is attached before _refreshData so it is in place when the first page is
        // requested.
        loadData._setOnLoadingListener(new ListViewHelper<>(listView, loadData));
        loadData._refreshData();
    }
}
