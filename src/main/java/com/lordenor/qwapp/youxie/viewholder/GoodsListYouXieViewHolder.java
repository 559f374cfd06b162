/*
 * Binds one goods item to the item_goods_list_youxie row: the image, name, the
 * new/hot/free-shipping badges, the price and the sold/review line. A click opens the goods detail
 * screen. The topic id and referer type fixed at construction are added to that click's arguments
 * whenever they are non-empty.
 */
package com.lordenor.qwapp.youxie.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.entity.GoodsCategoryDetailEntity;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.lordenor.qwapp.util.NavUtils;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.recyclerview.BaseViewHolder;

public class GoodsListYouXieViewHolder extends BaseViewHolder<GoodsCategoryDetailEntity.GoodsInfo> {
    /**
     * Optional topic id, forwarded as topic_id only when it is non-null and non-empty.
     */
    String zt_id;
    /**
     * Optional referer type held as text. It is parsed to an int for referer_type only when it is
     * non-empty.
     */
    String referer_type;
    public GoodsListYouXieViewHolder(ViewGroup itemView, String zt_id, String referer_type) {
        super(itemView, R.layout.item_goods_list_youxie);
        this.zt_id = zt_id;
        this.referer_type = referer_type;
    }

    @Override
    public void setData(GoodsCategoryDetailEntity.GoodsInfo data) {
        super.setData(data);
        displayFrescoNormalImage(data.img_url, (SimpleImageView) getView(R.id.iv_goods));
        setText(com.hongju.cryp.R.id.tv_name, data.goods_name);
        // is_new and hot are compared as strings to "1", so neither may be null. Any other value
        // hides the badge with GONE, which collapses its space.
        getView(R.id.tv_new).setVisibility(data.is_new.equals("1") ? View.VISIBLE : View.GONE);
        getView(com.hongju.cryp.R.id.tv_hot).setVisibility(data.hot.equals("1") ? View.VISIBLE : View.GONE);
        getView(R.id.tv_free_ship).setVisibility(data.is_free_shipping == 1 ? View.VISIBLE : View.GONE);
        setText(com.hongju.cryp.R.id.tv_price, "￥" + data.app_price);
        setText(com.hongju.cryp.R.id.tv_count, String.format("已售 %s  |  评价 %s", data.sold_num, data.comment_num));

        itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_id", data.goods_id);
            if (referer_type != null && referer_type.length() >= 1) {
                // Integer.valueOf throws NumberFormatException on text such as "abc", so the value
                // must be digits, for example "3" becomes 3.
                bundle.putInt("referer_type", Integer.valueOf(referer_type));
            }
            if (zt_id != null && zt_id.length() >= 1) {
                bundle.putString("topic_id", zt_id);
            }
            NavUtils.startActivityForFragment(getContext(), GoodsDetailRootFragemet.class, bundle);
        });
    }
}
