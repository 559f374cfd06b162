package com.lordenor.qwapp.ui.bbs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.BBSService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.PostItemEntity;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder;
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView;
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter;
import com.lordenor.qwapp.youxie.viewholder.BBSCircleYouXieViewHolder;

import java.util.List;

/**
 * 社区用户主页: 用户id在extra_id(文字). 头部(头像、昵称、粉丝数、关注数)和该用户的帖子(分页), 点帖子进详情
 */
public class BBSUserCenterFragment extends _BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private String userId;
    private BBSService service;
    private EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<PostItemEntity> adapter;
    private int curPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bbs_user_center;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments().getString("extra_id");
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

    /**
     * 先取用户信息做头部, 再取第1页帖子
     */
    void getData() {
        showLoading(recyclerView);
        curPage = 1;
        addSubscriber(BaseModel.toSubscribe(service.getUserInfo(userId), new BaseSubscriber<HttpResult<UserInfoEntity>>() {
            @Override
            public void onNext(HttpResult<UserInfoEntity> result) {
                super.onNext(result);
                final UserInfoEntity user = result.getData();
                adapter.removeAllHeader();
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bbs_user_center_header, parent, false);
                    }

                    @Override
                    public void onBindView(View headerView) {
                        _displayFrescoImage(user.avatar, (SimpleImageView) headerView.findViewById(R.id.iv_head));
                        ((TextView) headerView.findViewById(R.id.tv_user_name)).setText(user.user_name);
                        TextView fansTv = headerView.findViewById(R.id.tv_fans_count);
                        fansTv.setText("粉丝 " + user.fans_count);
                        fansTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFanOrFollow("fans");
                            }
                        });
                        TextView followTv = headerView.findViewById(R.id.tv_follow_count);
                        followTv.setText("关注 " + user.follow_count);
                        followTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFanOrFollow("follow");
                            }
                        });
                    }
                });
                getTopics();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
            }
        }));
    }

    private void getTopics() {
        addSubscriber(BaseModel.toSubscribe(service.getUserTopics(userId, curPage), new BaseSubscriber<HttpResult<List<PostItemEntity>>>() {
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
                showError();
            }
        }));
    }

    private void showError() {
        hideLoading();
        showNetWorkError(getView().findViewById(R.id.flayout_content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * 这个用户的粉丝/关注列表
     */
    private void openFanOrFollow(String key) {
        Bundle b = new Bundle();
        b.putString("extra_String", key);
        b.putString("extra_id", userId);
        startActivityForFragment(MyFanOrFollowFragment.class, b);
    }

    @Override
    public void onLoadMore() {
        // 失败时退回页码, 点错误尾部重试同一页
        curPage++;
        addSubscriber(BaseModel.toSubscribe(service.getUserTopics(userId, curPage), new BaseSubscriber<HttpResult<List<PostItemEntity>>>() {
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
