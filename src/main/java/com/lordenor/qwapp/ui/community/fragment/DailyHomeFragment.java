package com.lordenor.qwapp.ui.community.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * 底部"每日"标签页: 服务器的每日精选帖子(分页), 点帖子进详情
 */
public class DailyHomeFragment extends _BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private BBSService service;
    private EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<PostItemEntity> adapter;
    private int curPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_daily_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        service = RetrofitUtil.createApi(getContext(), BBSService.class);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<PostItemEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // 行点击打开帖子详情
                return new BBSCircleYouXieViewHolder(parent);
            }
        };
        adapter.setMore(R.layout.sample_common_footer_loading, this);
        adapter.setNoMore(R.layout.sample_common_footer_end);
        adapter.setError(R.layout.sample_common_footer_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });
        recyclerView.setAdapter(adapter);
        getData();
    }

    void getData() {
        showLoading(recyclerView);
        curPage = 1;
        addSubscriber(BaseModel.toSubscribe(service.getDailyList(curPage), new BaseSubscriber<HttpResult<List<PostItemEntity>>>() {
            @Override
            public void onNext(HttpResult<List<PostItemEntity>> result) {
                super.onNext(result);
                hideLoading();
                adapter.addAll(result.getData());
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                showNetWorkError(getView().findViewById(R.id.flayout_content), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }
        }));
    }

    @Override
    public void onLoadMore() {
        // 失败时退回页码, 点错误尾部重试同一页
        curPage++;
        addSubscriber(BaseModel.toSubscribe(service.getDailyList(curPage), new BaseSubscriber<HttpResult<List<PostItemEntity>>>() {
            @Override
            public void onNext(HttpResult<List<PostItemEntity>> result) {
                super.onNext(result);
                adapter.addAll(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                curPage--;
                super.onError(e);
                adapter.pauseMore();
            }
        }));
    }
}
