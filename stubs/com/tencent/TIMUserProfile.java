/* Stand-in for the Tencent IM SDK (not served): a snapshot of a user's profile; the remark is
   the one the viewing user gave. */
package com.tencent;

public class TIMUserProfile {

    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final String remark;
    private final String selfSignature;

    TIMUserProfile(String identifier, String nickName, String faceUrl, String remark, String selfSignature) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.remark = remark;
        this.selfSignature = selfSignature;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** "" until set. */
    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getSelfSignature() {
        return selfSignature;
    }
}
