/*
 * Renders the first home-page style inside a vertical scroll view: a banner pager, a hot-category
 * grid, a flash-sale strip with a countdown, recommended goods and a list of ad floors.
 * ButterKnife binds the views in onViewCreated and releases them in onDestroyView. showData writes
 * into those views, so it may only run between the two. The static helpers bind banners, grids,
 * goods cells, floor rows, the countdown and header clicks, and HomePageFragment2 calls them as
 * well, so changing one alters both home styles.
 */
package com.lordenor.qwapp.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordenor.qwapp.AppManage.AppUIManage;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HomeEntity;
import com.lordenor.qwapp.entity.HomeEntity1;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.lordenor.qwapp.ui.user.OnlineServiceFragment;
import com.lordenor.qwapp.util.NavUtils;
import com.lordenor.qwapp.widget.CircleBarView;
import com.lordenor.qwapp.widget.HorizontalListView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;
import com.selsaza.core.adapter.Lib_BaseAdapter;
import com.selsaza.core.adapter.Lib_BasePagerAdapter;

import java.util.List;

/**
 * 《首页1》, 数据由子类交给 showData; 静态方法其他页面也用
 */
public class HomePageFragment extends _BaseFragment {

    @BindView(R.id.listView_tuijian)
    HorizontalListView mTuijianLV;
    @BindView(R.id.listView_qianggou)
    HorizontalListView mQianggouLV;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.scrollView)
    VerticalScrollView mScrollView;
    @BindView(com.hongju.cryp.R.id.tv_hour)
    TextView mHourTV;
    @BindView(R.id.tv_minute)
    TextView mMinuteTV;
    @BindView(com.hongju.cryp.R.id.tv_second)
    TextView mSecondTV;
    @BindView(R.id.layout_qianggou)
    View qianggouLayout;
    @BindView(com.hongju.cryp.R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.cn_home_circle)
    CircleBarView mCircleBarView;
    @BindView(R.id.layout_top)
    View topView;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ts_daily)
    TextSwitcher dailyTs;
    @BindView(R.id.gv_category)
    GridView buyGv;
    @BindView(R.id.llayout_buy1)
    LinearLayout buy1Layout;
    @BindView(R.id.llayout_buy2)
    LinearLayout buy2Layout;
    @BindView(R.id.tv_buyTitle1)
    TextView buytitle1Tv;
    @BindView(R.id.tv_buySubTitle1)
    TextView buySubTitle1Tv;
    @BindView(R.id.img_buyImage1)
    SimpleImageView buyImage1Img;
    @BindView(R.id.tv_buyTitle2)
    TextView buytitle2Tv;
    @BindView(R.id.tv_buySubTitle2)
    TextView buySubTitle2Tv;
    @BindView(R.id.img_buyImage2)
    SimpleImageView buyImage2Img;
    @BindView(R.id.layout_title)
    ViewGroup titleView;
    @BindView(R.id.llayout_dally)
    View dallyV;
    @BindView(R.id.tv_search_title)
    TextView searchTv;
    @BindView(R.id.iv_live)
    SimpleImageView liveIv;

    Unbinder unbinder;
    /**
     * Remembers a hideDaily call made before the view exists, so onViewCreated can still hide the
     * daily strip.
     */
    boolean isShowDaily = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initDaily(dailyTs);
        if (!isShowDaily) {
            dallyV.setVisibility(View.GONE);
        }
    }

    /**
     * Expects bound views, so a subclass calls it from onViewCreated after super has bound them;
     * the entity's lists are handed straight to the adapters.
     */
    public void showData(HomeEntity1 entity) {
        bindBanner(this, mViewPager, mCircleBarView, entity.top_ads);
        bindHotGrid(this, gridView, entity.hot_list);
        // An absent or empty promotion list hides the whole flash-sale block and starts no
        // countdown timer.
        if (entity.promotion_list == null || entity.promotion_list.isEmpty()) {
            qianggouLayout.setVisibility(View.GONE);
        } else {
            mQianggouLV.setAdapter(new _BaseAdapter<HomeEntity1.Promotion>(getActivity(), entity.promotion_list) {
                @Override
                public View getView(LayoutInflater inflater, HomeEntity1.Promotion promotion, int position, View convertView, ViewGroup parent) {
                    // The promotion's goods_id is turned into a string for the detail page's
                    // extra_id.
                    return goodsCell(HomePageFragment.this, _getViewHolder(convertView, parent, R.layout.item_home_goods_horizontal),
                            promotion.img_url, promotion.goods_name, _toPrice(promotion.app_price), "" + promotion.goods_id);
                }
            });
            // remaining_time is in seconds: with 3725 left, the end is now plus 3,725,000 ms and
            // the countdown reads 01:02:05. Elapsed realtime keeps wall-clock changes from
            // shifting the end.
            long endTime = SystemClock.elapsedRealtime() + entity.remaining_time * 1000L;
            showCountDown(mHourTV, mMinuteTV, mSecondTV, endTime);
            // Ticks every second. The call above draws the time at once instead of after the first
            // second. The lambda reads the bound fields on each tick, so after unbind they are
            // null and showCountDown returns early.
            _setAutoPlayForAlways(() -> showCountDown(mHourTV, mMinuteTV, mSecondTV, endTime), 1000);
        }
        mTuijianLV.setAdapter(new _BaseAdapter<HomeEntity1.Goods>(getActivity(), entity.product_recommendation) {
            @Override
            public View getView(LayoutInflater inflater, HomeEntity1.Goods goods, int position, View convertView, ViewGroup parent) {
                return goodsCell(HomePageFragment.this, _getViewHolder(convertView, parent, R.layout.item_home_goods_horizontal),
                        goods.img_url, goods.goods_name, _toPrice(goods.app_price), goods.goods_id);
            }
        });
        mListView.setAdapter(new _BaseAdapter<HomeEntity1.Recommend>(getActivity(), entity.other_recommend_list) {
            @Override
            public View getView(LayoutInflater inflater, HomeEntity1.Recommend floor, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_home_floor);
                bindFloorRow(HomePageFragment.this, holder, floor.main_title, floor.subtitle, floor.type, floor.link_url, floor.ad_list);
                return holder.rootView;
            }
        });
        // Must follow setAdapter, because it measures the adapter's rows; rows are measured at the
        // full screen width.
        fitListViewHeight(mListView, _getFullScreenWidth());
    }

    public void hideDaily() {
        // Set even when there is no view yet, so onViewCreated applies it later.
        isShowDaily = false;
        // dallyV is null before binding and after unbind.
        if (dallyV != null) {
            dallyV.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_search_title, R.id.tv_service, R.id.tv_category})
    public void onClick(View v) {
        onHomeClick(getActivity(), v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // 分类: 在主界面里切到分类页签, 否则单独打开分类页
    static void onHomeClick(FragmentActivity activity, View v) {
        // The service id opens the online-service page as a standalone fragment activity.
        if (v.getId() == R.id.tv_service) {
            NavUtils.startActivityForFragment(activity, OnlineServiceFragment.class, null);
        } else if (v.getId() == R.id.tv_category) {
            // Only the activity's top-level fragments are searched, not nested child fragments.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DesktopFragment) {
                    ((DesktopFragment) f).onTabClick(((DesktopFragment) f).categoryTabTv);
                    return;
                }
            }
            // Only the class of the returned page is used, so the opened page is a fresh instance
            // with no arguments.
            NavUtils.startActivityForFragment(activity, AppUIManage.getInstance().getCategoryPage().getClass(), null);
        }
    }

    /**
     * Opens GoodsDetailRootFragemet with the goods id under extra_id.
     */
    static void startGoodsDetail(Context context, String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", goodsId);
        NavUtils.startActivityForFragment(context, GoodsDetailRootFragemet.class, bundle);
    }

    static void showCountDown(TextView hourTv, TextView minuteTv, TextView secondTv, long endTime) {
        // 视图销毁后定时器还会跑到 Fragment 销毁为止
        if (hourTv == null) {
            return;
        }
        // Whole seconds left, clamped at zero, so a passed deadline shows 00:00:00 rather than
        // negative numbers. Example: 90061 s gives 25, 01, 01; hours are not capped at 24, and
        // above 99 hours they show three digits.
        long left = Math.max(0, (endTime - SystemClock.elapsedRealtime()) / 1000);
        hourTv.setText(String.format("%02d", left / 3600));
        minuteTv.setText(String.format("%02d", left % 3600 / 60));
        secondTv.setText(String.format("%02d", left % 60));
    }

    static void initDaily(final TextSwitcher ts) {
        // The factory must be set before setCurrentText, which needs the switcher's child
        // TextViews to exist.
        ts.setFactory(() -> new TextView(ts.getContext()));
        ts.setCurrentText(ts.getResources().getString(R.string.home_daily_text));
    }

    /**
     * Each page reuses an old SimpleImageView when one is offered, and a tap routes the item
     * through HomeEntity.gotoActivity. The indicator is linked only after the pager has its
     * adapter.
     */
    static void bindBanner(final _BaseFragment fragment, ViewPager pager, CircleBarView indicator, List<HomeEntity.HomeItem> ads) {
        pager.setAdapter(new Lib_BasePagerAdapter<HomeEntity.HomeItem>(ads) {
            @Override
            public View getView(LayoutInflater inflater, int position, final HomeEntity.HomeItem item, View convertView, ViewGroup container) {
                SimpleImageView iv = convertView == null ? new SimpleImageView(container.getContext()) : (SimpleImageView) convertView;
                fragment._displayFrescoImage(item.img_url, iv);
                iv.setOnClickListener(v -> HomeEntity.gotoActivity(item, fragment.getContext()));
                return iv;
            }
        });
        indicator._setViewPager(pager);
    }

    /**
     * Hot items use the same title-and-image cell layout as the sub-categories on the category
     * page, and a tap routes by item.
     */
    static void bindHotGrid(final _BaseFragment fragment, GridView grid, List<HomeEntity.HomeItem> items) {
        grid.setAdapter(new _BaseAdapter<HomeEntity.HomeItem>(fragment.getActivity(), items) {
            @Override
            public View getView(LayoutInflater inflater, final HomeEntity.HomeItem item, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_youxie_home_category);
                holder.setText(R.id.tv_category, item.main_title);
                fragment._displayFrescoImage(item.img_url, (SimpleImageView) holder.getView(R.id.iv_category));
                holder.rootView.setOnClickListener(v -> HomeEntity.gotoActivity(item, fragment.getContext()));
                return holder.rootView;
            }
        });
    }

    /**
     * Public for other pages. Cells use the shopping-cart footer layout, add a sales line, then go
     * through the shared goods cell.
     */
    public static void bindGoodsGrid(final _BaseFragment fragment, GridView grid, List<HomeEntity.Goods> goodsList) {
        grid.setAdapter(new _BaseAdapter<HomeEntity.Goods>(fragment.getActivity(), goodsList) {
            @Override
            public View getView(LayoutInflater inflater, final HomeEntity.Goods goods, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_shopcar_foot);
                holder.setText(R.id.tv_sales, "销量" + goods.sold_num);
                return goodsCell(fragment, holder, goods.img_url, goods.goods_name, fragment._toPrice(goods.app_price), goods.goods_id);
            }
        });
    }

    /**
     * 商品格: 图片、名称、价格, 点击进详情
     */
    static View goodsCell(final _BaseFragment fragment, Lib_BaseAdapter.ViewHolder holder, String img, String name, String price, final String goodsId) {
        // The holder's layout must contain iv_image, tv_name and tv_price.
        fragment._displayFrescoImage(img, (SimpleImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_name, name);
        // price should already be formatted by _toPrice; only the yuan sign is added here.
        holder.setText(R.id.tv_price, "¥" + price);
        holder.rootView.setOnClickListener(v -> startGoodsDetail(fragment.getContext(), goodsId));
        return holder.rootView;
    }

    /**
     * The floor's "more" link routes by the floor's type and link, while each ad image routes by
     * its own item.
     */
    static void bindFloorRow(final _BaseFragment fragment, Lib_BaseAdapter.ViewHolder holder, final String title, String subtitle,
                             final int type, final String link, List<HomeEntity.HomeItem> ads) {
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_subTitle, subtitle);
        holder.getView(R.id.tv_more).setOnClickListener(v -> HomeEntity.gotoActivity(type, link, title, fragment.getContext()));
        LinearLayout adsLayout = (LinearLayout) holder.getView(R.id.llayout_ads);
        // Rows are recycled, so the previous floor's ad images are cleared first; a null list
        // leaves the strip empty.
        adsLayout.removeAllViews();
        if (ads != null) {
            for (final HomeEntity.HomeItem ad : ads) {
                SimpleImageView iv = new SimpleImageView(adsLayout.getContext());
                // Width 0 with weight 1 splits the row evenly: three ads each take a third.
                adsLayout.addView(iv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                fragment._displayFrescoImage(ad.img_url, iv);
                iv.setOnClickListener(v -> HomeEntity.gotoActivity(ad, fragment.getContext()));
            }
        }
    }

    // 滚动视图里的 ListView 只有一行高
    static void fitListViewHeight(ListView listView, int width) {
        // Needs an adapter already set. Each row is measured at the given width, and the row
        // heights plus one divider per row are summed into a fixed ListView height. Example: three
        // 200 px rows with 2 px dividers give 606.
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        // An adapter with no rows leaves the height at 0.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // A height spec of 0 is UNSPECIFIED with size 0, so each row takes its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
            height += item.getMeasuredHeight() + listView.getDividerHeight();
        }
        listView.getLayoutParams().height = height;
        listView.requestLayout();
    }
}
