/*
 * A filter panel on the trailing edge of the screen, built in code. It holds a titled group of
 * options each for brands, price grades and characteristics, followed by a confirm button. Tapping
 * an option toggles it, clears the rest of its group and records the choice in a shared three-slot
 * array. Confirm hands the three choices, each possibly null, to the listener and closes the
 * dialog.
 */
package com.lordenor.qwapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.entity.GoodsCategoryDetailEntity.Brands;
import com.lordenor.qwapp.entity.GoodsCategoryDetailEntity.Characteristic;
import com.lordenor.qwapp.entity.GoodsCategoryDetailEntity.PriceGrade;
import com.lordenor.qwapp.util.UnitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表筛选框: 品牌、价格区间、特色三组, 每组最多选一项(再点一次取消)
 */
public class GoodsListFilterDialog extends Dialog {

    /**
     * Slot 0 holds the chosen Brands, slot 1 the PriceGrade and slot 2 the Characteristic, or null
     * when that group has no choice. The slot index is the group argument passed to addGroup.
     */
    private final Object[] selected = new Object[3];

    public interface GoodsLstFilterListener {
        void onFilterSubmit(Characteristic characteristic, Brands brands, PriceGrade priceGrade);
    }

    public GoodsListFilterDialog(Context context, List<Brands> brands, List<PriceGrade> priceGrades,
                                 List<Characteristic> characteristics, final GoodsLstFilterListener listener) {
        super(context, R.style.widget_filter_dialog);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = UnitUtils.dip2px(context, 12);
        content.setPadding(padding, padding, padding, padding);
        addGroup(content, "品牌", brands, 0);
        addGroup(content, "价格区间", priceGrades, 1);
        addGroup(content, "特色", characteristics, 2);
        TextView submitTv = new TextView(context);
        submitTv.setText("确定");
        submitTv.setGravity(Gravity.CENTER);
        submitTv.setPadding(0, padding, 0, padding);
        submitTv.setOnClickListener(v -> {
            // The listener's parameter order differs from the slot order: the characteristic from
            // slot 2 comes first, then brands, then the price grade.
            listener.onFilterSubmit((Characteristic) selected[2], (Brands) selected[0], (PriceGrade) selected[1]);
            dismiss();
        });
        content.addView(submitTv);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
        // END gravity plus 85% of the screen width makes a side panel, for example 918px on a
        // 1080px-wide screen.
        getWindow().setGravity(Gravity.END);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void addGroup(LinearLayout content, String title, List<?> items, final int group) {
        // A null or empty list adds nothing, not even the title, and its slot stays null.
        if (items == null || items.isEmpty()) {
            return;
        }
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        content.addView(titleTv);
        final List<TextView> options = new ArrayList<>();
        for (final Object item : items) {
            final TextView optionTv = new TextView(getContext());
            // The label depends on the runtime type: the brand name, "min-max" for a price grade,
            // or the characteristic name. Any other item type reaches the Characteristic cast and
            // throws ClassCastException.
            optionTv.setText(item instanceof Brands ? ((Brands) item).brand_name
                    : item instanceof PriceGrade ? ((PriceGrade) item).min + "-" + ((PriceGrade) item).max
                    : ((Characteristic) item).chara_name);
            optionTv.setGravity(Gravity.CENTER);
            optionTv.setTextColor(getContext().getResources().getColorStateList(R.color.widget_filter_option_text));
            optionTv.setBackgroundResource(R.drawable.widget_filter_option_bg);
            optionTv.setOnClickListener(v -> {
                // The new state is read before the group is cleared. Tapping the selected option
                // therefore empties the group, while tapping another option moves the selection to
                // it.
                boolean select = !optionTv.isSelected();
                for (TextView tv : options) {
                    tv.setSelected(false);
                }
                optionTv.setSelected(select);
                selected[group] = select ? item : null;
            });
            options.add(optionTv);
            content.addView(optionTv);
        }
    }
}
