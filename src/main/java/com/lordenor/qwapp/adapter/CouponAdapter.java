/*
 * Binds each coupon into a reused row. The row colour and the status label depend on the list type
 * fixed at construction. The face value, spending threshold and validity period are formatted from
 * the entity's string fields.
 */
package com.lordenor.qwapp.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseAdapter;
import com.lordenor.qwapp.entity.CouponsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 优惠券列表: type 1 可用, 其他为历史优惠券
 */
public class CouponAdapter extends _BaseAdapter<CouponsEntity> {

    private final int type;

    public CouponAdapter(int type) {
        this.type = type;
    }

    @Override
    public View getView(LayoutInflater inflater, CouponsEntity t, int position, View convertView, ViewGroup parent) {
        // The holder array puts the row root at index 0 and the listed ids after it, so
        // layout_left is at 1 and tv_state is at 6.
        View[] vs = _getViewHolder(inflater, convertView, parent, R.layout.item_coupon,
                R.id.layout_left, R.id.tv_money, R.id.tv_condition, R.id.tv_name, R.id.tv_time, R.id.tv_state);
        _toTextView(vs[2]).setText("¥" + t.coupon_money);
        // An empty or non-positive threshold means there is no minimum. "0" gives 无门槛 and "99"
        // gives 满99可用, while a non-numeric value throws NumberFormatException.
        if (TextUtils.isEmpty(t.min_amount) || Double.parseDouble(t.min_amount) <= 0) {
            _toTextView(vs[3]).setText("无门槛");
        } else {
            _toTextView(vs[3]).setText("满" + t.min_amount + "可用");
        }
        _toTextView(vs[4]).setText(t.coupon_name);
        _toTextView(vs[5]).setText(toDate(t.start_time) + "-" + toDate(t.end_time));
        vs[1].setBackgroundResource(type == 1 ? R.color.goods_coupon_usable : R.color.goods_coupon_history);
        // Available coupons (type 1) hide the state label. In other lists, status 2 reads as used
        // and every other status reads as expired.
        vs[6].setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        _toTextView(vs[6]).setText(t.status == 2 ? "已使用" : "已过期");
        return vs[0];
    }

    private String toDate(String seconds) {
        // Converts epoch seconds to milliseconds before formatting in the device time zone.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(seconds) * 1000));
    }
}
