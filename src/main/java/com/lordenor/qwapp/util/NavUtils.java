/*
 * Starts screens in one of two ways. A Fragment class is packed with its argument Bundle into an
 * intent for FragmentContainerActivity, while a plain Activity gets the Bundle as its extras. Both
 * ways end in start, which adds NEW_TASK when the context is not an Activity.
 */
package com.lordenor.qwapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lordenor.qwapp.ui.FragmentContainerActivity;

/**
 * 页面跳转, Fragment 放进 FragmentContainerActivity
 */
public class NavUtils {

    public static void startActivityForFragment(Context context, Class<? extends Fragment> cls, Bundle bundle) {
        start(context, fragmentIntent(context, cls, bundle));
    }

    /**
     * The result comes back to this fragment's onActivityResult under requestCode.
     */
    public static void startFragmentForFragmentForResult(Fragment fragment, Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        fragment.startActivityForResult(fragmentIntent(fragment.getContext(), cls, bundle), requestCode);
    }

    public static void startForActivity(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * The fragment class goes in as a Serializable extra, since Class implements Serializable. The
     * Bundle goes in as a nested extra and may be null.
     */
    private static Intent fragmentIntent(Context context, Class<? extends Fragment> cls, Bundle bundle) {
        return new Intent(context, FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_CLASS, cls)
                .putExtra(FragmentContainerActivity.EXTRA_BUNDLE, bundle);
    }

    private static void start(Context context, Intent intent) {
        // The platform rejects a start from a non-Activity context, such as the application
        // context, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
