/*
 * Renders the second home style from a HomeEntity passed in the arguments under
 * extra_Serializable. It shows a banner, a hot grid, a block with the first promotion and two side
 * ads, ad floors and a recommended-goods grid. The fragment has its own ButterKnife binding but
 * draws almost everything through HomePageFragment's static helpers, so their layout and id rules
 * apply here too. showData runs once, right after binding in onViewCreated.
 */
package com.lordenor.qwapp.ui.home;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HomeEntity;
import com.lordenor.qwapp.widget.CircleBarView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;
import com.selsaza.core.adapter.Lib_BaseAdapter;

/**
 * 《首页2》, 数据在参数 extra_Serializable
 */
public class HomePageFragment2 extends _BaseFragment {

    @BindView(com.hongju.cryp.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.cn_home_circle)
    CircleBarView circleBarView;
    @BindView(R.id.gv_category)
    GridView categoryGv;
    @BindView(R.id.ts_daily)
    TextSwitcher dailyTs;
    @BindView(R.id.gv_goods)
    GridView goodsGv;
    @BindView(R.id.scrollView)
    VerticalScrollView scroll;
    @BindView(R.id.layout_title)
    ViewGroup titleView;
    @BindView(com.hongju.cryp.R.id.tv_hour)
    TextView hourTv;
    @BindView(R.id.tv_minute)
    TextView minuteTv;
    @BindView(com.hongju.cryp.R.id.tv_second)
    TextView secondTv;
    @BindView(R.id.img_shopping)
    SimpleImageView shoppingImg;
    @BindView(R.id.tv_title_top)
    TextView topTitleTv;
    @BindView(R.id.tv_subTitle_top)
    TextView topSubTitleTv;
    @BindView(R.id.img_top)
    SimpleImageView topImg;
    @BindView(R.id.tv_title_bottom)
    TextView bottomTitleTv;
    @BindView(R.id.tv_subTitle_bottom)
    TextView bottomSubTitleTv;
    @BindView(R.id.img_bottom)
    SimpleImageView bottomImg;
    @BindView(R.id.layout_top)
    View topView;
    @BindView(R.id.lst_floor)
    ListView floorLst;
    @BindView(R.id.layout_1)
    LinearLayout linearLayout1;
    @BindView(R.id.layout_2)
    LinearLayout linearLayout2;
    @BindView(R.id.layout_4)
    LinearLayout linearLayout4;
    @BindView(R.id.llayout_daily)
    LinearLayout dallyLLayout;
    @BindView(R.id.tv_search_title)
    TextView searchTv;

    Unbinder unbinder;
    /**
     * Same role as in HomePageFragment: keeps a hideDaily call made before the view exists.
     */
    boolean isShowDaily = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_homepage2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        HomePageFragment.initDaily(dailyTs);
        if (!isShowDaily) {
            dallyLLayout.setVisibility(View.GONE);
        }
        // Requires arguments holding the entity under extra_Serializable.
        showData((HomeEntity) getArguments().getSerializable("extra_Serializable"));
    }

    private void showData(HomeEntity entity) {
        HomePageFragment.bindBanner(this, viewPager, circleBarView, entity.top_ads);
        HomePageFragment.bindHotGrid(this, categoryGv, entity.hot_list);
        // 限时抢购(第一条)和右侧两个广告
        boolean hasPromotion = entity.promotion_list != null && !entity.promotion_list.isEmpty();
        // Both the top and bottom slots need an ad, so a single ad hides the pair.
        boolean hasAds = entity.ad_list != null && entity.ad_list.size() >= 2;
        // The outer block stays visible if either part has content; for example, a promotion with
        // only one ad shows the block with just the promotion.
        linearLayout1.setVisibility(hasPromotion || hasAds ? View.VISIBLE : View.GONE);
        if (hasPromotion) {
            // Only the first promotion is shown, as an image alone; the null text views make
            // bindAd skip the titles.
            bindAd(entity.promotion_list.get(0), null, null, shoppingImg);
            // remaining_time is in seconds, so a value of 60 puts the end one minute ahead of now.
            long endTime = SystemClock.elapsedRealtime() + entity.remaining_time * 1000L;
            HomePageFragment.showCountDown(hourTv, minuteTv, secondTv, endTime);
            // The lambda reads the bound fields on every tick, so after unbind they are null and
            // showCountDown returns early.
            _setAutoPlayForAlways(() -> HomePageFragment.showCountDown(hourTv, minuteTv, secondTv, endTime), 1000);
        }
        linearLayout2.setVisibility(hasAds ? View.VISIBLE : View.GONE);
        if (hasAds) {
            bindAd(entity.ad_list.get(0), topTitleTv, topSubTitleTv, topImg);
            bindAd(entity.ad_list.get(1), bottomTitleTv, bottomSubTitleTv, bottomImg);
        }
        // Floors are bound exactly as in HomePageFragment, through the shared floor-row helper.
        floorLst.setAdapter(new _BaseAdapter<HomeEntity.Recommend>(getActivity(), entity.other_recommend_list) {
            @Override
            public View getView(LayoutInflater inflater, HomeEntity.Recommend floor, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_home_floor);
                HomePageFragment.bindFloorRow(HomePageFragment2.this, holder, floor.main_title, floor.subtitle, floor.type, floor.link_url, floor.ad_list);
                return holder.rootView;
            }
        });
        // Measured after the adapter is set, since fitListViewHeight reads its rows from the
        // adapter.
        HomePageFragment.fitListViewHeight(floorLst, _getFullScreenWidth());
        // Recommended goods use the public goods-grid helper, which adds sales counts.
        HomePageFragment.bindGoodsGrid(this, goodsGv, entity.product_recommendation);
    }

    /**
     * A null titleTv skips both text views, so subTitleTv is only touched when titleTv is given.
     * The click goes on the image's parent, so the whole tile, text included, opens the ad.
     */
    private void bindAd(final HomeEntity.HomeItem ad, TextView titleTv, TextView subTitleTv, SimpleImageView img) {
        if (titleTv != null) {
            titleTv.setText(ad.main_title);
            subTitleTv.setText(ad.subtitle);
        }
        _displayFrescoImage(ad.img_url, img);
        ((View) img.getParent()).setOnClickListener(v -> HomeEntity.gotoActivity(ad, getContext()));
    }

    /**
     * Same as HomePageFragment: the flag covers calls made before binding, and the null check
     * covers calls made after unbind.
     */
    public void hideDaily() {
        isShowDaily = false;
        if (dallyLLayout != null) {
            dallyLLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_search_title, R.id.tv_service, R.id.tv_category})
    public void onClick(View v) {
        HomePageFragment.onHomeClick(getActivity(), v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
