/*
 * Shows a vertical list of category images loaded from the network and opens a goods list for the
 * category whose image is tapped. onViewCreated sets up the list and starts the first getData
 * call. getData shows a loading state over the list, subscribes to the category request and
 * registers that subscription through addSubscriber. Success replaces the list's adapter; failure
 * shows a network-error view whose click runs getData again.
 */
package com.lordenor.qwapp.youxie.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.lordenor.qwapp.R
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.base._BaseFragment
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.ui.categorys.GoodsListContainerFragment
import com.lordenor.qwapp.util.UnitUtils
import com.lordenor.qwapp.widget.SimpleImageView
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView
import com.lordenor.qwapp.youxie.YouXieApi
import com.lordenor.qwapp.youxie.entity.CategoryYouXieEntity
import com.selsaza.core.adapter.Lib_BaseRecyclerAdapter

class CategoryYouXieFragment : _BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_category_youxie

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 10dp top padding is converted to pixels for the current screen; with clipToPadding
        // turned off on the next line, rows still draw inside that gap while scrolling.
        getView()!!.findViewById<EasyRecyclerView>(R.id.rv_category).recyclerView.setPadding(0, UnitUtils.dip2px(context, 10f), 0, 0)
        getView()!!.findViewById<EasyRecyclerView>(R.id.rv_category).recyclerView.clipToPadding = false
        getView()!!.findViewById<EasyRecyclerView>(R.id.rv_category).layoutManager = LinearLayoutManager(context)
        getData()
    }

    /**
     * Each successful call, retries included, sets a new adapter rather than appending, so calling
     * it again never duplicates rows.
     */
    fun getData() {
        showLoading(getView()!!.findViewById<EasyRecyclerView>(R.id.rv_category))
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(context, YouXieApi::class.java).categoryListData, object : BaseSubscriber<HttpResult<List<CategoryYouXieEntity>>>() {

            override fun onNext(t: HttpResult<List<CategoryYouXieEntity>>?) {
                super.onNext(t)
                hideLoading()
                // When the result or its data is missing, null is what the adapter receives.
                getView()!!.findViewById<EasyRecyclerView>(R.id.rv_category).adapter = object : Lib_BaseRecyclerAdapter<CategoryYouXieEntity>(t?.data) {
                    override fun __getLayoutResource(viewType: Int): Int {
                        return R.layout.item_category_youxie
                    }

                    override fun __bindViewHolder(holder: Lib_BaseRecyclerAdapter<CategoryYouXieEntity>._ViewHolder?, position: Int, t: CategoryYouXieEntity?) {
                        _displayFrescoImage(t?.cat_img, holder?.getView<SimpleImageView>(R.id.iv_img))
                        // Only the image view is clickable, and the category id and name go into
                        // the bundle under these two keys.
                        holder?.getView<View>(R.id.iv_img)?.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString("extra_id", t?.cat_id)
                            bundle.putString("extra_String", t?.cat_name)
                            startActivityForFragment(GoodsListContainerFragment::class.java, bundle)
                        }
                    }
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                hideLoading()
                // The retry listener reruns getData, which shows the loading state again before
                // resubscribing.
                showNetWorkError(getView()!!.findViewById<EasyRecyclerView>(R.id.rv_category), View.OnClickListener { getData() })
            }
        }))
    }

}
