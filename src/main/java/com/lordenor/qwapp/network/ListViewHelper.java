/*
 * Drives paging for a ListView by reacting to load events and scroll position. Three flags
 * coordinate the work. isLoading blocks overlapping requests, hasMore turns off once a page comes
 * back empty, and isPaused holds off retries after a failed later page until the user scrolls
 * again. Results are pushed into the list's Lib_BaseAdapter, which is found even when footers wrap
 * it. A first-page failure shows a reload footer, and the next load start removes it.
 */
package com.lordenor.qwapp.network;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordenor.qwapp.R;
import com.selsaza.core.adapter.Lib_BaseAdapter;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.network.HttpResult;

import java.util.List;

/**
 * 分页列表: 第1页替换列表的适配器数据, 之后的页追加; 滑到底部加载下一页, 返回空页后不再加载。
 * 下一页失败时页码不前进, 用户再次滑动时重试; 第1页失败时在列表底部显示网络错误页, 可重新加载。
 * 数据可以是 List, 或实现 PageData 的实体。
 */
public class ListViewHelper<T> extends SimpleLoadListener<T> {

    /**
     * 带列表的分页实体
     */
    public interface PageData<E> {
        List<E> _getList();
    }

    private final ListView listView;
    private final LoadData<T> loadData;
    private boolean isLoading;
    private boolean hasMore = true;
    /**
     * 下一页失败后, 等用户滑动再加载
     */
    private boolean isPaused;
    private View errorView;

    public ListViewHelper(ListView listView, LoadData<T> loadData) {
        this.listView = listView;
        this.loadData = loadData;
        // Installing this listener replaces any scroll listener already set on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch and fling states clear the pause, so a failed next page is retried on the
                // user's next scroll rather than in a loop.
                if (scrollState != SCROLL_STATE_IDLE) {
                    isPaused = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires repeatedly, so the flags prevent duplicate requests. An empty
                // adapter never triggers a load, leaving the first page to a direct load. With
                // first 15, visible 5 and total 20, the sum reaches 20 and the next page is
                // requested.
                if (!isLoading && hasMore && !isPaused && getAdapter() != null && getAdapter().getCount() > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    ListViewHelper.this.loadData._loadNextPage();
                }
            }
        });
    }

    @Override
    public void onLoadStart(LoadData.Api api, HttpRequest<Object> request) {
        isLoading = true;
        // Page 1 or lower starts a fresh list, so earlier end-of-data and pause states are
        // dropped.
        if (request.page <= 1) {
            hasMore = true;
            isPaused = false;
        }
        // Removing the old error footer before each request means a retry does not leave it
        // visible.
        removeErrorView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadComplete(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result) {
        isLoading = false;
        List<Object> items = null;
        Object data = result.getData();
        if (data instanceof List) {
            items = (List<Object>) data;
        } else if (data instanceof PageData) {
            items = ((PageData<Object>) data)._getList();
        }
        // Data that is neither a List nor PageData, or an empty page, stops further paging.
        hasMore = items != null && !items.isEmpty();
        Lib_BaseAdapter<Object> adapter = getAdapter();
        if (adapter != null) {
            if (request.page <= 1) {
                adapter._setItemToUpdate(items);
            } else {
                adapter._addItemToUpdate(items);
            }
        }
    }

    @Override
    public void onLoadError(LoadData.Api api, HttpRequest<Object> request, HttpResult<T> result, boolean isApiError, String msg) {
        isLoading = false;
        // Only a first-page failure shows the error footer. Its reload button calls _reLoad, and
        // the load start that follows removes the footer.
        if (request.page <= 1) {
            errorView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_network_error, listView, false);
            errorView.findViewById(R.id.btn_reLoad).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData._reLoad();
                }
            });
            listView.addFooterView(errorView);
        } else {
            // hasMore is left unchanged, so once the user scrolls again the same page is
            // requested.
            isPaused = true;
        }
    }

    private void removeErrorView() {
        if (errorView != null) {
            listView.removeFooterView(errorView);
            errorView = null;
        }
    }

    @SuppressWarnings("unchecked")
    private Lib_BaseAdapter<Object> getAdapter() {
        ListAdapter adapter = listView.getAdapter();
        // addFooterView can wrap the adapter in a HeaderViewListAdapter, so it is unwrapped before
        // the type check.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof Lib_BaseAdapter ? (Lib_BaseAdapter<Object>) adapter : null;
    }
}
