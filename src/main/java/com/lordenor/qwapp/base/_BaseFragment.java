/*
 * Abstract base fragment that adds shared helpers on top of BaseFragment: Fresco image loading,
 * navigation through NavUtils, a reused progress dialog and toast, overlay views for loading and
 * network errors, price and date formatting, and timer-driven auto play. The overlays are added as
 * full-size children of a ViewGroup the caller passes in. showLoading keeps the last overlay and
 * its parent in fields so hideLoading can remove it later. The dialog and the toast are created on
 * first use and reused after that. Page statistics go to StatService on resume and pause, but only
 * while the inherited isActivity flag is set.
 */
package com.lordenor.qwapp.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.githang.statusbar.StatusBarCompat;
import com.hongju.qwbaseres.R;
import com.lordenor.qwapp.manager.UserManager;
import com.lordenor.qwapp.util.NavUtils;
import com.lordenor.qwapp.widget.CustomToast;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.dialog.CustomProgressDialog;
import com.selsaza.core.helper.Lib_TimerHelper;
import com.selsaza.core.utils._Views;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自主写的Fragment封装了一些常用的东西
 */

public abstract class _BaseFragment extends BaseFragment {

    /**
     * Created on the first _showToastForBig call and reused afterwards, so every toast goes
     * through one instance.
     */
    CustomToast customToast;
    private ViewGroup rootView;
    private View loadingView;
    /**
     * Created lazily by showProgressDialog and kept afterwards; dismissDialog acts only on this
     * instance.
     */
    public CustomProgressDialog customProgressDialog;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so each subclass turns the status bar white whenever its view is
        // created.
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
    }

    /**
     * 显示图片 只是调用另一个方法,等后期如果用了别的图片显示架构方便修改
     * @param url
     * @param iv
     */
    public void _displaySimpleFrescoImage(String url, SimpleImageView iv){
        _displayFrescoImage(url, iv);
    }

    public void _displayFrescoImage(String url, SimpleImageView iv) {    // 如果Activity还在,给加载图片
        // A null or empty url leaves the view's current image untouched, and without an activity
        // nothing is loaded.
        if (getActivity() != null && !TextUtils.isEmpty(url)) {
            // Auto-play makes animated images start as soon as they have loaded.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setAutoPlayAnimations(true)
                    .build();
            iv.setController(draweeController);
        }
    }


    /**
     * 跳转Activity到片段Fragment activity为包装Activity即（bundle中的extra_Class,extra_bundle
     * 需要传入的值）传入Bundle里 layout_FL 内容显示的布局 title标题
     *
     * @param cls     目标需要跳入的Fragment的字节码
     * @param bundle  需要传递的数据
     */
    public void startActivityForFragment(Class<? extends Fragment> cls, Bundle bundle) {
        NavUtils.startActivityForFragment(getContext(), cls, bundle);
    }


    /**
     * 跳转Activity到片段Fragment,可接收返回数据
     *
     * @param cls         目标需要跳入的Fragment的字节码
     * @param bundle      需要传递的数据
     * @param requestCode 请求码
     */
    public void startActivityForFragmentForResult(Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        NavUtils.startFragmentForFragmentForResult(this, cls, bundle, requestCode);
    }

    /**
     * 跳转Activity
     *
     * @param cls    Activity的字节码
     * @param bundle 传入数据
     */
    public void startForActivity(Class<? extends Activity> cls, Bundle bundle) {
        NavUtils.startForActivity(getContext(), cls, bundle);
    }




    /**
     * 显示圆形加载条
     *
     * @param canCancel 是否可取消
     */
    public void showProgressDialog(boolean canCancel) {
        if (getActivity() != null) {
            // canCancel only applies when the dialog is first built; later calls reuse the
            // existing dialog and ignore the argument.
            if(customProgressDialog == null)
                customProgressDialog = new CustomProgressDialog(getActivity(), canCancel);
            // Skips show when the dialog is already visible, so repeated calls open nothing extra.
            if(!customProgressDialog.isShowing())
                customProgressDialog.show();
        }
    }


    public void dismissDialog() {
        // Does nothing until showProgressDialog has created the dialog.
        if(customProgressDialog != null)
            customProgressDialog.dismissProgress();
    }

    /**
     * 显示自定义的Toast,展示时间较长
     *
     * @param style    样式
     * @param message  内容
     */
    public void _showToastForBig(CustomToast.ToastStyle style, String message) {
        // Null or empty messages are dropped without creating the toast.
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            if (customToast == null) {
                customToast = new CustomToast(getActivity());
            }
            customToast.showToast(style, message);
        }
    }

    /**
     * 封装显示网络错误
     *
     * @param rootView         要添加到的父布局
     * @param clickListener 点击重新加载接口
     */
    public void showNetWorkError(View rootView, View.OnClickListener clickListener) {
        // 当父布局不为空且是ViewGroup类型,显示网络错误页面
        if (rootView instanceof ViewGroup) {
            LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            final View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_network_error, null);
            // Inflating with a null parent drops the layout's own root params, so full-size params
            // are set here by hand.
            errorView.setLayoutParams(lp);
            final ViewGroup view = (ViewGroup) rootView;
            view.addView(errorView);
            errorView.findViewById(R.id.btn_reLoad).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's reload action runs first, then the error view removes itself
                    // from the parent it was added to.
                    clickListener.onClick(v);
                    view.removeView(errorView);
                }
            });
        }
    }

    /**
     * 显示加载中页面
     */
    public void showLoading(View view) {
        if (view != null && view instanceof ViewGroup) {
            // A loading view still shown is removed first, so only one ever covers the page.
            hideLoading();
            LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_network_loading, null);
            loadingView.setLayoutParams(lp);
            // Only the latest loading view and root are kept for hideLoading.
            rootView = (ViewGroup) view;

            rootView.addView(loadingView);
        }
    }


    /**
     * 隐藏加载页面
     */
    public void hideLoading() {
        // Does nothing until showLoading has stored both a view and its parent.
        if (loadingView != null && rootView != null) {
            rootView.removeView(loadingView);
        }
    }

    public boolean _isUserLogin() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * 时间戳转日期
     *
     * @param longTime
     * @return
     */
    public String _toDateString(String longTime) {
        // Treats the input as seconds: appending "000" turns it into milliseconds, e.g. "90"
        // becomes 90000. Formats in the device's default time zone; null or non-numeric input
        // makes Long.parseLong throw.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(longTime + "000")));
    }

    /**
     * 将数字转为2位小数的字符串，如果是整数就不显示小数
     *
     * @param data
     * @return
     */
    public String _toPrice(double data) {
        // Rounds to at most two decimals and drops trailing zeros: 8.0 gives "8", 12.50 gives
        // "12.5", 3.456 gives "3.46".
        DecimalFormat format = new DecimalFormat("0.##");
        return format.format(data);
    }

    /**
     * 将数字转为2位小数的字符串，如果是整数就不显示小数
     *
     * @param strValue
     * @return
     */
    public String _toPrice(String strValue) {
        // Starts as the input, so anything that fails to parse, null included, is returned
        // unchanged instead of throwing.
        String result = strValue;
        try {
            double data = Double.parseDouble(strValue);
            DecimalFormat format = new DecimalFormat("0.##");
            result = format.format(data);
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public int getScreenWidth() {
        return _Views.getWidth(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // isActivity is inherited from BaseFragment; onPause checks the same flag, so resume and
        // pause reports are sent under the same condition.
        if (isActivity) {
            StatService.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isActivity) {
            StatService.onPause(this);
        }
    }


    /**
     * 设置自动轮播,会一直执行,不会停止
     *
     * @param autoPlay
     */
    public void _setAutoPlayForAlways(Runnable autoPlay, long delayTime) {
        // Both auto-play helpers start a new Lib_TimerHelper bound to this fragment and differ
        // only in the last flag; each call starts another timer.
        new Lib_TimerHelper(autoPlay, delayTime, this, false).start();
    }

    /**
     * 设置自动轮播,不会一直执行,也不会在onPause阶段执行
     *
     * @param autoPlay
     */
    public void _setAutoPlayForResume(Runnable autoPlay, long delayTime) {
        new Lib_TimerHelper(autoPlay, delayTime, this, true).start();
    }


}
