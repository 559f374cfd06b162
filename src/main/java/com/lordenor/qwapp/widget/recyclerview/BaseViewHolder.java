package com.lordenor.qwapp.widget.recyclerview;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.widget.SimpleImageView;

/**
 * RecyclerArrayAdapter的ViewHolder:子类在构造里给出布局,在setData里绑定数据
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * 绑定一项数据,子类覆盖
     */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * 按地址显示图片(地址为空时清掉旧图,复用的item不会留着上一项的图)
     */
    public void displayFrescoNormalImage(String url, SimpleImageView iv) {
        iv.setImageURI(url);
    }
}
