/*
 * Keeps the current template settings in a lazily created singleton and uses them to choose UI
 * variants: which category fragment to build, and which layout and drawable resources to load.
 * Resource variants are found by name: "_" and a template id are appended to a base name, and the
 * matching static field of R.layout or R.drawable is read through reflection. setTemplate or
 * getTemplate must run before createCategoryFragment and getDrawable, which read the template
 * field directly.
 */
package com.lordenor.qwapp.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.base._BaseFragment;
import com.lordenor.qwapp.entity.TemplateEntity;
import com.lordenor.qwapp.ui.categorys.fragment.CategoryHomeFragment;
import com.lordenor.qwapp.ui.categorys.fragment.DiscoverHomeFragment;
import com.lordenor.qwapp.ui.categorys.fragment.ListCategoryHomeFragment;

import java.lang.reflect.Field;

public class TemplateManage {

    private static TemplateManage manage;

    private TemplateEntity template;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static TemplateManage getInstance() {
        if (manage == null) {
            manage = new TemplateManage();
        }
        return manage;
    }

    public TemplateEntity getTemplate() {
        // Never returns null: an empty TemplateEntity is created if none was set, and the field
        // keeps it.
        if (template == null) {
            template = new TemplateEntity();
        }
        return template;
    }

    public void setTemplate(TemplateEntity template) {
        this.template = template;
    }

    /**
     * 创建分类Fragment
     *
     * @return
     */
    public Fragment createCategoryFragment() {
        _BaseFragment fragment;
        // Id 0 and any unlisted id both give DiscoverHomeFragment.
        switch (template.category_template_id) {
            case 0:
                fragment = new DiscoverHomeFragment();  // 发现
                break;
            case 1:
                fragment = new ListCategoryHomeFragment();        // 列表
                break;
            case 2:
                fragment = new CategoryHomeFragment();  // 分类
                break;
            default:
                fragment = new DiscoverHomeFragment();
                break;
        }
        return fragment;
    }

    /**
     * 获取用户中心布局
     *
     * @return
     */
    public int getUserCenterLayoutId(String srcLayoutId) {
        int id = R.layout.fragment_user_center;
        // With no template, or id 0, the default user center layout is returned and srcLayoutId is
        // not used.
        if (template == null || template.users_template_id == 0) {
            return id;
        }
        // e.g. "fragment_user_center" with id 2 looks up "fragment_user_center_2"; if that field
        // is missing, the stack trace is printed and the default id is returned.
        String destLayoutId = srcLayoutId + "_" + template.users_template_id;
        Field field;
        try {
            field = R.layout.class.getDeclaredField(destLayoutId);
            field.setAccessible(true);
            // getInt(null) reads the static int field, which holds the resource id.
            id = field.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return id;
    }

    public Drawable getDrawable(String srcDrawable, Context mContext) {
        Drawable drawable = null;
        String destDrawable = srcDrawable;
        // Id 0 keeps the base name; otherwise "bg" with id 3 becomes "bg_3". A missing resource
        // leaves drawable null.
        if (template.sites_template_id != 0) {
            destDrawable = srcDrawable + "_" + template.sites_template_id;
        }
        try {
            Field field;
                field = R.drawable.class.getDeclaredField(destDrawable);
            field.setAccessible(true);
            int id = field.getInt(null);
            drawable = mContext.getResources().getDrawable(id);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
