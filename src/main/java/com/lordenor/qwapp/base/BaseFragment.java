package com.lordenor.qwapp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selsaza.core.utils._Views;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment 基类: 布局由 getLayoutResId 给出, 请求的 Subscription 在视图销毁时取消
 */
public class BaseFragment extends Fragment {

    /**
     * 是否独占一个容器 Activity(由 NavUtils 打开时为 true)
     */
    public boolean isActivity;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 布局 id, 为 0 时由子类自己实现 onCreateView
     */
    public int getLayoutResId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutResId() != 0) {
            return inflater.inflate(getLayoutResId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 返回 onCreateView 创建的视图, 还没有视图时抛出 IllegalStateException
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public void addSubscriber(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear 而不是 unsubscribe, 视图重建后还能继续添加
        subscriptions.clear();
    }

    public void _showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 屏幕宽度(像素)
     */
    public int _getFullScreenWidth() {
        return _Views.getWidth(getContext());
    }
}
