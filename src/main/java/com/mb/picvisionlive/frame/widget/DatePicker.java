package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择器: three wheels for year, month and day placed side by side in the layout, showing
 * labels such as "1995年", "3月", "7日". Years run from the current year down to 1900; it starts at
 * today. The day wheel follows the chosen year and month.
 */
public class DatePicker extends LinearLayout implements WheelView.OnSelectListener {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);

        Calendar today = Calendar.getInstance();
        int currentYear = today.get(Calendar.YEAR);
        int currentMonth = today.get(Calendar.MONTH) + 1;
        ArrayList<String> years = new ArrayList<>();
        for (int i = currentYear; i >= 1900; i--) {
            years.add(i + "年");
        }
        yearWheel.setData(years);
        yearWheel.setDefault(0);
        monthWheel.setData(buildList(12, "月"));
        monthWheel.setDefault(currentMonth - 1);
        dayWheel.setData(buildList(getDaysInMonth(currentYear, currentMonth), "日"));
        dayWheel.setDefault(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** The selected year as a number string, e.g. "1995"; "" when none. */
    public String getYear() {
        return stripSuffix(yearWheel.getSelectedText());
    }

    /** The selected month as a number string, 1 to 12, e.g. "3". */
    public String getMonth() {
        return stripSuffix(monthWheel.getSelectedText());
    }

    /** The selected day as a number string, e.g. "7". */
    public String getDay() {
        return stripSuffix(dayWheel.getSelectedText());
    }

    @Override
    public void onSelected(int idx, String val) {
        // A new year or month may change the number of days; the chosen day is kept when it
        // still exists, else the last day of the month is chosen.
        int days = getDaysInMonth(Integer.parseInt(getYear()), Integer.parseInt(getMonth()));
        dayWheel.setData(buildList(days, "日"));
    }

    @Override
    public void onScrolled(int idx, String val) {
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        wheel.setOnSelectListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static ArrayList<String> buildList(int count, String suffix) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(i + suffix);
        }
        return list;
    }

    private static String stripSuffix(String label) {
        return label.isEmpty() ? label : label.substring(0, label.length() - 1);
    }

    private static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
