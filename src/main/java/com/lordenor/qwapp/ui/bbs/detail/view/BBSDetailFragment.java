/*
 * Shows one post by the id in "extra_id". getData loads the detail and renders the header, the
 * HTML body and an optional goods card, then getComments loads the comment list. The "only
 * landlord" and order filters are read from the selected state of two views. post stays null until
 * the detail arrives, and onclick ignores every click before then. Like, favourite, follow and
 * comment go through send, which copies the returned fields into post and redraws the labels
 * through showState.
 */
package com.lordenor.qwapp.ui.bbs.detail.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.ui.bbs.BBSUserCenterFragment;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.lordenor.qwapp.widget.MultiListenerNestedScrollView;
import com.lordenor.qwapp.widget.NestScrollRecyclerView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.selsaza.core.adapter.Lib_BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 帖子详情, 帖子id在extra_id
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

    /**
     * This toast is shown when an action request fails at the network level.
     */
    private static final String FAILED = "操作失败，请稍后重试";
    private Unbinder unbinder;
    private BBSService service;
    private String postId;
    private PostItemEntity post;
    /**
     * The same list backs the adapter and is changed in place, so notifyDataSetChanged is enough
     * to refresh it.
     */
    private final List<CommentEntity> comments = new ArrayList<>();
    private Lib_BaseRecyclerAdapter<CommentEntity> commentAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bbs_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any field is used below.
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.tv_titleBar_right).setVisibility(View.GONE); // 分享: no share service here
        postId = getArguments().getString("extra_id");
        service = RetrofitUtil.createApi(getContext(), BBSService.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter = new Lib_BaseRecyclerAdapter<CommentEntity>(comments) {
            @Override
            public int __getLayoutResource(int viewType) {
                return R.layout.item_bbs_comment;
            }

            @Override
            public void __bindViewHolder(_ViewHolder holder, int position, CommentEntity comment) {
                _displayFrescoImage(comment.avatar, (SimpleImageView) holder.getView(R.id.iv_comment_head));
                holder.setText(R.id.tv_comment_name, comment.user_name);
                holder.setText(R.id.tv_comment_content, comment.content);
                // send_time is turned into a string for _toDateString.
                holder.setText(R.id.tv_comment_time, _toDateString("" + comment.send_time));
            }
        });
        // Loading starts only after the adapter exists, because the success path goes on to
        // getComments, which notifies it.
        getData();
    }

    void getData() {
        showLoading(contentView);
        addSubscriber(BaseModel.toSubscribe(service.getTopicDetail(postId), new BaseSubscriber<HttpResult<PostItemEntity>>() {
            @Override
            public void onNext(HttpResult<PostItemEntity> result) {
                hideLoading();
                post = result.getData();
                showPost();
                // Comments are requested only after the detail succeeds, so showState always has a
                // non-null post.
                getComments();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // The retry action reruns the whole load, detail first.
                showNetWorkError(contentView, v -> getData());
            }
        }));
    }

    private void showPost() {
        bbsTitleTv.setText(post.title);
        userNameTv.setText(post.user_name);
        _displayFrescoImage(post.avatar, userIv);
        timeTv.setText(_toDateString("" + post.send_time));
        readCountTv.setText("阅读 " + post.click_count);
        rewardCountTv.setText("打赏 " + post.reward_count);
        showState();
        // The post body is an HTML string loaded with no base URL, so relative links in it have no
        // host to resolve against.
        webView.loadDataWithBaseURL(null, post.content, "text/html", "utf-8", null);
        // The card is hidden when the post carries no goods. Its fields are filled only when goods
        // are present, and that is also when the rlayout_goods click can reach goods_id.
        goodsLayout.setVisibility(post.goods_info == null ? View.GONE : View.VISIBLE);
        if (post.goods_info != null) {
            _displayFrescoImage(post.goods_info.img_url, goodsIv);
            goodsTitleTv.setText(post.goods_info.goods_name);
            priceTv.setText("¥" + _toPrice(post.goods_info.app_price));
            originPriceTv.setText("¥" + _toPrice(post.goods_info.market_price));
            // setFlags replaces all paint flags, so anti-aliasing is added back alongside the
            // strike-through.
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * A flag value of 1 means set. For example, is_praise 1 selects the like view and labels it
     * "已赞", and any other value gives "点赞".
     */
    private void showState() {
        likeIv.setSelected(post.is_praise == 1);
        likeIv.setText(post.is_praise == 1 ? "已赞" : "点赞");
        likeCountTv.setText("点赞 " + post.praise_count);
        favoriteIv.setSelected(post.is_collect == 1);
        favoriteIv.setText(post.is_collect == 1 ? "已收藏" : "收藏");
        followTv.setSelected(post.is_follow == 1);
        followTv.setText(post.is_follow == 1 ? "已关注" : "+ 关注");
        commentCountTv.setText("评论 " + post.comment_count);
        // The empty view depends on the local comment list, not on comment_count.
        emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 只看楼主 / 倒序 follow the selected state of tv_landlord / tv_comment_order */
    void getComments() {
        // A selected order view shows "倒序" and sends 1.
        commentOrderTv.setText(commentOrderTv.isSelected() ? "倒序" : "正序");
        // Each filter is sent as 1 when its view is selected and 0 otherwise. With only the
        // landlord view selected, the request is (postId, 1, 0).
        addSubscriber(BaseModel.toSubscribe(service.getTopicComments(postId, landlordTv.isSelected() ? 1 : 0,
                commentOrderTv.isSelected() ? 1 : 0), new BaseSubscriber<HttpResult<List<CommentEntity>>>() {
            @Override
            public void onNext(HttpResult<List<CommentEntity>> result) {
                // The list is replaced rather than appended, so reloading after a filter change or
                // a new comment shows only the current results.
                comments.clear();
                comments.addAll(result.getData());
                commentAdapter.notifyDataSetChanged();
                showState();
            }
        }));
    }

    @OnClick({R.id.tv_user_name, R.id.iv_user_img, R.id.llayout_reward, R.id.tv_comment_count, R.id.iv_like,
            R.id.iv_favorite, R.id.tv_comment_order, R.id.tv_follow, R.id.rlayout_goods, R.id.tv_comment,
            R.id.tv_landlord, R.id.tv_send_comment, R.id.tv_titleBar_right, R.id.tv_reward, R.id.tv_report})
    public void onclick(View v) {
        // Clicks before the detail has loaded are ignored, since every branch below needs post.
        if (post == null) {
            return;
        }
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.tv_user_name:
            case R.id.iv_user_img:
                b.putString("extra_id", "" + post.user_id);
                startActivityForFragment(BBSUserCenterFragment.class, b);
                break;
            case R.id.rlayout_goods:
                b.putString("extra_id", post.goods_info.goods_id);
                startActivityForFragment(GoodsDetailRootFragemet.class, b);
                break;
            case R.id.iv_like:
                // Both the praise flag and the count come from the server reply, so the count
                // matches its state.
                send(service.praiseTopic(postId), p -> {
                    post.is_praise = p.is_praise;
                    post.praise_count = p.praise_count;
                });
                break;
            case R.id.iv_favorite:
                send(service.collectTopic(postId), p -> post.is_collect = p.is_collect);
                break;
            case R.id.tv_follow:
                send(service.followUser("" + post.user_id), u -> post.is_follow = u.is_follow);
                break;
            case R.id.tv_send_comment:
                String content = commentTv.getText().toString().trim();
                // Input is trimmed, so blank input shows a toast and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    _showToast("请输入评论内容");
                    return;
                }
                // On success the local count is bumped, the input cleared, and the comments
                // reloaded to show the new one.
                send(service.sendComment(postId, content), c -> {
                    post.comment_count++;
                    commentTv.setText("");
                    getComments();
                });
                break;
            case R.id.tv_landlord:
            case R.id.tv_comment_order:
                // The view's selected state is the filter itself; toggling it and reloading
                // applies the new filter.
                v.setSelected(!v.isSelected());
                getComments();
                break;
            case R.id.tv_report:
                // The report reply's message is shown whatever its status, so this does not go
                // through send.
                addSubscriber(BaseModel.toSubscribe(service.reportTopic(postId), new BaseSubscriber<HttpResult<Object>>() {
                    @Override
                    public void onNext(HttpResult<Object> result) {
                        _showToast(result.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        _showToast(FAILED);
                    }
                }));
                break;
        }
    }

    /**
     * A status other than 1 shows the server message and leaves post unchanged. On status 1,
     * onSuccess copies the returned data into post and showState redraws the labels. For example,
     * a follow reply with is_follow 1 turns the button into "已关注".
     */
    private <T> void send(Observable<HttpResult<T>> request, final Action1<T> onSuccess) {
        addSubscriber(BaseModel.toSubscribe(request, new BaseSubscriber<HttpResult<T>>() {
            @Override
            public void onNext(HttpResult<T> result) {
                if (result.getStatus() != 1) {
                    _showToast(result.getMessage());
                    return;
                }
                onSuccess.call(result.getData());
                showState();
            }

            @Override
            public void onError(Throwable e) {
                _showToast(FAILED);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so the fragment's view must not be used from
        // here on.
        unbinder.unbind();
    }
}
