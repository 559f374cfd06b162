/*
 * Shows the user center: profile header, counters, recommended goods and a grid of entry points
 * that open other screens. The layout comes from TemplateManage, so the bound ids must exist in
 * whichever layout it returns. On view creation the cached user from UserManager is drawn at once
 * and then refreshed from the server; loadUserInfo writes the result back into UserManager and
 * redraws through showUserInfo. Recommendations load only once showRecommend has been called,
 * either right away or on the next view creation. Most navigation entries need a logged-in user
 * and say so with a toast.
 */
package com.lordenor.qwapp.ui.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.DeskService;
import com.lordenor.qwapp.api.UserCenterService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.entity.HomeEntity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.manager.TemplateManage;
import com.lordenor.qwapp.manager.UserManager;
import com.lordenor.qwapp.ui.HtmlFragment;
import com.lordenor.qwapp.ui.bbs.BBSUserCenterFragment;
import com.lordenor.qwapp.ui.bbs.MyFanOrFollowFragment;
import com.lordenor.qwapp.ui.home.HomePageFragment;
import com.lordenor.qwapp.ui.shopping.ShoppingCarFragment;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;

import com.selsaza.core.utils._Lists;

import java.util.List;

import retrofit2.HttpException;

/**
 * 用户中心(布局随模板); 本项目没有页面的入口不做事
 */
public class UserCenterFragment extends _BaseFragment {

    @BindView(R.id.iv_head)
    SimpleImageView headImg;
    @BindView(com.hongju.cryp.R.id.tv_name)
    TextView nameTv;
    @BindView(com.hongju.cryp.R.id.iv_level)
    TextView levelTv;
    @BindView(R.id.btn_signIn)
    TextView signInTv;
    @BindView(R.id.tv_loginIn)
    View loginView;
    @BindView(R.id.tv_collect)
    TextView collectTv;
    @BindView(R.id.tv_history)
    TextView historyTv;
    @BindView(R.id.tv_send)
    TextView sendTv;
    @BindView(R.id.tv_follow)
    TextView followTv;
    @BindView(R.id.tv_fen)
    TextView fenTv;
    @BindView(R.id.layout_collect)
    ViewGroup collectV;
    @BindView(R.id.layout_history)
    ViewGroup historyV;
    @BindView(R.id.layout_send)
    ViewGroup sendV;
    @BindView(R.id.layout_follow)
    ViewGroup followV;
    @BindView(R.id.layout_fen)
    ViewGroup fenV;
    @BindView(R.id.scrollView)
    VerticalScrollView scrollView;
    @BindView(R.id.layout_top)
    View topLayout;
    @BindView(R.id.layout_title)
    View titleV;
    @BindView(R.id.tv_title_sign)
    TextView titleSignTv;
    @BindView(R.id.tv_title_image)
    SimpleImageView titleHeadImg;
    @BindView(R.id.tv_title_name)
    TextView titleNameTv;
    @BindView(com.hongju.cryp.R.id.iv_image)
    SimpleImageView adImg;
    @BindView(R.id.tv_circle)
    View circleView;
    @BindView(R.id.pull_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rlayout_weinxin)
    RelativeLayout weixinLayout;
    @BindView(R.id.tv_weixin_code)
    TextView weixinTv;
    @BindView(R.id.tv_weixin_tip)
    TextView weixinTipTv;
    @BindView(R.id.iv_weixin_avstar)
    SimpleImageView weixinIv;
    @BindView(R.id.flayout_order_comment)
    FrameLayout orderCommentLayout;

    /**
     * Set by showRecommend and never cleared here, so every view created afterwards also loads
     * recommendations.
     */
    private boolean isShowRecommend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is looked up by TemplateManage from the base name rather than taken from
        // R.layout.
        return inflater.inflate(TemplateManage.getInstance().getUserCenterLayoutId("fragment_user_center"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Pull-to-refresh is disabled; no refresh listener is set here.
        mSwipeRefreshLayout.setEnabled(false);
        // Cached data is drawn first so the header is filled while the refresh runs; false means
        // no toast on failure.
        showUserInfo();
        loadUserInfo(false);
        if (isShowRecommend) {
            loadRecommend();
        }
    }

    private void showUserInfo() {
        UserInfoEntity user = UserManager.getInstance().getUserInfo();
        // No user shows the login entry and hides name and level; a user does the reverse.
        loginView.setVisibility(user == null ? View.VISIBLE : View.GONE);
        nameTv.setVisibility(user == null ? View.GONE : View.VISIBLE);
        levelTv.setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            // The head image is cleared explicitly before the placeholder user is drawn.
            headImg.setImageURI((String) null);
            // 未登录: 各种数显示 0
            user = new UserInfoEntity();
        }
        nameTv.setText(user.user_name);
        levelTv.setText(user.rank_name);
        _displayFrescoImage(user.avatar, headImg);
        // Counts are turned into text by concatenation, e.g. a topic_count of 12 shows "12".
        sendTv.setText("" + user.topic_count);
        followTv.setText("" + user.follow_count);
        fenTv.setText("" + user.fans_count);
    }

    /**
     * 服务器答复未登录(失败或 HTTP 401)时清除本地用户; isLogin: 点击登录, 失败时提示
     */
    private void loadUserInfo(final boolean isLogin) {
        DeskService service = RetrofitUtil.createApi(getContext(), DeskService.class);
        addSubscriber(BaseModel.toSubscribe(service.getUserInfo(), new BaseSubscriber<HttpResult<UserInfoEntity>>() {
            @Override
            public void onNext(HttpResult<UserInfoEntity> result) {
                // Status 1 stores the returned user; any other status stores null, so the header
                // redraws as logged out.
                UserManager.getInstance().setUserInfo(result.getStatus() == 1 ? result.getData() : null);
                showUserInfo();
                // Only an explicit login tap shows the server's message; the background refresh
                // stays quiet.
                if (isLogin && result.getStatus() != 1) {
                    _showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only an HTTP 401 clears the user; any other failure, such as a timeout, keeps
                // the cached user on screen.
                if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                    UserManager.getInstance().setUserInfo(null);
                    showUserInfo();
                }
                // For a login tap every failure toasts, including the 401 case after clearing.
                if (isLogin) {
                    _showToast("登录失败，请稍后重试");
                }
            }
        }));
    }

    public void showRecommend() {
        isShowRecommend = true;
        // Without a view, the flag alone makes onViewCreated load later.
        if (getView() != null) {
            loadRecommend();
        }
    }

    private void loadRecommend() {
        UserCenterService service = RetrofitUtil.createApi(getContext(), UserCenterService.class);
        addSubscriber(BaseModel.toSubscribe(service.getRecommendGoods(), new BaseSubscriber<HttpResult<List<HomeEntity.Goods>>>() {
            @Override
            public void onNext(HttpResult<List<HomeEntity.Goods>> result) {
                // A null or empty list leaves the section as it was; it is only ever made visible
                // here.
                if (!_Lists.isEmpty(result.getData())) {
                    requireView().findViewById(R.id.layout_recommend).setVisibility(View.VISIBLE);
                    // The grid is filled by HomePageFragment's shared binder with this fragment as
                    // host.
                    HomePageFragment.bindGoodsGrid(UserCenterFragment.this, requireView().findViewById(R.id.grid_recommend), result.getData());
                }
            }
        }));
    }

    @OnClick({R.id.iv_head, R.id.btn_signIn, R.id.tv_loginIn, R.id.layout_collect, R.id.layout_history,
            R.id.layout_send, R.id.layout_follow, R.id.layout_fen, R.id.tv_title_sign, R.id.tv_title_image,
            R.id.tv_title_name, R.id.tv_circle, R.id.tv_private, R.id.tv_service, R.id.tv_coupons,
            R.id.tv_shopping, R.id.tv_setting, R.id.tv_account, R.id.tv_help, R.id.iv_weixin_add,
            R.id.iv_weixin_close})
    public void onClick(View v) {
        // A fresh Bundle per click; the cases that open screens put their arguments into it under
        // "extra_id" and "extra_String".
        Bundle bundle = new Bundle();
        // tv_private, tv_setting, tv_account and iv_weixin_add have no case and do nothing.
        switch (v.getId()) {
            case R.id.tv_loginIn:
                // Login here is a user info fetch that toasts on failure.
                loadUserInfo(true);
                break;
            case R.id.btn_signIn:
                bundle.putString("extra_id", Canstants.INTEGRAL_URL);
                bundle.putString("extra_String", getString(R.string.goods_user_points));
                startActivityForFragment(HtmlFragment.class, bundle);
                break;
            case R.id.iv_head:
            case R.id.layout_send:
            case R.id.tv_circle:
                if (checkLogin()) {
                    // The BBS user center gets the current user's id as text under "extra_id".
                    bundle.putString("extra_id", String.valueOf(UserManager.getInstance().getUserInfo().user_id));
                    startActivityForFragment(BBSUserCenterFragment.class, bundle);
                }
                break;
            case R.id.layout_follow:
            case R.id.layout_fen:
                if (checkLogin()) {
                    // One screen serves both lists; "fans" or "follow" selects which.
                    bundle.putString("extra_String", v.getId() == R.id.layout_fen ? "fans" : "follow");
                    startActivityForFragment(MyFanOrFollowFragment.class, bundle);
                }
                break;
            case R.id.tv_coupons:
                if (checkLogin()) {
                    startActivityForFragment(UserCouponsFragment.class, null);
                }
                break;
            case R.id.tv_shopping:
                startActivityForFragment(ShoppingCarFragment.class, null);
                break;
            case R.id.tv_service:
                startActivityForFragment(OnlineServiceFragment.class, null);
                break;
            case R.id.tv_help:
                bundle.putString("extra_id", Canstants.USER_HELP);
                bundle.putString("extra_String", getString(R.string.goods_user_help));
                startActivityForFragment(HtmlFragment.class, bundle);
                break;
            case R.id.iv_weixin_close:
                // The card is only hidden; nothing is stored.
                weixinLayout.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.tv_order, R.id.tv_order_1, R.id.tv_order_2, R.id.tv_order_3, R.id.tv_order_4})
    public void goOrderList(View v) {
        // Every order entry shows the same no-orders toast; no screen is opened.
        _showToast("暂无订单");
    }

    /**
     * Login is judged by the base class's _isUserLogin; on false it toasts and the caller skips
     * navigation.
     */
    private boolean checkLogin() {
        if (!_isUserLogin()) {
            _showToast("请先登录");
            return false;
        }
        return true;
    }
}
