/*
 * User profile as parsed from the server: identity and token, editable profile fields, role and
 * level, social counts, two balances, the new-user reward count, group and two certification
 * statuses. Setters exist for nickname, avatar, sex, birthday, signature, phone, the password
 * flag, sauce, the reward count, group and both statuses, so these can be updated in place after
 * parsing; userId, token, role, level, fans, follow and gold are read-only.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 用户. sex 0 = 男, other = 女; birthday in epoch milliseconds; role 0/3 = 普通用户, 1 = 站长;
 * anchorStatus and stationmasterStatus are "authing", "authpass", ...; sauce and gold are the two
 * balances; getSauceCount is the new-user reward.
 */
public class UserBean extends BaseBean {

    private int userId;
    /**
     * token has no setter, so a different token means a different UserBean instance.
     */
    private String token;
    private String nickname;
    private String headUrl;
    private int sex;
    /**
     * birthday is 0 when absent, which a date formatter would show as the epoch start rather than
     * as empty.
     */
    private long birthday;
    private String personalitySign;
    private String phoneNumber;
    private boolean hasPassword;
    private int role;
    private int level;
    private int fans;
    private int follow;
    /**
     * sauce can be set in place but gold can only be read; both are ints, so balances are whole
     * units.
     */
    private int sauce;
    private int gold;
    private int getSauceCount;
    /**
     * groupId is 0 if never set; the class gives 0 no special meaning.
     */
    private int groupId;
    /**
     * Both status fields are plain strings compared by value and are null until set.
     */
    private String anchorStatus;
    private String stationmasterStatus;

    public int getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getPersonalitySign() {
        return personalitySign;
    }

    public void setPersonalitySign(String personalitySign) {
        this.personalitySign = personalitySign;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public int getRole() {
        return role;
    }

    public int getLevel() {
        return level;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getSauce() {
        return sauce;
    }

    public void setSauce(int sauce) {
        this.sauce = sauce;
    }

    public int getGold() {
        return gold;
    }

    public int getGetSauceCount() {
        return getSauceCount;
    }

    public void setGetSauceCount(int getSauceCount) {
        this.getSauceCount = getSauceCount;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getAnchorStatus() {
        return anchorStatus;
    }

    public void setAnchorStatus(String anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public String getStationmasterStatus() {
        return stationmasterStatus;
    }

    public void setStationmasterStatus(String stationmasterStatus) {
        this.stationmasterStatus = stationmasterStatus;
    }
}
