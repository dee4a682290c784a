/*
 * Shows the instant-messaging conversation list. Presenters load conversations and report new
 * messages, group pendencies, removals and group changes through view callbacks. The activity
 * keeps one list, `items`, which also backs the ListView adapter. Three pinned entries are created
 * once by ensureSystemItems and reused: system messages, group pendency and comment notices.
 * Conversations with peer or sender "system_message" or "comment_notice" update those entries
 * instead of adding normal rows. Each update removes the affected entry, changes it, re-adds it
 * and re-sorts by Conversation's natural order. setupWindow must run before any callback, since it
 * builds the adapter and the presenters that the callbacks use.
 */
package com.mb.picvisionlive.business.im_live.activity.im;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ImTopBean;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.live_im.im.business.timchat.adapters.ConversationAdapter;
import com.mb.picvisionlive.live_im.im.business.timchat.model.C2CConversationItem;
import com.mb.picvisionlive.live_im.im.business.timchat.model.CommentNoticeItem;
import com.mb.picvisionlive.live_im.im.business.timchat.model.Conversation;
import com.mb.picvisionlive.live_im.im.business.timchat.model.ConversationItem;
import com.mb.picvisionlive.live_im.im.business.timchat.model.CustomMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.model.GroupPendencyItem;
import com.mb.picvisionlive.live_im.im.business.timchat.model.Message;
import com.mb.picvisionlive.live_im.im.business.timchat.model.MessageFactory;
import com.mb.picvisionlive.live_im.im.business.timchat.model.NoticeMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.model.SystemMessageItem;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.ImConfigHelper;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.event.ChatEventCenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenters.ConversationPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenters.FriendPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenters.MessagePresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views.ConversationView;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views.FriendshipMessageView;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views.GroupManageMessageView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 消息界面
 */
public class MessageListActivity extends BaseActivity implements ConversationView, FriendshipMessageView, GroupManageMessageView{

    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.iv_normal_right_img)
    TextView ivNormalRightImg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    private ConversationAdapter conversationAdapter;
    @BindView(R.id.list)
    ListView listView;
    /**
     * The adapter is given this same list instance, so changing it and then calling
     * notifyDataSetChanged is how rows change on screen. The field is never reassigned; it is only
     * cleared and refilled.
     */
    private List<Conversation> items = new LinkedList<>();
    private FriendPresenter friendPresenter;
    private MessagePresenter messagePresenter;
    private ConversationPresenter presenter;
    /**
     * Rebuilt on every onConversationsLoaded. It collects the peers of group conversations and of
     * ordinary C2C conversations, which reach the Group case by fall-through.
     */
    private List<String> peerIds;
    private GroupPendencyItem groupPendencyItem;
    private CommentNoticeItem commentNoticeItem;
    private SystemMessageItem systemMessageItem;

    /**
     * Set to true on the first ensureSystemItems call and never reset in this class, so the pinned
     * items are created and added only once.
     */
    private boolean initialized = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        /*添加沉浸式*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().getDecorView().setBackground(getDrawable(R.color.white));
            StatusBarUtils.setStatusBarColor(this,R.color.transparent);
        }
            ImConfigHelper.getInstance().setEnabled(false);
        // The adapter shares `items` by reference, so it must exist before any presenter callback
        // mutates the list.
        conversationAdapter = new ConversationAdapter(this, R.layout.item_conversation_session, items);
        listView.setAdapter(conversationAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Navigation happens first. For conversation rows and group pendency rows, group
                // pendencies are then reloaded so their counts can update; both branches make the
                // same call.
                items.get(i).navigateTo(MessageListActivity.this);
                if (items.get(i) instanceof ConversationItem) {
                    messagePresenter.loadGroupPendency();
                } else if (items.get(i) instanceof GroupPendencyItem) {
                    messagePresenter.loadGroupPendency();
                }
            }
        });
        friendPresenter = new FriendPresenter(this);
        messagePresenter = new MessagePresenter(this);
        presenter = new ConversationPresenter(this);
        // Loading starts last because onConversationsLoaded calls friendPresenter and
        // messagePresenter, which must already be assigned.
        presenter.loadConversations();
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sorts and redraws each time the screen returns to the foreground, picking up changes
        // made while it was hidden.
        this.refreshList();
        ImConfigHelper.getInstance().reset();
    }

    @Override
    public void onGroupPendencyAdded(TIMGroupPendencyItem pendencyItem, long unreadCount) {
        // The pinned item is removed before it is changed and added back afterwards, so it appears
        // only once. Its sort time becomes the pendency's add time.
        ensureSystemItems();
        items.remove(groupPendencyItem);
        groupPendencyItem.setPendencyItem(pendencyItem);
        groupPendencyItem.setUnreadCount(unreadCount);
        groupPendencyItem.setLastMessageTime(pendencyItem.getAddTime());
        items.add(groupPendencyItem);
        Collections.sort(items);
        refreshList();
    }

    @Override
    public void onGroupPendencyLoaded(List<TIMGroupPendencyItem> pendencyItems) {

    }

    @Override
    public void onFriendPendencyAdded(TIMFriendFutureItem item, long unreadCount) {

    }

    @Override
    public void onFriendPendencyLoaded(List<TIMFriendFutureItem> pendencyItems) {
        friendPresenter.loadFriendPendency();
    }

    @Override
    public void onConversationsLoaded(List<TIMConversation> conversations) {
        // The list is rebuilt from scratch: clear, then refill from `conversations`. Pinned items
        // are re-added only when a matching special conversation is present, because
        // ensureSystemItems does nothing after its first call.
        items.clear();
        peerIds = new ArrayList<>();
        ensureSystemItems();
        for (TIMConversation conversation : conversations) {
            switch (conversation.getType()) {
                case C2C:
                    C2CConversationItem c2cItem = new C2CConversationItem(conversation);
                    // The "system_message" peer becomes the pinned system item. Summary and time
                    // are set only when the last message parses as a NoticeMessage; the unread
                    // count is always taken from the conversation.
                    if (c2cItem.getPeer().equals("system_message")) {
                        if (items.contains(systemMessageItem)) {
                            items.remove(systemMessageItem);
                        }
                        systemMessageItem.setConversation(conversation);
                        // Only the last element of the returned list is read, and nothing is read
                        // if the list is null or empty.
                        List<TIMMessage> timMessages = conversation.getLastMsgs(System.currentTimeMillis());
                        if (timMessages != null && timMessages.size() > 0) {
                            Message message = MessageFactory.getMessage(timMessages.get(timMessages.size() - 1));
                            if (message instanceof NoticeMessage) {
                                NoticeMessage textCustomMessage = (NoticeMessage) message;
                                systemMessageItem.setSummary(textCustomMessage.getSummary());
                                systemMessageItem.setLastMessageTime(textCustomMessage.getTimMessage().timestamp());
                            }
                        }
                        systemMessageItem.setUnreadCount(conversation.getUnreadMessageNum());
                        items.add(systemMessageItem);
                        // Leaves the switch so the special conversation is not also added as a
                        // normal row.
                        break;
                    }
                    if (c2cItem.getPeer().equals("comment_notice")) {
                        if (items.contains(commentNoticeItem)) {
                            items.remove(commentNoticeItem);
                        }
                        commentNoticeItem.setConversation(conversation);
                        List<TIMMessage> timMessages = conversation.getLastMsgs(System.currentTimeMillis());
                        if (timMessages != null && timMessages.size() > 0) {
                            Message message = MessageFactory.getMessage(timMessages.get(timMessages.size() - 1));
                            if (message instanceof NoticeMessage) {
                                NoticeMessage textCustomMessage = (NoticeMessage) message;
                                commentNoticeItem.setSummary(textCustomMessage.getSummary());
                                commentNoticeItem.setLastMessageTime(textCustomMessage.getTimMessage().timestamp());
                            }
                        }
                        commentNoticeItem.setUnreadCount(conversation.getUnreadMessageNum());
                        items.add(commentNoticeItem);
                        break;
                    }
                // Ordinary C2C conversations have no break above this case and fall through here.
                // So both C2C and group conversations become C2CConversationItem rows and add
                // their peer to peerIds.
                case Group:
                    items.add(new C2CConversationItem(conversation));
                    peerIds.add(conversation.getPeer());
                    break;
            }
        }

        // This method neither sorts nor notifies the adapter. The screen updates when a later
        // callback or onResume calls refreshList.
        friendPresenter.loadFriendPendency();

        messagePresenter.loadGroupPendency();
    }

    /**
     * Lazily creates the three pinned items with last-message time 0 and adds each one to `items`
     * only if it is not already there. The contains checks stop duplicates when an item already
     * exists.
     */
    private void ensureSystemItems() {
        if (!initialized) {
            initialized = true;
            if (groupPendencyItem == null) {
                groupPendencyItem = new GroupPendencyItem();
                groupPendencyItem.setLastMessageTime(0);
            }
            if (commentNoticeItem == null) {
                commentNoticeItem = new CommentNoticeItem();
                commentNoticeItem.setLastMessageTime(0);
            }
            if (systemMessageItem == null) {
                systemMessageItem = new SystemMessageItem();
                systemMessageItem.setLastMessageTime(0);
            }
            if (!items.contains(systemMessageItem)) {
                items.add(systemMessageItem);
            }
            if (!items.contains(groupPendencyItem)) {
                items.add(groupPendencyItem);
            }
            if (!items.contains(commentNoticeItem)) {
                items.add(commentNoticeItem);
            }
        }
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        // A null message only redraws the current rows.
        if (message == null) {
            conversationAdapter.notifyDataSetChanged();
            return;
        }
        // Messages from System-type conversations are not shown as rows; they trigger a group
        // pendency reload instead.
        if (message.getConversation().getType() == TIMConversationType.System) {
            messagePresenter.loadGroupPendency();
            return;
        }
        // Messages that MessageFactory turns into CustomMessage are ignored entirely.
        if (MessageFactory.getMessage(message) instanceof CustomMessage) {
            return;
        }
        ensureSystemItems();
        // Same remove, update, re-add and sort cycle as in onConversationsLoaded, but driven by
        // the incoming message's sender. Here the list is re-sorted and redrawn right away.
        if (message.getSender().equals("system_message")) {
            if (items.contains(systemMessageItem)) {
                items.remove(systemMessageItem);
            }
            systemMessageItem.setConversation(message.getConversation());
            Message message1 = MessageFactory.getMessage(message);
            if (message1 instanceof NoticeMessage) {
                NoticeMessage textCustomMessage = (NoticeMessage) message1;
                systemMessageItem.setSummary(textCustomMessage.getSummary());
                systemMessageItem.setLastMessageTime(textCustomMessage.getTimMessage().timestamp());
            }
            systemMessageItem.setUnreadCount(message.getConversation().getUnreadMessageNum());
            items.add(systemMessageItem);
            Collections.sort(items);
            refreshList();
            return;
        }
        if (message.getSender().equals("comment_notice")) {
            if (items.contains(commentNoticeItem)) {
                items.remove(commentNoticeItem);
            }
            commentNoticeItem.setConversation(message.getConversation());
            Message message1 = MessageFactory.getMessage(message);
            if (message1 instanceof NoticeMessage) {
                NoticeMessage textCustomMessage = (NoticeMessage) message1;
                commentNoticeItem.setSummary(textCustomMessage.getSummary());
                commentNoticeItem.setLastMessageTime(textCustomMessage.getTimMessage().timestamp());
            }
            commentNoticeItem.setUnreadCount(message.getConversation().getUnreadMessageNum());
            items.add(commentNoticeItem);
            Collections.sort(items);
            refreshList();
            return;
        }
        // A fresh item is built from the message's conversation. If an equal item is already in
        // the list, that existing instance is reused and unlinked. For example, a second message
        // from peer A replaces A's old row instead of adding a duplicate.
        C2CConversationItem c2cItem = new C2CConversationItem(message.getConversation());
        Iterator<Conversation> iter = items.iterator();
        Conversation item = null;
        while (iter.hasNext()) {
            item = iter.next();
            if (c2cItem.equals(item)) {
                c2cItem = (C2CConversationItem) item;
                iter.remove();
                break;
            }
        }
        // Marks the row as top when its identify matches any entry in the cached top list. The
        // flag is only ever set here, never cleared.
        List<ImTopBean> topBeanList = UserCache.getImTopList();
        String identify = c2cItem.getIdentify();
        for (ImTopBean imTopBean : topBeanList) {
            if (identify.equals(imTopBean.getIdentify())) {
                c2cItem.top = true;
            }
        }
        // The stored last message is replaced before re-adding, so the sort sees the new message.
        c2cItem.setLastMessage(MessageFactory.getMessage(message));
        items.add(c2cItem);
        Collections.sort(items);
        refreshList();
    }

    @Override
    public void refreshFriends() {
        friendPresenter.loadFriendPendency();
    }

    @Override
    public void onConversationRemoved(String identify) {
        Iterator<Conversation> iter = items.iterator();
        while (iter.hasNext()) {
            Conversation item = iter.next();
            // Rows with a null identify are skipped, and only the first match is removed.
            if (item.getIdentify() != null && item.getIdentify().equals(identify)) {
                iter.remove();
                conversationAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onGroupInfoChanged(TIMGroupCacheInfo info) {
        Iterator<Conversation> iterator = items.iterator();
        while (iterator.hasNext()) {
            Conversation item = iterator.next();
            // Only redraws when the changed group has a row; the row itself is not modified here.
            if (item.getIdentify() != null && item.getIdentify().equals(info.getGroupInfo().getGroupId())) {
                conversationAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void refreshList() {
        // Sorting before notifying keeps the displayed order consistent with each item's current
        // last-message time and top flag.
        Collections.sort(items);
        conversationAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_normal_left_img, R.id.tv_normal_title, R.id.iv_normal_right_img})
    public void onViewClicked(View view) {
        // Only the left image is handled; clicks on the title or the right view do nothing.
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        // Clears the cache's refresh flag before the activity stops.
        UserCache.setRefreshNeeded(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the conversation presenter from the event center so it stops receiving chat
        // events for this destroyed screen.
        ChatEventCenter.getInstance().removeObserver(presenter);
    }
}
