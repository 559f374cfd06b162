/*
 * Shows a paged list of goods for one link, with sort tabs and a filter dialog that both rebuild
 * the list. getData loads page 1, replaces the adapter's contents and keeps the response in en,
 * which the filter button reads to decide whether it can open the dialog. onLoadMore appends later
 * pages through the adapter's load-more footer. Both paths call getGoodsListBy with the same
 * fields, so a sort or filter field must be set before getData is called.
 */
package com.lordenor.qwapp.youxie.ui

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup

import com.lordenor.qwapp.R
import com.lordenor.qwapp.api.GoodsListServices
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.base._BaseFragment
import com.lordenor.qwapp.entity.GoodsCategoryDetailEntity
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.util.UnitUtils
import com.lordenor.qwapp.widget.dialog.GoodsListFilterDialog
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter
import com.lordenor.qwapp.youxie.viewholder.GoodsListYouXieViewHolder
import kotlinx.android.synthetic.main.fragment_goods_list_youxie.*
import rx.Subscription

class GoodsListYouXieFragment : _BaseFragment(), RecyclerArrayAdapter.OnLoadMoreListener {
    override fun getLayoutResId() = R.layout.fragment_goods_list_youxie

    var ad_id: Int = 0
    var link_url: String = ""
    var title: String = ""

    /**
     * Takes "default", "sale", "price_desc" or "price_asc"; the price tab's handler reads it to
     * decide which way to toggle.
     */
    var sort: String = "default"
    /**
     * These four filter fields start empty and are set only in onFilterSubmit, each only when its
     * choice is non-null, so an earlier choice stays when a later submit leaves that group null.
     */
    var min: String = ""
    var max: String = ""
    var brand: String = ""
    var chara: String = ""
    /**
     * The page number of the latest request. onLoadMore raises it before asking for the next page
     * and lowers it again if that request fails.
     */
    var curPage = 1
    // The next-page request in flight; getData cancels it so a stale page never reaches the new list
    var moreSubscription: Subscription? = null

    var adapter: RecyclerArrayAdapter<GoodsCategoryDetailEntity.GoodsInfo>? = null

    /**
     * The last first-page response, set only in getData's onNext; it is null until the first load
     * succeeds.
     */
    var en: GoodsCategoryDetailEntity? = null

    /**
     * Built once, on the first filter tap, from the screening lists in en at that moment; later
     * reloads do not rebuild it.
     */
    var filterDialog: GoodsListFilterDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ad_id = arguments?.getInt("extra_Integer") ?: 0
        link_url = arguments?.getString("extra_id") ?: ""
        title = arguments?.getString("extra_String") ?: ""

        titleBar.setTitle(title)
        rv_goods.recyclerView.setPadding(0, UnitUtils.dip2px(context, 10f), 0, 0)
        rv_goods.recyclerView.clipToPadding = false
        rv_goods.layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerArrayAdapter<GoodsCategoryDetailEntity.GoodsInfo>(context) {
            override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<Any> {
                // Each row gets link_url and the "refer_type" argument; the cast fits the generic
                // holder type that the adapter expects.
                return GoodsListYouXieViewHolder(parent, link_url, arguments?.getString("refer_type")) as BaseViewHolder<Any>
            }
        }
        // Reaching the loading footer calls onLoadMore; tapping the error footer calls resumeMore,
        // which retries the page that failed.
        adapter?.setMore(R.layout.sample_common_footer_loading, this)
        adapter?.setNoMore(R.layout.sample_common_footer_end)
        adapter?.setError(R.layout.sample_common_footer_error)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter?.resumeMore()
            }

        })

        rv_goods?.adapter = adapter
        tv_hot.setOnClickListener {
            sort = "default"
            resetColor()
            tv_hot.setTextColor(Color.parseColor("#4bbbbb"))
            getData()
        }
        tv_sales.setOnClickListener {
            sort = "sale"
            resetColor()
            tv_sales.setTextColor(Color.parseColor("#4bbbbb"))
            getData()
        }
        tv_price.setOnClickListener {
            // Trace: from "sale", the first tap gives price_desc with a down arrow, the second
            // gives price_asc with an up arrow, and the third gives price_desc again.
            if (!sort.contains("price")) {//第一次点击价格
                sort = "price_desc"
                tv_price.text = "价格↓"
            } else if (sort == "price_desc") {
                sort = "price_asc"
                tv_price.text = "价格↑"
            } else {
                sort = "price_desc"
                tv_price.text = "价格↓"
            }
            resetColor()
            tv_price.setTextColor(Color.parseColor("#4bbbbb"))

            getData()
        }
        tv_filter.setOnClickListener {
            // The dialog opens only when en and its screening exist and at least one of brands,
            // price_grade and characteristic is non-empty. For example, no brands plus two price
            // grades still opens it.
            if (en == null || en?.screening == null || (en?.screening?.brands == null || en?.screening?.brands!!.size <= 0) && (en?.screening?.price_grade == null || en?.screening?.price_grade!!.size <= 0) && (en?.screening?.characteristic == null || en?.screening?.characteristic!!.size <= 0)) {
                _showToast("该列表暂无筛选项")
                return@setOnClickListener
            }
            if (filterDialog == null) {
                filterDialog = GoodsListFilterDialog(context!!, en?.screening?.brands, en?.screening?.price_grade, en?.screening?.characteristic, object : GoodsListFilterDialog.GoodsLstFilterListener {
                    override fun onFilterSubmit(characteristic: GoodsCategoryDetailEntity.Characteristic?, brands: GoodsCategoryDetailEntity.Brands?, priceGrade: GoodsCategoryDetailEntity.PriceGrade?) {
                        if (priceGrade != null) {
                            min = priceGrade.min.toString()
                            max = priceGrade.max.toString()
                        }
                        if (brands != null) {
                            this@GoodsListYouXieFragment.brand = brands.brand_id.toString()
                        }
                        if (characteristic != null) {
                            this@GoodsListYouXieFragment.chara = characteristic.chara
                        }
                        getData()
                    }
                })
            }
            filterDialog?.show()
        }
        getData()
    }

    private fun getData() {
        // The list is replaced, so the request starts again from the first page
        curPage = 1
        // Cancels any pending next page before page 1 is requested.
        moreSubscription?.unsubscribe()
        showLoading(rv_goods)
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(context, GoodsListServices::class.java).getGoodsListBy(link_url, sort, curPage, brand, chara, min, max, ad_id), object : BaseSubscriber<HttpResult<GoodsCategoryDetailEntity>>() {
            override fun onNext(result: HttpResult<GoodsCategoryDetailEntity>?) {
                super.onNext(result)
                hideLoading()
                // Clearing first makes the list hold exactly page 1 of the new sort and filter.
                adapter?.clear()
                adapter?.addAll(result?.data?.goods_list)
                en = result?.data

            }

            override fun onError(e: Throwable?) {
                super.onError(e)

                hideLoading()
                // The retry view calls getData again, so a retry also restarts from page 1.
                showNetWorkError(rv_goods, View.OnClickListener {
                    getData()
                })
            }
        }))
    }

    override fun onLoadMore() {
        // Raised before the request so that it asks for the next page. Example: curPage 1 requests
        // page 2; if that fails, curPage drops back to 1 and pauseMore shows the error footer, and
        // the retry asks for page 2 again.
        curPage += 1
        moreSubscription = BaseModel.toSubscribe(RetrofitUtil.createApi(context,
                GoodsListServices::class.java).getGoodsListBy(link_url, sort, curPage,
                brand, chara, min, max, ad_id),
                object : BaseSubscriber<HttpResult<GoodsCategoryDetailEntity>>() {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        curPage -= 1
                        adapter?.pauseMore()
                    }

                    override fun onNext(result: HttpResult<GoodsCategoryDetailEntity>?) {
                        super.onNext(result)
                        adapter?.addAll(result?.data?.goods_list)
                    }

                })
        // Kept in moreSubscription so that getData can cancel it, and also registered with
        // addSubscriber like the first-page request.
        addSubscriber(moreSubscription)

    }

    /**
     * All three tabs go back to the neutral colour before the caller highlights the chosen tab, so
     * only one tab is ever highlighted.
     */
    private fun resetColor() {
        tv_sales.setTextColor(resources.getColor(R.color.c_66))
        tv_hot.setTextColor(resources.getColor(R.color.c_66))
        tv_price.setTextColor(resources.getColor(R.color.c_66))
    }
}
