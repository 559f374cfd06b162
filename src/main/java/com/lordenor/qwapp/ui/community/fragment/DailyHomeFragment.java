/*
 * Shows a paged feed of daily posts in a recycler list, with a loading footer that asks for
 * further pages. getData loads page 1 behind a full-screen loading state. onLoadMore, triggered by
 * the adapter's footer, fetches the next page and appends it. Both go through getPosts, which
 * subclasses can override to feed a different list, and service must be created in onViewCreated
 * before either runs. curPage is shared by the two loads and is kept at the last page that loaded.
 */
package com.lordenor.qwapp.ui.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.BBSService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.PostItemEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder;
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView;
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter;
import com.lordenor.qwapp.youxie.viewholder.BBSCircleYouXieViewHolder;

import java.util.List;

import rx.Observable;

/**
 * "每日"标签页: 每日精选帖子(分页)
 */
public class DailyHomeFragment extends _BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Created in onViewCreated; getPosts depends on it being set first.
     */
    protected BBSService service;
    protected RecyclerArrayAdapter<PostItemEntity> adapter;
    private EasyRecyclerView recyclerView;
    /**
     * 1-based page counter: the first load asks for page 1, so load-more starts at page 2.
     */
    private int curPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_daily_home;
    }

    /**
     * Subclass hook; by default it asks the daily-list endpoint for the given page.
     */
    protected Observable<HttpResult<List<PostItemEntity>>> getPosts(int page) {
        return service.getDailyList(page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        service = RetrofitUtil.createApi(getContext(), BBSService.class);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<PostItemEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BBSCircleYouXieViewHolder(parent);
            }
        };
        // Footer shown while more pages can load; reaching it calls onLoadMore on this fragment.
        adapter.setMore(R.layout.sample_common_footer_loading, this);
        adapter.setNoMore(R.layout.sample_common_footer_end);
        // A tap on the error footer resumes load-more after a failure has paused it.
        adapter.setError(R.layout.sample_common_footer_error).setOnClickListener(v -> adapter.resumeMore());
        recyclerView.setAdapter(adapter);
        getData();
    }

    protected void getData() {
        showLoading(recyclerView);
        // Reset so that, after a full reload, later load-more pages count on from page 1.
        curPage = 1;
        addSubscriber(BaseModel.toSubscribe(getPosts(curPage), new BaseSubscriber<HttpResult<List<PostItemEntity>>>() {
            @Override
            public void onNext(HttpResult<List<PostItemEntity>> result) {
                hideLoading();
                // Page 1 is added to the adapter, which renders each post with
                // BBSCircleYouXieViewHolder.
                adapter.addAll(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                // A first-page failure replaces the content frame with a retry view; subclasses
                // can change this through showError.
                showError();
            }
        }));
    }

    /**
     * Protected so subclasses can change how a first-page failure looks; the retry reruns getData
     * from page 1.
     */
    protected void showError() {
        hideLoading();
        showNetWorkError(getView().findViewById(R.id.flayout_content), v -> getData());
    }

    @Override
    public void onLoadMore() {
        // 失败时退回页码, 点错误尾部重试同一页
        curPage++;
        // Example: with curPage at 1 after the first load, this asks for page 2; if that fails,
        // curPage drops back to 1, and the next resume asks for page 2 again.
        addSubscriber(BaseModel.toSubscribe(getPosts(curPage), new BaseSubscriber<HttpResult<List<PostItemEntity>>>() {
            @Override
            public void onNext(HttpResult<List<PostItemEntity>> result) {
                adapter.addAll(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                curPage--;
                // Pauses load-more, so the adapter stops asking for pages until resumeMore is
                // called from the error footer.
                adapter.pauseMore();
            }
        }));
    }
}
