/*
 * Builds the YouXie home screen from one home-page request. Once the fragment's view exists it
 * fetches a HomeYouXieEntity, and on success it fills six sections in turn: the banner pager, the
 * category grid, the four-slot ad block, the horizontal post row, the non-scrolling content list
 * and the goods grid. Every init method finds its views through requireView(), so it can only run
 * while the fragment has a view. Taps go either through HomeEntity.gotoActivity or, via
 * startActivityForFragment, to a fragment with a Bundle keyed by extra_ names. A failed request
 * puts a network-error view in the content frame, and its retry calls getData again.
 */
package com.lordenor.qwapp.youxie.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lordenor.qwapp.R
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.base._BaseAdapter
import com.lordenor.qwapp.entity.HomeEntity
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.entity.PostItemEntity
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.ui.bbs.detail.view.BBSDetailFragment
import com.lordenor.qwapp.ui.home.HomeBaseFragment
import com.lordenor.qwapp.ui.home.MainActivity
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet
import com.lordenor.qwapp.widget.CircleBarView
import com.lordenor.qwapp.widget.SimpleImageView
import com.lordenor.qwapp.widget.TopViewPager
import com.lordenor.qwapp.youxie.YouXieApi
import com.lordenor.qwapp.youxie.entity.HomeYouXieEntity
import com.selsaza.core.adapter.Lib_BasePagerAdapter
import com.selsaza.core.adapter.Lib_BaseRecyclerAdapter
import com.selsaza.core.widget.Lib_Widget_ExpandGridView

/**
 * 优鞋首页
 */
class HomeYouXieFragment : HomeBaseFragment() {

    override fun getLayoutResId(): Int {
        // This layout must contain every view id that the init methods and setHideDaily look up.
        return R.layout.fragment_home_youxie
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts only after super has set up the view, because getData and every init
        // method it triggers find views through requireView(), which throws while no view is
        // attached.
        getData()
    }


    /**获取首页数据*/
    fun getData() {
        // The loading indicator and the error view from onError both go into flayout_content, so
        // this frame is the area they cover.
        showLoading(requireView().findViewById<FrameLayout>(R.id.flayout_content))
        val api = RetrofitUtil.createApi(context, YouXieApi::class.java)
        addSubscriber(BaseModel.toSubscribe(api.getHomePageData(),
                object : BaseSubscriber<HttpResult<HomeYouXieEntity>>() {
                    override fun onNext(t: HttpResult<HomeYouXieEntity>?) {
                        hideLoading()
                        // A response without data throws a NullPointerException here, before any
                        // section is filled; the sections are then set up one after another in
                        // this order.
                        val entity = t?.data ?: throw NullPointerException()
                        //设置轮播图
                        initBanner(entity)
                        //设置分类导航
                        initCategory(entity)
                        //设置banner广告
                        initAdList(entity)
                        //设置种草帖子
                        initCommunication(entity)
                        //设置 更多种草 资讯列表
                        initContentList(entity)
                        //设置推荐商品
                        initGoodsList(entity)
                        // super.onNext is reached only if every init call above returned without
                        // throwing.
                        super.onNext(t)
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        hideLoading()
                        // The retry runs getData from the start, so it shows the loading indicator
                        // again and rebuilds every section on success.
                        showNetWorkError(requireView().findViewById<FrameLayout>(R.id.flayout_content), View.OnClickListener {
                            getData()
                        })
                    }
                }))
    }

    //通用的头纸栏轮播图
    fun initBanner(entity: HomeYouXieEntity) {
        // Each top_ads entry becomes one page, a SimpleImageView that is reused from convertView
        // when the pager passes one in; a tap hands that entry to HomeEntity.gotoActivity.
        requireView().findViewById<TopViewPager>(R.id.vp_banner).adapter = object : Lib_BasePagerAdapter<HomeEntity.HomeItem>(entity.top_ads) {
            override fun getView(inflater: LayoutInflater?, position: Int, t: HomeEntity.HomeItem?, convertView: View?, container: ViewGroup?): View {
                val iv = if (convertView == null) SimpleImageView(context) else convertView as SimpleImageView
                _displayFrescoImage(t?.img_url, iv)
                iv.setOnClickListener {
                    HomeEntity.gotoActivity(t, context)
                }
                return iv
            }
        }
        // The circle indicator is bound to the same vp_banner pager whose adapter was set above.
        requireView().findViewById<CircleBarView>(R.id.indicator_banner)._setViewPager(requireView().findViewById(R.id.vp_banner))
    }

    //种草分类导航
    fun initCategory(entity: HomeYouXieEntity) {
        // Each hot_list entry becomes one item_youxie_home_category cell showing main_title and
        // img_url; a tap on the cell passes the whole item to HomeEntity.gotoActivity.
        requireView().findViewById<Lib_Widget_ExpandGridView>(R.id.grid_category).adapter = object : _BaseAdapter<HomeEntity.HomeItem>(activity, entity.hot_list) {
            override fun getView(inflater: LayoutInflater?, bean: HomeEntity.HomeItem?, position: Int, convertView: View?, parent: ViewGroup?): View {
                val itemV = _getViewHolder(convertView, parent, R.layout.item_youxie_home_category)
                itemV.setText(R.id.tv_category, bean?.main_title)
                _displayFrescoImage(bean?.img_url, itemV.getView(R.id.iv_category) as SimpleImageView)
                itemV.rootView.setOnClickListener {
                    HomeEntity.gotoActivity(bean, context)
                }
                return itemV.rootView
            }
        }
    }

    //广告组
    fun initAdList(entity: HomeYouXieEntity) {
        // size > 3 means at least four entries, one for each slot: index 0 long ad, 1 left, 2
        // right top, 3 right bottom. With a null list, or three or fewer entries, none of the four
        // views is touched, so the block is never partly filled.
        if (entity.ad_list != null && entity.ad_list.size > 3) {
            _displayFrescoImage(entity.ad_list.get(0).img_url, requireView().findViewById(R.id.iv_longAd))
            requireView().findViewById<SimpleImageView>(R.id.iv_longAd).setOnClickListener {
                HomeEntity.gotoActivity(entity.ad_list.get(0), context)
            }
            _displayFrescoImage(entity.ad_list.get(1).img_url, requireView().findViewById(R.id.iv_left_ad))
            requireView().findViewById<SimpleImageView>(R.id.iv_left_ad).setOnClickListener {
                HomeEntity.gotoActivity(entity.ad_list.get(1), context)
            }
            _displayFrescoImage(entity.ad_list.get(2).img_url, requireView().findViewById(R.id.iv_right_top_ad))
            requireView().findViewById<SimpleImageView>(R.id.iv_right_top_ad).setOnClickListener {
                HomeEntity.gotoActivity(entity.ad_list.get(2), context)
            }
            _displayFrescoImage(entity.ad_list.get(3).img_url, requireView().findViewById(R.id.iv_right_bottom_ad))
            requireView().findViewById<SimpleImageView>(R.id.iv_right_bottom_ad).setOnClickListener {
                HomeEntity.gotoActivity(entity.ad_list.get(3), context)
            }
        }
    }

    //种草贴子列表
    fun initCommunication(entity: HomeYouXieEntity) {
        // community_list is shown as a horizontal row of item_youxie_home_communication cells.
        requireView().findViewById<RecyclerView>(R.id.rv_communication).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_communication).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_communication).adapter = object : Lib_BaseRecyclerAdapter<PostItemEntity>(context, entity.community_list) {
            override fun __getLayoutResource(viewType: Int): Int {
                return R.layout.item_youxie_home_communication
            }

            override fun __bindViewHolder(holder: _ViewHolder?, position: Int, t: PostItemEntity?) {
                _displayFrescoImage(t?.cover_img, holder?.getView(R.id.iv_img) as SimpleImageView?)
                holder?.setText(R.id.tv_category, t?.circle_info?.title)
                holder?.setText(com.hongju.cryp.R.id.tv_name, t?.title)
                // The count line is the comment_count value followed by 人参与讨论.
                holder?.setText(com.hongju.cryp.R.id.tv_count, "${t?.comment_count}人参与讨论")
                holder?.rootView?.setOnClickListener {
                    val b = Bundle()
                    // The post id is passed as a string under extra_id, and BBSDetailFragment is
                    // opened with that bundle.
                    b.putString("extra_id", t?.id.toString())
                    startActivityForFragment(BBSDetailFragment::class.java, b)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_post_more).setOnClickListener {
            // The more link opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears
            // activities stacked above an existing MainActivity, and passes 2 as extra_Integer.
            startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("extra_Integer", 2))
        }
    }

    //更多种草
    fun initContentList(entity: HomeYouXieEntity) {
        // Vertical scrolling is turned off here and nested scrolling below, so this list never
        // scrolls on its own.
        requireView().findViewById<RecyclerView>(R.id.rv_content).layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_content).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_content).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_content).adapter = object : Lib_BaseRecyclerAdapter<HomeEntity.Recommend>(context, entity.other_recommend_list) {
            override fun __bindViewHolder(holder: _ViewHolder?, position: Int, t: HomeEntity.Recommend?) {
                holder?.setText(R.id.tv_title, t?.main_title)
                holder?.setText(R.id.tv_subTitle, t?.subtitle)
                (holder?.getView(R.id.tv_more) as TextView?)?.setOnClickListener {
                    // The tv_more link opens type, link_url and main_title; a null type throws a
                    // NullPointerException only when the link is tapped, not while the row is
                    // bound.
                    HomeEntity.gotoActivity(t?.type ?: throw NullPointerException(), t!!.link_url, t.main_title, context)
                }
                // A null row throws while it is bound. Past this check t is a smart-cast non-null
                // parameter, which is why the ad lambdas use t without null checks.
                if (t == null) throw NullPointerException()
                // As in initAdList, the four ad slots need at least four entries. With fewer, the
                // row keeps its titles and the tv_more listener above, and shows no ads.
                if (t.ad_list == null || t.ad_list.size < 4) return
                // Example: an ad_list of five entries puts entries 0 to 3 in the long, left, mid
                // and right slots, and entry 4 is not shown.
                _displayFrescoImage(t.ad_list.get(0).img_url, holder?.getView(R.id.iv_long_ad) as SimpleImageView?)
                holder?.getView(R.id.iv_long_ad)?.setOnClickListener {
                    HomeEntity.gotoActivity(t.ad_list.get(0), context)
                }
                _displayFrescoImage(t.ad_list.get(1).img_url, holder?.getView(R.id.iv_ad_left) as SimpleImageView?)
                holder?.getView(R.id.iv_ad_left)?.setOnClickListener {
                    HomeEntity.gotoActivity(t.ad_list.get(1), context)
                }
                _displayFrescoImage(t.ad_list.get(2).img_url, holder?.getView(R.id.iv_ad_mid) as SimpleImageView?)
                holder?.getView(R.id.iv_ad_mid)?.setOnClickListener {
                    HomeEntity.gotoActivity(t.ad_list.get(2), context)
                }
                _displayFrescoImage(t.ad_list.get(3).img_url, holder?.getView(R.id.iv_ad_right) as SimpleImageView?)
                holder?.getView(R.id.iv_ad_right)?.setOnClickListener {
                    HomeEntity.gotoActivity(t.ad_list.get(3), context)
                }
                // This replaces the tv_more listener set above with one that uses the smart-cast t
                // and opens the same type, link_url and main_title.
                holder?.getView(R.id.tv_more)?.setOnClickListener {
                    HomeEntity.gotoActivity(t.type, t.link_url, t.main_title, context)
                }
            }

            override fun __getLayoutResource(viewType: Int): Int {
                return R.layout.item_home_youxie_content
            }
        }

    }

    //推荐商品
    fun initGoodsList(entity: HomeYouXieEntity) {
        // Each product_recommendation entry becomes one item_shopcar_foot cell.
        requireView().findViewById<Lib_Widget_ExpandGridView>(R.id.grid_goods).adapter = object : _BaseAdapter<HomeEntity.Goods>(activity, entity.product_recommendation) {
            override fun getView(layoutInflater: LayoutInflater, goods: HomeEntity.Goods, i: Int, view: View?, viewGroup: ViewGroup): View {
                // _getViewHolder returns the cell's views as an array. vs[0] is the view that gets
                // the click and is returned, and vs[1] to vs[4] match the four ids passed, in
                // order: image, name, price, sales.
                val vs = _getViewHolder(layoutInflater, view, viewGroup, R.layout.item_shopcar_foot, com.hongju.cryp.R.id.iv_image, com.hongju.cryp.R.id.tv_name, com.hongju.cryp.R.id.tv_price, com.hongju.cryp.R.id.tv_sales)
                _displaySimpleFrescoImage(goods.img_url, vs[1] as SimpleImageView)
                _toTextView(vs[2]).text = goods.goods_name
                // The price is shown as ¥ followed by _toPrice(app_price), and sales as 销量
                // followed by sold_num.
                _toTextView(vs[3]).text = "¥${_toPrice(goods.app_price)}"
                _toTextView(vs[4]).text = "销量${goods.sold_num}"
                vs[0].setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("extra_id", goods.goods_id.toString())
                    // extra_Strings carries special_id and then special_type as a string.
                    bundle.putStringArray("extra_Strings", arrayOf(goods.special_id, goods.special_type.toString()))
                    // This parse runs on tap: a goods_attr of "2" gives 2, while a non-numeric
                    // value such as "2a" throws a NumberFormatException.
                    bundle.putInt("extra_Integer", Integer.parseInt(goods.goods_attr))
                    startActivityForFragment(GoodsDetailRootFragemet::class.java, bundle)
                }
                return vs[0]
            }
        }
    }

    override fun setHideDaily() {
        // Setting llayout_communication to GONE hides that block and frees the space it takes in
        // the layout.
        requireView().findViewById<RelativeLayout>(R.id.llayout_communication).visibility = View.GONE
    }
}
