/*
 * Holds a user's level snapshot: the current level with its name and icon, the previous and next
 * levels with their icons, and two experience figures. Every value is stored and returned
 * unchanged, with no check that previousLevel, level and nextLevel are in order.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 用户等级实体类
 */
public class ExperienceBean extends BaseBean {

    private int level;             //  用户等级
    private String levelDescribe;   //   用户等级名称(简称)
    /**
     * Both experience fields are plain ints supplied from outside; nothing here derives one from
     * the other or keeps them consistent with level.
     */
    private int surplusExperience;   //  距离下一等级的经验
    private int experience;       //     当前等级剩余经验
    private String levelIcon;    //      当前等级图标
    private String previousLevelIcon;    //      上一等级图标
    private String nextLevelIcon;  //      下一等级图标
    private int previousLevel;  //      上一等级
    private int nextLevel;      //       下一等级

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelDescribe() {
        return levelDescribe;
    }

    public void setLevelDescribe(String levelDescribe) {
        this.levelDescribe = levelDescribe;
    }

    public int getSurplusExperience() {
        return surplusExperience;
    }

    public void setSurplusExperience(int surplusExperience) {
        this.surplusExperience = surplusExperience;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    /**
     * Neighbouring level numbers and icons are separate fields, so a caller that changes level
     * must also set these four to match.
     */
    public int getPreviousLevel() {
        return previousLevel;
    }

    public void setPreviousLevel(int previousLevel) {
        this.previousLevel = previousLevel;
    }

    public String getPreviousLevelIcon() {
        return previousLevelIcon;
    }

    public void setPreviousLevelIcon(String previousLevelIcon) {
        this.previousLevelIcon = previousLevelIcon;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getNextLevelIcon() {
        return nextLevelIcon;
    }

    public void setNextLevelIcon(String nextLevelIcon) {
        this.nextLevelIcon = nextLevelIcon;
    }
}
