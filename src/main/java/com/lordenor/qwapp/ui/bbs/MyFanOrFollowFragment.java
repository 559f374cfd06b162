/*
 * Shows a list of users who are either the fans or the follows of a user, chosen by the
 * "extra_String" argument, and of the current user when no "extra_id" argument is given.
 * onCreateView reads both arguments into the key and userId fields, and onViewCreated uses them to
 * pick a title, wire a list adapter and start the first load. A LoadData object fetches the pages,
 * and a ListViewHelper passes the loaded items to the list. Tapping a row opens
 * BBSUserCenterFragment for that user.
 */
package com.lordenor.qwapp.ui.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.FollowFansEntity;
import com.lordenor.qwapp.network.ListViewHelper;
import com.lordenor.qwapp.network.LoadData;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.TitleBarView;
import com.selsaza.core.adapter.Lib_BaseAdapter;

public class MyFanOrFollowFragment extends _BaseFragment {

    /**
     * key chooses between the fan list and the follow list, and userId names the user whose list
     * is shown; both are set in onCreateView before onViewCreated reads them.
     */
    String key, userId;

    _BaseAdapter<FollowFansEntity.Item> adapter;

    @BindView(R.id.titlebar)
    TitleBarView titleBarView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle or this line throws.
        key = getArguments().getString("extra_String");
        // The null default matters: onViewCreated treats a null userId as "the current user" when
        // it picks the title.
        userId = getArguments().getString("extra_id", null);
        return inflater.inflate(R.layout.fragment_bbs_my_fan, container, false);
    }

    LoadData<FollowFansEntity> loadData;

    @BindView(R.id.listView)
    ListView mListView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before titleBarView and mListView are touched below, otherwise
        // both are still null.
        ButterKnife.bind(this, view);
        // Four title strings cover fans or follow, crossed with another user or self; any other
        // key leaves the title bar as the layout set it.
        if ("fans".equals(key)) {
            if (userId != null) {
                titleBarView.setTitle("Ta的粉丝");
            } else {
                titleBarView.setTitle("我的粉丝");
            }
        } else if ("follow".equals(key)) {
            if (userId != null) {
                titleBarView.setTitle("Ta的关注");
            } else {
                titleBarView.setTitle("我的关注");
            }
        }
        loadData = new LoadData<>(LoadData.Api.我的关注粉丝, this);
        // The adapter is stored in a field as well as set on the list, so it can be reached later
        // without going through the ListView.
        mListView.setAdapter(adapter = new _BaseAdapter<FollowFansEntity.Item>() {
            @Override
            public View getView(LayoutInflater inflater, final FollowFansEntity.Item s, int position, View convertView, ViewGroup parent) {
                // _getViewHolder may hand back a recycled row, so every view state below is set on
                // each call instead of relying on defaults.
                Lib_BaseAdapter.ViewHolder viewHolder = _getViewHolder(convertView, parent, R.layout.item_list_bbs_user);
                MyFanOrFollowFragment.this._displayFrescoImage(s.avatar, (SimpleImageView) viewHolder.getView(R.id.iv_image));
                viewHolder.setText(R.id.tv_name, s.other_name);
                viewHolder.setText(R.id.tv_message, "发帖数:" + s.topic_count + "   ,   粉丝:" + s.fans_count);
                viewHolder.setText(R.id.tv_level, s.rank_name);
                // Null or empty labels hide the badge; setting VISIBLE in the other branch is
                // needed because a recycled row may still have it hidden.
                if (TextUtils.isEmpty(s.user_label)) {
                    viewHolder.getView(R.id.iv_level).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.iv_level).setVisibility(View.VISIBLE);
                    // The label is matched by substring in a fixed order, so a label such as "13"
                    // shows level 1 and never reaches the "3" branch.
                    if (s.user_label.contains("1")) {
                        ((ImageView) viewHolder.getView(R.id.iv_level)).setImageResource(R.drawable.iv_level_1);
                    } else if (s.user_label.contains("2")) {
                        ((ImageView) viewHolder.getView(R.id.iv_level)).setImageResource(R.drawable.iv_level_2);
                    } else if (s.user_label.contains("3")) {
                        // For label "3" the icon depends on community_sex: 1 shows iv_level_4, 2
                        // shows iv_level_3, and any other value hides the badge.
                        if (s.community_sex == 1) {
                            ((ImageView) viewHolder.getView(R.id.iv_level)).setImageResource(R.drawable.iv_level_4);
                        } else if (s.community_sex == 2) {
                            ((ImageView) viewHolder.getView(R.id.iv_level)).setImageResource(R.drawable.iv_level_3);
                        } else {
                            viewHolder.getView(R.id.iv_level).setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.getView(R.id.iv_level).setVisibility(View.GONE);
                    }
                }
                // A new listener replaces the old one each time a row is bound, so a recycled row
                // opens the user it currently shows; s is final so the listener can capture it.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b=new Bundle();
                        // Concatenation with "" turns user_id into the string form the "extra_id"
                        // key expects.
                        b.putString("extra_id",""+s.user_id);
                        MyFanOrFollowFragment.this.startActivityForFragment(BBSUserCenterFragment.class,b);
                    }
                });
                return viewHolder.rootView;
            }
        });
        // The listener is attached before the refresh, so the first page of results reaches the
        // list.
        loadData._setOnLoadingListener(new ListViewHelper<>(mListView, loadData));
        // Passes key and userId through as they are, including a null userId for the current user.
        loadData._refreshData(key, userId);
    }
}
