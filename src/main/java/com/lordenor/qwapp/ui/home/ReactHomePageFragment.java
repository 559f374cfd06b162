package com.lordenor.qwapp.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;
import com.lordenor.qwapp.base._BaseFragment;

/**
 * 自定义(React Native)首页: 在应用的 ReactNativeHost 上启动首页组件
 */
public class ReactHomePageFragment extends _BaseFragment {

    /**
     * 首页在 JS 里注册的组件名
     */
    public static final String MODULE_NAME = "HomePage";

    ReactRootView reactRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        reactRootView = new ReactRootView(getContext());
        reactRootView.startReactApplication(((ReactApplication) getActivity().getApplication())
                .getReactNativeHost().getReactInstanceManager(), MODULE_NAME);
        return reactRootView;
    }
}
