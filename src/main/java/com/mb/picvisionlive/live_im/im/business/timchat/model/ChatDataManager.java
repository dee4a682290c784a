package com.mb.picvisionlive.live_im.im.business.timchat.model;

import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The details of the groups chatted in. Each read asks the IM service for the group again and
 * answers from what it holds then: the fresh details when the service answers at once, else the
 * last ones known.
 */
public class ChatDataManager {

    private static ChatDataManager instance;

    private final Map<String, TIMGroupDetailInfo> groups = new HashMap<>();

    public static synchronized ChatDataManager getInstance() {
        if (instance == null) {
            instance = new ChatDataManager();
        }
        return instance;
    }

    /** The group id while its name is not known. */
    public String getGroupName(String groupId) {
        TIMGroupDetailInfo group = getGroup(groupId);
        return group == null ? groupId : group.getGroupName();
    }

    /**
     * The announcement of a group of this type ("Public", "Private", "ChatRoom"...); null when
     * the group is not known or is of another type.
     */
    public GroupAnnouncement getAnnouncement(String groupType, String groupId) {
        TIMGroupDetailInfo group = getGroup(groupId);
        if (group == null || !groupType.equals(group.getGroupType())) {
            return null;
        }
        return new GroupAnnouncement(group.getGroupNotification());
    }

    /** null while not known. */
    public String getGroupFaceUrl(String groupId) {
        TIMGroupDetailInfo group = getGroup(groupId);
        return group == null ? null : group.getFaceUrl();
    }

    private TIMGroupDetailInfo getGroup(String groupId) {
        TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList(groupId), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> details) {
                synchronized (ChatDataManager.this) {
                    for (TIMGroupDetailInfo detail : details) {
                        groups.put(detail.getGroupId(), detail);
                    }
                }
            }
        });
        synchronized (this) {
            return groups.get(groupId);
        }
    }
}
