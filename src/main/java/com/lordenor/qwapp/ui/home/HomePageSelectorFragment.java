/*
 * Shows the home page as a child fragment chosen after the home data loads. onViewCreated binds
 * the container, then, depending on a stored boolean preference, either picks a React,
 * HomePageFragment1 or HomePageFragment2 page from the result or shows an HtmlFragment once
 * loading finishes. setHideDaily records the daily flag and forwards it to the current child, and
 * onResume and onPause report page start and end to Baidu StatService.
 */
package com.lordenor.qwapp.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.entity.HomeEntity1;
import com.lordenor.qwapp.manager.PreferenceManager;
import com.lordenor.qwapp.manager.TemplateManage;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.network.LoadingHelper;
import com.lordenor.qwapp.ui.HtmlFragment;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.network.HttpResult;

import java.io.Serializable;

public class HomePageSelectorFragment extends HomeBaseFragment {

    /**
     * Both the LoadingHelper and each replace transaction use this container, so the loading state
     * and the chosen child page occupy the same place.
     */
    @BindView(R.id.llayout_main)
    public LinearLayout mainLlayout;

    LoadData<Object> loadData;
    /**
     * Holds the child from the first branch only; it stays null until that load completes, and the
     * HtmlFragment branch uses a local variable and leaves it unset.
     */
    Fragment fragment;
    /**
     * Checked when a HomePageFragment2 is built, so a setHideDaily call that comes before the data
     * loads still takes effect.
     */
    boolean isShowDaily = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homepage_selector,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first because mainLlayout is handed to LoadingHelper just below.
        ButterKnife.bind(this,view);
        // The preference defaults to false, so with no stored value the HtmlFragment branch runs.
        if (PreferenceManager.getBoolean(PreferenceManager.PreKey.b是否启动线上地址,false)) {
            loadData = new LoadData<>(LoadData.Api.首页, this);
            loadData._setOnLoadingListener(new LoadingHelper<Object>(mainLlayout,loadData) {
                @Override
                public void __onComplete(HttpRequest<Object> request, HttpResult<Object> t) {
                    Object data = t.getData();
                    Bundle b = new Bundle();
                    // 自定义的首页
                    if(TemplateManage.getInstance().getTemplate().sites_template_id==0){
                        fragment=new ReactHomePageFragment();
                    } else if (data instanceof HomeEntity1) {
                        fragment = new HomePageFragment1();
                    } else {
                        fragment = new HomePageFragment2();
                        if(!isShowDaily)
                            ((HomePageFragment2) fragment).hideDaily();
                    }
                    // The cast requires the result to be Serializable or null; any other type
                    // throws ClassCastException before a page is shown.
                    b.putSerializable("extra_Serializable", (Serializable) data);
                    fragment.setArguments(b);
                    // commitAllowingStateLoss lets the swap go through even when the response
                    // arrives after the host has saved its state, at the cost of the change
                    // possibly being lost on restore.
                    getChildFragmentManager().beginTransaction().replace(R.id.llayout_main, fragment).commitAllowingStateLoss();
                }
            });
            loadData._loadData();
        } else{
            loadData = new LoadData<>(LoadData.Api.首页,HomePageSelectorFragment.this);
            loadData._setOnLoadingListener(new LoadingHelper<Object>(mainLlayout, loadData) {
                @Override
                public void __onComplete(HttpRequest<Object> request, HttpResult<Object> t) {
                    // The result is not read; the load only decides when the HtmlFragment appears,
                    // and the fragment always gets the same fixed arguments.
                    Fragment fragment = new HtmlFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_Integer",5);
                    bundle.putBoolean("extra_boolean",true);
                    bundle.putString("extra_id","http://api.m.audit.example/ht1");
                    fragment.setArguments(bundle);
                    getChildFragmentManager().beginTransaction().replace(R.id.llayout_main,fragment).commitAllowingStateLoss();
                }
            });
            loadData._loadData();
        }
    }

    @Override
    public void setHideDaily() {
        isShowDaily=false;
        // With no child yet, only the flag is kept for the load callback; only HomePageFragment
        // and HomePageFragment2 children are told, so other child types keep their daily part.
        if(fragment!=null){
            if(fragment instanceof HomePageFragment)
                ((HomePageFragment) fragment).hideDaily();
            else  if(fragment instanceof HomePageFragment2)
                ((HomePageFragment2) fragment).hideDaily();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPageEnd, from the base class, keeps reports paired: a start is sent only after an end,
        // and only while the fragment is visible inside MainActivity.
        if (isPageEnd) {
            if (!isHidden() && getActivity() instanceof MainActivity) {
                StatService.onPageStart(getActivity(), getClass().getSimpleName());
                isPageEnd = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An end is sent only if a start was sent; unlike onResume this does not check whether the
        // fragment is hidden.
        if (!isPageEnd) {
            if (getActivity() instanceof MainActivity) {
                StatService.onPageEnd(getActivity(), getClass().getSimpleName());
                isPageEnd = true;
            }
        }
    }
}
