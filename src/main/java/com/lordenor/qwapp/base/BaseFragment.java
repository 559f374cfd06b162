/*
 * Gives fragments a layout hook, a view accessor that fails fast, and toast and screen-width
 * helpers. It also keeps a subscription set that is cancelled whenever the view is destroyed, so
 * responses never reach a destroyed view.
 */
package com.lordenor.qwapp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selsaza.core.utils._Views;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment 基类, 请求在视图销毁时取消
 */
public class BaseFragment extends Fragment {

    public boolean isActivity;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Subclasses return a layout id here. The default 0 makes onCreateView fall back to the
     * platform behaviour.
     */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutResId() != 0) {
            return inflater.inflate(getLayoutResId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Throws instead of returning null when called before the view is created or after
     * onDestroyView.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    /**
     * Register every request this fragment starts here, so that onDestroyView cancels it.
     */
    public void addSubscriber(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear 而不是 unsubscribe, 视图重建后还能继续添加
        subscriptions.clear();
    }

    /**
     * Does nothing while the fragment is detached, when getActivity() is null.
     */
    public void _showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public int _getFullScreenWidth() {
        return _Views.getWidth(getContext());
    }
}
