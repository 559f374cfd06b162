/*
 * Tests MyFanOrFollowFragment, opened through Screens with a list type and an optional user id. It
 * covers paging of the relation list against the stub server, the row click that opens a user's
 * community page, and the title for each type and owner. It also covers recovery after a failed
 * first page and the level icon chosen for each label and sex.
 */
package com.lordenor.qwapp.ui.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.entity.FollowFansEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lordenor.qwapp.Screens.open;
import static com.lordenor.qwapp.Screens.requests;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFanOrFollowFragmentTest {

    /**
     * Puts the type under extra_String and the user id under extra_id, then returns the fragment
     * placed in the container's layout_FL.
     */
    static MyFanOrFollowFragment list(String key, String userId) {
        Bundle b = new Bundle();
        b.putString("extra_String", key);
        b.putString("extra_id", userId);
        FragmentActivity a = open(MyFanOrFollowFragment.class, b);
        return (MyFanOrFollowFragment) a.getSupportFragmentManager().findFragmentById(R.id.layout_FL);
    }

    @Test
    public void titlePerKeyAndUserListPagesAndRowOpensUser() throws Exception {
        MyFanOrFollowFragment f = list("fans", null);
        // The wait covers both page requests asserted next; only the first two logged requests are
        // compared.
        Waits.until(() -> f.adapter.getCount() == 4);
        assertEquals(Arrays.asList("?type=fans&page=1", "?type=fans&page=2"), requests("GET /community/relation").subList(0, 2));
        f.adapter.getView(0, null, f.mListView).performClick();
        Intent user = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(BBSUserCenterFragment.class, user.getSerializableExtra("extra_Class"));
        // The first stub row's user id, 5, is passed on in the bundle for BBSUserCenterFragment.
        assertEquals("5", user.getBundleExtra("extra_bundle").getString("extra_id"));
        // No user id yields the 我的 titles; a user id yields the Ta titles.
        String[][] cases = {{"fans", null, "我的粉丝"}, {"follow", null, "我的关注"}, {"fans", "2", "Ta的粉丝"}, {"follow", "2", "Ta的关注"}};
        for (String[] c : cases) {
            assertEquals(c[2], list(c[0], c[1]).titleBarView.getTitleTV().getText().toString());
        }
    }

    @Test
    public void failedFirstPageShowsErrorFooterAndReloadAsksPageOneAgain() throws Exception {
        // Port 9 here is a closed local port, so only the first load fails; the real host is
        // restored right after the fragment starts that load, so the reload succeeds.
        Canstants.HOST_URL = "http://127.0.0.1:9";
        MyFanOrFollowFragment f = list("fans", null);
        Canstants.HOST_URL = TestAppApplication.server;
        Waits.until(() -> f.mListView.getFooterViewsCount() == 1);
        // The ListView wraps the adapter to add footer views, so the error footer is the last
        // position of the wrapped adapter.
        ListAdapter wrapped = f.mListView.getAdapter();
        wrapped.getView(wrapped.getCount() - 1, null, f.mListView).findViewById(R.id.btn_reLoad).performClick();
        Waits.until(() -> f.adapter.getCount() == 4);
        // A successful reload removes the error footer again.
        assertEquals(0, f.mListView.getFooterViewsCount());
        assertEquals("?type=fans&page=1", requests("GET /community/relation").get(0));
    }

    @Test
    public void levelIconPerLabelAndSex() {
        MyFanOrFollowFragment f = list("fans", null);
        // Each case is label, sex and expected drawable, with 0 meaning the icon is hidden: label
        // 3 picks by sex (1 gives level 4, 2 gives level 3, 0 gives none), and an empty label or 5
        // shows nothing.
        Object[][] cases = {{"", 1, 0}, {"13", 2, R.drawable.iv_level_1}, {"2", 1, R.drawable.iv_level_2},
                {"3", 1, R.drawable.iv_level_4}, {"3", 2, R.drawable.iv_level_3}, {"3", 0, 0}, {"5", 1, 0}};
        List<FollowFansEntity.Item> items = new ArrayList<>();
        for (Object[] c : cases) {
            items.add(new FollowFansEntity.Item());
            items.get(items.size() - 1).user_label = (String) c[0];
            items.get(items.size() - 1).community_sex = (Integer) c[1];
        }
        f.adapter._setItemToUpdate(items);
        // Passing the previous row back as convertView checks that a recycled row resets both the
        // icon's visibility and its drawable.
        View recycled = null;
        for (int i = 0; i < cases.length; i++) {
            ImageView level = (recycled = f.adapter.getView(i, recycled, f.mListView)).findViewById(R.id.iv_level);
            int icon = (Integer) cases[i][2];
            assertEquals(icon == 0 ? View.GONE : View.VISIBLE, level.getVisibility());
            if (icon != 0) {
                assertEquals(icon, shadowOf(level.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
