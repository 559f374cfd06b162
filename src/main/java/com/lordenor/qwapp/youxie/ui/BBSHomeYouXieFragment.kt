/*
 * Loads page 1 of the forum home data only to learn its circles, then builds a tabbed pager from
 * them. Tab 0 shows BBSCircleYouXieHomeFragment. Each later tab shows a BBSCircleYouXieFragment
 * for one circle, whose id is passed under the "extra_Integer" argument key. The tab strip stays
 * hidden until the data arrives. A failed load shows a retry view that calls getData again.
 */
package com.lordenor.qwapp.youxie.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout
import com.flyco.tablayout.SlidingTabLayout
import com.lordenor.qwapp.R
import com.lordenor.qwapp.base.BaseModel
import com.lordenor.qwapp.base._BaseFragment
import com.lordenor.qwapp.entity.BBSHomeEntity
import com.lordenor.qwapp.entity.HttpResult
import com.lordenor.qwapp.http.BaseSubscriber
import com.lordenor.qwapp.http.RetrofitUtil
import com.lordenor.qwapp.youxie.YouXieApi

class BBSHomeYouXieFragment : _BaseFragment()  {


    override fun getLayoutResId() = R.layout.fragment_bbs_home_youxie


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getData()
    }
    fun getData(){
        showLoading(view!!.findViewById(R.id.flayout_content) as FrameLayout)
        // Always requests page 1, because only circle_list is used here.
        addSubscriber(BaseModel.toSubscribe(RetrofitUtil.createApi(context, YouXieApi::class.java).getBBSHomeData(1), object : BaseSubscriber<HttpResult<BBSHomeEntity>>() {
            override fun onNext(t: HttpResult<BBSHomeEntity>?) {
                super.onNext(t)

                hideLoading()
                (view!!.findViewById(R.id.vp_content) as ViewPager).adapter = object : FragmentPagerAdapter(childFragmentManager) {
                    override fun getItem(position: Int): Fragment {
                        // Circle tabs are shifted by one for the fixed first tab. For example,
                        // position 3 maps to circle_list[2].
                        return if(position == 0)  BBSCircleYouXieHomeFragment() else BBSCircleYouXieFragment().apply { var b  = Bundle();b.putInt("extra_Integer",t?.data?.circle_list!![position-1]?.id!!);setArguments(b)}
                    }
                    override fun getCount(): Int {
                        // One more than the number of circles, for the home tab. For example, 4
                        // circles give 5 tabs.
                        return (t?.data?.circle_list?.size!!+1)
                    }
                    override fun getPageTitle(position: Int): CharSequence {
                        // The first tab has a fixed title, and the other tabs take the title of
                        // their circle.
                        return if(position == 0)"大千世界" else  t?.data?.circle_list!![position - 1].title
                    }
                }
                (view!!.findViewById(R.id.tab_indicator) as SlidingTabLayout).visibility = View.VISIBLE
                (view!!.findViewById(R.id.tab_indicator) as SlidingTabLayout).setViewPager(view!!.findViewById(R.id.vp_content) as ViewPager)
                (view!!.findViewById(R.id.tab_indicator) as SlidingTabLayout).setCurrentTab(0)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)

                hideLoading()
                // Clicking the error view reloads the circles and rebuilds the pager and tabs.
                showNetWorkError(view!!.findViewById(R.id.flayout_content) as FrameLayout, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        getData()
                    }

                })
            }
        }))
    }
}
