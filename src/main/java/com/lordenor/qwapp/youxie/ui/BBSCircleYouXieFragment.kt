/*
 * Shows one circle's topics as a paged list. onViewCreated reads the circle id, builds an adapter
 * with loading, end and error footers, and loads page 1 through getData. getData replaces the
 * banner header with the circle cover and appends the topics. The adapter then calls onLoadMore
 * for each later page, and curPage is rolled back when a page fails. Each request is registered
 * with addSubscriber, and its onNext and onError update the UI.
 */
package com.lordenor.qwapp.youxie.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lordenor.qwapp.R
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.base._BaseFragment
import com.lordenor.qwapp.entity.CircleEntity
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.entity.PostItemEntity
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.widget.SimpleImageView
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter
import com.lordenor.qwapp.youxie.YouXieApi
import com.lordenor.qwapp.youxie.viewholder.BBSCircleYouXieViewHolder

/**
 * Implementing OnLoadMoreListener lets the adapter call onLoadMore when the list scrolls to its
 * loading footer.
 */
class BBSCircleYouXieFragment : _BaseFragment(),RecyclerArrayAdapter.OnLoadMoreListener {
    override fun getLayoutResId() = R.layout.fragment_bbs_circle_youxie

    var adapter: RecyclerArrayAdapter<PostItemEntity>? = null

    var circleId: Int = 0
    /**
     * The last requested page, 1-based; getData resets it and onLoadMore moves it forward.
     */
    var curPage = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or "extra_Integer" key gives id 0.
        circleId = arguments?.getInt("extra_Integer") ?: 0
        requireView().findViewById<EasyRecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerArrayAdapter<PostItemEntity>(context) {
            override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
                return BBSCircleYouXieViewHolder(parent)
            }
        }
        // Registers this fragment as the load-more listener and shows the loading footer while a
        // page is pending.
        adapter?.setMore(R.layout.sample_common_footer_loading, this@BBSCircleYouXieFragment)
        adapter?.setNoMore(R.layout.sample_common_footer_end)
        // Clicking the error footer that pauseMore shows calls resumeMore, which makes the adapter
        // request the next page again.
        adapter?.setError(R.layout.sample_common_footer_error)?.setOnClickListener {
            adapter?.resumeMore()
        }

        requireView().findViewById<EasyRecyclerView>(R.id.recycler)?.adapter = adapter
        getData()

    }




    internal fun getData() {
        showLoading(requireView().findViewById<EasyRecyclerView>(R.id.recycler))
        // Every call, including a retry after a network error, starts again from page 1.
        curPage = 1
        addSubscriber(BaseModel.toSubscribe(
                RetrofitUtil.createApi(context, YouXieApi::class.java).getCirCleData(circleId,curPage),
                object : BaseSubscriber<HttpResult<CircleEntity>>() {
                    override fun onNext(t: HttpResult<CircleEntity>?) {
                        super.onNext(t)
                        hideLoading()
                        // Removing old headers first stops a retry from stacking a second banner
                        // above the list.
                        adapter?.removeAllHeader()
                        adapter?.addHeader(object : RecyclerArrayAdapter.ItemView {
                            override fun onCreateView(parent: ViewGroup?): View {
                                val iv = SimpleImageView(context)
                                val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                // The banner has a 750:200 aspect ratio; multiplying before
                                // dividing avoids 200/750 truncating to 0. For example, 1080 px
                                // wide gives 1080*200/750 = 288 px.
                                lp.height = _getFullScreenWidth() * 200 / 750
                                lp.width = _getFullScreenWidth()
                                iv.layoutParams = lp
                                return iv
                            }

                            override fun onBindView(headerView: View?) {
                                // Binds the cover from the response captured in this callback;
                                // missing data passes a null URL.
                                _displayFrescoImage(t?.data?.circle_info?.img_cover, headerView as SimpleImageView?)
                            }

                        })
                        // Appends page 1's topics to whatever the adapter already holds.
                        adapter?.addAll(t?.data?.circle_topic_list)

                        requireView().findViewById<EasyRecyclerView>(R.id.recycler).scrollToPosition(0)
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        hideLoading()
                        // Shows a network error inside flayout_content, and its retry action runs
                        // getData again from page 1.
                        showNetWorkError(requireView().findViewById<FrameLayout>(R.id.flayout_content)) {
                            getData()
                        }
                    }
                }
        ))
    }
    override fun onLoadMore() {
        // The page is advanced before the request so the call asks for the next page.
        curPage += 1
        addSubscriber(BaseModel.toSubscribe(
                RetrofitUtil.createApi(context, YouXieApi::class.java).getCirCleData(circleId,curPage),
                object : BaseSubscriber<HttpResult<CircleEntity>>() {
                    override fun onNext(t: HttpResult<CircleEntity>?) {
                        super.onNext(t)
                        adapter?.addAll(t?.data?.circle_topic_list)
                    }

                    override fun onError(e: Throwable?) {
                        // Rolls the page back so a retry refetches the page that failed: if page 3
                        // fails, curPage returns to 2 and the next onLoadMore asks for 3 again.
                        curPage -= 1
                        super.onError(e)
                        // Switches the footer to the error layout set in onViewCreated, where a
                        // click can resume loading.
                        adapter?.pauseMore()
                    }
                }
        ))
    }
}
