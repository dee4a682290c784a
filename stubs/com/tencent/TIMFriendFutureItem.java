/* Stand-in for the Tencent IM SDK (not served): someone who added the user as a friend. */
package com.tencent;

public class TIMFriendFutureItem {

    private final String owner;
    private final String identifier;
    private final String addWording;
    private final long addTime;

    TIMFriendFutureItem(String owner, String identifier, String addWording, long addTime) {
        this.owner = owner;
        this.identifier = identifier;
        this.addWording = addWording == null ? "" : addWording;
        this.addTime = addTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddWording() {
        return addWording;
    }

    /** Seconds. */
    public long getAddTime() {
        return addTime;
    }

    public TIMUserProfile getProfile() {
        synchronized (IMStore.class) {
            return IMStore.profile(identifier, owner);
        }
    }
}
