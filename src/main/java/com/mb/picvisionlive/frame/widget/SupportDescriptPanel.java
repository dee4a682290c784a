/*
 * Keeps a list of editable support items inside a caller-supplied LinearLayout, one row per string
 * key, each with a price field and a description field. layoutMap holds each key's row view and
 * descriptMap its SupportDescriptBean. The text watchers write edits straight into the bean and
 * remove the whole item once both fields are empty. Items enter through addItem as blank entries
 * or through setDescriptMap from existing beans, and checkAmount validates every bean against a
 * target amount.
 */
package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportDescriptBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SupportDescriptPanel {

    /**
     * Both maps use the same keys; addItem and removeItem keep them in step, while setDescriptMap
     * and beanFor change only descriptMap.
     */
    private Map<String, LinearLayout> layoutMap = new HashMap<>();
    private Map<String, SupportDescriptBean> descriptMap = new HashMap<>();
    private final Context context;
    private final LinearLayout container;
    /**
     * Shared by every price field and keeps no state between calls. Typing "." into an empty field
     * becomes "0.". Once the text already holds a dot and two following characters, as in "12.34"
     * where ".34" has length 3, every further insertion is dropped by returning an empty string,
     * while deletions still go through. Returning null accepts the input unchanged.
     */
    InputFilter[] priceFilters = new InputFilter[]{new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                int subString = dest.toString().substring(index).length();
                if (subString == 3) {
                    return "";
                }
            }
            return null;
        }
    }};

    public SupportDescriptPanel(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller affect the panel.
     */
    public Map<String, SupportDescriptBean> getDescriptMap() {
        return descriptMap;
    }

    /**
     * Duplicate keys are ignored. The row is built before its bean is stored, so createItemLayout
     * finds no bean and leaves both fields blank.
     */
    public void addItem(String key) {
        if (!layoutMap.containsKey(key)) {
            LinearLayout layout = createItemLayout(context, key);
            layoutMap.put(key, layout);
            descriptMap.put(key, new SupportDescriptBean());
            container.addView(layout);
        }
    }

    /**
     * Adds only the row for a key whose bean is already in descriptMap, so the row is prefilled
     * from that bean.
     */
    private void addItemView(String key) {
        if (!layoutMap.containsKey(key)) {
            LinearLayout layout = createItemLayout(context, key);
            layoutMap.put(key, layout);
            container.addView(layout);
        }
    }

    /**
     * Unknown keys are ignored. The text watchers call this, so a row can remove itself while it
     * is being edited.
     */
    public void removeItem(String key) {
        if (layoutMap.containsKey(key)) {
            LinearLayout layout = layoutMap.get(key);
            layoutMap.remove(key);
            descriptMap.remove(key);
            container.removeView(layout);
        }
    }

    /**
     * The panel adopts the given map itself, so later edits and removals write into the caller's
     * map. The field is assigned before rows are built because createItemLayout reads the beans
     * from it, and keys that already have a row are skipped.
     */
    public void setDescriptMap(Map<String, SupportDescriptBean> descriptMap) {
        this.descriptMap = descriptMap;
        for (Map.Entry<String, SupportDescriptBean> bean : descriptMap.entrySet()) {
            addItemView(bean.getKey());
        }
    }

    /**
     * Gives the watchers a bean even when none is stored for the key, so they never write through
     * null.
     */
    private SupportDescriptBean beanFor(String key) {
        SupportDescriptBean bean = descriptMap.get(key);
        if (bean == null) {
            bean = new SupportDescriptBean();
            descriptMap.put(key, bean);
        }
        return bean;
    }

    /**
     * Builds one row tagged with the key: a horizontal line holding the price field, a 1px
     * divider, the description field and an arrow, followed by a 1px underline. The watchers
     * capture the key rather than the bean and look the bean up again on each edit.
     */
    private LinearLayout createItemLayout(Context context, final String tag) {
        SupportDescriptBean mBean = descriptMap.get(tag);

        // 创建layout，并配置它的属性
        LinearLayout layout = new LinearLayout(context);
        layout.setTag(tag);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        // 创建上半部分layout
        LinearLayout upLay = new LinearLayout(context);
        ViewGroup.LayoutParams upParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        upLay.setOrientation(LinearLayout.HORIZONTAL);
        upLay.setLayoutParams(upParams);

        // 创建输入金额框
        final EditText moneyEdit = new EditText(context);
        ViewGroup.LayoutParams moneyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        ((LinearLayout.LayoutParams) moneyParams).setMarginStart(com.liaoinstan.springview.utils.DensityUtil.dip2px(12));
        moneyEdit.setLayoutParams(moneyParams);
        ((LinearLayout.LayoutParams) moneyParams).gravity = Gravity.CENTER_VERTICAL;
        moneyEdit.setBackground(null);
        moneyEdit.setHint("￥  0.00");
        // Prefilled before the watcher is attached, so setting the text does not trigger
        // afterTextChanged.
        if (mBean != null && mBean.price != null) {
            moneyEdit.setText(mBean.price.toString());
        }
        int vPadding9 = com.liaoinstan.springview.utils.DensityUtil.dip2px(9);
        moneyEdit.setPadding(0, vPadding9, 0, vPadding9);
        moneyEdit.setTextSize(10);
        moneyEdit.setTextColor(context.getResources().getColor(R.color.gray_999999));
        // Numeric keyboard with a decimal point; the shared filter enforces the leading-zero and
        // two-decimal rules.
        moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        moneyEdit.setFilters(priceFilters);
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SupportDescriptBean mBean = beanFor(tag);
                if (!TextUtils.isEmpty(s.toString())) {
                    // The filter turns a leading "." into "0.", but deleting the digit can leave a
                    // lone ".", which is treated as no price.
                    try {
                        mBean.price = new BigDecimal(s.toString());
                    } catch (NumberFormatException e) {
                        mBean.price = null;
                    }
                } else {
                    mBean.price = null;
                }
                // 金额和说明都为空时移除该项
                if (TextUtils.isEmpty(descriptMap.get(tag).descript) && TextUtils.isEmpty(s.toString())) {
                    removeItem(tag);
                }

            }
        });

        // 创建竖线
        View vline = new View(context);
        vline.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        vline.setBackgroundColor(context.getResources().getColor(R.color.gray_E4E4E4));

        // 创建输入说明框
        final EditText descriptEdit = new EditText(context);
        ViewGroup.LayoutParams descriptParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        ((LinearLayout.LayoutParams) descriptParams).setMarginStart(com.liaoinstan.springview.utils.DensityUtil.dip2px(22));
        descriptEdit.setLayoutParams(descriptParams);
        ((LinearLayout.LayoutParams) descriptParams).gravity = Gravity.CENTER_VERTICAL;
        descriptEdit.setBackground(null);
        descriptEdit.setHint("说明");
        if (mBean != null && !TextUtils.isEmpty(mBean.descript)) {
            descriptEdit.setText(mBean.descript);
        }
        int vPadding9I = com.liaoinstan.springview.utils.DensityUtil.dip2px(9);
        descriptEdit.setPadding(0, vPadding9I, 0, vPadding9I);
        descriptEdit.setTextSize(10);
        descriptEdit.setTextColor(context.getResources().getColor(R.color.gray_999999));
        descriptEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                beanFor(tag).descript = s.toString();
                // 金额和说明都为空时移除该项
                if (descriptMap.get(tag).price == null && TextUtils.isEmpty(s.toString())) {
                    removeItem(tag);
                }
            }
        });

        // 创建箭头
        ImageView arrowImg = new ImageView(context);
        ViewGroup.LayoutParams arrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) arrowParams).setMarginStart(com.liaoinstan.springview.utils.DensityUtil.dip2px(4));
        ((LinearLayout.LayoutParams) arrowParams).gravity = Gravity.CENTER_VERTICAL;
        arrowImg.setLayoutParams(arrowParams);
        arrowImg.setImageResource(R.mipmap.icon_back_black_right);

        // upLay添加各类View
        upLay.addView(moneyEdit);
        upLay.addView(vline);
        upLay.addView(descriptEdit);
        upLay.addView(arrowImg);

        // layout添加各类View
        layout.addView(upLay);

        // 创建下划线
        View uline = new View(context);
        uline.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        uline.setBackgroundColor(context.getResources().getColor(R.color.gray_E4E4E4));
        layout.addView(uline);

        return layout;
    }

    /**
     * Checks each bean in turn and stops at the first failure, showing a toast. A null amount
     * fails at once, a bean missing its price or description fails as incomplete, and a price
     * above amount fails. With amount 100, a price of 120 compares as -1 and fails, while 100
     * compares as 0 and passes. An empty map passes, and HashMap order decides which bean is
     * reported first.
     */
    public boolean checkAmount(BigDecimal amount) {
        if (amount != null) {
            for (Map.Entry<String, SupportDescriptBean> bean : descriptMap.entrySet()) {
                SupportDescriptBean mBean = bean.getValue();
                if (mBean.price != null && !TextUtils.isEmpty(mBean.descript)) {
                    if (amount.compareTo(mBean.price) == -1) {
                        ToastUtils.showToast("所填金额不能大于目标金额");
                        return false;
                    }
                } else {
                    ToastUtils.showToast("数据不全，请补充完整");
                    return false;
                }
            }
        } else {
            ToastUtils.showToast("目标金额为空");
            return false;
        }
        return true;
    }
}
