package com.lordenor.qwapp.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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
import com.lordenor.qwapp.util.UnitUtils;
import com.lordenor.qwapp.widget.CircleBarView;
import com.lordenor.qwapp.widget.HorizontalListView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;
import com.selsaza.core.adapter.Lib_BaseAdapter;
import com.selsaza.core.adapter.Lib_BasePagerAdapter;

import java.util.List;

/**
 * 《首页1》的界面: 轮播图, 热搜, 趣ing, 限时抢购(倒计时), 商品推荐, 专区推荐.
 * 数据由子类交给 showData; 几个首页共用的绑定写成了静态方法(HomePageFragment2 也用).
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
     * 视图还没创建时的隐藏请求先记在这里
     */
    boolean isShowDaily = true;
    /**
     * 限时抢购结束的时刻(SystemClock.elapsedRealtime 的毫秒)
     */
    long endTime;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initDaily(dailyTs);
        if (!isShowDaily) {
            dallyV.setVisibility(View.GONE);
        }
    }

    /**
     * 显示《首页1》的数据
     */
    public void showData(HomeEntity1 entity) {
        bindBanner(this, mViewPager, mCircleBarView, entity.top_ads);
        bindHotGrid(this, gridView, entity.hot_list);
        // 限时抢购
        if (entity.promotion_list == null || entity.promotion_list.isEmpty()) {
            qianggouLayout.setVisibility(View.GONE);
        } else {
            qianggouLayout.setVisibility(View.VISIBLE);
            mQianggouLV.setAdapter(new _BaseAdapter<HomeEntity1.Promotion>(getActivity(), entity.promotion_list) {
                @Override
                public View getView(LayoutInflater inflater, final HomeEntity1.Promotion promotion, int position, View convertView, ViewGroup parent) {
                    Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_home_goods_horizontal);
                    _displayFrescoImage(promotion.img_url, (SimpleImageView) holder.getView(R.id.iv_image));
                    holder.setText(R.id.tv_name, promotion.goods_name);
                    holder.setText(R.id.tv_price, "¥" + _toPrice(promotion.app_price));
                    holder.rootView.setOnClickListener(v -> startGoodsDetail(getContext(), String.valueOf(promotion.goods_id),
                            promotion.special_id, String.valueOf(promotion.special_type), promotion.goods_attr));
                    return holder.rootView;
                }
            });
            endTime = SystemClock.elapsedRealtime() + entity.remaining_time * 1000L;
            showCountDown(mHourTV, mMinuteTV, mSecondTV, endTime);
            _setAutoPlayForAlways(() -> showCountDown(mHourTV, mMinuteTV, mSecondTV, endTime), 1000);
        }
        // 商品推荐
        mTuijianLV.setAdapter(new _BaseAdapter<HomeEntity1.Goods>(getActivity(), entity.product_recommendation) {
            @Override
            public View getView(LayoutInflater inflater, final HomeEntity1.Goods goods, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_home_goods_horizontal);
                _displayFrescoImage(goods.img_url, (SimpleImageView) holder.getView(R.id.iv_image));
                holder.setText(R.id.tv_name, goods.goods_name);
                holder.setText(R.id.tv_price, "¥" + _toPrice(goods.app_price));
                holder.rootView.setOnClickListener(v -> startGoodsDetail(getContext(), goods.goods_id,
                        goods.special_id, goods.special_type, Integer.parseInt(goods.goods_attr)));
                return holder.rootView;
            }
        });
        // 专区推荐
        mListView.setAdapter(new _BaseAdapter<HomeEntity1.Recommend>(getActivity(), entity.other_recommend_list) {
            @Override
            public View getView(LayoutInflater inflater, HomeEntity1.Recommend floor, int position, View convertView, ViewGroup parent) {
                Lib_BaseAdapter.ViewHolder holder = _getViewHolder(convertView, parent, R.layout.item_home_floor);
                bindFloorRow(HomePageFragment.this, holder, floor.main_title, floor.subtitle, floor.type, floor.link_url, floor.ad_list);
                return holder.rootView;
            }
        });
        fitListViewHeight(mListView, _getFullScreenWidth());
    }

    /**
     * 隐藏趣ing(DesktopFragment 关掉趣ing 时由 HomePageSelectorFragment 转来)
     */
    public void hideDaily() {
        isShowDaily = false;
        if (dallyV != null) {
            dallyV.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_search_title, R.id.tv_service, R.id.tv_category})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service:
                NavUtils.startActivityForFragment(getContext(), OnlineServiceFragment.class, null);
                break;
            case R.id.tv_category:
                goCategoryPage(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // ---------------- 各首页共用 ----------------

    /**
     * 到分类: 在主界面里切到分类页签, 否则单独打开分类页
     */
    static void goCategoryPage(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DesktopFragment) {
                DesktopFragment desktop = (DesktopFragment) f;
                desktop.onTabClick(desktop.categoryTabTv);
                return;
            }
        }
        NavUtils.startActivityForFragment(activity, AppUIManage.getInstance().getCategoryPage().getClass(), null);
    }

    /**
     * 打开商品详情, 参数同优鞋首页的推荐商品
     */
    static void startGoodsDetail(Context context, String goodsId, String specialId, String specialType, int goodsAttr) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", goodsId);
        bundle.putStringArray("extra_Strings", new String[]{specialId, specialType});
        bundle.putInt("extra_Integer", goodsAttr);
        NavUtils.startActivityForFragment(context, GoodsDetailRootFragemet.class, bundle);
    }

    /**
     * 倒计时: 显示离 endTime 还剩的时、分、秒, 到点后停在 00:00:00
     */
    static void showCountDown(TextView hourTv, TextView minuteTv, TextView secondTv, long endTime) {
        // 视图销毁后定时器还会跑到 Fragment 销毁为止
        if (hourTv == null) {
            return;
        }
        long left = Math.max(0, (endTime - SystemClock.elapsedRealtime()) / 1000);
        hourTv.setText(String.format("%02d", left / 3600));
        minuteTv.setText(String.format("%02d", left % 3600 / 60));
        secondTv.setText(String.format("%02d", left % 60));
    }

    /**
     * 趣ing 条: 一行文字
     */
    static void initDaily(final TextSwitcher ts) {
        ts.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(ts.getContext());
                tv.setSingleLine(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(ts.getResources().getColor(R.color.home_text_main));
                return tv;
            }
        });
        ts.setCurrentText(ts.getResources().getString(R.string.home_daily_text));
    }

    /**
     * 顶部轮播图和指示点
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
     * 图标加名称的导航格子(热搜/分类导航)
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
     * 专区推荐的一层: 标题、副标题、更多, 一排广告图
     */
    static void bindFloorRow(final _BaseFragment fragment, Lib_BaseAdapter.ViewHolder holder, final String title, String subtitle,
                             final int type, final String link, List<HomeEntity.HomeItem> ads) {
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_subTitle, subtitle);
        holder.getView(R.id.tv_more).setOnClickListener(v -> HomeEntity.gotoActivity(type, link, title, fragment.getContext()));
        LinearLayout adsLayout = (LinearLayout) holder.getView(R.id.llayout_ads);
        adsLayout.removeAllViews();
        if (ads != null) {
            int margin = UnitUtils.dip2px(adsLayout.getContext(), 1);
            for (final HomeEntity.HomeItem ad : ads) {
                SimpleImageView iv = new SimpleImageView(adsLayout.getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = margin;
                lp.rightMargin = margin;
                adsLayout.addView(iv, lp);
                fragment._displayFrescoImage(ad.img_url, iv);
                iv.setOnClickListener(v -> HomeEntity.gotoActivity(ad, fragment.getContext()));
            }
        }
    }

    /**
     * 滚动视图里的 ListView 只有一行高, 这里把它的高度设成所有行的高度之和
     */
    static void fitListViewHeight(ListView listView, int width) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, heightSpec);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
