/*
 * Hosts the Fragment class passed as extra "extra_Class", instantiated with the bundle from
 * "extra_bundle" and placed in layout_FL. The fragment is created only on a fresh start; after
 * recreation, the instance restored by the FragmentManager is looked up instead. Either way, a
 * BaseFragment gets isActivity set.
 */
package com.lordenor.qwapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base.BaseFragment;

/**
 * 显示 extra_Class 指定的 Fragment(参数 extra_bundle)
 */
public class FragmentContainerActivity extends FragmentActivity {

    public static final String EXTRA_CLASS = "extra_Class";
    public static final String EXTRA_BUNDLE = "extra_bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Fragment fragment;
        if (savedInstanceState == null) {
            // The extra must hold a Class; if it is missing, cls is null and getName throws.
            Class<?> cls = (Class<?>) getIntent().getSerializableExtra(EXTRA_CLASS);
            // Fragment.instantiate builds the fragment through its no-argument constructor and
            // sets the bundle as its arguments.
            fragment = Fragment.instantiate(this, cls.getName(), getIntent().getBundleExtra(EXTRA_BUNDLE));
            getSupportFragmentManager().beginTransaction().add(R.id.layout_FL, fragment).commit();
        } else {
            // 重建时 Fragment 由 FragmentManager 恢复
            fragment = getSupportFragmentManager().findFragmentById(R.id.layout_FL);
        }
        // The flag is set on both paths, because a fragment restored by the manager is a fresh
        // instance.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).isActivity = true;
        }
    }
}
