/* Stand-in for the Tencent IM SDK (not served): group system notice to one user (join request,
   its answer, kicked, group deleted, made or unmade admin, invited). */
package com.tencent;

public class TIMGroupSystemElem extends TIMElem {

    private final TIMGroupSystemElemType subtype;
    private final String groupId;
    private final String opUser;
    private final String opReason;
    private final byte[] userData = new byte[0];

    TIMGroupSystemElem(TIMGroupSystemElemType subtype, String groupId, String opUser, String opReason) {
        super(TIMElemType.GroupSystem);
        this.subtype = subtype;
        this.groupId = groupId;
        this.opUser = opUser;
        this.opReason = opReason == null ? "" : opReason;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    public String getOpReason() {
        return opReason;
    }

    /** Server-defined data; no client call sets any, so it is empty. */
    public byte[] getUserData() {
        return userData;
    }
}
