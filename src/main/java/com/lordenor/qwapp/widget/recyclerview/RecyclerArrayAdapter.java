/*
 * An abstract adapter that lays out headers first, then data items, then a footer slot that is
 * always present. The footer shows whichever of the more, no-more or error views footerView points
 * to. When the more view is bound and no load is running, the adapter calls the load-more listener
 * itself, so reaching the list end fetches the next page. addAll ends a load, pauseMore switches
 * to the error view, and resumeMore retries.
 */
package com.lordenor.qwapp.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 带头部View和加载中(露出时加载下一页)/没有更多/出错尾部的RecyclerView.Adapter
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Headers use their index as view type and items use Integer.MAX_VALUE, so -1 collides with
     * neither.
     */
    private static final int TYPE_FOOTER = -1;

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();

    private View moreView;
    private View noMoreView;
    private View errorView;
    private OnLoadMoreListener onLoadMoreListener;
    // 当前显示的尾部, null 为不显示
    private View footerView;
    /**
     * Stops onLoadMore from being requested again while a page is pending. It is set when a load
     * starts and cleared by addAll, clear and pauseMore.
     */
    private boolean isLoadingMore;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Creates item holders. Every data item arrives here with viewType Integer.MAX_VALUE.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    // 为null或为空时表示没有更多了
    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            // An empty page that arrives after an error keeps the error footer instead of
            // switching to no-more.
            if (footerView != errorView) {
                footerView = noMoreView;
            }
        } else {
            mObjects.addAll(collection);
            footerView = moreView;
        }
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        footerView = null;
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreView = inflateFooter(res);
        onLoadMoreListener = listener;
    }

    public void setNoMore(int res) {
        noMoreView = inflateFooter(res);
    }

    public View setError(int res) {
        return errorView = inflateFooter(res);
    }

    public void pauseMore() {
        footerView = errorView;
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    public void resumeMore() {
        footerView = moreView;
        isLoadingMore = true;
        notifyDataSetChanged();
        // isLoadingMore is already true here, so binding the footer afterwards does not request
        // the page a second time.
        onLoadMoreListener.onLoadMore();
    }

    private View inflateFooter(int res) {
        // A throwaway FrameLayout parent lets the layout's root params be resolved, and false
        // leaves the view unattached so bindFooter can add it.
        return LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer slot, counted even when no footer view is set. For example, 2
        // headers and 10 items give 13 positions, with the footer at position 12.
        return headers.size() + mObjects.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return position;
        }
        return position == getItemCount() - 1 ? TYPE_FOOTER : Integer.MAX_VALUE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        // The footer check must come first, because -1 is also below headers.size().
        if (viewType < headers.size()) {
            return new BaseViewHolder(headers.get(viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (position == getItemCount() - 1) {
            bindFooter((FrameLayout) holder.itemView);
        } else {
            holder.setData(mObjects.get(position - headers.size()));
        }
    }

    private void bindFooter(FrameLayout footer) {
        footer.removeAllViews();
        if (footerView != null) {
            // A footer view can have only one parent, and footer holders may be recreated, so it
            // is detached from any earlier frame before being added.
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            footer.addView(footerView);
        }
        // The more footer being bound means the list end is on screen, so the next page is
        // requested here. The flag keeps repeated binds from requesting it twice.
        if (footerView == moreView && moreView != null && !isLoadingMore) {
            isLoadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
