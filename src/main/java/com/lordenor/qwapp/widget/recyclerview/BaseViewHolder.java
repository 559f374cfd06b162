/*
 * A RecyclerView holder whose second constructor inflates a layout resource against the parent
 * without attaching it. Subclasses override setData to fill their views, and the helpers look up
 * child views by id.
 */
package com.lordenor.qwapp.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.widget.SimpleImageView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    /**
     * The cast to T is unchecked, so a wrong type fails at the caller's assignment. A missing id
     * returns null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void displayFrescoNormalImage(String url, SimpleImageView iv) {
        iv.setImageURI(url);
    }
}
