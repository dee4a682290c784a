/*
 * Carries one user's profile and live-room data as a serializable bean: identity, follower counts,
 * level and group info, currency balances, push and chat room addresses, and a list of talent
 * categories. Most fields are private behind a plain getter and setter that stores or returns the
 * value unchanged, while id, isTest, upstreamAddress and taskId are public and read or written
 * directly. Many fields are typed Object, so they accept any value and give it back as is. Fields
 * without an initializer start as null, 0 or 0L.
 */
package com.mb.picvisionlive.live_im.live.frame.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable with no explicit serialVersionUID, so Java derives one from the class shape;
 * adding, removing or retyping members changes it and stops older serialized copies from being
 * read back.
 */
public class UserLiveEntity implements Serializable{

    /**
     * userid and uid are two separate ints with their own accessors; setting one never updates the
     * other.
     */
    private int userid;
    private String nickname;
    /**
     * Object-typed, so it keeps whatever value was assigned; callers must check the runtime type
     * before casting.
     */
    private Object signature;
    /**
     * An int, not a boolean, so any integer is stored as given; the code puts no limit on its
     * range.
     */
    private int isFollow;

    private String userName;
    private int gender;
    private int followCount;
    private int fanCount;
    private int roomPeopleCount;
    private int uid;
    private String pushUrl;
    private String avatar;
    private String title;
    private String coverImage;
    private String liveAddress;
    private String chatRoomId;
    private String avRoomId;
    /**
     * Kept as a long, unlike the int counters, so large values are not truncated on the way
     * through the accessors.
     */
    private long ctime;
    private int status;
    private int lastLiveDays;
    private int isContract;
    /**
     * sig is a String while sigExpire below is an Object; the two are set separately and nothing
     * ties one to the other.
     */
    private String sig;
    private int liveHours;
    private int fanNum;
    private int goldIncreament;
    private String  userLvName;
    private Object userAuthLvName;
    private int userIsAuth;
    private String userGroupName;
    private int userGroupId;
    private String userGroupPrivileges;
    /**
     * Like the other Object fields from here on, these start as null and may hold any type, so
     * read them with instanceof checks.
     */
    private Object telephone;
    private Object regionName;
    private int liveCount;
    private int goldCount;
    private int diamondCount;
    private Object diamondAccumulation;
    private Object rmbAccumulation;
    private Object occupation;
    private Object province;
    private Object city;
    private Object age;
    private Object constellation;
    private int userLvId;
    private int userLvExperiences;
    private Object userAuthLvId;
    private Object userAuthLvExperiences;
    private Object verifiedphone;
    private Object email;
    private Object verifiedemail;
    private Object sigExpire;
    private Object presentDiamondCount;
    private Object presentGoldCount;
    private String liveRegion;

    /**
     * Returns the stored list itself, so a caller adding or removing elements changes this
     * object's list directly.
     */
    public List<String> getTalentCategories() {
        return talentCategories;
    }

    /**
     * Keeps the given reference without copying; passing null replaces the empty default, and the
     * getter then returns null.
     */
    public void setTalentCategories(List<String> talentCategories) {
        this.talentCategories = talentCategories;
    }

    /**
     * Starts as an empty ArrayList, so until the setter is called the getter never returns null.
     */
    private List<String> talentCategories = new ArrayList<String>();


    /**
     * Unlike most fields, img_id and name get explicit defaults of 0 and an empty string, so
     * getName returns "" rather than null on a fresh object.
     */
    private int img_id = 0;
    private String name = "";

    /**
     * These four public Strings have no accessors, so other code reads and writes them directly
     * and they start as null.
     */
    public String id;
    public String isTest;
    public String upstreamAddress;
    public String taskId;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserid() {
        return this.userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the Object as stored, so a String, a number or null may come back depending on what
     * was set.
     */
    public Object getSignature() {
        return signature;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    /**
     * Returns uid, not userid; use the accessor that matches the field the caller filled.
     */
    public int getUid() {
        return uid;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * The setter for uid sits apart from its getter but writes the same field.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * liveAddress, pushUrl, chatRoomId and avRoomId are independent Strings; setting one does not
     * fill the others.
     */
    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getAvRoomId() {
        return avRoomId;
    }

    public void setAvRoomId(String avRoomId) {
        this.avRoomId = avRoomId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Plain int snapshot of the stored count; this class never recalculates it when people join or
     * leave.
     */
    public int getRoomPeopleCount() {
        return roomPeopleCount;
    }

    public void setRoomPeopleCount(int roomPeopleCount) {
        this.roomPeopleCount = roomPeopleCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the stored long unchanged; the class applies no unit or time zone conversion.
     */
    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public int getLiveHours() {
        return liveHours;
    }

    public void setLiveHours(int liveHours) {
        this.liveHours = liveHours;
    }

    public int getFanNum() {
        return fanNum;
    }

    public void setFanNum(int fanNum) {
        this.fanNum = fanNum;
    }

    /**
     * Int flags such as isContract and userIsAuth are stored verbatim; any value, not only 0 or 1,
     * is accepted.
     */
    public int getIsContract() {
        return isContract;
    }

    public void setIsContract(int isContract) {
        this.isContract = isContract;
    }

    public int getLastLiveDays() {
        return lastLiveDays;
    }

    public void setLastLiveDays(int lastLiveDays) {
        this.lastLiveDays = lastLiveDays;
    }

    /**
     * Gold and diamond counts are ints, so values beyond 2147483647 cannot be held.
     */
    public int getGoldIncreament() {
        return goldIncreament;
    }

    public void setGoldIncreament(int goldIncreament) {
        this.goldIncreament = goldIncreament;
    }

    public String getUserLvName() {
        return userLvName;
    }

    public void setUserLvName(String userLvName) {
        this.userLvName = userLvName;
    }

    /**
     * Returns Object because the field is declared Object, even though the similar userLvName is a
     * String.
     */
    public Object getUserAuthLvName() {
        return userAuthLvName;
    }

    public void setUserAuthLvName(Object userAuthLvName) {
        this.userAuthLvName = userAuthLvName;
    }

    public int getUserIsAuth() {
        return userIsAuth;
    }

    public void setUserIsAuth(int userIsAuth) {
        this.userIsAuth = userIsAuth;
    }

    public String getUserGroupName() {
        return userGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getUserGroupPrivileges() {
        return userGroupPrivileges;
    }

    public void setUserGroupPrivileges(String userGroupPrivileges) {
        this.userGroupPrivileges = userGroupPrivileges;
    }

    public Object getTelephone() {
        return telephone;
    }

    public void setTelephone(Object telephone) {
        this.telephone = telephone;
    }

    public Object getRegionName() {
        return regionName;
    }

    public void setRegionName(Object regionName) {
        this.regionName = regionName;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    /**
     * Accumulation values are Object-typed, so a numeric result must be cast from whatever boxed
     * type was stored.
     */
    public Object getDiamondAccumulation() {
        return diamondAccumulation;
    }

    public void setDiamondAccumulation(Object diamondAccumulation) {
        this.diamondAccumulation = diamondAccumulation;
    }

    public Object getRmbAccumulation() {
        return rmbAccumulation;
    }

    public void setRmbAccumulation(Object rmbAccumulation) {
        this.rmbAccumulation = rmbAccumulation;
    }

    public Object getOccupation() {
        return occupation;
    }

    public void setOccupation(Object occupation) {
        this.occupation = occupation;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    /**
     * Age is an Object rather than an int, so an unset age is null instead of 0.
     */
    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public Object getConstellation() {
        return constellation;
    }

    public void setConstellation(Object constellation) {
        this.constellation = constellation;
    }

    public int getUserLvId() {
        return userLvId;
    }

    public void setUserLvId(int userLvId) {
        this.userLvId = userLvId;
    }

    public int getUserLvExperiences() {
        return userLvExperiences;
    }

    public void setUserLvExperiences(int userLvExperiences) {
        this.userLvExperiences = userLvExperiences;
    }

    public Object getUserAuthLvId() {
        return userAuthLvId;
    }

    public void setUserAuthLvId(Object userAuthLvId) {
        this.userAuthLvId = userAuthLvId;
    }

    public Object getUserAuthLvExperiences() {
        return userAuthLvExperiences;
    }

    public void setUserAuthLvExperiences(Object userAuthLvExperiences) {
        this.userAuthLvExperiences = userAuthLvExperiences;
    }

    public Object getVerifiedphone() {
        return verifiedphone;
    }

    public void setVerifiedphone(Object verifiedphone) {
        this.verifiedphone = verifiedphone;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getVerifiedemail() {
        return verifiedemail;
    }

    public void setVerifiedemail(Object verifiedemail) {
        this.verifiedemail = verifiedemail;
    }

    /**
     * status is 0 when never set, which callers cannot tell apart from an explicit 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    /**
     * Returns the stored Object unchanged; no expiry comparison is done in this class.
     */
    public Object getSigExpire() {
        return sigExpire;
    }

    public void setSigExpire(Object sigExpire) {
        this.sigExpire = sigExpire;
    }

    public Object getPresentDiamondCount() {
        return presentDiamondCount;
    }

    public void setPresentDiamondCount(Object presentDiamondCount) {
        this.presentDiamondCount = presentDiamondCount;
    }

    public Object getPresentGoldCount() {
        return presentGoldCount;
    }

    public void setPresentGoldCount(Object presentGoldCount) {
        this.presentGoldCount = presentGoldCount;
    }

    public String getLiveRegion() {
        return liveRegion;
    }

    /**
     * Last accessor pair; liveRegion is a String while regionName above is an Object, and each is
     * set independently.
     */
    public void setLiveRegion(String liveRegion) {
        this.liveRegion = liveRegion;
    }
}
