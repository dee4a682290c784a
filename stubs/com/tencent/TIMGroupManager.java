/* Stand-in for the Tencent IM SDK (not served): groups of the in-process IM service (state in
   IMStore): create, delete, join by request or directly, quit, info, members, roles, silence,
   kick, join requests and the per-member receive option. Calls back synchronously. */
package com.tencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Each public method hands its work to IMStore.call as a lambda and gets its result or error back
 * through the given callback on the calling thread, unlike the SDK, which answers after a round
 * trip to the server. All group, member and join-request state is shared in IMStore's static maps
 * and lists. Changes notify single users through IMStore.systemMessage and the whole group through
 * IMStore.tips.
 */
public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();
    /** Public groups are joined by request, ChatRoom and AVChatRoom ones at once, Private ones only by invitation. */
    private static final List<String> GROUP_TYPES = Arrays.asList("Private", "Public", "ChatRoom", "AVChatRoom", "BChatRoom");

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public static class CreateGroupParam {
        final String groupType;
        final String groupName;
        String groupId;
        String introduction = "";
        String notification = "";
        String faceUrl = "";
        long maxMemberNum = 2000;
        List<TIMGroupMemberInfo> members = new ArrayList<>();

        /** groupType: "Private", "Public", "ChatRoom", "AVChatRoom" or "BChatRoom". */
        public CreateGroupParam(String groupType, String groupName) {
            this.groupType = groupType;
            this.groupName = groupName;
        }

        /** Left unset, the service makes one up. */
        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setMaxMemberNum(long maxMemberNum) {
            this.maxMemberNum = maxMemberNum;
        }

        /** Members besides the creator, who becomes the owner. */
        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
        }
    }

    /** Reports the group id. */
    public void createGroup(final CreateGroupParam param, TIMValueCallBack<String> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            IMStore.check(GROUP_TYPES.contains(param.groupType), IMStore.ERR_INVALID_PARAMETERS, "unknown group type " + param.groupType);
            IMStore.check(param.groupName != null && param.groupName.length() > 0, IMStore.ERR_INVALID_PARAMETERS, "group name is empty");
            String groupId = param.groupId == null || param.groupId.length() == 0 ? "@TGS#" + IMStore.nextSeq() : param.groupId;
            IMStore.check(!IMStore.groups.containsKey(groupId), IMStore.ERR_GROUP_ID_IN_USE, "group id " + groupId + " is in use");
            IMStore.Group group = new IMStore.Group(groupId, param.groupType);
            group.name = param.groupName;
            group.owner = self.id;
            group.introduction = param.introduction;
            group.notification = param.notification;
            group.faceUrl = param.faceUrl;
            group.maxMemberNum = param.maxMemberNum;
            group.createTime = IMStore.now();
            group.lastInfoTime = group.createTime;
            group.addMember(self.id, TIMGroupMemberRoleType.Owner);
            IMStore.groups.put(groupId, group);
            for (TIMGroupMemberInfo member : param.members) {
                if (group.members.containsKey(member.getUser())) continue;
                group.addMember(member.getUser(), TIMGroupMemberRoleType.Normal);
                IMStore.systemMessage(member.getUser(), group, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE, self.id, "");
            }
            return groupId;
        });
    }

    /** Owner only; the other members get a delete notice. */
    public void deleteGroup(final String groupId, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            IMStore.Group group = IMStore.group(groupId);
            IMStore.check(self.id.equals(group.owner), IMStore.ERR_NO_PERMISSION, "only the owner may delete group " + groupId);
            IMStore.groups.remove(groupId);
            for (Iterator<TIMGroupPendencyItem> it = IMStore.pendencies.iterator(); it.hasNext(); ) {
                if (it.next().groupId.equals(groupId)) it.remove();
            }
            for (TIMGroupMemberInfo member : group.members.values()) {
                if (!member.user.equals(self.id)) {
                    IMStore.systemMessage(member.user, group, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, self.id, "");
                }
            }
            return null;
        });
    }

    /**
     * Joins a ChatRoom or AVChatRoom group at once; for a Public group it files a join request
     * that the owner and admins are told of and one of them accepts or refuses.
     */
    public void applyJoinGroup(final String groupId, final String reason, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            IMStore.Group group = IMStore.group(groupId);
            IMStore.check(!group.members.containsKey(self.id), IMStore.ERR_ALREADY_MEMBER, "already a member of group " + groupId);
            IMStore.check(!"Private".equals(group.type), IMStore.ERR_NO_PERMISSION, "private group " + groupId + " is joined only by invitation");
            if (!"Public".equals(group.type)) {
                IMStore.join(group, self.id, self.id);
                return null;
            }
            for (Iterator<TIMGroupPendencyItem> it = IMStore.pendencies.iterator(); it.hasNext(); ) {
                TIMGroupPendencyItem item = it.next();
                if (item.groupId.equals(groupId) && item.fromUser.equals(self.id) && item.handledBy == null) it.remove();
            }
            IMStore.pendencies.add(new TIMGroupPendencyItem(groupId, self.id, reason, IMStore.nextPendencyTime()));
            for (TIMGroupMemberInfo member : group.members.values()) {
                if (IMStore.isManager(member)) {
                    IMStore.systemMessage(member.user, group, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE, self.id, reason);
                }
            }
            return null;
        });
    }

    /** The owner cannot quit (10009). */
    public void quitGroup(final String groupId, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            IMStore.Group group = IMStore.group(groupId);
            TIMGroupMemberInfo member = IMStore.member(group, self.id);
            IMStore.check(member.role != TIMGroupMemberRoleType.Owner, IMStore.ERR_OWNER_CANNOT_QUIT, "the owner cannot quit group " + groupId);
            group.members.remove(self.id);
            IMStore.tips(group, TIMGroupTipsType.Quit, self.id, Collections.singletonList(self.id));
            return null;
        });
    }

    /** The groups the logged-in user is in. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            List<TIMGroupBaseInfo> list = new ArrayList<>();
            for (IMStore.Group group : IMStore.groups.values()) {
                if (group.members.containsKey(self.id)) list.add(new TIMGroupBaseInfo(group));
            }
            return list;
        });
    }

    /** Fails with 10010 when one of the groups does not exist. */
    public void getGroupDetailInfo(final List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self();
            List<TIMGroupDetailInfo> list = new ArrayList<>();
            for (String groupId : groupIds) list.add(new TIMGroupDetailInfo(IMStore.group(groupId)));
            return list;
        });
    }

    /** For groups the user is not in; same data as getGroupDetailInfo. */
    public void getGroupPublicInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        getGroupDetailInfo(groupIds, callBack);
    }

    public void modifyGroupName(String groupId, final String groupName, TIMCallBack callBack) {
        modifyGroupInfo(groupId, callBack, group -> group.name = groupName);
    }

    public void modifyGroupIntroduction(String groupId, final String introduction, TIMCallBack callBack) {
        modifyGroupInfo(groupId, callBack, group -> group.introduction = introduction);
    }

    public void modifyGroupNotification(String groupId, final String notification, TIMCallBack callBack) {
        modifyGroupInfo(groupId, callBack, group -> group.notification = notification);
    }

    public void modifyGroupFaceUrl(String groupId, final String faceUrl, TIMCallBack callBack) {
        modifyGroupInfo(groupId, callBack, group -> group.faceUrl = faceUrl);
    }

    /** Owner or admin only. */
    private void modifyGroupInfo(final String groupId, TIMCallBack callBack, final Consumer<IMStore.Group> change) {
        IMStore.call(callBack, () -> {
            IMStore.Group group = IMStore.group(groupId);
            TIMGroupMemberInfo manager = IMStore.manager(group);
            change.accept(group);
            group.lastInfoTime = IMStore.now();
            IMStore.tips(group, TIMGroupTipsType.ModifyGroupInfo, manager.user, Collections.<String>emptyList());
            return null;
        });
    }

    public void getGroupMembers(final String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self();
            return IMStore.copies(IMStore.group(groupId).members.values());
        });
    }

    /** All matching members in one page (next seq 0); flags and custom are not used. */
    public void getGroupMembersByFilter(final String groupId, long flags, final TIMGroupMemberRoleFilter filter, List<String> custom,
                                        long nextSeq, TIMValueCallBack<TIMGroupMemberSuccV2> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self();
            List<TIMGroupMemberInfo> list = new ArrayList<>();
            for (TIMGroupMemberInfo member : IMStore.group(groupId).members.values()) {
                if (filter == TIMGroupMemberRoleFilter.All || filter.name().equals(member.role.name())) list.add(member);
            }
            return new TIMGroupMemberSuccV2(0, IMStore.copies(list));
        });
    }

    /** The listed identifiers that are members, in the order asked. */
    public void getGroupMembersInfo(final String groupId, final List<String> identifiers, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self();
            IMStore.Group group = IMStore.group(groupId);
            List<TIMGroupMemberInfo> list = new ArrayList<>();
            for (String identifier : identifiers) {
                if (group.members.containsKey(identifier)) list.add(group.members.get(identifier));
            }
            return IMStore.copies(list);
        });
    }

    /** Fails with 10007 when the user is not in the group. */
    public void getSelfInfo(final String groupId, TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        IMStore.call(callBack, () -> new TIMGroupSelfInfo(IMStore.member(IMStore.group(groupId), IMStore.self().id)));
    }

    /** Owner only; role is Admin or Normal. The member is told by a grant or cancel admin notice. */
    public void modifyGroupMemberInfoSetRole(final String groupId, final String identifier, final TIMGroupMemberRoleType role, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            IMStore.Group group = IMStore.group(groupId);
            IMStore.check(self.id.equals(group.owner), IMStore.ERR_NO_PERMISSION, "only the owner may set roles in group " + groupId);
            IMStore.check(role == TIMGroupMemberRoleType.Admin || role == TIMGroupMemberRoleType.Normal, IMStore.ERR_INVALID_PARAMETERS, "role must be Admin or Normal");
            TIMGroupMemberInfo member = IMStore.member(group, identifier);
            IMStore.check(member.role != TIMGroupMemberRoleType.Owner, IMStore.ERR_NO_PERMISSION, "the owner's role cannot change");
            if (member.role != role) {
                member.role = role;
                boolean admin = role == TIMGroupMemberRoleType.Admin;
                IMStore.systemMessage(identifier, group, admin ? TIMGroupSystemElemType.TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE
                        : TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE, self.id, "");
                IMStore.tips(group, admin ? TIMGroupTipsType.SetAdmin : TIMGroupTipsType.CancelAdmin, self.id, Collections.singletonList(identifier));
            }
            return null;
        });
    }

    /** Silences the member for seconds (0 lifts it): the owner may silence admins and members, an admin only members. */
    public void modifyGroupMemberInfoSetSilence(final String groupId, final String identifier, final long seconds, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.Group group = IMStore.group(groupId);
            TIMGroupMemberInfo manager = IMStore.manager(group);
            TIMGroupMemberInfo member = IMStore.member(group, identifier);
            IMStore.check(member.role == TIMGroupMemberRoleType.Normal
                    || manager.role == TIMGroupMemberRoleType.Owner && member.role == TIMGroupMemberRoleType.Admin,
                    IMStore.ERR_NO_PERMISSION, "no permission to silence " + identifier);
            member.silenceSeconds = seconds > 0 ? IMStore.now() + seconds : 0;
            return null;
        });
    }

    /**
     * Owner or admin only. Per member the result is 1 (removed), 0 (not allowed: the owner, or an
     * admin kicked by an admin) or 2 (not a member). The removed get a kick notice with the reason.
     */
    public void deleteGroupMemberWithReason(final String groupId, final String reason, final List<String> identifiers,
                                            TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.Group group = IMStore.group(groupId);
            TIMGroupMemberInfo manager = IMStore.manager(group);
            List<TIMGroupMemberResult> results = new ArrayList<>();
            List<String> kicked = new ArrayList<>();
            for (String identifier : identifiers) {
                TIMGroupMemberInfo member = group.members.get(identifier);
                if (member == null) {
                    results.add(new TIMGroupMemberResult(identifier, 2));
                } else if (member.role == TIMGroupMemberRoleType.Owner
                        || member.role == TIMGroupMemberRoleType.Admin && manager.role != TIMGroupMemberRoleType.Owner) {
                    results.add(new TIMGroupMemberResult(identifier, 0));
                } else {
                    group.members.remove(identifier);
                    kicked.add(identifier);
                    results.add(new TIMGroupMemberResult(identifier, 1));
                    IMStore.systemMessage(identifier, group, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE, manager.user, reason);
                }
            }
            if (!kicked.isEmpty()) IMStore.tips(group, TIMGroupTipsType.Kick, manager.user, kicked);
            return results;
        });
    }

    /** NotReceive stops the group's messages reaching the user; ReceiveNotNotify only its push. */
    public void modifyReceiveMessageOpt(final String groupId, final TIMGroupReceiveMessageOpt opt, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.member(IMStore.group(groupId), IMStore.self().id).recvOpt = opt;
            return null;
        });
    }

    /**
     * The join requests of the groups the user owns or administers, the newest first: those filed
     * at or before the param's timestamp (0: from the newest), at most its number per page (0: all).
     */
    public void getGroupPendencyList(final TIMGroupPendencyGetParam param, TIMValueCallBack<TIMGroupPendencyListGetSucc> callBack) {
        IMStore.call(callBack, () -> {
            IMStore.User self = IMStore.self();
            List<TIMGroupPendencyItem> all = new ArrayList<>();
            for (TIMGroupPendencyItem item : IMStore.pendencies) {
                IMStore.Group group = IMStore.groups.get(item.groupId);
                TIMGroupMemberInfo member = group == null ? null : group.members.get(self.id);
                if (member != null && IMStore.isManager(member)) all.add(item);
            }
            Collections.sort(all, (a, b) -> Long.compare(b.addTime, a.addTime));
            List<TIMGroupPendencyItem> page = new ArrayList<>();
            long next = 0;
            long unread = 0;
            for (TIMGroupPendencyItem item : all) {
                if (item.handledBy == null && item.addTime > self.reportedPendencyTime) unread++;
                if (param.timestamp != 0 && item.addTime > param.timestamp) continue;
                if (param.numPerPage > 0 && page.size() >= param.numPerPage) {
                    if (next == 0) next = item.addTime;
                    continue;
                }
                page.add(item);
            }
            return new TIMGroupPendencyListGetSucc(new TIMGroupPendencyMeta(next, self.reportedPendencyTime, unread), page);
        });
    }

    /** Marks the join requests filed up to timestamp as read. */
    public void reportGroupPendency(final long timestamp, TIMCallBack callBack) {
        IMStore.call(callBack, () -> {
            IMStore.self().reportedPendencyTime = timestamp;
            return null;
        });
    }
}
