/*
 * Binds one community post to the item_bbs_post_youxie row layout. It loads the avatar and cover
 * images, sets the author, title, circle name, post time and counts, and sets a click that opens
 * the post detail screen with the post id as a string.
 */
package com.lordenor.qwapp.youxie.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.entity.PostItemEntity;
import com.lordenor.qwapp.ui.bbs.detail.view.BBSDetailFragment;
import com.lordenor.qwapp.util.NavUtils;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder;

import java.text.SimpleDateFormat;

public class BBSCircleYouXieViewHolder extends BaseViewHolder<PostItemEntity> {

    public BBSCircleYouXieViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_bbs_post_youxie);
    }

    @Override
    public void setData(PostItemEntity data) {
        super.setData(data);
        displayFrescoNormalImage(data.avatar, (SimpleImageView) getView(R.id.iv_head));
        setText(com.hongju.cryp.R.id.tv_user_name, data.user_name);
        // INVISIBLE rather than GONE keeps the pin badge's space, so text stays in the same place
        // whether or not is_top is 1.
        getView(R.id.iv_top).setVisibility(data.is_top == 1 ? View.VISIBLE : View.INVISIBLE);
        displayFrescoNormalImage(data.cover_img, (SimpleImageView) getView(R.id.iv_img));
        setText(R.id.tv_post_name, data.title);
        // Assumes circle_info is set, because its title is read directly.
        setText(R.id.tv_circle_name, "来自 #" + data.circle_info.title);
        // send_time is in seconds, and multiplying by the long 1000L converts it to milliseconds
        // without int overflow, so 1500000000 becomes 1500000000000.
        long time = data.send_time * 1000L;
        // Formats with the default locale and time zone as month-day, then two spaces, then
        // hour:minute.
        SimpleDateFormat formater = new SimpleDateFormat("MM-dd  HH:mm");
        setText(R.id.tv_time, formater.format(time));
        setText(R.id.tv_read_count, data.click_count + "");
        setText(R.id.tv_comment_count, data.comment_count + "");
        setText(R.id.tv_favorite_count, data.praise_count + "");
        itemView.setOnClickListener(v->{
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putString("extra_id", data.id + "");
            NavUtils.startActivityForFragment(getContext(), BBSDetailFragment.class, fragmentArgs);
        });
    }
}
