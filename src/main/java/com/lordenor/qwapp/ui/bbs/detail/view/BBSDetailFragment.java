package com.lordenor.qwapp.ui.bbs.detail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebView;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.api.BBSService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.CommentEntity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.PostItemEntity;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.ui.bbs.BBSUserCenterFragment;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.lordenor.qwapp.widget.MultiListenerNestedScrollView;
import com.lordenor.qwapp.widget.NestScrollRecyclerView;
import com.lordenor.qwapp.widget.SimpleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情: 帖子id在extra_id(文字). 标题、作者、时间、阅读/点赞/打赏/评论数、内容(网页)、关联商品、评论;
 * 点赞、收藏、关注、评论
 */
public class BBSDetailFragment extends _BaseFragment {

    @BindView(R.id.lst_comments)
    NestScrollRecyclerView recyclerView;
    @BindView(R.id.scrollView)
    MultiListenerNestedScrollView scrollView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_comment_header)
    View header;
    @BindView(R.id.layout_bottom)
    View bottomView;
    @BindView(R.id.tv_bbs_title)
    TextView bbsTitleTv;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.iv_user_img)
    SimpleImageView userIv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_read_count)
    TextView readCountTv;
    @BindView(R.id.tv_like_count)
    TextView likeCountTv;
    @BindView(R.id.tv_reward_count)
    TextView rewardCountTv;
    @BindView(R.id.llayout_reward)
    LinearLayout rewardLst;
    @BindView(R.id.tv_comment_count)
    TextView commentCountTv;
    @BindView(R.id.iv_like)
    TextView likeIv;
    @BindView(R.id.iv_favorite)
    TextView favoriteIv;
    @BindView(R.id.tv_comment_order)
    TextView commentOrderTv;
    @BindView(R.id.tv_follow)
    TextView followTv;
    @BindView(R.id.iv_goods_img)
    SimpleImageView goodsIv;
    @BindView(R.id.tv_goods_title)
    TextView goodsTitleTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_origin_price)
    TextView originPriceTv;
    @BindView(R.id.rlayout_goods)
    View goodsLayout;
    @BindView(R.id.tv_comment)
    TextView commentTv;
    @BindView(R.id.tv_landlord)
    TextView landlordTv;
    @BindView(R.id.llayout_root)
    View rootView;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.iv_level)
    ImageView levelIv;
    @BindView(R.id.content)
    View contentView;

    private Unbinder unbinder;
    private BBSService service;
    private String postId;
    /**
     * 加载成功前为null
     */
    private PostItemEntity post;
    private final List<CommentEntity> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * 评论排序 0 正序(旧的在前) 1 倒序(新的在前)
     */
    private int order = 0;
    private boolean onlyLandlord = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bbs_detail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        postId = getArguments().getString("extra_id");
        service = RetrofitUtil.createApi(getContext(), BBSService.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter = new CommentAdapter());
        // 帖子加载出来之前不能点赞评论
        bottomView.setVisibility(View.GONE);
        commentOrderTv.setText(order == 0 ? "正序" : "倒序");
        landlordTv.setSelected(onlyLandlord);
        getData();
    }

    void getData() {
        showLoading(contentView);
        addSubscriber(BaseModel.toSubscribe(service.getTopicDetail(postId), new BaseSubscriber<HttpResult<PostItemEntity>>() {
            @Override
            public void onNext(HttpResult<PostItemEntity> result) {
                super.onNext(result);
                hideLoading();
                post = result.getData();
                showPost();
                getComments();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                showNetWorkError(contentView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }
        }));
    }

    private void showPost() {
        bbsTitleTv.setText(post.title);
        userNameTv.setText(post.user_name);
        _displayFrescoImage(post.avatar, userIv);
        showLevel(levelIv, post.user_label, post.community_sex);
        timeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(post.send_time * 1000L));
        readCountTv.setText("阅读 " + post.click_count);
        rewardCountTv.setText("打赏 " + post.reward_count);
        showPraise();
        showCollect();
        showFollow();
        showCommentCount();
        webView.loadDataWithBaseURL(null, post.content, "text/html", "utf-8", null);
        if (post.goods_info != null) {
            goodsLayout.setVisibility(View.VISIBLE);
            _displayFrescoImage(post.goods_info.img_url, goodsIv);
            goodsTitleTv.setText(post.goods_info.goods_name);
            priceTv.setText("¥" + _toPrice(post.goods_info.app_price));
            originPriceTv.setText("¥" + _toPrice(post.goods_info.market_price));
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            goodsLayout.setVisibility(View.GONE);
        }
        bottomView.setVisibility(View.VISIBLE);
    }

    /**
     * 等级图标, 规则同粉丝/关注列表: 标签含1 → 1, 含2 → 2, 含3 → 按社区性别 1男 4 / 2女 3, 其他不显示
     */
    private void showLevel(ImageView iv, String label, int sex) {
        int res = 0;
        if (!TextUtils.isEmpty(label)) {
            if (label.contains("1")) {
                res = R.drawable.iv_level_1;
            } else if (label.contains("2")) {
                res = R.drawable.iv_level_2;
            } else if (label.contains("3")) {
                if (sex == 1) {
                    res = R.drawable.iv_level_4;
                } else if (sex == 2) {
                    res = R.drawable.iv_level_3;
                }
            }
        }
        if (res == 0) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(res);
        }
    }

    private void showPraise() {
        likeIv.setSelected(post.is_praise == 1);
        likeIv.setText(post.is_praise == 1 ? "已赞" : "点赞");
        likeCountTv.setText("点赞 " + post.praise_count);
    }

    private void showCollect() {
        favoriteIv.setSelected(post.is_collect == 1);
        favoriteIv.setText(post.is_collect == 1 ? "已收藏" : "收藏");
    }

    private void showFollow() {
        followTv.setSelected(post.is_follow == 1);
        followTv.setText(post.is_follow == 1 ? "已关注" : "+ 关注");
    }

    private void showCommentCount() {
        commentCountTv.setText("评论 " + post.comment_count);
    }

    private void showEmpty() {
        emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void getComments() {
        addSubscriber(BaseModel.toSubscribe(service.getTopicComments(postId, order, onlyLandlord ? 1 : 0), new BaseSubscriber<HttpResult<List<CommentEntity>>>() {
            @Override
            public void onNext(HttpResult<List<CommentEntity>> result) {
                super.onNext(result);
                comments.clear();
                comments.addAll(result.getData());
                commentAdapter.notifyDataSetChanged();
                showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                _showToast("评论加载失败");
            }
        }));
    }

    @OnClick({R.id.tv_user_name, R.id.iv_user_img, R.id.llayout_reward, R.id.tv_comment_count, R.id.iv_like,
            R.id.iv_favorite, R.id.tv_comment_order, R.id.tv_follow, R.id.rlayout_goods, R.id.tv_comment,
            R.id.tv_landlord, R.id.tv_send_comment, R.id.tv_titleBar_right, R.id.tv_reward, R.id.tv_report})
    public void onclick(View v) {
        // 帖子还没加载出来, 没有可操作的
        if (post == null) {
            return;
        }
        Bundle b;
        switch (v.getId()) {
            case R.id.tv_user_name:
            case R.id.iv_user_img:// 发帖人主页
                b = new Bundle();
                b.putString("extra_id", "" + post.user_id);
                startActivityForFragment(BBSUserCenterFragment.class, b);
                break;
            case R.id.rlayout_goods:// 关联商品
                b = new Bundle();
                b.putString("extra_id", post.goods_info.goods_id);
                startActivityForFragment(GoodsDetailRootFragemet.class, b);
                break;
            case R.id.tv_comment_count:// 滚到评论
                scrollView.smoothScrollTo(0, header.getTop());
                break;
            case R.id.iv_like:
                praise();
                break;
            case R.id.iv_favorite:
                collect();
                break;
            case R.id.tv_follow:
                follow();
                break;
            case R.id.tv_comment_order:
                order = order == 0 ? 1 : 0;
                commentOrderTv.setText(order == 0 ? "正序" : "倒序");
                getComments();
                break;
            case R.id.tv_landlord:
                onlyLandlord = !onlyLandlord;
                landlordTv.setSelected(onlyLandlord);
                getComments();
                break;
            case R.id.tv_comment:
                commentTv.requestFocus();
                ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(commentTv, 0);
                break;
            case R.id.tv_send_comment:
                sendComment();
                break;
            case R.id.tv_titleBar_right:// 分享
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, post.title);
                intent.putExtra(Intent.EXTRA_TEXT, post.title);
                startActivity(Intent.createChooser(intent, "分享"));
                break;
            case R.id.tv_reward:
            case R.id.llayout_reward:
                _showToast("暂不支持打赏");
                break;
            case R.id.tv_report:
                report();
                break;
        }
    }

    /**
     * 服务器拒绝(status不为1)时提示它的消息
     */
    private boolean isSuccess(HttpResult<?> result) {
        if (result.getStatus() != 1) {
            _showToast(result.getMessage());
            return false;
        }
        return true;
    }

    private void praise() {
        addSubscriber(BaseModel.toSubscribe(service.praiseTopic(postId), new BaseSubscriber<HttpResult<PostItemEntity>>() {
            @Override
            public void onNext(HttpResult<PostItemEntity> result) {
                super.onNext(result);
                if (!isSuccess(result)) {
                    return;
                }
                post.is_praise = result.getData().is_praise;
                post.praise_count = result.getData().praise_count;
                showPraise();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                _showToast("操作失败，请稍后重试");
            }
        }));
    }

    private void collect() {
        addSubscriber(BaseModel.toSubscribe(service.collectTopic(postId), new BaseSubscriber<HttpResult<PostItemEntity>>() {
            @Override
            public void onNext(HttpResult<PostItemEntity> result) {
                super.onNext(result);
                if (!isSuccess(result)) {
                    return;
                }
                post.is_collect = result.getData().is_collect;
                showCollect();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                _showToast("操作失败，请稍后重试");
            }
        }));
    }

    private void follow() {
        addSubscriber(BaseModel.toSubscribe(service.followUser("" + post.user_id), new BaseSubscriber<HttpResult<UserInfoEntity>>() {
            @Override
            public void onNext(HttpResult<UserInfoEntity> result) {
                super.onNext(result);
                if (!isSuccess(result)) {
                    return;
                }
                post.is_follow = result.getData().is_follow;
                showFollow();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                _showToast("操作失败，请稍后重试");
            }
        }));
    }

    private void report() {
        addSubscriber(BaseModel.toSubscribe(service.reportTopic(postId), new BaseSubscriber<HttpResult<Object>>() {
            @Override
            public void onNext(HttpResult<Object> result) {
                super.onNext(result);
                _showToast(result.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                _showToast("操作失败，请稍后重试");
            }
        }));
    }

    private void sendComment() {
        String content = commentTv.getText().toString().trim();
        // 空评论不发送
        if (TextUtils.isEmpty(content)) {
            _showToast("请输入评论内容");
            return;
        }
        addSubscriber(BaseModel.toSubscribe(service.sendComment(postId, content), new BaseSubscriber<HttpResult<CommentEntity>>() {
            @Override
            public void onNext(HttpResult<CommentEntity> result) {
                super.onNext(result);
                if (!isSuccess(result)) {
                    return;
                }
                // 正序新评论在最后, 倒序在最前
                if (order == 0) {
                    comments.add(result.getData());
                } else {
                    comments.add(0, result.getData());
                }
                commentAdapter.notifyDataSetChanged();
                showEmpty();
                post.comment_count++;
                showCommentCount();
                commentTv.setText("");
                ((InputMethodManager) commentTv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(commentTv.getWindowToken(), 0);
                _showToast("评论成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                _showToast("评论失败，请稍后重试");
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    class CommentAdapter extends RecyclerView.Adapter<CommentHolder> {

        @NonNull
        @Override
        public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbs_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
            CommentEntity comment = comments.get(position);
            _displayFrescoImage(comment.avatar, holder.headIv);
            holder.nameTv.setText(comment.user_name);
            holder.contentTv.setText(comment.content);
            holder.timeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(comment.send_time * 1000L));
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        SimpleImageView headIv;
        TextView nameTv, contentTv, timeTv;

        CommentHolder(View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.iv_comment_head);
            nameTv = itemView.findViewById(R.id.tv_comment_name);
            contentTv = itemView.findViewById(R.id.tv_comment_content);
            timeTv = itemView.findViewById(R.id.tv_comment_time);
        }
    }
}
