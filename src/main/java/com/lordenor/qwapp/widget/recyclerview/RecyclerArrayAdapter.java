package com.lordenor.qwapp.widget.recyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 数据为List的RecyclerView.Adapter,支持头部View和"加载更多"尾部:
 * setMore/setNoMore/setError给出三种尾部布局;尾部"加载中"露出时调用OnLoadMoreListener,
 * addAll加入数据后恢复可加载状态,加入0条时显示"没有更多",pauseMore显示错误尾部,resumeMore重新加载。
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_PAUSE = 2;
    private static final int STATUS_NOMORE = 3;

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();

    private EventFooter eventFooter;
    private View moreView;
    private View noMoreView;
    private View errorView;
    private OnLoadMoreListener onLoadMoreListener;
    private int status = STATUS_INITIAL;
    private boolean isLoadingMore;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    /**
     * 头部或尾部View
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * 创建数据项的ViewHolder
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

    /**
     * 追加数据;collection为null或为空时表示没有更多了
     */
    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(collection);
        }
        onDataAdded(count);
        notifyDataSetChanged();
    }

    /**
     * 清空数据,尾部回到初始(不显示)状态
     */
    public void clear() {
        mObjects.clear();
        status = STATUS_INITIAL;
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 尾部"加载中"布局,它露出时调用listener加载下一页
     */
    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreView = inflateFooter(res);
        onLoadMoreListener = listener;
        ensureEventFooter();
    }

    /**
     * 尾部"没有更多"布局
     */
    public void setNoMore(@LayoutRes int res) {
        noMoreView = inflateFooter(res);
        ensureEventFooter();
    }

    /**
     * 尾部"加载出错"布局,返回该View以便设置点击(通常点击后resumeMore)
     */
    public View setError(@LayoutRes int res) {
        errorView = inflateFooter(res);
        ensureEventFooter();
        return errorView;
    }

    /**
     * 加载更多失败:显示错误尾部,不再自动加载
     */
    public void pauseMore() {
        status = STATUS_PAUSE;
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 重新显示"加载中"尾部并立即加载
     */
    public void resumeMore() {
        status = STATUS_MORE;
        isLoadingMore = true;
        notifyDataSetChanged();
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private void onDataAdded(int count) {
        if (count == 0) {
            if (status == STATUS_INITIAL || status == STATUS_MORE) {
                status = STATUS_NOMORE;
            }
        } else {
            status = STATUS_MORE;
        }
        isLoadingMore = false;
    }

    private View inflateFooter(int res) {
        FrameLayout tmp = new FrameLayout(mContext);
        return LayoutInflater.from(mContext).inflate(res, tmp, false);
    }

    private void ensureEventFooter() {
        if (eventFooter == null) {
            eventFooter = new EventFooter();
            footers.add(eventFooter);
            notifyDataSetChanged();
        }
    }

    /**
     * 按当前状态显示加载中/没有更多/出错的尾部
     */
    private class EventFooter implements ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View headerView) {
            FrameLayout container = (FrameLayout) headerView;
            container.removeAllViews();
            View child = null;
            if (status == STATUS_MORE) {
                child = moreView;
            } else if (status == STATUS_NOMORE) {
                child = noMoreView;
            } else if (status == STATUS_PAUSE) {
                child = errorView;
            }
            if (child != null) {
                if (child.getParent() != null) {
                    ((ViewGroup) child.getParent()).removeView(child);
                }
                container.addView(child);
            }
            if (status == STATUS_MORE && !isLoadingMore && onLoadMoreListener != null) {
                isLoadingMore = true;
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.get(position).hashCode();
        }
        int footerIndex = position - headers.size() - mObjects.size();
        if (footerIndex >= 0) {
            return footers.get(footerIndex).hashCode();
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemView itemView = findItemView(viewType);
        if (itemView != null) {
            return new BaseViewHolder(itemView.onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    private ItemView findItemView(int viewType) {
        for (ItemView v : headers) {
            if (v.hashCode() == viewType) {
                return v;
            }
        }
        for (ItemView v : footers) {
            if (v.hashCode() == viewType) {
                return v;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int footerIndex = position - headers.size() - mObjects.size();
        if (footerIndex >= 0) {
            footers.get(footerIndex).onBindView(holder.itemView);
            return;
        }
        holder.setData(mObjects.get(position - headers.size()));
    }
}
