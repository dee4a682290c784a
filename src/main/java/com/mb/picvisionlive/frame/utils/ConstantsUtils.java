package com.mb.picvisionlive.frame.utils;

/**
 * 常量
 */
public class ConstantsUtils {

    /** 时间单位, see DateUtils.convert */
    public enum TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }
}
