/*
 * Shows a forum home feed as a paged list with a banner header, and appends more pages when the
 * list scrolls to its end. onViewCreated sets up the adapter and its loading, end and error
 * footers, then calls getData. getData resets curPage to 1, loads page 1, rebuilds the banner from
 * top_ads and adds topic_list. onLoadMore then requests one page after curPage each time and steps
 * curPage back when a request fails. Tapping the error footer resumes loading.
 */
package com.lordenor.qwapp.youxie.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lordenor.qwapp.R
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.base._BaseFragment
import com.lordenor.qwapp.entity.BBSHomeEntity
import com.lordenor.qwapp.entity.HomeEntity
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.entity.PostItemEntity
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.widget.SimpleImageView
import com.lordenor.qwapp.widget.TopViewPager
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter
import com.lordenor.qwapp.youxie.YouXieApi
import com.lordenor.qwapp.youxie.viewholder.BBSCircleYouXieViewHolder
import com.selsaza.core.adapter.Lib_BasePagerAdapter

class BBSCircleYouXieHomeFragment : _BaseFragment(), RecyclerArrayAdapter.OnLoadMoreListener {

    var circleId = 0

    override fun getLayoutResId() = R.layout.fragment_bbs_circle_youxie

    var adapter: RecyclerArrayAdapter<PostItemEntity>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when the fragment was created without arguments.
        circleId = arguments?.getInt("extra_Integer")?:0

        (view.findViewById(R.id.recycler) as EasyRecyclerView).setLayoutManager(LinearLayoutManager(context))
        adapter = object : RecyclerArrayAdapter<PostItemEntity>(context) {
            override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
                return BBSCircleYouXieViewHolder(parent)
            }
        }
        // Registers this fragment as the load-more listener, so onLoadMore runs when the loading
        // footer is reached.
        adapter?.setMore(R.layout.sample_common_footer_loading, this)
        adapter?.setNoMore(R.layout.sample_common_footer_end)
        // The error footer is shown after pauseMore in onLoadMore, and tapping it calls resumeMore
        // to retry the same page.
        adapter?.setError(R.layout.sample_common_footer_error)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                adapter?.resumeMore()
            }
        })
        (view.findViewById(R.id.recycler) as EasyRecyclerView?)?.setAdapter(adapter)
        getData()
    }

    override fun onLoadMore() {
        // The page number is raised before the request, so after getData the first call asks for
        // page 2.
        curPage++
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(context, YouXieApi::class.java).getBBSHomeData(curPage), object : BaseSubscriber<HttpResult<BBSHomeEntity>>() {
            override fun onNext(t: HttpResult<BBSHomeEntity>?) {
                super.onNext(t)
                // Rows are appended after those already in the adapter, not swapped in.
                adapter?.addAll(t?.data?.topic_list)
            }

            override fun onError(e: Throwable?) {
                // Undoes the increment so the retry asks for the same page. For example, if page 3
                // fails, curPage goes back to 2, and the next onLoadMore raises it to 3 again.
                curPage--
                super.onError(e)
                // Stops further load-more calls until resumeMore is called from the error footer.
                adapter?.pauseMore()
            }
        }))
    }

    var curPage = 1
    var headerView:View? = null
    /**
     * Reloads from the first page, replacing the banner header. It runs on view creation and again
     * from the retry button of the network error view.
     */
    fun getData(){
        showLoading(view!!.findViewById(R.id.recycler) as EasyRecyclerView)
        // Resetting here makes the next onLoadMore ask for page 2 even after earlier pages were
        // loaded.
        curPage = 1
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(context, YouXieApi::class.java).getBBSHomeData(curPage), object : BaseSubscriber<HttpResult<BBSHomeEntity>>() {
            override fun onNext(t: HttpResult<BBSHomeEntity>?) {
                super.onNext(t)

                hideLoading()
                // Headers are cleared first so that calling getData again does not stack a second
                // banner above the list.
                adapter?.removeAllHeader()
                adapter?.addHeader(object : RecyclerArrayAdapter.ItemView {
                    // One params object is shared by the banner pager and every page image in it,
                    // so they all get the same size.
                    var layoutParams: ViewGroup.LayoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    override fun onCreateView(parent: ViewGroup?): View {
                        // banner keeps a 750:260 aspect ratio at full screen width
                        layoutParams.width = _getFullScreenWidth()
                        // The height uses integer division. For example, a width of 1080 gives
                        // 1080 * 260 / 750 = 374.
                        layoutParams.height = layoutParams.width * 260 / 750

                        var vp = TopViewPager(context)
                        vp.layoutParams = layoutParams
                        return vp
                    }

                    override fun onBindView(headerView: View?) {
                        var vp = headerView as TopViewPager
                        // Pages come from top_ads in the response captured from the outer onNext.
                        // Inside getView, the parameter t is the single banner item instead.
                        vp.adapter = object : Lib_BasePagerAdapter<HomeEntity.HomeItem>(t?.data?.top_ads) {

                            override fun getView(inflater: LayoutInflater?, position: Int, t: HomeEntity.HomeItem?, convertView: View?, container: ViewGroup?): View {
                                var iv: SimpleImageView
                                // A recycled page view is reused rather than creating a new image
                                // view.
                                if (convertView == null) {
                                    iv = SimpleImageView(context)

                                } else {
                                    iv = convertView as SimpleImageView
                                }
                                iv.layoutParams = layoutParams
                                _displayFrescoImage(t?.img_url, iv)
                                // A tap opens whatever screen HomeEntity.gotoActivity picks for
                                // this banner item.
                                iv.setOnClickListener({ v -> HomeEntity.gotoActivity(t, context) })
                                return iv
                            }
                        }
                    }
                })
                adapter?.addAll(t?.data?.topic_list)
                (view!!.findViewById(R.id.recycler) as EasyRecyclerView).scrollToPosition(0)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                hideLoading()
                // On failure, an error view is shown in flayout_content, and its click reruns
                // getData from page 1.
                showNetWorkError(view!!.findViewById(R.id.flayout_content) as FrameLayout, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        getData()
                    }

                })
            }
        }))
    }
}
