/*
 * Holds the desktop fragment declared in its layout and switches its page from the intent's
 * extra_Integer. It does this both on creation and when a new intent reaches an existing instance.
 */
package com.lordenor.qwapp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lordenor.qwapp.R;

/**
 * 主界面, 布局中放着 DesktopFragment.
 * extra_Integer: 0 首页, 2 社区(趣ing)
 */
public class MainActivity extends FragmentActivity {

    private DesktopFragment desktopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 布局中的 fragment 在这里就已创建好视图, 可以直接切换页面
        setContentView(R.layout.activity_main);
        desktopFragment = (DesktopFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_desktop);
        selectPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the latest request rather than the one that
        // created the activity.
        setIntent(intent);
        selectPage(intent);
    }

    private void selectPage(Intent intent) {
        // A missing extra gives -1, which, like any value other than 0 or 2, leaves the current
        // page as it is.
        switch (intent.getIntExtra("extra_Integer", -1)) {
            case 0:
                desktopFragment.goHomePage();
                break;
            case 2:
                desktopFragment.goCommunityPage();
                break;
            default:
                break;
        }
    }
}
