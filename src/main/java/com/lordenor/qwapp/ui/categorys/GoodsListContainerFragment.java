/*
 * Hosts whichever goods-list fragment the app's UI manager supplies inside this fragment's layout.
 * It passes this fragment's own arguments to that fragment unchanged, so the caller's id and title
 * reach the inner list.
 */
package com.lordenor.qwapp.ui.categorys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lordenor.qwapp.AppManage.AppUIManage;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;

/**
 * 放入当前界面风格的商品列表页, 参数原样传入
 */
public class GoodsListContainerFragment extends _BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_list_container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation: after a restore the child fragment manager re-creates the inner
        // fragment itself, so adding it again would stack a second list over the first.
        if (savedInstanceState == null) {
            Fragment fragment = AppUIManage.getInstance().getGoodsListPage();
            fragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.flayout_goods_list, fragment).commit();
        }
    }
}
