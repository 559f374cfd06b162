package com.lordenor.qwapp.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.GoodsDetailService;
import com.lordenor.qwapp.api.ShopCarService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.ShopCarEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.ui.user.OnlineServiceFragment;
import com.lordenor.qwapp.widget.CustomToast;
import com.lordenor.qwapp.widget.SimpleImageView;

/**
 * 商品详情: 图文详情和规格参数两页(商品id在参数 extra_id 中, 原样传给两页), 底部客服、收藏、购物车、加入购物车、立即购买
 */
public class GoodsDetailRootFragemet extends _BaseFragment {

    @BindView(R.id.tab_indicator)
    public TabLayout tabLayout;
    @BindView(R.id.vp_content)
    public ViewPager viewPager;
    @BindView(R.id.tv_addCar)
    public TextView addCarBtn;
    @BindView(R.id.tv_goBuy)
    public TextView goBuyTv;
    @BindView(R.id.tv_detail)
    public TextView detailTv;
    @BindView(R.id.tv_favorite)
    public TextView favoriteTv;
    @BindView(R.id.rlayout_favorite)
    public RelativeLayout favoriteRLayout;
    @BindView(R.id.iv_shopcar)
    public ImageView shopcarIv;
    @BindView(R.id.iv_move)
    public SimpleImageView moveIv;
    @BindView(R.id.view_line)
    public View lineView;
    @BindView(R.id.float_view)
    public SimpleImageView adIv;
    @BindView(R.id.rlayout_white_top)
    public RelativeLayout whiteTopLayout;
    @BindView(R.id.rlayout_nor_top)
    public RelativeLayout norTopLayout;

    private String goodsId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_detail_root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getArguments().getString("extra_id");
        // 图文页的视图建好后才能开始加载图片(它的适配器在 onViewCreated 中创建)
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                if (f instanceof GoodsDetailImagesFragment) {
                    ((GoodsDetailImagesFragment) f).startLoadImage();
                }
            }
        }, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        final String[] titles = {getString(R.string.goods_tab_images), getString(R.string.goods_tab_property)};
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = position == 0 ? new GoodsDetailImagesFragment() : new GoodsDetailPropertyFragment();
                fragment.setArguments(new Bundle(getArguments()));
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        loadFavorite();
    }

    /**
     * 收藏状态
     */
    private void loadFavorite() {
        GoodsDetailService service = RetrofitUtil.createApi(getContext(), GoodsDetailService.class);
        addSubscriber(BaseModel.toSubscribe(service.getFavorite(goodsId), new BaseSubscriber<HttpResult<Integer>>() {
            @Override
            public void onNext(HttpResult<Integer> result) {
                if (result.getStatus() == 1) {
                    setFavorite(result.getData() == 1);
                }
            }
        }));
    }

    private void setFavorite(boolean isFavorite) {
        favoriteTv.setSelected(isFavorite);
        favoriteTv.setText(isFavorite ? R.string.goods_favorited : R.string.goods_favorite);
    }

    private void toggleFavorite() {
        GoodsDetailService service = RetrofitUtil.createApi(getContext(), GoodsDetailService.class);
        addSubscriber(BaseModel.toSubscribe(service.toggleFavorite(goodsId), new BaseSubscriber<HttpResult<Integer>>() {
            @Override
            public void onNext(HttpResult<Integer> result) {
                if (result.getStatus() == 1) {
                    setFavorite(result.getData() == 1);
                    _showToast(result.getData() == 1 ? "收藏成功" : "已取消收藏");
                } else {
                    _showToastForBig(CustomToast.ToastStyle.Warn, result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                _showToastForBig(CustomToast.ToastStyle.Warn, "网络异常，请稍后重试");
            }
        }));
    }

    /**
     * 加入购物车(一件); goCar 为 true 时成功后打开购物车(立即购买)
     */
    private void addShopCar(final boolean goCar) {
        showProgressDialog(false);
        ShopCarService service = RetrofitUtil.createApi(getContext(), ShopCarService.class);
        addSubscriber(BaseModel.toSubscribe(service.addShopCar(goodsId, 1), new BaseSubscriber<HttpResult<ShopCarEntity>>() {
            @Override
            public void onNext(HttpResult<ShopCarEntity> result) {
                dismissDialog();
                if (result.getStatus() == 1) {
                    if (goCar) {
                        startActivityForFragment(ShoppingCarFragment.class, null);
                    } else {
                        _showToastForBig(CustomToast.ToastStyle.Success, "已加入购物车");
                    }
                } else {
                    _showToastForBig(CustomToast.ToastStyle.Warn, result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                _showToastForBig(CustomToast.ToastStyle.Warn, "网络异常，请稍后重试");
            }
        }));
    }

    @OnClick({R.id.tv_addCar, R.id.tv_goBuy, R.id.rlayout_favorite, R.id.iv_shopcar, R.id.iv_kefu, R.id.iv_more})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addCar:
                addShopCar(false);
                break;
            case R.id.tv_goBuy:
                addShopCar(true);
                break;
            case R.id.rlayout_favorite:
                toggleFavorite();
                break;
            case R.id.iv_shopcar:
                startActivityForFragment(ShoppingCarFragment.class, null);
                break;
            case R.id.iv_kefu:
                startActivityForFragment(OnlineServiceFragment.class, null);
                break;
            case R.id.iv_more:
                // 回到首页
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extra_Integer", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        getActivity().finish();
    }
}
