package com.lordenor.qwapp.ui.categorys.fragment;

/**
 * 分类(模板1, 列表): 与 CategoryHomeFragment 相同
 */
public class ListCategoryHomeFragment extends CategoryHomeFragment {
}
