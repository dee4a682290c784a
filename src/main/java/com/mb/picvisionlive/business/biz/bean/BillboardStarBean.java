/*
 * Holds the top star of the weekly list and of the monthly list, each in its own nested type with
 * name, avatar and list count.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 周榜、月榜第一名
 */
public class BillboardStarBean extends BaseBean {
    /**
     * Both fields stay null until set, so check each one before reading it.
     */
    private WeekBean week;
    private MonthBean month;

    public WeekBean getWeek() {
        return week;
    }

    public MonthBean getMonth() {
        return month;
    }

    /**
     * WeekBean and MonthBean have the same three fields but are separate types, so code written
     * for one does not accept the other.
     */
    public static class WeekBean extends BaseBean {
        private String headUrl;
        private String nickname;
        private int hitListCount;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getHitListCount() {
            return hitListCount;
        }
    }

    public static class MonthBean extends BaseBean {
        private String headUrl;
        private String nickname;
        private int hitListCount;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getHitListCount() {
            return hitListCount;
        }
    }
}
