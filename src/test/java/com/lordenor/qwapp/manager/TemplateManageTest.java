/*
 * Checks how TemplateManage picks screens and resources from the current TemplateEntity. It covers
 * the tab icons after the server template loads, the category fragment for each category id, the
 * user-center layout for each users id, and the drawable a name resolves to for each site id. The
 * singleton is shared across tests, so each test sets its own template first.
 */
package com.lordenor.qwapp.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.entity.TemplateEntity;
import com.lordenor.qwapp.ui.categorys.fragment.CategoryHomeFragment;
import com.lordenor.qwapp.ui.categorys.fragment.DiscoverHomeFragment;
import com.lordenor.qwapp.ui.categorys.fragment.ListCategoryHomeFragment;
import com.lordenor.qwapp.ui.home.DesktopFragment;
import com.lordenor.qwapp.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateManageTest {

    @Test
    public void mainScreenSetsTabIconsOfServerTemplate() throws Exception {
        // Clearing the template makes the main screen fetch it from the stub server, which here
        // supplies site template 2.
        TemplateManage.getInstance().setTemplate(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DesktopFragment desktop = (DesktopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_desktop);
        // The fetch completes asynchronously, so the test polls the singleton before reading the
        // home tab's top drawable.
        Waits.until(() -> TemplateManage.getInstance().getTemplate().sites_template_id == 2);
        assertEquals(R.drawable.desktop_home_selector_2, resId(desktop.homeTabTv.getCompoundDrawables()[1]));
    }

    @Test
    public void templateBranches() {
        TemplateManage manage = TemplateManage.getInstance();
        TemplateEntity template = new TemplateEntity();
        manage.setTemplate(template);
        // Index i holds the expected fragment for category id i; ids 0 and 3 share
        // DiscoverHomeFragment.
        Class<?>[] expected = {DiscoverHomeFragment.class, ListCategoryHomeFragment.class, CategoryHomeFragment.class, DiscoverHomeFragment.class};
        for (int id = 0; id < 4; id++) {
            template.category_template_id = id;
            assertEquals(expected[id], manage.createCategoryFragment().getClass());
        }

        String layout = "fragment_user_center";
        // Users id 2 selects the layout name with _2 appended; ids 0 and 3 fall back to the base
        // layout.
        assertEquals(R.layout.fragment_user_center, manage.getUserCenterLayoutId(layout));
        template.users_template_id = 2;
        assertEquals(R.layout.fragment_user_center_2, manage.getUserCenterLayoutId(layout));
        template.users_template_id = 3;
        assertEquals(R.layout.fragment_user_center, manage.getUserCenterLayoutId(layout));

        Context context = RuntimeEnvironment.getApplication();
        // Site id 2 selects the _2 drawable; a name with no such drawable resource yields null
        // rather than throwing.
        assertEquals(R.drawable.desktop_home, resId(manage.getDrawable("desktop_home", context)));
        template.sites_template_id = 2;
        assertEquals(R.drawable.desktop_home_2, resId(manage.getDrawable("desktop_home", context)));
        assertNull(manage.getDrawable("desktop_daily", context));
    }

    /**
     * Robolectric's shadow records which resource id a drawable was loaded from.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
