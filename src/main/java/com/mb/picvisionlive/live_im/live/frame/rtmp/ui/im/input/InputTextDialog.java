/*
 * Shows an input dialog for a live room. A logged-in user either sends plain text through
 * LiveImMessageHandler or, with the barrage checkbox on, requests a barrage through ApiPresenter.
 * The barrage result comes back to eventListener, which then sends the field text as a custom
 * command and reports success to OnSendListener. Presses of the send button share a three-second
 * throttle held in lastSendTime, while the Enter key path bypasses it. The barrage choice is saved
 * in preferences under "isCheckdan" and restored on each construction.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.api.LiveService;
import com.mb.picvisionlive.business.biz.bean.BarrageBean;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.utils.PreferencesUtils;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.LiveImMessageHandler;
import com.mb.picvisionlive.live_im.live.frame.utils.SxbLog;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class InputTextDialog extends Dialog {
    private final String symbolRegex = "[`~@#$%^&*()-_+=|{}':;,/.<>￥…（）—【】‘；：”“’。，、]";
    private Pattern symbolPattern = Pattern.compile(this.symbolRegex);
    private Context context;
    private OnSendListener callback;
    private LiveImMessageHandler imSender;

    /**
     * Time of the last send accepted by canSendNow; it starts at 0, so the first press always
     * passes.
     */
    private long lastSendTime;

    private InputMethodManager inputMethodManager;
    /**
     * Keyboard height from the previous layout pass, compared in onGlobalLayout to detect the
     * keyboard closing.
     */
    private int lastKeyboardHeight = 0;
    private EditText inputField;
    private TextView sendButton;
    public String recipientId;
    private static final String TAG = InputTextDialog.class.getSimpleName();
    public String senderName,senderAvatar;
    /**
     * Set from the saved preference in the constructor and toggled by the checkbox; it chooses
     * between barrage and plain text when the button is pressed.
     */
    private boolean barrageEnabled = false;
    private final String roomId;


    /**
     * Package-private so InputDialogHelper can set it.
     */
    LiveService userInfo;
    private final ApiPresenter presenter;
    /**
     * Receives ApiPresenter results; only the liveBarrage result type is acted on, and failures do
     * nothing beyond the superclass call.
     */
    private NoOpResultView eventListener = new NoOpResultView() {
        @Override
        public void onResult(String resultType, Object data) {
            super.onResult(resultType, data);
            if ("liveBarrage".equals(resultType)){
                final BarrageBean bean = (BarrageBean) data;
                // Reads the field text at the time the result arrives, not at the time of the
                // original press, and sends it as a custom IM command.
                imSender.sendCustomCommand(inputField.getText()+"", new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        onMessageSent((TIMMessage) data);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Error 10017 shows a toast saying the user is muted; other errors produce
                        // no feedback.
                        if (code == 10017) {
                            Toast.makeText(context, "您现在被禁言", Toast.LENGTH_SHORT).show();
                        }
                    }

                    public void onMessageSent(TIMMessage msg) {
                        // Reports the content from the BarrageBean returned by the presenter, not
                        // the field text, together with the sender's name and avatar.
                        callback.onBarrageSend(bean.getContent(),senderName,senderAvatar);
                    }
                });
                // Forcing the keyboard shown and then hiding it by window token leaves it closed
                // after the send; the same pair recurs in the send paths below.
                inputMethodManager.showSoftInput(inputField, 2);
                inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

            }

        }

        @Override
        public void onFailure(String resultType, Throwable throwable) {
            super.onFailure(resultType, throwable);

        }

    };

    public InputTextDialog(Context context, int theme, LiveImMessageHandler imSender, String
            recipientId, final String senderName, final String senderAvatar, String roomId, OnSendListener callback) {
        super(context, theme);
        this.context = context;
        AppContext.getComponent().inject(this);
        // eventListener is a field initializer, so it already exists when the presenter is created
        // here.
        this.presenter = new ApiPresenter(eventListener);
        this.roomId = roomId;
        this.imSender = imSender;
        this.recipientId = recipientId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.callback = callback;
        Window window = getWindow();
        // 18 combines SOFT_INPUT_ADJUST_RESIZE (16) and SOFT_INPUT_STATE_HIDDEN (2), so the window
        // resizes for the keyboard; the global layout listener relies on that resize to measure
        // the keyboard height.
        window.setSoftInputMode(18);
        setContentView(R.layout.input_text_dialog);
        inputField = (EditText) findViewById(R.id.input_message);
        final CheckBox box = (CheckBox) findViewById(R.id.iv_danmu);
        // 设置光标默认在最后
        Selection.setSelection(inputField.getText(),
                inputField.length());
        sendButton = (TextView) findViewById(R.id.confrim_btn);
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String inputText = inputField.getText().toString();
                // When the user is not logged in, the login screen opens and the dialog closes
                // without sending; empty text does nothing and keeps the dialog open.
                if (!UserCache.hasLoggedIn()) {
                    InputTextDialog.this.context.startActivity(new Intent(InputTextDialog.this.context, LoginActivity1.class));
                    dismiss();
                } else if (inputText.length() > 0) {
                    // In barrage mode a throttled press returns quietly; the actual IM send waits
                    // for the presenter result in eventListener.
                    if (barrageEnabled){
                        if (canSendNow()){
                            sendBarrage(inputText,senderName,senderAvatar);
                        }
                    }else if (canSendNow()){
                        if (TextUtils.isEmpty(recipientId)) {
                            sendText(inputField.getText().toString());
                        } else {
                            // Every occurrence of recipientId is removed before sending; for
                            // example "@abc hi" with recipientId "@abc" becomes " hi".
                            sendText(inputField.getText().toString().replace(recipientId, ""));
                        }
                        inputMethodManager.showSoftInput(inputField, 2);
                        inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                    }else{
                        // A throttled plain-text press shows a toast saying messages cannot be
                        // sent so often.
                        ToastUtils.showToast("不能频繁发送消息");
                    }
                    // Every non-empty press by a logged-in user ends by dismissing the dialog,
                    // whether or not anything was sent.
                    dismiss();

                }
            }
        });

        inputField.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                SxbLog.debug("XIAO", "onKey->" + v + "," + keyCode + "," + event);
                // Only key-up is handled, so one Enter press triggers one send.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        // 66 is KeyEvent.KEYCODE_ENTER. Enter sends the full text as plain text,
                        // ignoring barrage mode, the throttle and recipient removal, and the key
                        // is consumed even when the field is empty.
                        case 66:
                            if (inputField.getText().length() > 0) {
                                sendText(inputField.getText() + "");
                                inputMethodManager.showSoftInput(inputField, 2);
                                inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                                dismiss();
                            }

                            handled = true;
                            break;
                    }
                }
                return handled;
            }
        });
        // 外层

        final LinearLayout layout = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        // Root height minus the visible frame's bottom gives the space covered by
                        // the keyboard; for example, root 1920 and bottom 1200 give 720.
                        int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                        // Dismisses only on a change from a positive height to a non-positive one,
                        // so the first layout pass before the keyboard appears (lastKeyboardHeight
                        // 0) does not close the dialog.
                        if (heightDiff <= 0 && lastKeyboardHeight > 0) {
                            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                            dismiss();
                        }

                        SxbLog.debug("XIAO", heightDiff + "/" + lastKeyboardHeight);
                        lastKeyboardHeight = heightDiff;
                    }
                }
        );

        // A tap on the outer layout itself hides the keyboard and closes the dialog.
        layout.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                        dismiss();
                    }
                }
        );

        // Restores the saved barrage choice, which defaults to off when no value has been stored.
        if (!PreferencesUtils.getBoolean(AppContext.getAppContext(), "isCheckdan", false)) {
            barrageEnabled = false;
            inputField.setHint("");
            box.setChecked(false);
        } else {
            barrageEnabled = true;
            inputField.setHint("开启弹幕，10酱/条");
            box.setChecked(true);
        }
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the toggle from this click, so the flag, the hint and
                // the preference follow the new state.
                if (box.isChecked()) {

                    barrageEnabled = true;
                    inputField.setHint("开启弹幕，10酱/条");
                    PreferencesUtils.putBoolean(AppContext.getAppContext(), "isCheckdan", true);
                } else {
                    barrageEnabled = false;
                    PreferencesUtils.putBoolean(AppContext.getAppContext(), "isCheckdan", false);
                    inputField.setHint("");
                }
            }
        });
    }

    // 3 秒内只允许发送一次
    private boolean canSendNow() {
        // Returns true only when at least 3000 ms have passed since the last accepted send, and
        // then records the current time. For example, with sends at 0 ms and 2500 ms, the second
        // is refused and lastSendTime stays 0, so a press at 3000 ms passes.
        long elpased = (System.currentTimeMillis() - lastSendTime);
        if (elpased < 3000) {
            return false;
        } else {
            lastSendTime = System.currentTimeMillis();
            return true;
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    public void cancel() {
        super.cancel();
    }

    private void sendText(final String msg) {
        // Empty strings are ignored.
        if (msg.length() == 0) {
            return;
        } else {
            try {
                // Messages over 160 bytes in UTF-8 are dropped without notice; a common Chinese
                // character takes 3 bytes, so about 53 of them fit.
                if (msg.getBytes("utf8").length > 160) {
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }

            TIMMessage Nmsg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(msg);
            // A nonzero result from addElement stops the send.
            if (Nmsg.addElement(elem) != 0) {
                return;
            } else {
                imSender.sendMessage(Nmsg);
            }

        }
    }


    public void show() {
        super.show();
        // The keyboard is requested 100 ms after show from a new Timer's background thread rather
        // than immediately.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputField, 0);
            }
        };

        timer.schedule(task, 100L);
    }


    private void sendBarrage(String msg , String nickName ,String avatar){
        // Only roomId and msg reach the presenter; the result arrives in eventListener under the
        // liveBarrage type.
        presenter.sendBarrage("liveBarrage",roomId,msg);
    }

    /**
     * Implemented by the owner to learn of a completed barrage send.
     */
    public interface OnSendListener {
        /**
         * Called with the BarrageBean content, senderName and senderAvatar, in that order.
         */
        void onBarrageSend(String text, String toUser, String avatar);
    }
}
