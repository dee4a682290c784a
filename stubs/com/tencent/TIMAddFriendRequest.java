/* Stand-in for the Tencent IM SDK (not served): one friend to add. */
package com.tencent;

public class TIMAddFriendRequest {

    String identifier;
    String addWording = "";
    String remark = "";

    public TIMAddFriendRequest() {
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
