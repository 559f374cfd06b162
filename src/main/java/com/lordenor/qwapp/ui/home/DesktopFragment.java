/*
 * Hosts the app's bottom tab bar and swaps one content fragment per tab into
 * R.id.rl_homepage_content. A tab click, or one of the public go/show methods, runs setSelect.
 * setSelect creates or fetches that tab's fragment, shows it with showHomePage (hiding the
 * previous one kept in tempFragment), then resets tab selection and redraws the home icon.
 * DeskPresenter does the data work and calls back through the DeskTopView methods, while a local
 * broadcast and the template icons feed the home tab's label and icon. onViewCreated must run
 * first, as it binds the views, attaches the presenter and shows the home tab.
 */
package com.lordenor.qwapp.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lordenor.qwapp.AppApplication;
import com.lordenor.qwapp.AppManage.AppUIManage;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.listener.ShopCarChangeListener;
import com.lordenor.qwapp.manager.PreferenceManager;
import com.lordenor.qwapp.manager.TemplateManage;
import com.lordenor.qwapp.manager.UserManager;
import com.lordenor.qwapp.ui.community.fragment.DailyHomeFragment;
import com.lordenor.qwapp.ui.home.model.DeskTopView;
import com.lordenor.qwapp.ui.home.presenter.DeskPresenter;
import com.lordenor.qwapp.ui.shopping.ShoppingCarFragment;
import com.lordenor.qwapp.ui.user.UserCenterFragment;
import com.lordenor.qwapp.util.UnitUtils;
import com.lordenor.qwapp.widget.BadgeView;

import java.lang.reflect.Field;

public class DesktopFragment extends _BaseFragment implements DeskTopView {

    /**
     * Request code that onActivityResult matches before switching to the BBS tab.
     */
    private final int BBS_SELECT_SEX_ID = 632;
    /**
     * Tab pages are created once and kept in these fields, so switching back shows the same
     * instance with its state instead of a new one.
     */
    private HomeBaseFragment homePageFragment;
    private Fragment categoryHomeFragment;
    private DailyHomeFragment dailyHomeFragment;
    private ShoppingCarFragment shoppingCartFragment;
    private DeskPresenter deskPresenter;
    /**
     * Page currently shown in the content area; it is null until the first showHomePage, which
     * uses it to decide whether the transaction needs a hide.
     */
    private Fragment tempFragment;
    private Fragment bbsHomeFragment;
    private UserCenterFragment userCenterFragment;
    @BindView(R.id.tabSpec_home)
    public TextView homeTabTv;
    @BindView(R.id.tabSpec_cat)
    public TextView categoryTabTv;
    @BindView(R.id.tabSpec_community)
    public TextView dailyTabTv;
    @BindView(R.id.tabSpec_car)
    public TextView shopCarTabTv;
    @BindView(R.id.tabSpec_user)
    public TextView userCenterTabTv;
    @BindView(R.id.tabSpec_bbs)
    public TextView bbsTv;
    private FragmentManager fragmentManager;
    private BadgeView shopCarNum;
    private BroadcastReceiver receiver;
    /**
     * Last state from the home-state broadcast, 0 by default. A value of 1 gives the home tab its
     * top label and icon, and a home-tab tap in that state asks the React side to scroll to top
     * and resets it to 0.
     */
    private int rnHomeState = 0;
    /** The template's home icon once getTemplateSuccess has one; updateHomeTab keeps it and its size. */
    private Drawable templateHome;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_desktop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        deskPresenter = new DeskPresenter();
        deskPresenter.attachView(this);
        // Pages are added through the manager this fragment itself lives in, so they are siblings
        // of this fragment rather than its children.
        fragmentManager = getFragmentManager();
        // Shows the home tab before initViews and initData call the presenter, so homePageFragment
        // and tempFragment are already set when callbacks such as setQuingVisibility read them.
        setSelect(homeTabTv);
        initViews();
        initData();
        initReceiver();
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "state" extra reads as 0, which restores the normal home label and
                // icon.
                rnHomeState = intent.getIntExtra("state", 0);
                updateHomeTab();
            }
        };
        IntentFilter intentFilter = new IntentFilter("com.hongju.home.state");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
        // reach it; onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    private void updateHomeTab() {
        // The label follows rnHomeState alone, whichever tab is showing, while the icon below also
        // depends on whether the home page is the one shown.
        if (rnHomeState == 1) {
            homeTabTv.setText("顶部");
        } else {
            homeTabTv.setText("首页");
        }
            Drawable homeDrawable;
            // Home shown with state 1 gives desktop_home_top. Home shown with state 0 gives the
            // template icon if loaded, else desktop_home_press. Any other tab shown gives the
            // template icon or desktop_home.
            if (tempFragment == homePageFragment) {
                if (rnHomeState == 1) {
                    homeDrawable = getResources().getDrawable(R.drawable.desktop_home_top);
                } else {
                    homeDrawable = templateHome != null ? templateHome : getResources().getDrawable(R.drawable.desktop_home_press);
                }
            } else {
                homeDrawable = templateHome != null ? templateHome : getResources().getDrawable(R.drawable.desktop_home);
            }
            // setCompoundDrawables draws nothing sized until bounds are set: the template icons'
            // size once a template is loaded, else the intrinsic size.
            if (templateHome != null) {
                homeDrawable.setBounds(templateHome.getBounds());
            } else {
                homeDrawable.setBounds(0, 0, homeDrawable.getIntrinsicWidth(), homeDrawable.getIntrinsicHeight());
            }
            homeTabTv.setCompoundDrawables(null, homeDrawable, null, null);
    }

    private void unRegistReceiver() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
    }

    private void initViews() {
        // The badge sits at the cart tab's top-right corner, and updateCarNumber writes the count
        // into it.
        shopCarNum = new BadgeView(getActivity());
        shopCarNum.setTargetView(shopCarTabTv);
        shopCarNum.setTextSize(8);
        shopCarNum.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        // Asks the presenter for the cart count; onResume asks again on each resume.
        deskPresenter.initShopCar();
        // The BBS tab becomes visible only when a channel name is set, the name lacks the suffix
        // checked here, and the stored preference flag is true (false when absent). Otherwise it
        // keeps its layout visibility.
        if (Canstants.CHANNEL_NAME != null && !Canstants.CHANNEL_NAME.endsWith("-xiaomi")) {//非小米渠道
            if (PreferenceManager.getBoolean(PreferenceManager.PreKey.b显示趣ing, false)) {
                bbsTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData() {
        //获取用户的信息
        deskPresenter.getDeviceData(getActivity());
    }


    /**
     * Reloads the cart page only if the cart tab was opened at least once.
     */
    public void refresh() {
        if (shoppingCartFragment != null) {
            shoppingCartFragment.refresh();
        }
    }


    @OnClick({R.id.tabSpec_home, R.id.tabSpec_cat, R.id.tabSpec_community,
            R.id.tabSpec_car, R.id.tabSpec_user, R.id.tabSpec_bbs})
    public void onTabClick(View v) {
        setSelect(v);

    }

    /**
     * Emits eventName with params to JavaScript listeners through the device event emitter of the
     * given React context.
     */
    public void sendEvent(ReactContext reactContext,
                          String eventName,
                          @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);

    }


    private void setSelect(View v) {
        switch (v.getId()) {
            case R.id.tabSpec_home:
                if (homePageFragment == null) {
                    homePageFragment = AppUIManage.getInstance().getHomePage();
                }
                // A second tap on the home tab while rnHomeState is 1 resets the state and sends
                // RNHOME_SCROLL_TOP with an empty map to the React app, before the home page is
                // shown again.
                if (tempFragment == homePageFragment && rnHomeState == 1){
                    rnHomeState = 0;
                    WritableMap et = Arguments.createMap();
                    // The React context comes from the application's React Native host, so the
                    // application object must be an AppApplication for this cast.
                    sendEvent(((AppApplication)getActivity().getApplicationContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext(), "RNHOME_SCROLL_TOP", et);
                }
                showHomePage(homePageFragment);
                break;
            case R.id.tabSpec_cat:
                if (categoryHomeFragment == null) {
                    categoryHomeFragment = AppUIManage.getInstance().getCategoryPage();
                }
                showHomePage(categoryHomeFragment);
                break;
            case R.id.tabSpec_community:
                if (dailyHomeFragment == null) {
                    dailyHomeFragment = new DailyHomeFragment();
                }

                showHomePage(dailyHomeFragment);
                break;

            case R.id.tabSpec_bbs:
                if (bbsHomeFragment == null) {
                    bbsHomeFragment = AppUIManage.getInstance().getCommunicationPage();
                }
                showHomePage(bbsHomeFragment);
                break;

            case R.id.tabSpec_car:
                if (shoppingCartFragment == null) {
                    shoppingCartFragment = new ShoppingCarFragment();
                    // Count changes reported by the cart page reach the badge through
                    // ShopCarChange.
                    shoppingCartFragment.setShopCarChange(new ShopCarChange());
                }
                showHomePage(shoppingCartFragment);
                break;
            case R.id.tabSpec_user:
                if (userCenterFragment == null) {
                    userCenterFragment = new UserCenterFragment();
                }
                showHomePage(userCenterFragment);
                break;
            default:
                break;
        }
        // All tabs are cleared before v is selected, so only v stays selected. An id not listed
        // above still clears the tabs and selects v, but shows no page.
        initBottomTv();
        v.setSelected(true);
        // Runs after showHomePage so that tempFragment already names the page now shown when the
        // home icon is chosen.
        updateHomeTab();
    }

    private void initBottomTv() {
        homeTabTv.setSelected(false);
        shopCarTabTv.setSelected(false);
        dailyTabTv.setSelected(false);
        userCenterTabTv.setSelected(false);
        categoryTabTv.setSelected(false);
        bbsTv.setSelected(false);
    }

    /**
     * Hides the previous page instead of replacing it, so pages keep their views and state, and a
     * page is added to the container only on its first show. commitAllowingStateLoss lets the
     * change go through even after the activity saved its state, where commit would throw, though
     * the change may then be lost on restore.
     */
    private void showHomePage(Fragment toFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (tempFragment == null) {
            if (!toFragment.isAdded()) {
                transaction.add(R.id.rl_homepage_content, toFragment).commitAllowingStateLoss();
            } else {
                transaction.show(toFragment).commitAllowingStateLoss();
            }
        } else if (!toFragment.isAdded()) {
            transaction.hide(tempFragment).add(R.id.rl_homepage_content, toFragment).commitAllowingStateLoss();
        } else {
            transaction.hide(tempFragment).show(toFragment).commitAllowingStateLoss();
        }
        // Recorded for the next switch, which hides this page, and for updateHomeTab's home-shown
        // check.
        tempFragment = toFragment;
    }

    public void showUserCenter() {
        setSelect(userCenterTabTv);
    }

    public void goHomePage() {
        setSelect(homeTabTv);
    }

    /**
     * Selects the user-center tab, exactly as showUserCenter does.
     */
    public void goOrderList() {
        setSelect(userCenterTabTv);
    }
    public void goCommunityPage() {
        setSelect(bbsTv);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        deskPresenter.initShopCar();
    }


    @Override
    public void getDeviceDataSuccess(UserInfoEntity userInfoEntity) {
    }

    @Override
    public void getDeviceDataError() {
        // When fetching device data fails, the user info cached earlier is read instead.
        UserManager.getInstance().tryReadCacheUserInfo();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void updateCarNumber(int num) {
        shopCarNum.setBadgeCount(num);
    }

    @Override
    public void setQuingVisibility(boolean isvisibility) {
        if (isvisibility) {
            if (Canstants.CHANNEL_NAME != null && !Canstants.CHANNEL_NAME.endsWith("-xiaomi")) {//非小米渠道
                bbsTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Relies on homePageFragment, which the home selection in onViewCreated assigns.
            homePageFragment.setHideDaily();
            bbsTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void isUserLogin(boolean isLogin) {
        // A false login result does nothing.
        if (isLogin) {
            deskPresenter.updateUserInfo(getActivity());
        }
    }

    @Override
    public void setAppRecommend(boolean isAppRecommend) {
        if (isAppRecommend) {
            // Creates the user-center page without adding it, so a later user-tab click reuses
            // this instance and adds it then.
            if (userCenterFragment == null) {
                userCenterFragment = new UserCenterFragment();
            }
            userCenterFragment.showRecommend();
        }
    }

    @Override
    public void getTemplateSuccess() {
        // 设置正常状态图片
        Drawable home = TemplateManage.getInstance().getDrawable("desktop_home_selector", getContext());
        if (home != null) {
            // All template tab icons share one square size: 25 dp converted to pixels.
            int reize = UnitUtils.dip2px(getContext(), 25);
            home.setBounds(0, 0, reize, reize);
            // Kept so that updateHomeTab reuses this icon and its bounds whenever the home tab is
            // redrawn.
            templateHome = home;
            homeTabTv.setCompoundDrawables(null, home, null, null);

            // The other icons are tried only when a home icon was found. Each missing one leaves
            // that tab's icon as it was, and the daily tab gets no template icon at all.
            Drawable category = TemplateManage.getInstance().getDrawable("desktop_search_selector", getContext());
            if (category != null) {
                category.setBounds(0, 0, reize, reize);
                categoryTabTv.setCompoundDrawables(null, category, null, null);
            }


            Drawable shopCart = TemplateManage.getInstance().getDrawable("desktop_shopcar_selector", getContext());
            if (shopCart != null) {
                shopCart.setBounds(0, 0, reize, reize);
                shopCarTabTv.setCompoundDrawables(null, shopCart, null, null);
            }

            Drawable userCenter = TemplateManage.getInstance().getDrawable("desktop_user_selector", getContext());
            if (userCenter != null) {
                userCenter.setBounds(0, 0, reize, reize);
                userCenterTabTv.setCompoundDrawables(null, userCenter, null, null);
            }

            Drawable communication = TemplateManage.getInstance().getDrawable("desktop_circle_selector", getContext());
            if (communication != null) {
                communication.setBounds(0, 0, reize, reize);
                bbsTv.setCompoundDrawables(null, communication, null, null);
            }

        }

    }

    @Override
    public void getTemplateError() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        deskPresenter.detachView();
        unRegistReceiver();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Reflectively nulls the support Fragment's private mChildFragmentManager on detach,
            // so a later attach does not find the previous manager. A missing field or an access
            // error is only printed.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择过兴趣性别
        if (requestCode == BBS_SELECT_SEX_ID) {
            // Only a successful selection switches to the BBS tab. The community page is made
            // if none was created yet.
            if (resultCode == Activity.RESULT_OK) {
                if (bbsHomeFragment == null) {
                    bbsHomeFragment = AppUIManage.getInstance().getCommunicationPage();
                }
                setSelect(bbsTv);
            }
        }
    }

    public class ShopCarChange implements ShopCarChangeListener {
        @Override
        public void numChange(String num) {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric count, so
            // the cart page must report digits only.
            updateCarNumber(Integer.parseInt(num));
        }
    }

}
