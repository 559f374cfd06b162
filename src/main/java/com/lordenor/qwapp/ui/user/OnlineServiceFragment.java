/*
 * Opens the online service web page in HtmlFragment by setting its URL under "extra_id" and its
 * title under "extra_String" in the constructor.
 */
package com.lordenor.qwapp.ui.user;

import android.os.Bundle;

import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.ui.HtmlFragment;

/**
 * 在线客服: 服务器的客服页面
 */
public class OnlineServiceFragment extends HtmlFragment {

    public OnlineServiceFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", Canstants.HOST_URL + "/service/online");
        bundle.putString("extra_String", "在线客服");
        setArguments(bundle);
    }
}
