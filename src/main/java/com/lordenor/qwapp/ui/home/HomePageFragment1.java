/*
 * Shows the first home style from a HomeEntity1 passed in the arguments under extra_Serializable,
 * applied after the parent class has bound its views.
 */
package com.lordenor.qwapp.ui.home;

import android.os.Bundle;
import android.view.View;

import com.lordenor.qwapp.entity.HomeEntity1;

/**
 * 《首页1》, 数据在参数 extra_Serializable
 */
public class HomePageFragment1 extends HomePageFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showData((HomeEntity1) getArguments().getSerializable("extra_Serializable"));
    }
}
