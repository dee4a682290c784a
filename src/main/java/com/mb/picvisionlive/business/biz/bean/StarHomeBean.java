/*
 * A star's home page: profile, ranking, intimacy, guard time and flags for follow, ranking and the
 * two sign states. Apart from setId, all fields are read-only.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 明星主页; guardTime in seconds
 */
public class StarHomeBean extends BaseBean {

    private int id;
    private String nickname;
    private String headUrl;
    private String backgroundUrl;
    private String introduce;
    private int fansCount;
    private int hitListRanking;
    private int hitListCount;
    private int intimacy;
    /**
     * In seconds, so 3600 is one hour. Multiply by 1000 before using it as a millisecond time.
     */
    private long guardTime;
    private boolean isFollow;
    private boolean isHitList;
    /**
     * isStartSign and isEndSign are separate flags, read through isIsStartSign and isIsEndSign.
     */
    private boolean isStartSign;
    private boolean isEndSign;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getHitListRanking() {
        return hitListRanking;
    }

    public int getHitListCount() {
        return hitListCount;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public long getGuardTime() {
        return guardTime;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public boolean isIsHitList() {
        return isHitList;
    }

    public boolean isIsStartSign() {
        return isStartSign;
    }

    public boolean isIsEndSign() {
        return isEndSign;
    }
}
