/*
 * Reports page start and end to the StatService statistics library as a tab page is shown or
 * hidden inside MainActivity, and turns the status bar white on show. isPageEnd pairs the calls so
 * each start gets one end.
 */
package com.lordenor.qwapp.ui.home;

import com.baidu.mobstat.StatService;
import com.githang.statusbar.StatusBarCompat;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;

public abstract class HomeBaseFragment extends _BaseFragment {
    /**
     * True while no page start is open; it starts true so the first show sends onPageStart.
     */
    boolean isPageEnd = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(getActivity() instanceof MainActivity){
            if(!hidden){
                if(isPageEnd){
                    StatService.onPageStart(getActivity(), getClass().getSimpleName());
                    StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
                    isPageEnd = false;
                }
            }else{
                if(!isPageEnd){
                    StatService.onPageEnd(getActivity(), getClass().getSimpleName());
                    isPageEnd = true;
                }
            }
        }
    }

    /**
     * DesktopFragment calls this when it hides the BBS tab.
     */
    public abstract void setHideDaily();
}
