/*
 * Shows a React Native screen as the fragment's whole view: it creates a root view and starts the
 * HomePage module on the application's React instance manager.
 */
package com.lordenor.qwapp.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;
import com.lordenor.qwapp.base._BaseFragment;

public class ReactHomePageFragment extends _BaseFragment {

    /**
     * Must match the component name registered on the JavaScript side.
     */
    public static final String MODULE_NAME = "HomePage";

    ReactRootView reactRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        reactRootView = new ReactRootView(getContext());
        // The application must implement ReactApplication, or this cast throws.
        reactRootView.startReactApplication(((ReactApplication) getActivity().getApplication())
                .getReactNativeHost().getReactInstanceManager(), MODULE_NAME);
        return reactRootView;
    }
}
