package com.lordenor.qwapp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.adapter.CouponAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.network.ListViewHelper;
import com.lordenor.qwapp.network.LoadData;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.network.HttpResult;

import java.util.List;

/**
 * 历史优惠券: 已使用和已过期的优惠券, 分页加载
 */
public class CouponHistoryFragment extends _BaseFragment {

    private LoadData<List<CouponsEntity>> loadData;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_coupon_history;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_titleBar_back).setOnClickListener(v -> getActivity().finish());
        final ListView listView = view.findViewById(R.id.listView);
        final View emptyView = view.findViewById(R.id.tv_empty);
        final CouponAdapter adapter = new CouponAdapter(2);
        listView.setAdapter(adapter);
        loadData = new LoadData<>(LoadData.Api.历史优惠券, this);
        loadData._setOnLoadingListener(new ListViewHelper<List<CouponsEntity>>(listView, loadData) {
            @Override
            public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<List<CouponsEntity>> result) {
                super.onLoadComplete(api, request, result);
                // 第一页为空时才显示空提示(加载失败时列表底部是网络错误页)
                if (adapter.getCount() == 0) {
                    listView.setEmptyView(emptyView);
                }
            }
        });
        loadData._refreshData();
    }
}
