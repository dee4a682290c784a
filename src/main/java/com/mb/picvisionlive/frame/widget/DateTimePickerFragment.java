/*
 * A bottom-sheet dialog that picks a date and a time on five wheels: year, month, day, hour and
 * minute. On confirm it sends the listener one concatenated string together with the fragment's
 * tag. initViews seeds every wheel from the current moment. The year list covers only the current
 * year and the next three. A year or month change rebuilds the day wheel through refreshDays from
 * the tracked suffixed strings, while hour, minute and day changes only update their tracked text.
 * onStart places the window at the bottom at full screen width.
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
 * 自定义DateTimePicker底部弹窗,选择完毕通过回调获得选中的日期时间
 *
 */

public class DateTimePickerFragment extends DialogFragment implements View.OnClickListener, WheelView.OnSelectListener {
    private View rootView;
    private Window window;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TextView cancelText;
    private TextView confirmText;

    /**
     * Each holds a wheel text with its suffix, such as "9时" or "5分". Only year, month and day are
     * parsed back into numbers.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    private String selectedHour;
    private String selectedMinute;

    private DateTimeSelectListener listener;
    /**
     * date is the five wheel texts joined together. name receives the fragment's tag.
     */
    public interface DateTimeSelectListener {
        void onDateTimeSelected(String date, String name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.date_time_picker,null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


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


    private void initViews(View view) {
        yearWheel = (WheelView)view.findViewById(R.id.year);
        monthWheel = (WheelView)view.findViewById(R.id.month);
        dayWheel = (WheelView)view.findViewById(R.id.day);
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        minuteWheel = (WheelView) view.findViewById(R.id.minute);
        cancelText = (TextView)view.findViewById(R.id.cancel);
        confirmText = (TextView)view.findViewById(R.id.confirm);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The pattern ends in a space, which trim() removes before the split. For example, "09:05
        // " gives hour 9 and minute 5.
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm ", Locale.getDefault());
        String[] current = sdf.format(new Date()).split("-");
        String[] currentTime = sdfTime.format(new Date()).trim().split(":");

        int currentYear = Integer.parseInt(current[0]);
        int currentMonth = Integer.parseInt(current[1]);
        int currentDay = Integer.parseInt(current[2]);
        int currentHour = Integer.parseInt(currentTime[0]);
        int currentMinute = Integer.parseInt(currentTime[1]);

        selectedYear = currentYear+"年";
        selectedMonth = currentMonth+"月";
        selectedDay = currentDay+"日";
        selectedHour = currentHour+"时";
        selectedMinute = currentMinute+"分";
        // The year list starts at the current year, so index 0 is the default.
        yearWheel.setData(buildYears(currentYear));
        yearWheel.setDefault(0);
        monthWheel.setData(buildMonths());
        monthWheel.setDefault(currentMonth-1);
        dayWheel.setData(buildDays(getDaysInMonth(currentYear,currentMonth)));
        dayWheel.setDefault(currentDay-1);
        hourWheel.setData(buildHours());
        // The hour and minute lists start at 0, so the value itself is the index, unlike month and
        // day, which subtract 1.
        hourWheel.setDefault(currentHour);
        minuteWheel.setData(buildMinutes());
        minuteWheel.setDefault(currentMinute);
        yearWheel.setOnSelectListener(this);
        monthWheel.setOnSelectListener(this);
        dayWheel.setOnSelectListener(this);
        hourWheel.setOnSelectListener(this);
        minuteWheel.setOnSelectListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    private ArrayList<String> buildYears(int year){
        ArrayList<String> list = new ArrayList<>();
        // Four entries: the given year and the three after it.
        for (int i=year; i<=year+3;i++){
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
    private ArrayList<String> buildDays(int countDays){
        ArrayList<String> list = new ArrayList<>();
        for (int i=1;i<=countDays;i++){
            list.add(String.valueOf(i)+"日");
        }
        return list;
    }
    /**
     * Produces 0时 through 23时; index equals hour.
     */
    private ArrayList<String> buildHours(){
        ArrayList<String> list = new ArrayList<>();
        for (int i=0;i<24;i++){
            list.add(String.valueOf(i)+"时");
        }
        return list;
    }
    /**
     * Produces 0分 through 59分; index equals minute.
     */
    private ArrayList<String> buildMinutes(){
        ArrayList<String> list = new ArrayList<>();
        for (int i=0;i<60;i++){
            list.add(String.valueOf(i)+"分");
        }
        return list;
    }

    //根据年月获得月中天数
    private int getDaysInMonth(int year, int month){
        // Returns 28 to 31. It is called when the wheels are built and when the year or month changes.
        int days = 0;
        // April, June, September and November fall to the final else and get 30 days, as does any
        // month outside 1 to 12.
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
        // Divisible by 400, or by 4 and not by 100. For example, 2000 is leap and 1900 is not.
        return ((year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0));
    }

    @Override
    public void onSelected(int idx, String val) {
        // The last character selects the case. An empty val would throw from substring(-1).
        String tip = val.substring(val.length()-1);
        switch (tip){
            case "年":
                // These fields feed the log line and the day list. The callback reads the wheels directly.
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
            case "时":
                selectedHour = val;
                break;
            case "分":
                selectedMinute = val;
                break;
            default:
                break;
        }
        LogUtils.info("DateTimePickerBottomFragment",selectedYear+selectedMonth+selectedDay+selectedHour+selectedMinute);
    }

    /**
     * Clamps the tracked day to the new month length and reselects it. For example, day 29 with a
     * move to February of a non-leap year becomes 28, at index 27.
     */
    private void refreshDays() {
        int year = Integer.parseInt(selectedYear.substring(0, selectedYear.length()-1));
        int month = Integer.parseInt(selectedMonth.substring(0, selectedMonth.length()-1));
        int days = getDaysInMonth(year, month);
        int day = Math.min(Integer.parseInt(selectedDay.substring(0, selectedDay.length()-1)), days);
        selectedDay = day+"日";
        dayWheel.setData(buildDays(days));
        dayWheel.setDefault(day-1);
    }

    /**
     * The getters return the wheels' live text, and this is what the confirm callback sends.
     */
    public String getSelectedYear() {
        return yearWheel.getSelectedText();
    }

    public String getSelectedMonth() {
        return monthWheel.getSelectedText();
    }

    public String getSelectedDay() {
        return dayWheel.getSelectedText();
    }

    public String getSelectedHour() {
        return hourWheel.getSelectedText();
    }

    public String getSelectedMinute() {
        return minuteWheel.getSelectedText();
    }

    @Override
    public void onScrolled(int idx, String val) {

    }

    @Override
    public void onClick(View view) {
        // dismiss() runs for every click before the switch. Cancel matches no case, so only confirm
        // reaches the listener.
        dismiss();
        switch (view.getId()){
            case R.id.confirm:
                LogUtils.info("DateTimePickerBottomFragment",selectedYear+"年"+selectedMonth+"月"+selectedDay+"日"+selectedHour+"时"+selectedMinute+"分");
                if (listener != null){
                    // The five texts are joined with no separators or zero padding. For example,
                    // hour 9 and minute 5 end in "9时5分". getTag() is the tag the fragment was
                    // shown with, or null if it had none.
                    listener.onDateTimeSelected(getSelectedYear()+getSelectedMonth()+getSelectedDay()+getSelectedHour()+getSelectedMinute(),getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set before confirm is tapped; without it, confirm only dismisses and logs.
     */
    public void setOnDateTimeSelectListener(DateTimeSelectListener listener) {
        this.listener = listener;
    }

}
