/*
 * Reuses DailyHomeFragment's post list for one user, given by "extra_id". getPosts supplies that
 * user's topics page by page. getData first loads the user's info and builds a list header showing
 * avatar, name and fan and follow counts. Only when that succeeds does it run the superclass load.
 * If the info request fails, the error page is shown and no posts are requested.
 */
package com.lordenor.qwapp.ui.bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.PostItemEntity;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.ui.community.fragment.DailyHomeFragment;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.recyclerview.RecyclerArrayAdapter;

import java.util.List;

import rx.Observable;

/**
 * 社区用户主页, 用户id在extra_id
 */
public class BBSUserCenterFragment extends DailyHomeFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bbs_user_center;
    }

    @Override
    protected Observable<HttpResult<List<PostItemEntity>>> getPosts(int page) {
        // The page number is passed through unchanged from the superclass's paging.
        return service.getUserTopics(getArguments().getString("extra_id"), page);
    }

    @Override
    protected void getData() {
        addSubscriber(BaseModel.toSubscribe(service.getUserInfo(getArguments().getString("extra_id")), new BaseSubscriber<HttpResult<UserInfoEntity>>() {
            @Override
            public void onNext(HttpResult<UserInfoEntity> result) {
                final UserInfoEntity user = result.getData();
                // Existing headers are removed first, so repeated loads do not stack duplicate
                // headers.
                adapter.removeAllHeader();
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bbs_user_center_header, parent, false);
                    }

                    @Override
                    public void onBindView(View headerView) {
                        // The header binds the user captured from this response, so each load
                        // redraws it with fresh data.
                        _displayFrescoImage(user.avatar, (SimpleImageView) headerView.findViewById(R.id.iv_head));
                        ((TextView) headerView.findViewById(R.id.tv_user_name)).setText(user.user_name);
                        TextView fansTv = headerView.findViewById(R.id.tv_fans_count);
                        fansTv.setText("粉丝 " + user.fans_count);
                        // Tapping the fan count opens the fans list for this same user.
                        fansTv.setOnClickListener(v -> openFanOrFollow("fans"));
                        TextView followTv = headerView.findViewById(R.id.tv_follow_count);
                        followTv.setText("关注 " + user.follow_count);
                        followTv.setOnClickListener(v -> openFanOrFollow("follow"));
                    }
                });
                // The qualified super call runs DailyHomeFragment's load from inside the anonymous
                // subscriber, after the header is in place.
                BBSUserCenterFragment.super.getData();
            }

            @Override
            public void onError(Throwable e) {
                showError();
            }
        }));
    }

    /**
     * key is "fans" or "follow". It is sent as "extra_String" together with the same user id.
     */
    private void openFanOrFollow(String key) {
        Bundle b = new Bundle();
        b.putString("extra_String", key);
        b.putString("extra_id", getArguments().getString("extra_id"));
        startActivityForFragment(MyFanOrFollowFragment.class, b);
    }
}
