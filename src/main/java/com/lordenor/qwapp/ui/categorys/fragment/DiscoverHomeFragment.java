package com.lordenor.qwapp.ui.categorys.fragment;

/**
 * 分类(模板0, 发现): 与 CategoryHomeFragment 相同
 */
public class DiscoverHomeFragment extends CategoryHomeFragment {
}
