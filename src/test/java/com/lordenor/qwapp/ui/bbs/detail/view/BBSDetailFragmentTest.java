package com.lordenor.qwapp.ui.bbs.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.api.BBSService;
import com.lordenor.qwapp.entity.PostItemEntity;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.stubserver.ShopServer;
import com.lordenor.qwapp.ui.bbs.BBSUserCenterFragment;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lordenor.qwapp.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BBSDetailFragmentTest {

    @Test
    public void showsPostAndLikeFavoriteFollowCommentChangeServerAndScreen() throws Exception {
        Bundle b = new Bundle();
        b.putString("extra_id", "1");
        FragmentActivity a = open(BBSDetailFragment.class, b);
        BBSDetailFragment d = (BBSDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.layout_FL);
        Waits.until(() -> d.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("香薰蜡烛开箱|花花|阅读 118|点赞 2|打赏 1|评论 3|已赞|收藏|已关注", d.bbsTitleTv.getText() + "|" + d.userNameTv.getText()
                + "|" + d.readCountTv.getText() + "|" + d.likeCountTv.getText() + "|" + d.rewardCountTv.getText()
                + "|" + d.commentCountTv.getText() + "|" + d.likeIv.getText() + "|" + d.favoriteIv.getText() + "|" + d.followTv.getText());

        for (View v : new View[]{d.likeIv, d.favoriteIv, d.followTv}) {
            boolean before = v.isSelected();
            v.performClick();
            Waits.until(() -> v.isSelected() != before);
        }
        assertEquals("点赞 1", d.likeCountTv.getText().toString());
        PostItemEntity p = RetrofitUtil.createApi(a, BBSService.class).getTopicDetail("1").toBlocking().first().getData();
        assertEquals("0 1 0", p.is_praise + " " + p.is_collect + " " + p.is_follow);

        d.commentTv.setText("  ");
        a.findViewById(R.id.tv_send_comment).performClick();
        Waits.until(() -> true);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(ShopServer.requests(TestAppApplication.server).toString().contains("/comment "));
        d.commentTv.setText("好看");
        a.findViewById(R.id.tv_send_comment).performClick();
        Waits.until(() -> d.recyclerView.getAdapter().getItemCount() == 4);
        assertEquals("|评论 4", d.commentTv.getText() + "|" + d.commentCountTv.getText());
        assertEquals("好看", RetrofitUtil.createApi(a, BBSService.class).getTopicComments("1").toBlocking().first().getData().get(3).content);

        Waits.until(() -> true);
        d.userNameTv.performClick();
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(BBSUserCenterFragment.class, user.getSerializableExtra("extra_Class"));
        assertEquals("2", user.getBundleExtra("extra_bundle").getString("extra_id"));
        Waits.until(() -> true);
        d.goodsLayout.performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailRootFragemet.class, goods.getSerializableExtra("extra_Class"));
        assertEquals("101", goods.getBundleExtra("extra_bundle").getString("extra_id"));
    }
}
