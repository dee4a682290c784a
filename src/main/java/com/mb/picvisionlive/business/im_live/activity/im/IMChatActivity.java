/*
 * Runs one chat conversation as the ChatView side of a ChatPresenter, keyed by the "identify" and
 * "type" launch extras. The presenter pushes new, historical and failed messages into callbacks
 * that keep the shared messages list and its MessageAdapter in step. Input callbacks from
 * ChatInput wrap text, voice, emoji and typing signals as ChatMessage objects and send their
 * TIMMessage through the presenter. Pictures and files return through onActivityResult, where
 * request codes 100 and 200 lead into the preview screen (400) before sending, and 300 sends a
 * file. A global layout listener grows a blank bottom layout by the soft keyboard's height.
 */
package com.mb.picvisionlive.business.im_live.activity.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupInfoActivity2;
import com.mb.picvisionlive.business.im_live.activity.im.setting.ChatInfoActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.enmu.RequestCode;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.utils.SoftKeyboardWatcher;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;
import com.mb.picvisionlive.frame.widget.TemplateTitle;
import com.mb.picvisionlive.live_im.im.business.timchat.adapters.MessageAdapter;
import com.mb.picvisionlive.live_im.im.business.timchat.model.ChatCacheManager;
import com.mb.picvisionlive.live_im.im.business.timchat.model.ChatDataManager;
import com.mb.picvisionlive.live_im.im.business.timchat.model.ChatMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.model.ChatUser;
import com.mb.picvisionlive.live_im.im.business.timchat.model.CustomMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.model.FaceMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.model.FileMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.model.GroupAnnouncement;
import com.mb.picvisionlive.live_im.im.business.timchat.model.ImageMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.model.MessageFactory;
import com.mb.picvisionlive.live_im.im.business.timchat.model.TextChatMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.model.VoiceMessage;
import com.mb.picvisionlive.live_im.im.business.timchat.ui.ImagePreviewActivity;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.AudioRecorder;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.FileUtil;
import com.mb.picvisionlive.live_im.im.business.timchat.utils.MessageManager;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.ChatPresenter;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.ChatView;
import com.mb.picvisionlive.live_im.im.frame.ui.ChatInput;
import com.mb.picvisionlive.live_im.im.frame.ui.VoiceSendingView;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 * 显示聊天记录和获取聊天输入，当前设计下，传入聊天类型和聊天id即可
 */
public class IMChatActivity extends FragmentActivity implements ChatView {

    /**
     * Created in onCreate only after the extras are read, started at the end of onCreate once
     * views exist, and stopped in onDestroy.
     */
    private ChatPresenter presenter;

    private ChatInput chatInput;
    private ListView listView;
    /**
     * Oldest message first and newest last. This is the same list the adapter shows, so row and
     * context-menu positions index it directly, and every change must be followed by
     * notifyDataSetChanged.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private VoiceSendingView voiceSendingView;
    /**
     * One recorder is reused for every voice note; finishVoiceRecording reads its interval and
     * file path after stopping.
     */
    private AudioRecorder audioRecorder = new AudioRecorder();

    private TIMConversationType conversationType;
    private String chatIdentify;
    private String chatTitle;

    /**
     * Created with the activity, so posted runnables run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Restores the real conversation title after onNewMessage has shown the typing text.
     */
    private Runnable resetTitleRunnable = new Runnable() {
        @Override
        public void run() {
            TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
            title.setTitleText(chatTitle);
        }
    };

    /**
     * Set by openCamera and read when result 100 arrives, to find the captured picture.
     */
    private Uri photoUri;
    //软键盘弹出时的占位布局
    private LinearLayout blankLayout;
    private LinearLayout groupNotificationLayout;
    private TextView announceText;
    private ImageView closeButton;
    private ApiPresenter apiPresenter;

    /**
     * The type extra must be a TIMConversationType: onCreate casts it and switches on it.
     */
    public static void start(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_im);
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0修改状态栏颜色
            // On API 23 and up, content is laid out behind a transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);  //状态栏颜色
        }
        apiPresenter = new ApiPresenter(chatCallback);

        chatIdentify = getIntent().getStringExtra("identify");
        conversationType = (TIMConversationType) getIntent().getSerializableExtra("type");

        presenter = new ChatPresenter(this, chatIdentify, conversationType);

        chatInput = (ChatInput) findViewById(R.id.input_panel);
        blankLayout = (LinearLayout) findViewById(R.id.ll_blank_layout);
        chatInput.setChatView(this);
        adapter = new MessageAdapter(this, R.layout.item_message_new, messages);

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        // NORMAL transcript mode scrolls to new rows only when the list is already at the bottom.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL); // 设置滑到底部
        // Any touch on the list closes the input panels. Returning false leaves scrolling and
        // long-press to the list.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        chatInput.setInputMode(ChatInput.InputMode.NONE);
                        break;
                }
                return false;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Cached from onScroll, because onScrollStateChanged does not report the visible
            // range.
            private int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops with the first row visible, older history is requested
                // starting from the oldest shown message, or with null when the list is empty.
                if (i == SCROLL_STATE_IDLE && firstVisibleItem == 0) {
                    // 如果拉到顶端读取更多消息
                    presenter.loadMessages(messages.size() > 0 ? messages.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                firstVisibleItem = i;
            }
        });

        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);

        TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
        // 根据会话类型来设置会话的title以及右上角按钮的功能
        switch (conversationType) {
            case C2C:
                title.setMoreImg(R.mipmap.icon_more);
                // Both branches open the same info screen. A cached profile supplies the name,
                // falling back to the identify string when the profile is null.
                if (ChatCacheManager.getInstance().hasProfile(chatIdentify)) {
                    title.setMoreImgAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatInfoActivity.start(IMChatActivity.this, chatIdentify);
                        }
                    });
                    ChatUser usr = ChatCacheManager.getInstance().getProfile(chatIdentify);
                    chatTitle = (usr == null) ? chatIdentify : usr.getName();
                    title.setTitleText(chatTitle);
                } else {
                    title.setMoreImgAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatInfoActivity.start(IMChatActivity.this, chatIdentify);
                        }
                    });
                    chatTitle = chatIdentify;
                    title.setTitleText(chatTitle);
                }

                break;
            case Group:
                //初始化群公告布局文件
                initGroupNotification();
                title.setMoreImg(R.mipmap.icon_more);
                title.setMoreImgAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GroupInfoActivity2.start(IMChatActivity.this, chatIdentify);
                    }
                });

                title.setTitleText(ChatDataManager.getInstance().getGroupName(chatIdentify));

                // Fetches the group's "Public" announcement. A missing announcement leaves the
                // empty string, which hides the bar.
                GroupAnnouncement groupAnnouncement = ChatDataManager.getInstance().getAnnouncement("Public", chatIdentify);
                String mAnnounce = "";
                if (groupAnnouncement != null) {
                    mAnnounce = groupAnnouncement.getContent();
                }
                if (!TextUtils.isEmpty(mAnnounce)) {
                    announceText.setText("通知：" + mAnnounce);
                }else {
                    if (groupNotificationLayout.getVisibility() == View.VISIBLE) {
                        groupNotificationLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }

        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);

        // Started last so that presenter callbacks find the adapter, list and title already set
        // up.
        presenter.start();

        //获取当前界面可视部分
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    private void initGroupNotification() {
        groupNotificationLayout = (LinearLayout) findViewById(R.id.ll_group_notification);
        groupNotificationLayout.setVisibility(View.VISIBLE);
        announceText = (TextView) findViewById(R.id.tv_group_announce);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the bar; nothing here shows it again.
                if (groupNotificationLayout.isShown()) {
                    groupNotificationLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Non-empty input is saved as the conversation draft, and empty input clears it with null.
        // onDraftLoaded later reads it back.
        if (chatInput.getText().length() > 0) {
            TextChatMessage textMessage = new TextChatMessage(chatInput.getText());
            presenter.saveDraft(textMessage.getMessage());
        } else {
            presenter.saveDraft(null);
        }

        // Marks the conversation read and stops the message manager whenever the screen leaves the
        // foreground.
        presenter.readMessages();

        MessageManager.getInstance().stop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }


    @Override
    public void onNewMessage(TIMMessage message) {
        // A null message only redraws the existing rows.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        ChatMessage chatMessage = MessageFactory.getMessage(message);
        if (chatMessage == null) return;

        // Custom messages are never added to the list. TYPING shows the typing text, and removing
        // the pending reset first extends the window: signals at 0 s and 2 s reset the title at 5
        // s.
        if (chatMessage instanceof CustomMessage) {
            CustomMessage.Type type = ((CustomMessage) chatMessage).getType();
            switch (type) {
                case TYPING:
                    TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
                    title.setTitleText(getString(R.string.chat_typing));
                    handler.removeCallbacks(resetTitleRunnable);
                    handler.postDelayed(resetTitleRunnable, 3000);
                    return;
                default:
                    break;
            }
        } else {
            // Each row keeps the message before it, and null marks the first row.
            if (messages.size() == 0) {
                chatMessage.setPreviousMessage(null);
            } else {
                chatMessage.setPreviousMessage(messages.get(messages.size() - 1).getMessage());
            }
            messages.add(chatMessage);
            adapter.notifyDataSetChanged();
            // Jumps to the newly appended last row.
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * The batch is treated as newest first, so each item is inserted at index 0. For [C, B, A],
     * the list becomes A, B, C followed by the old rows, with C pointing back to B, B to A, and A
     * to null.
     */
    @Override
    public void onHistoryMessages(List<TIMMessage> msgs) {
        int addCount = 0;
        for (int i = 0; i < msgs.size(); i++) {
            ChatMessage chatMessage = MessageFactory.getMessage(msgs.get(i));
            // 某些情况下，消息加载出来是null，或者是被删除的了、我们需要过滤掉
            if (chatMessage == null || msgs.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            // 忽略输入状态和无效消息
            if (chatMessage instanceof CustomMessage) {
                if (((CustomMessage) chatMessage).getType() == CustomMessage.Type.TYPING) {
                    continue;
                }
                if (((CustomMessage) chatMessage).getType() == CustomMessage.Type.INVALID)
                    continue;
            }
            addCount++;
            if (i != msgs.size() - 1) {
                chatMessage.setPreviousMessage(msgs.get(i + 1));
                messages.add(0, chatMessage);
            } else {
                chatMessage.setPreviousMessage(null);
                messages.add(0, chatMessage);
            }
        }
        adapter.notifyDataSetChanged();
        // Selecting index addCount keeps the previously first row in view. For example, after 20
        // inserts, row 20 is the old top message.
        listView.setSelection(addCount);
    }

    @Override
    public void clearMessages() {
        this.messages.clear();
    }

    @Override
    public void onSendFailed(int code, String desc, TIMMessage message) {
        // Failed sends are matched by unique id. Only code 80001 changes a row, setting its
        // description text and redrawing.
        long id = message.getMsgUniqueId();
        for (ChatMessage msg : messages) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 80001:
                        //发送内容包含敏感词
                        msg.setDesc(getString(R.string.chat_content_bad));
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                continue;
            }
        }
    }

    @Override
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request 200: the picked image goes to preview.
        startActivityForResult(intent, 200);
    }

    @Override
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Capture runs only if some app handles it. The output file's Uri is kept for result 100.
        if (intent.resolveActivity(getPackageManager()) !=  null) {
            File file = FileUtil.createFile(FileUtil.FileType.IMG);
            if (file != null) {
                photoUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void sendText() {
        ChatMessage chatMessage = new TextChatMessage(chatInput.getText());
        presenter.sendMessage(chatMessage.getMessage());
        // The input is cleared after the message is handed to the presenter.
        chatInput.setText("");
    }

    @Override
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，这里是任意类型
        // Request 300: the picked file is sent directly through sendFile.
        startActivityForResult(intent, 300);//启动系统的文件管理器
    }

    @Override
    public void startVoiceRecording() {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        audioRecorder.startRecording();
    }

    @Override
    public void finishVoiceRecording() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        audioRecorder.stopRecording();
        // An interval under 1 is rejected with a toast, and nothing is sent.
        if (audioRecorder.getTimeInterval() < 1) {
            Toast.makeText(IMChatActivity.this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
        } else {
            ChatMessage chatMessage = new VoiceMessage(audioRecorder.getTimeInterval(), audioRecorder.getFilePath());
            presenter.sendMessage(chatMessage.getMessage());
        }
    }

    @Override
    public void sendEmoji(String name) {
        ChatMessage chatMessage = new FaceMessage(name);
        presenter.sendMessage(chatMessage.getMessage());
    }

    @Override
    public void sendTyping() {
        // Typing signals are sent only in C2C chats, as online-only messages.
        if (conversationType == TIMConversationType.C2C) {
            ChatMessage chatMessage = new CustomMessage(CustomMessage.Type.TYPING);
            presenter.sendOnlineMessage(chatMessage.getMessage());
        }
    }

    @Override
    public void onDraftLoaded(TIMMessageDraft draft) {
        // The draft text is appended after anything already in the input.
        chatInput.getText().append(TextChatMessage.getString(draft.getElems(), this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Menu item ids are 1 delete, 2 resend (failed messages only) and 3 save (image or file
        // messages only). onContextItemSelected switches on these ids.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        ChatMessage message = messages.get(info.position);
        menu.add(0, 1, 0, getString(R.string.chat_del));
        if (message.isSendFail()) {
            menu.add(0, 2, 0, getString(R.string.chat_resend));
        }
        if (message instanceof ImageMessage || message instanceof FileMessage) {
            menu.add(0, 3, 0, getString(R.string.chat_save));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        ChatMessage message = messages.get(info.position);

        switch (item.getItemId()) {
            case 1:
                // Deletes the message from storage and from the list at the same position.
                message.remove();
                messages.remove(info.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:

                // Drops the failed row, then sends the same TIMMessage again; the list is not
                // redrawn here.
                messages.remove(message);
                presenter.sendMessage(message.getMessage());
                break;
            case 3:
                message.save();
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode -1 is Activity.RESULT_OK. Codes 100 and 200 open the preview, 300 sends a
        // file, and 400 is the preview's answer, carrying the path and the original-quality flag.
        if (requestCode == 100) {
            //拍照
            if (resultCode == -1) { //拍照操作OK
                if (photoUri != null) {
                    openImagePreview(photoUri.getPath());
                }
            }
        } else if (requestCode == 200) {
            //相册选取
            if (resultCode == -1) {
                if (data != null) {//如果不为空，处理data
                    String imagePath = FileUtil.getFilePath(IMChatActivity.this, data.getData());
                    openImagePreview(imagePath);
                }
            }
        } else if (requestCode == 300) {
            //发送文件
            if (resultCode == -1) {
                String filePath = FileUtil.getFilePath(IMChatActivity.this, data.getData());
                sendFile(filePath);
            }
        } else if (requestCode == 400) {
            //图片发送
            if (resultCode == -1) {
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                // A missing or zero-length file gets the not-exist toast. The limit is 10 × 1024 ×
                // 1024 bytes, so a 10,485,761-byte image is refused.
                if (file.exists() && file.length() > 0) {
                    // 最大 10 MB
                    if (file.length() > 10485760L) {
                        Toast.makeText(IMChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    } else {
                        ChatMessage chatMessage = new ImageMessage(path, isOri);
                        presenter.sendMessage(chatMessage.getMessage());
                    }
                } else {
                    Toast.makeText(IMChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                }

            }
        } else if (requestCode == RequestCode.CLEAR_MESSAGE.requestCode) {
            if (resultCode == RESULT_OK) {
                boolean isClearMessage = data.getBooleanExtra("isClearMessage", false);
                if (isClearMessage && messages != null && messages.size() != 0) {
                    for (ChatMessage chatMessage : messages) {
                        chatMessage.remove();
                    }
                    messages.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void openImagePreview(String path) {
        // A null path, for example one that FileUtil could not resolve, opens nothing.
        if (path != null) {
            Intent intent = new Intent(IMChatActivity.this, ImagePreviewActivity.class);
            intent.putExtra("path", path);
            startActivityForResult(intent, 400);
        }
    }

    private void sendFile(String filePath) {
        // A null path returns silently. A missing file gets a toast, and anything over 10,485,760
        // bytes gets the too-large toast.
        if (filePath == null) {
            return;
        }

        File file = new File(filePath);
        if (file.exists()) {
            // 最大 10 MB
            if (file.length() > 10485760L) {
                Toast.makeText(IMChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                ChatMessage chatMessage = new FileMessage(filePath);
                presenter.sendMessage(chatMessage.getMessage());
            }
        } else {
            Toast.makeText(IMChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Built with the activity instance, so it already exists when onCreate hands it to
     * ApiPresenter. It only defers to NoOpResultView.
     */
    private NoOpResultView chatCallback = new NoOpResultView() {
        @Override
        public void onResult(String method, Object obj) {
            super.onResult(method, obj);
        }
    };

    /**
     * 获取最底部可视位置
     **/
    int blankHeight = 0;
    /**
     * Runs on every layout pass. While the keyboard is open, the blank height is the root height
     * minus the visible frame's bottom; for example, 1920 − 1100 = 820 px. Otherwise the height is
     * 0.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //获取当前界面可视部分
            Rect r = new Rect();
            IMChatActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = IMChatActivity.this.getWindow().getDecorView().getRootView().getHeight();
            if (SoftKeyboardWatcher.isKeyboardOpen(IMChatActivity.this)) {
                blankHeight = screenHeight - r.bottom;
            } else {
                blankHeight = 0;
            }

            //动态设置高度
            LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) blankLayout.getLayoutParams();
            // Only a change is set: setting the params asks for another layout, which calls this again.
            if (linearLayout.height != blankHeight) {
                linearLayout.height = blankHeight;
                blankLayout.setLayoutParams(linearLayout);
            }
        }
    };


}
