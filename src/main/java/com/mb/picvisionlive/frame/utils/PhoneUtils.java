package com.mb.picvisionlive.frame.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号, 身份证号, QQ号 and input character checks
 */
public class PhoneUtils {

    /** 大陆手机号: 11 digits starting with 13 to 19 */
    private static final Pattern mobilePattern = Pattern.compile("^1[3-9]\\d{9}$");
    /** 身份证号: 15 digits, or 17 digits and a digit or X */
    private static final Pattern idCardPattern = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    /** QQ号: 5 to 11 digits, not starting with 0 */
    private static final Pattern qqPattern = Pattern.compile("^[1-9]\\d{4,10}$");
    private static final Pattern letterDigitPattern = Pattern.compile("^[a-zA-Z0-9]+$");
    private static final Pattern letterDigitChinesePattern = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");

    /** 是否是手机号 */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && mobilePattern.matcher(phone).matches();
    }

    public static boolean isMobile(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /** 是否是身份证号 */
    public static boolean isIdCard(String idCard) {
        return !TextUtils.isEmpty(idCard) && idCardPattern.matcher(idCard).matches();
    }

    public static boolean isIdCardNumber(String idCard) {
        return isIdCard(idCard);
    }

    /**
     * The feedback contact must be a QQ number; true when it is not one (an empty contact is not
     * one either).
     */
    public static boolean isInvalidContact(String contact) {
        return TextUtils.isEmpty(contact) || !qqPattern.matcher(contact).matches();
    }

    /**
     * Whether every character of the text may be typed. With onlyLetterDigit only letters and
     * digits (passwords), otherwise Chinese characters too (names).
     */
    public static boolean isAllowedInput(String text, boolean onlyLetterDigit) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Pattern pattern = onlyLetterDigit ? letterDigitPattern : letterDigitChinesePattern;
        return pattern.matcher(text).matches();
    }

    public static boolean isAllowedChar(String text, boolean onlyLetterDigit) {
        return isAllowedInput(text, onlyLetterDigit);
    }
}
