/*
 * Robolectric tests that open the detail screen for post "1" and drive its views against the stub
 * server. openPost1 puts the post id in the arguments bundle, opens the screen with Screens.open,
 * takes the fragment from the layout_FL container and waits for three comments. shownComments
 * reads the comment list by binding each adapter position into a fresh view holder. The first test
 * covers comment order, the author-only filter and reporting; the second covers the header counts,
 * toggles that the server keeps, sending a comment and the intents to other screens. Later checks
 * in each test depend on the server state left by earlier clicks.
 */
package com.lordenor.qwapp.ui.bbs.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.api.BBSService;
import com.lordenor.qwapp.entity.CommentEntity;
import com.lordenor.qwapp.entity.PostItemEntity;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.stubserver.ShopServer;
import com.lordenor.qwapp.ui.bbs.BBSUserCenterFragment;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.selsaza.core.adapter.Lib_BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lordenor.qwapp.Screens.open;
import static com.lordenor.qwapp.Screens.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BBSDetailFragmentTest {

    /**
     * Shared opening step for both tests, so neither asserts before the comment list has loaded.
     */
    private static BBSDetailFragment openPost1() throws Exception {
        Bundle b = new Bundle();
        b.putString("extra_id", "1");
        FragmentActivity a = open(BBSDetailFragment.class, b);
        BBSDetailFragment d = (BBSDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.layout_FL);
        // Waiting for three items means the comments for post 1 have arrived; until then the
        // adapter may still be empty.
        Waits.until(() -> d.recyclerView.getAdapter().getItemCount() == 3);
        return d;
    }

    /** The contents of the comments the list shows, in order. */
    @SuppressWarnings("unchecked")
    private static String shownComments(BBSDetailFragment d) {
        Lib_BaseRecyclerAdapter<CommentEntity> adapter = (Lib_BaseRecyclerAdapter<CommentEntity>) d.recyclerView.getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so the text can be read even
            // for rows the RecyclerView has not laid out. View type 0 is passed for every row.
            Lib_BaseRecyclerAdapter<CommentEntity>._ViewHolder h = adapter.onCreateViewHolder(d.recyclerView, 0);
            adapter.onBindViewHolder(h, i);
            s.append(((TextView) h.getView(R.id.tv_comment_content)).getText()).append(' ');
        }
        // The trim removes the space after the last content; with no comments the result is "".
        return s.toString().trim();
    }

    @Test
    public void orderReversesLandlordFiltersAndRestoresReportToastsServerMessage() throws Exception {
        BBSDetailFragment d = openPost1();
        // Joining the comment texts and the order label with "|" checks both in one assertion: the
        // initial list order and the 正序 label.
        assertEquals("求链接 详情里有 已下单|正序", shownComments(d) + "|" + d.commentOrderTv.getText());
        assertEquals(View.GONE, d.getView().findViewById(R.id.tv_titleBar_right).getVisibility());
        // Tapping the order label must reverse the list and switch the label to 倒序.
        d.commentOrderTv.performClick();
        Waits.until(() -> "已下单 详情里有 求链接".equals(shownComments(d)));
        assertEquals("倒序", d.commentOrderTv.getText().toString());
        d.landlordTv.performClick(); // the post's author is user 2
        // With the author filter on, only the one comment by user 2 is left.
        Waits.until(() -> "详情里有".equals(shownComments(d)));
        // A second tap on the filter restores all three comments, still in the reversed order
        // chosen above.
        d.landlordTv.performClick();
        Waits.until(() -> "已下单 详情里有 求链接".equals(shownComments(d)));

        d.getView().findViewById(R.id.tv_report).performClick();
        Waits.until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // requests returns what follows the given prefix, so a single POST to 1/report is expected
        // and nothing else under that prefix.
        assertEquals("[1/report]", requests("POST /community/topic/").toString());
    }

    @Test
    public void showsPostAndLikeFavoriteFollowCommentChangeServerAndScreen() throws Exception {
        BBSDetailFragment d = openPost1();
        FragmentActivity a = d.getActivity();
        // All header values in one joined string: title, author, read, like, reward and comment
        // counts, then the labels of the like, favorite and follow views.
        assertEquals("香薰蜡烛开箱|花花|阅读 118|点赞 2|打赏 1|评论 3|已赞|收藏|已关注", d.bbsTitleTv.getText() + "|" + d.userNameTv.getText()
                + "|" + d.readCountTv.getText() + "|" + d.likeCountTv.getText() + "|" + d.rewardCountTv.getText()
                + "|" + d.commentCountTv.getText() + "|" + d.likeIv.getText() + "|" + d.favoriteIv.getText() + "|" + d.followTv.getText());

        // For each toggle, the selected state is saved, the view is clicked, and the test waits
        // for the state to flip.
        for (View v : new View[]{d.likeIv, d.favoriteIv, d.followTv}) {
            boolean before = v.isSelected();
            v.performClick();
            Waits.until(() -> v.isSelected() != before);
        }
        // The post starts as liked with 2 likes (已赞), so toggling the like off leaves 点赞 1.
        assertEquals("点赞 1", d.likeCountTv.getText().toString());
        // Reads the post back through the same Retrofit API and blocks on the first emission.
        // Starting from liked, not favorited and followed, the three toggles must leave is_praise
        // 0, is_collect 1, is_follow 0.
        PostItemEntity p = RetrofitUtil.createApi(a, BBSService.class).getTopicDetail("1").toBlocking().first().getData();
        assertEquals("0 1 0", p.is_praise + " " + p.is_collect + " " + p.is_follow);

        // A comment of only spaces must be rejected on the client with a toast.
        d.commentTv.setText("  ");
        a.findViewById(R.id.tv_send_comment).performClick();
        Waits.until(() -> true);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The trailing space in "/comment " makes the match only a request path that ends there.
        assertFalse(ShopServer.requests(TestAppApplication.server).toString().contains("/comment "));
        d.commentTv.setText("好看");
        a.findViewById(R.id.tv_send_comment).performClick();
        // On success the list grows from 3 to 4 items.
        Waits.until(() -> d.recyclerView.getAdapter().getItemCount() == 4);
        // The input is cleared (empty text before "|") and the header count goes up to 4.
        assertEquals("|评论 4", d.commentTv.getText() + "|" + d.commentCountTv.getText());
        // The server stores the new comment at the end of the post's list, at index 3.
        assertEquals("好看", RetrofitUtil.createApi(a, BBSService.class).getTopicComments("1", 0, 0).toBlocking().first().getData().get(3).content);

        Waits.until(() -> true);
        d.userNameTv.performClick();
        // The author's page opens as a container intent: the fragment class goes in extra_Class,
        // and extra_bundle holds the author id "2".
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(BBSUserCenterFragment.class, user.getSerializableExtra("extra_Class"));
        assertEquals("2", user.getBundleExtra("extra_bundle").getString("extra_id"));
        Waits.until(() -> true);
        // The goods block opens the goods detail for item 101, using the same extra_Class and
        // extra_bundle layout.
        d.goodsLayout.performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailRootFragemet.class, goods.getSerializableExtra("extra_Class"));
        assertEquals("101", goods.getBundleExtra("extra_bundle").getString("extra_id"));
    }
}
