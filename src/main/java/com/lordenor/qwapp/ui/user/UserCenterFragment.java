package com.lordenor.qwapp.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.DeskService;
import com.lordenor.qwapp.api.UserCenterService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseAdapter;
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
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.lordenor.qwapp.ui.shopping.ShoppingCarFragment;
import com.lordenor.qwapp.widget.CustomToast;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;

import java.util.List;

import retrofit2.HttpException;

/**
 * 用户中心(布局随模板: fragment_user_center_N): 用户信息和帖子/关注/粉丝数, 登录状态, 优惠券、圈子、购物车、客服、帮助、积分入口;
 * showRecommend 后显示推荐商品。没有对应页面的入口(收藏、足迹、订单、私信、设置、账户)在布局中不显示。
 */
public class UserCenterFragment extends _BaseFragment {

    @BindView(R.id.iv_head)
    SimpleImageView headImg;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.iv_level)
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
    @BindView(R.id.iv_image)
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
     * 是否显示推荐商品(可能在视图建好之前设置)
     */
    private boolean isShowRecommend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(TemplateManage.getInstance().getUserCenterLayoutId("fragment_user_center"), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // 滚过头部后显示顶部的小标题栏
        scrollView.setOnScrollListener(new VerticalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                titleV.setVisibility(scrollY >= topLayout.getHeight() ? View.VISIBLE : View.GONE);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo(false);
            }
        });
        showUserInfo();
        loadUserInfo(false);
        if (isShowRecommend) {
            loadRecommend();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 再次切到本页时显示最新的用户信息
        if (!hidden && getView() != null) {
            showUserInfo();
        }
    }

    /**
     * 按登录状态显示用户信息
     */
    private void showUserInfo() {
        UserInfoEntity user = UserManager.getInstance().getUserInfo();
        if (user == null) {
            loginView.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.GONE);
            levelTv.setVisibility(View.GONE);
            headImg.setImageURI((String) null);
            titleHeadImg.setImageURI((String) null);
            titleNameTv.setText(R.string.goods_user_login);
            sendTv.setText("0");
            followTv.setText("0");
            fenTv.setText("0");
        } else {
            loginView.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            levelTv.setVisibility(View.VISIBLE);
            nameTv.setText(user.user_name);
            levelTv.setText(user.rank_name);
            _displayFrescoImage(user.avatar, headImg);
            _displayFrescoImage(user.avatar, titleHeadImg);
            titleNameTv.setText(user.user_name);
            sendTv.setText(String.valueOf(user.topic_count));
            followTv.setText(String.valueOf(user.follow_count));
            fenTv.setText(String.valueOf(user.fans_count));
        }
    }

    /**
     * 从服务器取当前用户(登录): 成功时保存并显示; 服务器答复未登录(失败状态或 HTTP 401)时清除本地用户; 网络错误时保持不变
     *
     * @param isLogin 点击登录发起的, 显示进度和结果提示
     */
    private void loadUserInfo(final boolean isLogin) {
        if (isLogin) {
            showProgressDialog(true);
        }
        DeskService service = RetrofitUtil.createApi(getContext(), DeskService.class);
        addSubscriber(BaseModel.toSubscribe(service.getUserInfo(), new BaseSubscriber<HttpResult<UserInfoEntity>>() {
            @Override
            public void onNext(HttpResult<UserInfoEntity> result) {
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
                if (result.getStatus() == 1) {
                    UserManager.getInstance().setUserInfo(result.getData());
                } else {
                    UserManager.getInstance().setUserInfo(null);
                    if (isLogin) {
                        _showToastForBig(CustomToast.ToastStyle.Warn, result.getMessage());
                    }
                }
                showUserInfo();
            }

            @Override
            public void onError(Throwable e) {
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
                // 401: 服务器答复未登录
                if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                    UserManager.getInstance().setUserInfo(null);
                    showUserInfo();
                    if (isLogin) {
                        _showToastForBig(CustomToast.ToastStyle.Warn, "登录失败，请稍后重试");
                    }
                } else if (isLogin) {
                    _showToastForBig(CustomToast.ToastStyle.Warn, "网络异常，请稍后重试");
                }
            }
        }));
    }

    /**
     * 显示推荐商品
     */
    public void showRecommend() {
        isShowRecommend = true;
        if (getView() != null) {
            loadRecommend();
        }
    }

    private void loadRecommend() {
        UserCenterService service = RetrofitUtil.createApi(getContext(), UserCenterService.class);
        addSubscriber(BaseModel.toSubscribe(service.getRecommendGoods(), new BaseSubscriber<HttpResult<List<HomeEntity.Goods>>>() {
            @Override
            public void onNext(HttpResult<List<HomeEntity.Goods>> result) {
                if (result.getStatus() == 1 && result.getData() != null && !result.getData().isEmpty()) {
                    showRecommendGoods(result.getData());
                }
            }
        }));
    }

    private void showRecommendGoods(List<HomeEntity.Goods> goodsList) {
        View view = requireView();
        view.findViewById(R.id.layout_recommend).setVisibility(View.VISIBLE);
        GridView gridView = view.findViewById(R.id.grid_recommend);
        gridView.setAdapter(new _BaseAdapter<HomeEntity.Goods>(getActivity(), goodsList) {
            @Override
            public View getView(LayoutInflater inflater, final HomeEntity.Goods goods, int position, View convertView, ViewGroup parent) {
                View[] vs = _getViewHolder(inflater, convertView, parent, R.layout.item_shopcar_foot,
                        R.id.iv_image, R.id.tv_name, R.id.tv_price, R.id.tv_sales);
                _displaySimpleFrescoImage(goods.img_url, (SimpleImageView) vs[1]);
                _toTextView(vs[2]).setText(goods.goods_name);
                _toTextView(vs[3]).setText("¥" + _toPrice(goods.app_price));
                _toTextView(vs[4]).setText("销量" + goods.sold_num);
                vs[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_id", goods.goods_id);
                        startActivityForFragment(GoodsDetailRootFragemet.class, bundle);
                    }
                });
                return vs[0];
            }
        });
    }

    @OnClick({R.id.iv_head, R.id.btn_signIn, R.id.tv_loginIn, R.id.layout_collect, R.id.layout_history,
            R.id.layout_send, R.id.layout_follow, R.id.layout_fen, R.id.tv_title_sign, R.id.tv_title_image,
            R.id.tv_title_name, R.id.tv_circle, R.id.tv_private, R.id.tv_service, R.id.tv_coupons,
            R.id.tv_shopping, R.id.tv_setting, R.id.tv_account, R.id.tv_help, R.id.iv_weixin_add,
            R.id.iv_weixin_close})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_loginIn:
                loadUserInfo(true);
                break;
            case R.id.btn_signIn:
            case R.id.tv_title_sign:
                // 签到赚积分
                bundle = new Bundle();
                bundle.putString("extra_id", Canstants.INTEGRAL_URL);
                bundle.putString("extra_String", getString(R.string.goods_user_points));
                startActivityForFragment(HtmlFragment.class, bundle);
                break;
            case R.id.iv_head:
            case R.id.tv_title_image:
            case R.id.tv_title_name:
            case R.id.layout_send:
            case R.id.tv_circle:
                // 自己的社区主页
                if (checkLogin()) {
                    bundle = new Bundle();
                    bundle.putString("extra_id", String.valueOf(UserManager.getInstance().getUserInfo().user_id));
                    startActivityForFragment(BBSUserCenterFragment.class, bundle);
                }
                break;
            case R.id.layout_follow:
                if (checkLogin()) {
                    bundle = new Bundle();
                    bundle.putString("extra_String", "follow");
                    startActivityForFragment(MyFanOrFollowFragment.class, bundle);
                }
                break;
            case R.id.layout_fen:
                if (checkLogin()) {
                    bundle = new Bundle();
                    bundle.putString("extra_String", "fans");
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
                bundle = new Bundle();
                bundle.putString("extra_id", Canstants.USER_HELP);
                bundle.putString("extra_String", getString(R.string.goods_user_help));
                startActivityForFragment(HtmlFragment.class, bundle);
                break;
            case R.id.iv_weixin_add:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("weixin", weixinTv.getText()));
                _showToast("已复制");
                break;
            case R.id.iv_weixin_close:
                weixinLayout.setVisibility(View.GONE);
                break;
            default:
                // 收藏、足迹、私信、设置、账户: 本项目没有这些页面, 布局中也不显示
                break;
        }
    }

    /**
     * 订单: 本项目没有订单页面, 布局中不显示订单入口
     */
    @OnClick({R.id.tv_order, R.id.tv_order_1, R.id.tv_order_2, R.id.tv_order_3, R.id.tv_order_4})
    public void goOrderList(View v) {
        _showToast("暂无订单");
    }

    /**
     * 未登录时提示先登录
     */
    private boolean checkLogin() {
        if (!_isUserLogin()) {
            _showToast("请先登录");
            return false;
        }
        return true;
    }
}
