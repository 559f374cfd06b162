/*
 * Shows a goods item's picture-and-text detail as a vertical list of images, with a video entry as
 * a header when the item has one. onViewCreated binds the views, attaches a presenter and builds
 * the adapter over an empty entity. Nothing is fetched until startLoadImage is called, and that
 * call must come after onViewCreated because it reads baseAdapter. The presenter reports back
 * through showProgress, hideProgress and the success or error callbacks. On success the header,
 * adapter and scroll listener are installed and the adapter is filled once. isShowError blocks
 * further loads while the error view is up, until its retry click clears the flag.
 */
package com.lordenor.qwapp.ui.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.GoodsImageVideoEntity;
import com.lordenor.qwapp.player.VideoPlayerActivity;
import com.lordenor.qwapp.ui.shopping.presenter.GoodsImagesPresenter;
import com.lordenor.qwapp.ui.shopping.view.GoodsImagesView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.selsaza.core.manager.ZsxApplicationManager;
import com.selsaza.core.utils._Networks;

/**
 * 商品图文详情界面
 */
public class GoodsDetailImagesFragment extends _BaseFragment implements GoodsImagesView {

    @BindView(R.id.rlayout_root)
    public RelativeLayout rootLayout;
    @BindView(R.id.listView)
    public ListView mListView;
    @BindView(R.id.iv_goTop)
    public ImageView goTopImage;
    /**
     * Item source for the list. It is created in initImageAndVideo but only attached to mListView
     * when the first result reaches updateImageList.
     */
    private _BaseAdapter<GoodsImageVideoEntity.ImageUrls> baseAdapter;
    private GoodsImagesPresenter presenter;
    /**
     * Until the presenter delivers a result, this is the empty placeholder whose url_list backs
     * the adapter.
     */
    private GoodsImageVideoEntity entity;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_shopping_goods_images, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Attached here and detached in onDestroyView, so presenter callbacks arrive only while
        // this view exists.
        presenter = new GoodsImagesPresenter();
        presenter.attachView(this);

        initImageAndVideo();
    }

    /**
     * Set while the network error view is shown. While it is true, startLoadImage makes no
     * request, so repeated calls do not reload behind the error screen; only the retry click
     * clears it.
     */
    private boolean isShowError = false;

    private void initImageAndVideo() {
        entity = new GoodsImageVideoEntity();
        // The adapter starts on the empty url_list of a fresh entity, so getCount() is 0 and the
        // first startLoadImage call will request data.
        baseAdapter = new _BaseAdapter<GoodsImageVideoEntity.ImageUrls>(getActivity(), entity.url_list) {

            @Override
            public View getView(final LayoutInflater layoutInflater, final GoodsImageVideoEntity.ImageUrls t,
                    final int position,
                    final View convertView,
                    final ViewGroup parent) {
                // viewArr[0] is the row root and viewArr[1] is the imageview_graphic_bigimage
                // view, in the order the ids are passed.
                final View[] viewArr = _getViewHolder(layoutInflater, convertView, parent, R.layout.item_graphic,
                        R.id.imageview_graphic_bigimage);

                SimpleImageView v = (SimpleImageView) viewArr[1];
                v.setImageURI(Uri.parse(t.img_url));

                // Both sizes must be positive, which also keeps the division below from dividing
                // by zero; otherwise the row keeps its layout's own size.
                if (t.img_height > 0 && t.img_with > 0) {
                    // The height is scaled so the image keeps its aspect ratio at full screen
                    // width, using integer arithmetic. For example, a 1080-pixel screen and an
                    // image with img_with 800 and img_height 600 give 1080 * 600 / 800 = 810.
                    final ViewGroup.LayoutParams layoutParams = viewArr[1].getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // 根据屏幕的宽度显示实体图片
                    layoutParams.height = _getFullScreenWidth() * t.img_height / t.img_with;
                    viewArr[1].setLayoutParams(layoutParams);
                }
                return viewArr[0];
            }
        };
    }

    /**
     * 填充网络请求的数据
     */
    private void updateImageList(final GoodsImageVideoEntity entity) {

        // The header count check adds the video header only once, so a second successful load does
        // not stack another header.
        if (!entity.vedio_url.isEmpty() && mListView.getHeaderViewsCount() == 0) {

            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_imagelist_header, null);

            mListView.addHeaderView(rootView);

            final LinearLayout layout_start = (LinearLayout) rootView.findViewById(R.id.layout_start);
            layout_start.setVisibility(View.VISIBLE);
            layout_start.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    // On Wi-Fi the player opens at once; on any other network status the user is
                    // asked first, since playback then uses mobile data.
                    if (ZsxApplicationManager._Current_NetWork_Status == _Networks.NetType.Wifi) {
                        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                        intent.putExtra("extra_id", entity.vedio_url);
                        intent.putExtra("extra_String", getActivity().getTitle());
                        startActivity(intent);
                    } else {
                        // Only the button labelled 确定 starts the player; the button labelled 取消
                        // has no listener and just closes the dialog.
                        new AlertDialog.Builder(v.getContext())
                                .setMessage("非wifi环境观看视频会消耗流量，是否继续观看？")
                                .setPositiveButton("取消 ", null)
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                                        intent.putExtra("extra_id", entity.vedio_url);
                                        intent.putExtra("extra_String", getActivity().getTitle());
                                        startActivity(intent);
                                    }
                                })
                                .create()
                                .show();
                    }
                }
            });
        }
        mListView.setAdapter(baseAdapter);
        // 滑动监听
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                    final int totalItemCount) {
                // The go-to-top button appears once the first visible position is 5 or more.
                // ListView positions include any header, so position 5 is the fifth image when the
                // video header is present and the sixth image without it.
                if (firstVisibleItem > 4) {
                    goTopImage.setVisibility(View.VISIBLE);
                } else {
                    goTopImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * adapter中没有数据且未显示错误时，加载图片
     */
    public void startLoadImage() {
        // baseAdapter is built in onViewCreated, so that must have run first. A non-empty adapter
        // or a visible error view skips the request.
        if (baseAdapter.getCount() == 0 && !isShowError) {
            presenter.getImagesData(getActivity(), getArguments());
        }
    }

    @OnClick(R.id.iv_goTop)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goTop:
                // Position 0 is the video header when one was added; otherwise it is the first
                // image.
                mListView.setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        showLoading(rootLayout);
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void onGoodsImagesSuccess(GoodsImageVideoEntity entity) {
        // The entity is stored before updateImageList runs, and updateImageList reads vedio_url
        // from it.
        this.entity = entity;
        updateImageList(entity);
        if (baseAdapter != null) {
            if (entity != null) {
                // Items are filled only while the adapter is empty, so a later success does not
                // replace images already shown.
                if (baseAdapter.getCount() == 0) {
                    baseAdapter._setItemToUpdate(entity.url_list);
                }

            }
        }
    }

    @Override
    public void onGoodsImagesError() {
        isShowError = true;
        showNetWorkError(rootLayout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the flag first lets startLoadImage pass its check and send the request
                // again.
                isShowError = false;
                startLoadImage();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so the presenter stops calling back into a view
        // that has been torn down.
        presenter.detachView();
    }
}
