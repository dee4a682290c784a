/*
 * A bottom-sheet dialog that picks a date on three wheels: year, month and day. When the user
 * confirms, it hands the text shown on each wheel to a registered listener. initViews runs from
 * onViewCreated and fills the wheels from today's date: years run from the current year down to
 * 1900, months run 1 to 12, and the day count fits the current month. The fragment is the select
 * listener for all three wheels. A year or month change rebuilds the day wheel through
 * refreshDays, using the tracked selected strings. Each of those strings ends in a one-character
 * unit suffix. onStart pins the dialog window to the bottom of the screen at full screen width.
 */
package com.mb.picvisionlive.frame.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 自定义DatePicker底部弹窗,选择完毕通过回调获得选中的日期
 *
 */

public class DatePickerFragment extends DialogFragment implements View.OnClickListener, WheelView.OnSelectListener {
    private View rootView;
    private Window window;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private TextView cancelText;
    private TextView confirmText;

    /**
     * Each holds a wheel text with its unit suffix, such as "3月" or "15日". refreshDays strips the
     * last character to get the number back.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    /**
     * May stay null; the confirm branch checks it before calling.
     */
    private DateSelectListener listener;
    /**
     * Receives the three wheel texts as displayed, each still ending in 年, 月 or 日.
     */
    public interface DateSelectListener{
        void onDateSelected(String year, String month, String day);
    }


    /**
     * The layout is inflated with no parent, so its root layout params are not applied; the window
     * size and position are set in onStart instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.fragment_data_picker,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    /**
     * The dialog window exists here, so it can be styled. The transparent background leaves only
     * the layout's own drawing visible, gravity BOTTOM anchors it to the screen edge, and the
     * width is the display width in pixels.
     */
    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams layoutParams =  window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }


    /**
     * Today's date is formatted as yyyy-MM-dd and split on "-". For "...-03-15" this gives month 3
     * and day 15, so the default wheel indices are 2 and 14.
     */
    private void initViews(View view) {
        yearWheel = (WheelView)view.findViewById(R.id.year);
        monthWheel = (WheelView)view.findViewById(R.id.month);
        dayWheel = (WheelView)view.findViewById(R.id.day);
        cancelText = (TextView)view.findViewById(R.id.cancel);
        confirmText = (TextView)view.findViewById(R.id.confirm);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String[] current = sdf.format(new Date()).split("-");
        int currentYear = Integer.parseInt(current[0]);
        int currentMonth = Integer.parseInt(current[1]);
        int currentDay = Integer.parseInt(current[2]);
        int defaultYear  = Integer.parseInt(current[0]);
        int defaultMonth  = Integer.parseInt(current[1]);
        selectedYear = currentYear+"年";
        selectedMonth = currentMonth+"月";
        selectedDay = currentDay+"日";
        yearWheel.setData(buildYears(currentYear));
        // 年份列表从当前年份开始，当前年份位于第一项
        yearWheel.setDefault(0);
        monthWheel.setData(buildMonths());
        // The month list starts at 1月, so month 3 sits at index 2.
        monthWheel.setDefault(currentMonth-1);
        // The day list is sized for the current year and month, so today's day always has a row to
        // select.
        dayWheel.setData(buildDays(getDaysInMonth(currentYear,currentMonth)));
        dayWheel.setDefault(currentDay-1);
        // All three wheels report to onSelected, which tells them apart by the last character of
        // the selected text.
        yearWheel.setOnSelectListener(this);
        monthWheel.setOnSelectListener(this);
        dayWheel.setOnSelectListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * Counts down from the given year to 1900 inclusive, so the list has year − 1899 entries and
     * the given year is at index 0.
     */
    private ArrayList<String> buildYears(int year){
        ArrayList<String> list = new ArrayList<>();
        for (int i=year;i>=1900;i--){
            list.add(String.valueOf(i)+"年");
        }
        return list;
    }
    private ArrayList<String> buildMonths(){
        ArrayList<String> list = new ArrayList<>();
        for (int i=1;i<=12;i++){
            list.add(String.valueOf(i)+"月");
        }
        return list;
    }
    /**
     * Produces countDays entries from 1日 upward. Index i holds day i + 1.
     */
    private ArrayList<String> buildDays(int countDays){
        ArrayList<String> list = new ArrayList<>();
        for (int i=1;i<=countDays;i++){
            list.add(String.valueOf(i)+"日");
        }
        return list;
    }

    //根据年月获得月中天数
    private int getDaysInMonth(int year,int month){
        // February uses the leap-year rule, and the seven listed months get 31. Every other value,
        // including 4, 6, 9, 11 and anything outside 1 to 12, gets 30.
        int days = 0;
        if (month==2){
            days = isLeapYear(year) ? 29 : 28;
        }else if ((month==1)||(month==3)||(month==5)||(month==7)||(month==8)||(month==10)||(month==12)){
            days = 31;
        }else {
            days = 30;
        }
        return days;
    }

    //根据年份判断是否为闰年
    private boolean isLeapYear(int year){
        // Leap when divisible by 400, or by 4 but not by 100. For example, 2000 gives February 29
        // days and 1900 gives 28.
        return ((year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0));
    }

    @Override
    public void onSelected(int idx, String val) {
        // The unit suffix picks the case. An empty val would make substring(-1) throw.
        String tip = val.substring(val.length()-1);
        switch (tip){
            case "年":
                // These fields feed the log line and the day list rebuild. The confirm callback
                // reads the wheels directly.
                selectedYear = val;
                refreshDays();
                break;
            case "月":
                selectedMonth = val;
                refreshDays();
                break;
            case "日":
                selectedDay = val;
                break;
            default:
                break;
        }
        LogUtils.info("DatePickerBottomFragment",selectedYear+selectedMonth+selectedDay);
    }

    /**
     * The getters read the wheels' current text, not the tracked fields.
     */
    public String getSelectedYear() {
        return yearWheel.getSelectedText();
    }

    /**
     * Parses the year and month from the tracked strings, then clamps the previously chosen day to
     * the new month length. For example, day 31 with a switch to month 4 becomes 30, the wheel
     * selects index 29 and selectedDay becomes "30日". The tracked strings must already be set,
     * which initViews does.
     */
    private void refreshDays() {
        int year = Integer.parseInt(selectedYear.substring(0, selectedYear.length() - 1));
        int month = Integer.parseInt(selectedMonth.substring(0, selectedMonth.length() - 1));
        int days = getDaysInMonth(year, month);
        int day = Math.min(Integer.parseInt(selectedDay.substring(0, selectedDay.length() - 1)), days);
        dayWheel.setData(buildDays(days));
        dayWheel.setDefault(day - 1);
        selectedDay = day + "日";
    }

    public String getSelectedMonth() {
        return monthWheel.getSelectedText();
    }

    public String getSelectedDay() {
        return dayWheel.getSelectedText();
    }

    /**
     * Intermediate scroll positions are ignored; only settled selections in onSelected change
     * state.
     */
    @Override
    public void onScrolled(int idx, String val) {

    }

    /**
     * Cancel dismisses without any callback. Confirm first reports the wheel texts to the
     * listener, if one is set, and then dismisses.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                if (listener != null){
                    listener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                }
                LogUtils.info("DatePickerBottomFragment",selectedYear+"年"+selectedMonth+"月"+selectedDay+"日");
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before the user taps confirm for the result to be delivered.
     */
    public void setOnDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

}
