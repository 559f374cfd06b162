/*
 * Tests the goods detail screen, GoodsDetailRootFragemet, and its child fragments for images and
 * properties. The first test loads goods 101 and checks list contents and image sizes. It also
 * checks that a repeated image load adds no duplicates, that the video header behaves differently
 * on Wifi and Mobile, and that the favorite, cart, service and back buttons work. The second test
 * loads goods 999, whose images fail, and checks that only the retry button sends the request
 * again. Helpers open the screen with a goods id and find a child fragment by type;
 * ShoppingCarFragmentTest also uses open and text.
 */
package com.lordenor.qwapp.ui.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Screens;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.api.GoodsDetailService;
import com.lordenor.qwapp.api.GoodsImagesService;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.player.VideoPlayerActivity;
import com.lordenor.qwapp.ui.user.OnlineServiceFragment;
import com.selsaza.core.manager.ZsxApplicationManager;
import com.selsaza.core.utils._Networks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.lordenor.qwapp.Screens.requests;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Test
    public void detailShowsImagesVideoAndPropertiesAndButtonsWork() throws Exception {
        FragmentActivity activity = open("101");
        GoodsDetailRootFragemet root = (GoodsDetailRootFragemet) activity.getSupportFragmentManager().findFragmentById(R.id.layout_FL);
        GoodsDetailImagesFragment images = child(root, GoodsDetailImagesFragment.class);
        ListView list = images.mListView;
        // The three rows include a header view along with the images.
        Waits.until(() -> list.getCount() == 3);
        // Big image height is the full screen width times 1000/750 in integer math; for example,
        // 1080 px gives 1440.
        assertEquals(images._getFullScreenWidth() * 1000 / 750,
                list.getAdapter().getView(2, null, list).findViewById(R.id.imageview_graphic_bigimage).getLayoutParams().height);
        ListView property = child(root, GoodsDetailPropertyFragment.class).mListView;
        Waits.until(() -> property.getCount() == 2);
        // The first property row should be brand 品牌 with value 趣网自营.
        View row = property.getAdapter().getView(0, null, property);
        assertEquals("品牌", text(row, R.id.textview_property_name));
        assertEquals("趣网自营", text(row, R.id.textview_property_value));

        // Loading starts again and a second success is fed in directly. The list must keep one
        // header and three rows.
        images.startLoadImage();
        images.onGoodsImagesSuccess(RetrofitUtil.createApi(activity, GoodsImagesService.class).getGoodsImages("101").toBlocking().first().getData());
        // Only two GETs are logged: the screen's first load and the direct API call above. So
        // startLoadImage makes no request once the images are loaded.
        assertEquals(2, requests("GET /goods/101/images").size());
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(3, list.getCount());

        View header = list.getAdapter().getView(0, null, list);
        // The network type is a static field. On Wifi, tapping the video header starts
        // VideoPlayerActivity at once, with the stub server's video URL and the activity title.
        ZsxApplicationManager._Current_NetWork_Status = _Networks.NetType.Wifi;
        header.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(TestAppApplication.server + "/video/g101.mp4", video.getStringExtra("extra_id"));
        assertEquals(activity.getTitle(), video.getCharSequenceExtra("extra_String"));
        // On Mobile the tap starts nothing and shows a dialog instead. Its negative button then
        // starts the player.
        ZsxApplicationManager._Current_NetWork_Status = _Networks.NetType.Mobile;
        header.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Waits.until(() -> true);
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The test waits for the first favorite-status fetch, so the toggle below is not
        // overwritten when that response arrives.
        Waits.until(() -> requests("GET /goods/101/favorite").size() == 1);
        root.favoriteRLayout.performClick();
        Waits.until(() -> root.favoriteTv.isSelected());
        assertEquals(activity.getString(R.string.goods_favorited), root.favoriteTv.getText().toString());
        // The server must now record the goods as favorited (1).
        assertEquals(1, (int) RetrofitUtil.createApi(activity, GoodsDetailService.class).getFavorite("101").toBlocking().first().getData());
        root.favoriteRLayout.performClick();
        // A second tap unfavorites it.
        Waits.until(() -> !root.favoriteTv.isSelected());

        // Adding to the cart sends exactly one POST /cart/add.
        root.addCarBtn.performClick();
        Waits.until(() -> requests("POST /cart/add").size() == 1);
        root.shopcarIv.performClick();
        assertEquals(ShoppingCarFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("extra_Class"));
        Waits.until(() -> true);
        activity.findViewById(R.id.iv_kefu).performClick();
        assertEquals(OnlineServiceFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("extra_Class"));
        Waits.until(() -> true);
        activity.findViewById(R.id.iv_back).performClick();
        // The back button must finish the activity.
        Waits.until(activity::isFinishing);
    }

    @Test
    public void failedImagesShowErrorNoReloadUntilRetry() throws Exception {
        // The stub server has no images for goods 999, so the image load fails and the error
        // layout with btn_reLoad appears.
        FragmentActivity activity = open("999");
        GoodsDetailImagesFragment images = child(activity.getSupportFragmentManager().findFragmentById(R.id.layout_FL), GoodsDetailImagesFragment.class);
        Waits.until(() -> images.rootLayout.findViewById(R.id.btn_reLoad) != null);
        // After a failure, startLoadImage must not send the request again; the log still holds a
        // single GET.
        images.startLoadImage();
        Waits.until(() -> true);
        assertEquals(1, requests("GET /goods/999/images").size());
        images.rootLayout.findViewById(R.id.btn_reLoad).performClick();
        // Only the retry button sends the second request, and a retry that fails again brings the
        // button back.
        Waits.until(() -> requests("GET /goods/999/images").size() == 2 && images.rootLayout.findViewById(R.id.btn_reLoad) != null);
    }

    /**
     * Opens the goods detail screen with the id in extra_id.
     */
    static FragmentActivity open(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", goodsId);
        return Screens.open(GoodsDetailRootFragemet.class, bundle);
    }

    /**
     * Returns a row child's text; throws ClassCastException if that view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first child fragment of the given type; get() throws NoSuchElementException if
     * there is none.
     */
    private static <T> T child(Fragment root, Class<T> cls) {
        return root.getChildFragmentManager().getFragments().stream().filter(cls::isInstance).map(cls::cast).findFirst().get();
    }
}
