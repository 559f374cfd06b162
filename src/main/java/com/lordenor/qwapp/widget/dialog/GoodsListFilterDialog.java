package com.lordenor.qwapp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.entity.GoodsCategoryDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表筛选框(从右侧出现):品牌、价格区间、特色三组,每组最多选一项(再点一次取消),
 * "重置"清空所选,"确定"把所选(未选的为null)交给GoodsLstFilterListener并关闭
 */
public class GoodsListFilterDialog extends Dialog {

    private static final int COLUMNS = 3;

    private final GoodsLstFilterListener listener;
    private GoodsCategoryDetailEntity.Brands selectedBrand;
    private GoodsCategoryDetailEntity.PriceGrade selectedPrice;
    private GoodsCategoryDetailEntity.Characteristic selectedChara;
    private final List<List<TextView>> groups = new ArrayList<>();
    private final float density;

    public interface GoodsLstFilterListener {
        void onFilterSubmit(GoodsCategoryDetailEntity.Characteristic characteristic,
                            GoodsCategoryDetailEntity.Brands brands,
                            GoodsCategoryDetailEntity.PriceGrade priceGrade);
    }

    public GoodsListFilterDialog(Context context,
                                 List<GoodsCategoryDetailEntity.Brands> brands,
                                 List<GoodsCategoryDetailEntity.PriceGrade> priceGrades,
                                 List<GoodsCategoryDetailEntity.Characteristic> characteristics,
                                 GoodsLstFilterListener listener) {
        super(context, R.style.widget_filter_dialog);
        this.listener = listener;
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (brands != null && brands.size() > 0) {
            List<String> names = new ArrayList<>();
            for (GoodsCategoryDetailEntity.Brands b : brands) {
                names.add(b.brand_name);
            }
            addGroup(content, "品牌", names, new OnOptionSelect() {
                @Override
                public void onSelect(int index) {
                    selectedBrand = index < 0 ? null : brands.get(index);
                }
            });
        }
        if (priceGrades != null && priceGrades.size() > 0) {
            List<String> names = new ArrayList<>();
            for (GoodsCategoryDetailEntity.PriceGrade p : priceGrades) {
                names.add(p.min + "-" + p.max);
            }
            addGroup(content, "价格区间", names, new OnOptionSelect() {
                @Override
                public void onSelect(int index) {
                    selectedPrice = index < 0 ? null : priceGrades.get(index);
                }
            });
        }
        if (characteristics != null && characteristics.size() > 0) {
            List<String> names = new ArrayList<>();
            for (GoodsCategoryDetailEntity.Characteristic c : characteristics) {
                names.add(c.chara_name);
            }
            addGroup(content, "特色", names, new OnOptionSelect() {
                @Override
                public void onSelect(int index) {
                    selectedChara = index < 0 ? null : characteristics.get(index);
                }
            });
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView resetTv = createButton("重置", Color.parseColor("#666666"), Color.parseColor("#EEEEEE"));
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBrand = null;
                selectedPrice = null;
                selectedChara = null;
                for (List<TextView> group : groups) {
                    for (TextView tv : group) {
                        tv.setSelected(false);
                    }
                }
            }
        });
        TextView submitTv = createButton("确定", Color.WHITE, Color.parseColor("#4BBBBB"));
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListFilterDialog.this.listener.onFilterSubmit(selectedChara, selectedBrand, selectedPrice);
                dismiss();
            }
        });
        buttons.addView(resetTv, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(submitTv, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        getWindow().setGravity(Gravity.END);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private interface OnOptionSelect {
        /**
         * @param index 选中项的下标,-1为取消选择
         */
        void onSelect(int index);
    }

    private void addGroup(LinearLayout content, String title, List<String> names, final OnOptionSelect onSelect) {
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = dp(8);
        titleLp.bottomMargin = dp(8);
        content.addView(titleTv, titleLp);

        final List<TextView> options = new ArrayList<>();
        groups.add(options);
        LinearLayout row = null;
        for (int i = 0; i < names.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowLp.bottomMargin = dp(8);
                content.addView(row, rowLp);
            }
            final TextView optionTv = new TextView(getContext());
            optionTv.setText(names.get(i));
            optionTv.setGravity(Gravity.CENTER);
            optionTv.setSingleLine(true);
            optionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            optionTv.setTextColor(getContext().getResources().getColorStateList(R.color.widget_filter_option_text));
            optionTv.setBackgroundResource(R.drawable.widget_filter_option_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(32), 1);
            lp.leftMargin = dp(4);
            lp.rightMargin = dp(4);
            row.addView(optionTv, lp);
            options.add(optionTv);
            final int index = i;
            optionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !optionTv.isSelected();
                    for (TextView tv : options) {
                        tv.setSelected(false);
                    }
                    optionTv.setSelected(select);
                    onSelect.onSelect(select ? index : -1);
                }
            });
        }
        // 最后一行补空位,保持每项同宽
        int rest = names.size() % COLUMNS;
        if (rest != 0) {
            for (int i = rest; i < COLUMNS; i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(32), 1);
                lp.leftMargin = dp(4);
                lp.rightMargin = dp(4);
                row.addView(new View(getContext()), lp);
            }
        }
    }

    private TextView createButton(String text, int textColor, int bgColor) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(textColor);
        tv.setBackgroundColor(bgColor);
        return tv;
    }

    private int dp(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
