package com.lordenor.qwapp.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lordenor.qwapp.entity.HomeEntity1;

/**
 * 《首页1》: HomePageSelectorFragment 把已加载的 HomeEntity1 放在参数 extra_Serializable 里
 */
public class HomePageFragment1 extends HomePageFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showData((HomeEntity1) getArguments().getSerializable("extra_Serializable"));
    }
}
