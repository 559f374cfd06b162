/*
 * Shows one product as two tabbed pages, an images page and a property page, over a ViewPager, and
 * offers favorite, add-to-cart, cart and customer-service actions. The product id is read from the
 * arguments in onCreate; those arguments are copied to each page, and the same id is used by every
 * request here. onViewCreated binds the views, builds the pager and creates the
 * GoodsDetailService, then loads the current favorite state; favorite toggles reuse that service,
 * so they rely on onViewCreated having run. Requests go through addSubscriber with BaseSubscriber
 * callbacks.
 */
package com.lordenor.qwapp.ui.shopping;

import android.os.Bundle;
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
import com.lordenor.qwapp.ui.user.OnlineServiceFragment;
import com.lordenor.qwapp.widget.CustomToast;
import com.lordenor.qwapp.widget.SimpleImageView;

import rx.Observable;

/**
 * 商品详情: 图文详情和规格参数两页, 商品id在 extra_id
 */
public class GoodsDetailRootFragemet extends _BaseFragment {

    @BindView(com.hongju.cryp.R.id.tab_indicator)
    public TabLayout tabLayout;
    @BindView(com.hongju.cryp.R.id.vp_content)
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
    @BindView(com.hongju.cryp.R.id.iv_shopcar)
    public ImageView shopcarIv;
    @BindView(com.hongju.cryp.R.id.iv_move)
    public SimpleImageView moveIv;
    @BindView(R.id.view_line)
    public View lineView;
    @BindView(R.id.float_view)
    public SimpleImageView adIv;
    @BindView(R.id.rlayout_white_top)
    public RelativeLayout whiteTopLayout;
    @BindView(R.id.rlayout_nor_top)
    public RelativeLayout norTopLayout;

    /**
     * Product id from the "extra_id" argument; sent with every favorite and cart request.
     */
    private String goodsId;
    /**
     * Created in onViewCreated and reused by the favorite toggle.
     */
    private GoodsDetailService service;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_detail_root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getArguments().getString("extra_id");
        // 图文页的视图建好后才能开始加载图片
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The callback was registered with recursive set to false, so only direct children
                // of this fragment's child manager reach it; the property page is ignored.
                if (f instanceof GoodsDetailImagesFragment) {
                    ((GoodsDetailImagesFragment) f).startLoadImage();
                }
            }
        }, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Two titles give a count of two: position 0 is the images page, any other position the
        // property page.
        final String[] titles = {getString(R.string.goods_tab_images), getString(R.string.goods_tab_property)};
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = position == 0 ? new GoodsDetailImagesFragment() : new GoodsDetailPropertyFragment();
                // Each page gets its own copy of this fragment's arguments, so it sees the same
                // extra_id without sharing the Bundle.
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
        // Tab labels come from getPageTitle, so they follow the titles array.
        tabLayout.setupWithViewPager(viewPager);
        service = RetrofitUtil.createApi(getContext(), GoodsDetailService.class);
        // Initial favorite state; the same handler later receives toggle results.
        favorite(service.getFavorite(goodsId));
    }

    /**
     * Applies a favorite response, and only status 1 changes the UI: data 1 marks the button
     * selected with the favorited text, any other value such as 0 shows it unselected with the
     * plain text.
     */
    private void favorite(Observable<HttpResult<Integer>> request) {
        addSubscriber(BaseModel.toSubscribe(request, new BaseSubscriber<HttpResult<Integer>>() {
            @Override
            public void onNext(HttpResult<Integer> result) {
                if (result.getStatus() == 1) {
                    favoriteTv.setSelected(result.getData() == 1);
                    favoriteTv.setText(result.getData() == 1 ? R.string.goods_favorited : R.string.goods_favorite);
                }
            }
        }));
    }

    private void addShopCar() {
        ShopCarService service = RetrofitUtil.createApi(getContext(), ShopCarService.class);
        // Adds one unit of the product; status 1 shows a success toast, any other status shows the
        // server message as a warning, and a failed request shows a network warning.
        addSubscriber(BaseModel.toSubscribe(service.addShopCar(goodsId, 1), new BaseSubscriber<HttpResult<ShopCarEntity>>() {
            @Override
            public void onNext(HttpResult<ShopCarEntity> result) {
                if (result.getStatus() == 1) {
                    _showToastForBig(CustomToast.ToastStyle.Success, "已加入购物车");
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

    @OnClick({R.id.tv_addCar, R.id.tv_goBuy, R.id.rlayout_favorite, com.hongju.cryp.R.id.iv_shopcar,
            R.id.iv_kefu, R.id.iv_more})
    public void OnClick(View v) {
        // tv_goBuy and iv_more are bound but have no case, so clicks on them do nothing.
        switch (v.getId()) {
            case R.id.tv_addCar:
                addShopCar();
                break;
            case R.id.rlayout_favorite:
                // The toggle response goes through favorite, which sets the button from the
                // returned state rather than flipping it locally.
                favorite(service.toggleFavorite(goodsId));
                break;
            case R.id.iv_shopcar:
                startActivityForFragment(ShoppingCarFragment.class, null);
                break;
            case R.id.iv_kefu:
                startActivityForFragment(OnlineServiceFragment.class, null);
                break;
        }
    }

    @OnClick({com.hongju.cryp.R.id.iv_back})
    public void onClick(View v) {
        // Back closes the host activity, not just this fragment.
        getActivity().finish();
    }
}
